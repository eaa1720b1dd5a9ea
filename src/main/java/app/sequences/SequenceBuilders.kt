/*
 * asSequence wraps an iterator in a sequence that hands out that same iterator every time, so a
 * second pass continues where the first stopped; generateSequence maps a null seed to
 * EmptySequence.
 */
package app.sequences

internal fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence = object : Sequence<T> {
        override fun iterator() : Iterator<T> = this@asSequence
    }
    return if (sequence !is kc.a_2<*>) kc.a_2(sequence) else sequence
}

public fun <T : Any> generateSequence(seed: T?, nextFunction: dc.l_2<T,T?>): Sequence<T> =
    if (seed == null) EmptySequence else GeneratorSequence(object : ec.i_2<T?>(0), dc.a_2<T?> {
        override fun c() = seed
    },nextFunction)
