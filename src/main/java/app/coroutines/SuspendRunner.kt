package app.coroutines

import dc.p_2
import f.b_2
import xb.d_2
import zb.g_2

/**
 * Continuation that calls [block] with [receiver] on its first resume
 * and passes the result through on the second.
 */
class SuspendRunner(
    completion: d_2,
    val block: p_2,
    val receiver: Any?,
) : g_2(completion) {
    var label = 0

    /**
     * Label 0 runs block, label 1 returns the resumed value, and any later resume throws.
     */
    override fun t(o: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                b_2.h(o)
                // The block gets this continuation, so its result comes back through t.
                block.k(receiver, this)
            }
            1 -> {
                label = 2
                b_2.h(o)
                o
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
