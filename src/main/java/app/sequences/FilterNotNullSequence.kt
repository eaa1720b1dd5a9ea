/*
 * Lazily yields only the non-null items of the wrapped sequence, keeping an item when
 * IsNullPredicate returns false for it. Each iterator() call opens a new source iterator, and the
 * inner iterator reads the outer predicate and expected value. A three-state flag lets hasNext
 * look one item ahead without losing it.
 */
package app.sequences

import dc.l_2

class FilterNotNullSequence<T: Any>(private val sequence: Sequence<T?>): Sequence<T> {
    private val expected: Boolean = false
    /**
     * The cast only narrows the parameter type, since IsNullPredicate accepts any value.
     */
    private val predicate: l_2<T?, Boolean> = IsNullPredicate as l_2<T?, Boolean>
    override fun iterator(): Iterator<T> = FilterNotNullIterator(this)

    private class FilterNotNullIterator<T: Any>(private val outer: FilterNotNullSequence<T>): Iterator<T> {
        private val source = outer.sequence.iterator()
        private var nextItem : Any? = null

        // Example with source [1, null, 2]: hasNext stores 1 and sets state 1, next returns it and
        // resets state to -1, and the next hasNext skips null and stores 2. After that the source
        // is exhausted, state becomes 0, and next throws NoSuchElementException.
        private var state : Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private fun computeNext() {
            while (source.hasNext()) {
                val item = source.next()
                if (outer.predicate.l(item) == outer.expected) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) computeNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem
            // Cleared so the iterator does not hold the returned item; state -1 makes the
            // following call pull from the source.
            nextItem = null
            state = -1
            return result as T
        }
    }
}
