/*
 * Holds one progress entry under a LinearLayout root: an indicator view, a MaterialCardView, a
 * title and a description. bind fetches the four children through find in constructor order, so a
 * binding made by bind has no null field.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zallalia.bpapp.R;

/** View binding of R.layout.progress_item. */
public final class ProgressItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * indicator is typed as plain View, so any widget with that id satisfies the binding.
     */
    public final View indicator;
    public final MaterialCardView view;
    public final TextView title;
    public final TextView desc;

    public ProgressItemBinding(LinearLayout rootView, View indicator, MaterialCardView view, TextView title, TextView desc) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.view = view;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent can supply LayoutParams. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.progress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressItemBinding bind(View rootView) {
        return new ProgressItemBinding((LinearLayout) rootView,
                find(rootView, R.id.indicator),
                find(rootView, R.id.view),
                find(rootView, R.id.title),
                find(rootView, R.id.desc));
    }

    /**
     * findChildViewById searches only below the root. A miss throws NullPointerException with the
     * resource name of the id, such as package:id/desc.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
