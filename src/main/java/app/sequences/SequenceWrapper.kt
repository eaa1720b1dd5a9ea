/*
 * Adapts a Sequence to Iterable by delegating iterator() to it.
 */
package app.sequences

class SequenceWrapper(private val sequence : Sequence<Any?>) : Iterable<Any?>
{
    override fun iterator(): Iterator<Any?> {
        return this.sequence.iterator()
    }
}
