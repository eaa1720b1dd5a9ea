/*
 * Receives drag reorders, and ChipAdapter applies them to its notes.
 */
package app.chips

interface ChipMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
