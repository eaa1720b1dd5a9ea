package enumutil

/**
 * The pools' load strategies, held as the numbers the pools keep: 1 loads every unit at once, 2
 * tries the units one after another.
 */
object LoadStrategies {
    /** Position of a strategy in values(): 1 -> 0, 2 -> 1. */
    @JvmStatic
    fun ordinal(strategy: Int): Int = strategy - 1

    /** The first count strategies, in order. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
