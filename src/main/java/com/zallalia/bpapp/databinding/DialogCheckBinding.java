/*
 * Binds the dialog_check layout, a LinearLayout root with a single ok AppCompatButton, so callers
 * can reach the button without their own lookup.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallalia.bpapp.R;

/** View binding of R.layout.dialog_check. */
public final class DialogCheckBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatButton okAction;

    public DialogCheckBinding(LinearLayout rootView, AppCompatButton okAction) {
        this.rootView = rootView;
        this.okAction = okAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand only when asked; attachToParent true with a null
     * parent throws.
     */
    public static DialogCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCheckBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException before ok_action
        // is searched.
        return new DialogCheckBinding((LinearLayout) rootView,
                find(rootView, R.id.ok_action));
    }

    private static <V extends View> V find(View root, int id) {
        // The search covers root's descendants only, so an ok_action id on the root itself would
        // not be found and this would throw.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
