/*
 * Binds dialog_feedback: a LinearLayout root with a text input and cancel and save buttons.
 * inflate builds the tree, and bind passes the cast root and three unchecked findViewById results
 * to the public constructor, which stores them as given.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout dialog_feedback. */
public final class DialogFeedbackBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.EditText noteEditText;
    public final android.widget.Button cancelAction;
    public final android.widget.Button saveAction;

    /**
     * Accepts null for any view and checks nothing, so a missing id surfaces later as a
     * NullPointerException at the first use of that field.
     */
    public DialogFeedbackBinding(android.widget.LinearLayout rootView, android.widget.EditText noteEditText, android.widget.Button cancelAction, android.widget.Button saveAction) {
        this.rootView = rootView;
        this.noteEditText = noteEditText;
        this.cancelAction = cancelAction;
        this.saveAction = saveAction;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards means the returned binding
        // always wraps the layout root, not the parent.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFeedbackBinding bind(View rootView) {
        // findViewById also checks the root itself, so an id on the root would be returned for
        // that field.
        return new DialogFeedbackBinding((android.widget.LinearLayout) rootView,
                rootView.findViewById(R.id.note_edit_text),
                rootView.findViewById(R.id.cancel_action),
                rootView.findViewById(R.id.save_action));
    }
}
