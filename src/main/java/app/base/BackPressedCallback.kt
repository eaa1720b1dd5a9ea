/*
 * Forwards each back invocation to the activity's onBackPressedLegacy, with no handling of its
 * own.
 */
package app.base

import android.window.OnBackInvokedCallback

/** Back on Tiramisu and later: runs the screen's own back handling. */
class BackPressedCallback(private val activity: BaseActivity<*>) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        activity.onBackPressedLegacy()
    }
}
