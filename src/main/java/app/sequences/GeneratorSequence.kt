/*
 * Lazily produces a chain of values: the first comes from the seed provider, and each later one
 * from applying nextFunction to the previous, ending at the first null. Each iterator() call
 * starts over from the seed.
 */
package app.sequences

import dc.a_2
import dc.l_2

class GeneratorSequence<T : Any>(private val seed: a_2<T?>, private val nextFunction: l_2<T,T?>) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null
        // -2 is kept apart from -1 so that the first computation calls the seed provider instead
        // of nextFunction.
        private var state = -2 // -2 for initial unknown, -1 for unknown, 0 for done, 1 for continue
        private fun calcNext() {
            // Example: seed 1 with a nextFunction that returns it + 1 below 3 and null otherwise
            // yields 1, 2, 3 and then state 0. The !! holds because state -1 is set only after a
            // non-null item.
            nextItem = if (state == -2) seed.c() else nextFunction.l(nextItem!!)
            state = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is kept because nextFunction needs it to compute the following value.
            state = -1 // nextItem will be calculated when necessary
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return state == 1
        }
    }
}
