/*
 * Binds dialog_coming_soon: the LinearLayout root and its ok button, looked up in the private
 * constructor so that bind is only a cast and a constructor call.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/dialog_coming_soon.xml. */
public final class DialogComingSoonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button okAction;

    private DialogComingSoonBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Plain findViewById with no check: if ok_action is not in the layout, okAction is null
        // and the failure shows up only where it is used.
        okAction = rootView.findViewById(R.id.ok_action);
    }

    public static DialogComingSoonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogComingSoonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coming_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogComingSoonBinding bind(View view) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new DialogComingSoonBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
