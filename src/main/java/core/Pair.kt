package core

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 */
data class Pair<out A, out B>(
    /** Returns the first value. */
    val first: A,
    /** Returns the second value. */
    val second: B
) : Serializable {
    /**
     * Pair(1, "a") prints as (1, a).
     */
    override fun toString(): String = "($first, $second)"
}
