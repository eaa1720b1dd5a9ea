/*
 * A cancellation handler for ad requests that only writes a log line; it frees nothing and changes
 * no unit state.
 */
package handlers

import adpool.AdUnit
import android.util.Log

/**
 * Runs when a pending ad request is cancelled (the load's timeout or its caller); the SDK request
 * cannot be withdrawn, so its late answer is dropped by the cancelled continuation. kind names the
 * unit kind in the log: 0 native, 1 app open.
 */
class CancelAdRequest(private val unit: AdUnit<*>, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Any kind other than 1, not only 0, is logged as native.
        val name = if (kind == 1) "app open" else "native"
        Log.i("ads_CancelAdRequest", "$name request of ${unit.unitId} cancelled: ${cause?.message}")
    }
}
