package app.sequences

import dc.l_2

class FilterSequence<T>(private val sequence: Sequence<T>, private val predicate: l_2<T, Boolean>) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = FilterIterator(this)

    private class FilterIterator<T>(private val outer: FilterSequence<T>) :
        Iterator<T> {
        private val iterator = outer.sequence.iterator()
        private var nextItem : Any? = null

        var state = -1 // -1 for unknown, 0 for done, 1 for continue
        // skips the items that do not match the predicate
        fun calcNext() {
            // state becomes 0 only when the source has no more items.
            while (iterator.hasNext()) {
                val item = iterator.next()
                // A non-match is skipped.
                if (outer.predicate.l(item) as Boolean) {
                    state = 1
                    this.nextItem = item
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state < 0) this.calcNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem
            // The item is released and state is reset so the next access reads one more element.
            nextItem = null
            this.state = -1
            return result as T
        }
    }
}
