/*
 * Holds the views of the rating dialog so callers read typed fields instead of searching the tree.
 * Both inflate overloads build the view tree and end in bind, which looks each child up once by id
 * and hands all five references to the constructor.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout dialog_rating_us. */
public final class DialogRatingUsBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView title;
    public final android.widget.TextView desc;
    public final android.widget.RatingBar ratingBar;
    public final android.widget.Button ratingButton;

    public DialogRatingUsBinding(android.widget.LinearLayout rootView, android.widget.TextView title, android.widget.TextView desc, android.widget.RatingBar ratingBar, android.widget.Button ratingButton) {
        this.rootView = rootView;
        this.title = title;
        this.desc = desc;
        this.ratingBar = ratingBar;
        this.ratingButton = ratingButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRatingUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRatingUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached still lets parent shape the root's LayoutParams from its layout_*
        // attributes. addView then attaches it as a separate step, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_rating_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRatingUsBinding bind(View rootView) {
        // findViewById returns null for an id the layout does not contain, which leaves that field
        // null. A root other than a LinearLayout throws ClassCastException.
        return new DialogRatingUsBinding((android.widget.LinearLayout) rootView,
                rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.desc),
                rootView.findViewById(R.id.rating_bar),
                rootView.findViewById(R.id.rating_button));
    }
}
