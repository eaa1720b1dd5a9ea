/*
 * Wraps the activity_update_note layout's LinearLayout root and looks up a list and two buttons by
 * id inside the private constructor, so bind is just a cast and a constructor call. The lookups
 * use findViewById with no check, so an absent id leaves that field null instead of failing at
 * bind time.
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

/** View binding of layout/activity_update_note.xml. */
public final class ActivityUpdateNoteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final Button addAction;
    public final Button saveAction;

    private ActivityUpdateNoteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById also matches the root itself, unlike the child-only search that the
        // throwing bindings use.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        addAction = rootView.findViewById(R.id.add_action);
        saveAction = rootView.findViewById(R.id.save_action);
    }

    public static ActivityUpdateNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpdateNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUpdateNoteBinding bind(View view) {
        return new ActivityUpdateNoteBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
