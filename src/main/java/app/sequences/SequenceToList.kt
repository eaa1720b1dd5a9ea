/*
 * Eagerly drains the sequence into a new ArrayList in iteration order.
 */
package app.sequences

internal fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    return list
}
