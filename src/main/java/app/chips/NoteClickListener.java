package app.chips;

import android.view.View;

import com.zallalia.bpapp.data.model.NoteModel;

import dc.l_2;

import o7.gh;

/**
 * Removal is optional and left to the adapter's onChipRemoved callback.
 */
public final class NoteClickListener implements View.OnClickListener {

    public final ChipAdapter owner;
    public final NoteModel pair;

    public NoteClickListener(final ChipAdapter chipAdapter, NoteModel noteModel) {
        this.owner = chipAdapter;
        this.pair = noteModel;
    }

    @Override
    public final void onClick(View view) {
        ChipAdapter owner = this.owner; NoteModel pair = this.pair;
        gh.h(owner, "this$0"); gh.h(pair, "$itemPair");
        l_2 onChipRemoved = owner.onChipRemoved;
        // With no onChipRemoved callback set, a click does nothing.
        if (onChipRemoved != null) {
            onChipRemoved.l(pair);
        }
    }

}
