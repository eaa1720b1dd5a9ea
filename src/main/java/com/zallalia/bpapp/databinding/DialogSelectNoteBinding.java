/*
 * Holds the note-picker dialog's views: a RecyclerView and edit, cancel and save buttons under a
 * LinearLayout root. The constructor is private and does the lookups itself, so inflate and bind
 * are the only ways to build one, and every path ends in bind.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/dialog_select_note.xml. */
public final class DialogSelectNoteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final Button editAction;
    public final Button cancelAction;
    public final Button saveAction;

    private DialogSelectNoteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup is a findViewById on the root, so an absent id leaves its field null instead
        // of failing here.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        editAction = rootView.findViewById(R.id.edit_action);
        cancelAction = rootView.findViewById(R.id.cancel_action);
        saveAction = rootView.findViewById(R.id.save_action);
    }

    public static DialogSelectNoteBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes give it no LayoutParams until some
        // container adds it.
        return inflate(inflater, null, false);
    }

    public static DialogSelectNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectNoteBinding bind(View view) {
        return new DialogSelectNoteBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
