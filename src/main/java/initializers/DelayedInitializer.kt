package initializers

import android.app.Activity

/** Posted after the splash screen has opened the next one; kind 1 closes the splash screen. */
class DelayedInitializer(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            activity.finish()
        }
    }
}
