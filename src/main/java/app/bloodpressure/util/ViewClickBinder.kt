/*
 * Debounces view clicks on the elapsed-realtime clock, which ignores wall-clock changes.
 */
package app.bloodpressure.util

import android.os.SystemClock
import android.view.View

/** Binds a click action to a view; a second click on the same view within half a second is dropped. */
object ViewClickBinder {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Each binding keeps its own lastClick, and dropped clicks don't reset it: clicks at
            // 1000, 1300 and 1600 ms run, drop, then run. The 0 check lets the very first click
            // through.
            if (lastClick == 0L || now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                action(it)
            }
        }
    }
}

fun View.bindClick(action: (View) -> Unit) = ViewClickBinder.setClickListener(this, action)
