/*
 * Drives drag-to-reorder for a chip list through ItemTouchHelper. Drags are horizontal only, the
 * dragged holder is highlighted through ChipSelectable while it moves, and each step is passed to
 * a ChipMoveListener.
 */
package app.chips

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ChipDragCallback(private val moveListener: ChipMoveListener) :
    ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag is left and right only, and the swipe flags are 0, so onSwiped is not expected to
        // be called.
        val flagDrag = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(flagDrag, 0)
    }

    /**
     * Called when a drag ends, undoing the highlight applied in onSelectedChanged. The holder must
     * implement ChipSelectable.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super resets the translation that ItemTouchHelper applied while dragging.
        super.clearView(recyclerView, viewHolder)
        (viewHolder as ChipSelectable).deselect()
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder arrives when the drag is released. The restore is handled by clearView.
        if (viewHolder == null) {
            return
        }
        // Swipes are disabled, so the only non-idle state that reaches here is a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as ChipSelectable).select()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        throw NotImplementedError()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Called each time the dragged chip passes another, so one drag can report several steps.
        // For example, dragging from 0 across two chips gives (0, 1) then (1, 2), provided the
        // listener notifies the adapter of each move.
        moveListener.onItemMove(source.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper that the move is done, because the listener has
        // already reordered the data.
        return true
    }
}
