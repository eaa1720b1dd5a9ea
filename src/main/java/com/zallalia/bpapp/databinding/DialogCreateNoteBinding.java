/*
 * Binds dialog_create_note: a LinearLayout root holding a note text field and cancel and save
 * buttons, all looked up by id in the private constructor.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/dialog_create_note.xml. */
public final class DialogCreateNoteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText noteEditText;
    public final Button cancelAction;
    public final Button saveAction;

    private DialogCreateNoteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookups are unchecked: any id absent from the layout leaves its field null, and bind
        // still returns normally.
        noteEditText = rootView.findViewById(R.id.note_edit_text);
        cancelAction = rootView.findViewById(R.id.cancel_action);
        saveAction = rootView.findViewById(R.id.save_action);
    }

    public static DialogCreateNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind sees the layout's own root; attaching afterwards needs a non-null
     * parent.
     */
    public static DialogCreateNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_create_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCreateNoteBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException before any lookup.
        return new DialogCreateNoteBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
