/*
 * Holds the state dialog's views: a RadioGroup of choices and cancel and save buttons. inflate
 * builds the tree, bind fetches each required child through find, and the constructor only stores
 * them, so a binding built by bind never holds a null view.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zallalia.bpapp.R;

/** View binding of R.layout.dialog_state. */
public final class DialogStateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioGroup stateGroup;
    public final MaterialButton cancelAction;
    public final MaterialButton saveAction;

    public DialogStateBinding(LinearLayout rootView, RadioGroup stateGroup, MaterialButton cancelAction, MaterialButton saveAction) {
        this.rootView = rootView;
        this.stateGroup = stateGroup;
        this.cancelAction = cancelAction;
        this.saveAction = saveAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_state, parent, false);
        // The root was inflated unattached so it could still take parent's LayoutParams. Here it
        // is added as the parent's last child, which requires parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogStateBinding bind(View rootView) {
        return new DialogStateBinding((LinearLayout) rootView,
                find(rootView, R.id.state_group),
                find(rootView, R.id.cancel_action),
                find(rootView, R.id.save_action));
    }

    /**
     * V is inferred from the constructor parameter each result is passed to. A view of the wrong
     * class therefore fails with ClassCastException in bind, not here.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
