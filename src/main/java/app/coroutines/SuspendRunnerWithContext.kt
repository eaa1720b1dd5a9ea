package app.coroutines

import dc.p_2
import f.b_2
import xb.d_2
import xb.f_2
import zb.c_2

/**
 * Continuation bound to [context] that calls [block] with [receiver] on its
 * first resume and passes the result through on the second.
 */
class SuspendRunnerWithContext(
    completion: d_2,
    context: f_2,
    val block: p_2,
    val receiver: Any?,
) : c_2(completion, context) {
    var label = 0

    /**
     * The same state machine as SuspendRunner: label 0 runs block, label 1 returns the resumed
     * value, and any later resume throws.
     */
    override fun t(o: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                b_2.h(o)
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
