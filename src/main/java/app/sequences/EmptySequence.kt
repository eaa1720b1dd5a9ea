/*
 * Singleton Sequence<Nothing>, so it fits any element type; generateSequence returns it for a null
 * seed.
 */
package app.sequences

object EmptySequence : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = vb.l_2.t
}
