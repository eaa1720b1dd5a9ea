package app.chips;

import android.view.View;

import com.zallalia.bpapp.data.model.NoteModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(owner, "this$0"); Intrinsics.checkNotNullParameter(pair, "$itemPair");
        Function1<? super NoteModel, kotlin.Unit> onChipRemoved = owner.onChipRemoved;
        // With no onChipRemoved callback set, a click does nothing.
        if (onChipRemoved != null) {
            onChipRemoved.invoke(pair);
        }
    }

}
