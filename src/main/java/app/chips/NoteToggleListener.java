package app.chips;

import android.view.View;

import com.zallalia.bpapp.data.model.NoteModel;

import kotlin.jvm.internal.Intrinsics;

public final class NoteToggleListener implements View.OnClickListener {
    
    public final int position;
    public final NoteModel pair;
    public final ChipAdapter owner;

    public NoteToggleListener(final ChipAdapter chipAdapter, NoteModel noteModel, int position) {
        this.owner = chipAdapter;
        this.pair = noteModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ChipAdapter owner = this.owner; NoteModel pair = this.pair; int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0"); Intrinsics.checkNotNullParameter(pair, "$itemPair");
        // Closable chips never toggle. Otherwise the item's flag is flipped in place before the
        // position is passed to the listener.
        if (!owner.closable) {
            pair.setFlag(!pair.getFlag());
            owner.notifyItemChanged(position);
        }
    }
}
