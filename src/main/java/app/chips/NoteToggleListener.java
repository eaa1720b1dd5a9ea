/*
 * Click listener for one chip that, only when the adapter is not closable, flips the note's flag
 * and asks the adapter to redraw the item at the stored position.
 */
package app.chips;

import android.view.View;

import com.zallalia.bpapp.data.model.NoteModel;

public final class NoteToggleListener implements View.OnClickListener {
    
    public final int position;
    public final NoteModel note;
    public final ChipAdapter adapter;

    public NoteToggleListener(final ChipAdapter chipAdapter, NoteModel noteModel, int position) {
        this.adapter = chipAdapter;
        this.note = noteModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!adapter.closable) {
            note.setFlag(!note.getFlag());
            // Rebinding that item lets the chip show the new flag value.
            adapter.notifyItemChanged(position);
        }
    }
}
