/*
 * Adds to the API 23 setup rather than replacing it.
 */
package insets

import android.view.View
import android.view.Window

/** From API 26 the navigation bar is made light as well. */
open class InsetsControllerApi26(window: Window, decorView: View) : InsetsControllerApi23(window, decorView) {

    @Suppress("DEPRECATION")
    override fun setup() {
        // super.setup runs first, so both flags end up set, each ORed into the current value.
        super.setup()
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}
