/*
 * Holds the views of the type explanation dialog: a title, a LinearLayout container and a close
 * button. Every route ends in bind, which fetches the three children through find and passes them
 * to a constructor that only stores them.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallalia.bpapp.R;

/** View binding of R.layout.dialog_type_explanation. */
public final class DialogTypeExplanationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final LinearLayout typeContainer;
    public final AppCompatButton closeAction;

    public DialogTypeExplanationBinding(LinearLayout rootView, TextView titleText, LinearLayout typeContainer, AppCompatButton closeAction) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.typeContainer = typeContainer;
        this.closeAction = closeAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTypeExplanationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTypeExplanationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because the attach step calls
        // parent.addView.
        View root = inflater.inflate(R.layout.dialog_type_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTypeExplanationBinding bind(View rootView) {
        // Lookups run top to bottom, so when several ids are absent the exception names only the
        // first, title_text before type_container.
        return new DialogTypeExplanationBinding((LinearLayout) rootView,
                find(rootView, R.id.title_text),
                find(rootView, R.id.type_container),
                find(rootView, R.id.close_action));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into a name of the form
            // package:id/close_action, so the message says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
