/*
 * Binds dialog_confirm_delete_tracker: a LinearLayout root with a cancel and a save
 * AppCompatButton. The flow is inflate, then bind, then find for each button in constructor order.
 * A layout lacking either id fails fast with a NullPointerException naming that id and never
 * yields a half-filled binding.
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

/** View binding of R.layout.dialog_confirm_delete_tracker. */
public final class DialogConfirmDeleteTrackerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatButton cancelAction;
    public final AppCompatButton saveAction;

    /**
     * Both buttons share the AppCompatButton type, so swapping the arguments compiles and would
     * wire cancel and save the wrong way round.
     */
    public DialogConfirmDeleteTrackerBinding(LinearLayout rootView, AppCompatButton cancelAction, AppCompatButton saveAction) {
        this.rootView = rootView;
        this.cancelAction = cancelAction;
        this.saveAction = saveAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmDeleteTrackerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogConfirmDeleteTrackerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the root takes its layout params from it even though it is not
        // attached yet.
        View root = inflater.inflate(R.layout.dialog_confirm_delete_tracker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogConfirmDeleteTrackerBinding bind(View rootView) {
        return new DialogConfirmDeleteTrackerBinding((LinearLayout) rootView,
                find(rootView, R.id.cancel_action),
                find(rootView, R.id.save_action));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Example: a layout with cancel_action but no save_action passes the first find and
            // throws on the second.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
