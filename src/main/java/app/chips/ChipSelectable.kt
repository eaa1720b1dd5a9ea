/*
 * Two hooks with no arguments; the drag callback casts every dragged holder to this type.
 */
package app.chips

/**
 * A chip holder that ChipDragCallback highlights while it is dragged and restores afterwards.
 */
interface ChipSelectable {
    fun select()
    fun deselect()
}
