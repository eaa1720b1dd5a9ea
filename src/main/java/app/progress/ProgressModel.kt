/*
 * Mutable item with an integer type and a selected flag that defaults to false.
 */
package app.progress

data class ProgressModel(
    var type: Int,
    var selected: Boolean = false
)
