/*
 * Lazily maps each source item through transformer when next is called; hasNext only delegates, so
 * nothing is transformed ahead of time. Each iterator() call opens a new source iterator.
 */
package app.sequences

import dc.l_2

class TransformSequence<T,R>(private val source: Sequence<T>, private val transformer: l_2<T, R>) :
    Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = source.iterator()
        override fun next(): R {
            return transformer.l(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
