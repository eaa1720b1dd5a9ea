/*
 * Holds the chip from item_chip and switches it between a plain look and a highlighted one.
 */
package app.chips

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zallalia.bpapp.R
import com.google.android.material.chip.Chip

class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view), ChipSelectable {
    val chip: Chip = view.findViewById(R.id.chip)!!
    var savedBackgroundColor: ColorStateList? = null
    override fun deselect() {
        savedBackgroundColor?.let {
            chip.chipBackgroundColor = it
        }
        chip.chipStrokeWidth = 0f
        chip.setChipStrokeColorResource(android.R.color.transparent)
    }

    /**
     * The current background is saved before it is overwritten, so that deselect can restore it.
     * If deselect runs before any select, the background stays unchanged and only the stroke is
     * cleared.
     */
    override fun select() {
        savedBackgroundColor = chip.chipBackgroundColor
        chip.setChipBackgroundColorResource(android.R.color.white)
        chip.chipStrokeWidth = 5f
        chip.setChipStrokeColorResource(android.R.color.black)
    }
}
