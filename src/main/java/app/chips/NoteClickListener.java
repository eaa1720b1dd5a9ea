/*
 * Click listener bound to one chip's note: a click passes the note to the adapter's onChipRemoved
 * callback, and does nothing while that callback is null.
 */
package app.chips;

import android.view.View;

import com.zallalia.bpapp.data.model.NoteModel;

import kotlin.jvm.functions.Function1;

public final class NoteClickListener implements View.OnClickListener {

    public final ChipAdapter adapter;
    public final NoteModel note;

    public NoteClickListener(final ChipAdapter chipAdapter, NoteModel noteModel) {
        this.adapter = chipAdapter;
        this.note = noteModel;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so one assigned after this listener was created is
        // still used.
        Function1<? super NoteModel, kotlin.Unit> onChipRemoved = adapter.onChipRemoved;
        if (onChipRemoved != null) {
            onChipRemoved.invoke(note);
        }
    }

}
