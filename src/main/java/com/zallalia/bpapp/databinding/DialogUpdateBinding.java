/*
 * Holds the update dialog's root and its cancel and ok buttons. Both inflate overloads end in
 * bind, which finds the two buttons by id and passes them to a private constructor.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout dialog_update. */
public final class DialogUpdateBinding implements ViewBinding {
    /**
     * The root is kept as a plain View, so bind accepts any root type without a cast.
     */
    private final View rootView;
    public final Button updateCancel;
    public final Button updateOk;

    private DialogUpdateBinding(View rootView, Button updateCancel, Button updateOk) {
        this.rootView = rootView;
        this.updateCancel = updateCancel;
        this.updateOk = updateOk;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUpdateBinding bind(View rootView) {
        // findViewById yields null for an id the layout lacks, and that button field is then null.
        return new DialogUpdateBinding(rootView, rootView.findViewById(R.id.update_cancel), rootView.findViewById(R.id.update_ok));
    }
}
