package app.chips;

import android.view.View;

import com.zallalia.bpapp.data.model.NoteModel;

import o7.gh;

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
        gh.h(owner, "this$0"); gh.h(pair, "$itemPair");
        // Closable chips never toggle. Otherwise the item's flag is flipped in place before the
        // position is passed to the listener.
        if (!owner.closable) {
            pair.flag ^= true;
            owner.listener.d(position);
        }
    }
}
