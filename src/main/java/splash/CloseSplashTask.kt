/*
 * Finishing the splash screen takes it off the back stack, so Back does not return to it.
 */
package splash

import android.app.Activity

/** Posted after the splash screen has opened the next one: closes the splash screen. */
class CloseSplashTask(private val activity: Activity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
