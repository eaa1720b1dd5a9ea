package app.chips

/**
 * A chip holder that ChipSwipeCallback highlights while it is dragged and restores afterwards.
 */
interface ChipSelectable {
    fun select()
    fun deselect()
}
