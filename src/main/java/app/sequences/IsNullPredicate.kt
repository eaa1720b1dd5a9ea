/*
 * Shared predicate that returns true only for null; FilterNotNullSequence keeps items for which it
 * returns false.
 */
package app.sequences

import dc.l_2
import ec.i_2

internal object IsNullPredicate : i_2<Any?>(1),
    l_2<Any?, Boolean> {
    override fun l(value: Any?): Boolean = value == null
}
