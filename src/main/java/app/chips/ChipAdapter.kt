/*
 * Shows a list of NoteModel items as Material chips in a RecyclerView, styling each chip by the
 * item's flag and by whether the adapter is closable. The adapter keeps the list it is given by
 * reference, changes it in place for moves and appends, and then sends the matching notify call.
 * Drag reordering comes in through onItemMove from ChipMoveListener. Each bind gives the chip new
 * NoteToggleListener and NoteClickListener objects built from this adapter and the bound item.
 */
package app.chips

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.NoteModel
import java.util.Collections

class ChipAdapter(
    @JvmField
    var notes: MutableList<NoteModel>,
    @JvmField
    var closable: Boolean

) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChipMoveListener {
    @JvmField
    var onChipRemoved: ((NoteModel) -> Unit)? = null
    /**
     * Every item has the same view type, so onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Adjacent swaps slide the moved note along one slot at a time. For example, moving 1 to 3
     * swaps (1,2) then (2,3), so the note lands at 3 and the two notes it passed each shift down
     * one.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(notes, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(notes, i, i - 1)
            }
        }
        // This is sent only after the list already matches the new order.
        notifyItemMoved(fromPosition, toPosition)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ChipViewHolder instances.
        val viewHolder = holder as ChipViewHolder
        val item = notes[position]
        viewHolder.chip.text = item.title
        // Colors are set on every bind because recycled holders keep the look of their previous
        // item.
        viewHolder.chip.chipBackgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                viewHolder.chip.context,
                R.color.white
            )
        )
        viewHolder.chip.chipStrokeColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                viewHolder.chip.context,
                R.color.colorPrimary
            )
        )

        // Flagged notes get a 5-wide stroke and black text, and the rest get no stroke and gray
        // text.
        if (item.flag) {
            viewHolder.chip.chipStrokeWidth = 5f
            viewHolder.chip.setTextColor(
                ContextCompat.getColor(
                    viewHolder.chip.context,
                    R.color.black
                )
            )
        } else {
            viewHolder.chip.chipStrokeWidth = 0f
            viewHolder.chip.setTextColor(
                ContextCompat.getColor(
                    viewHolder.chip.context,
                    R.color.gray
                )
            )
        }

        // Closable mode runs after the flag styling and overrides its stroke and text color, so in
        // this mode flagged and unflagged chips look the same.
        if (closable) {
            viewHolder.chip.chipStrokeWidth = 0f
            viewHolder.chip.setTextColor(
                ContextCompat.getColor(
                    viewHolder.chip.context,
                    R.color.colorChipUnSelected
                )
            )
            viewHolder.chip.isCloseIconVisible = true
            viewHolder.chip.closeIconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    viewHolder.chip.context, R.color.dark_red
                )
            )
        } else {
            viewHolder.chip.isCloseIconVisible = false
        }


        val noteToggleListener = NoteToggleListener(this, item, position)
        viewHolder.chip.setOnClickListener(noteToggleListener)
        val noteClickListener = NoteClickListener(this, item)
        viewHolder.chip.setOnCloseIconClickListener(noteClickListener)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_chip, parent, false)
        return ChipViewHolder(
            view
        )

    }

    /**
     * Replaces the chips with the given list.
     */
    fun submitList(dataList: MutableList<NoteModel>) {
        // The caller's list is used as is, so later moves and appends change that same list.
        notes = dataList
        notifyDataSetChanged()
    }

    fun addNotes(dataList: List<NoteModel>) {
        // Inserting at the current count appends, so 4 notes plus 2 new ones fill positions 4 and
        // 5.
        val initPos = itemCount
        notes.addAll(initPos, dataList)
        notifyItemRangeInserted(initPos, dataList.size)
    }

    override fun getItemCount(): Int {
        return notes.size
    }
}
