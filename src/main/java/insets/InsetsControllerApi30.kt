/*
 * Replaces the flag-based setup with the window's insets controller and does not call super.
 */
package insets

import android.view.Window
import android.view.WindowInsetsController

/** From API 30 the window's insets controller sets the light status and navigation bars. */
class InsetsControllerApi30(window: Window) : InsetsControllerApi23(window, window.decorView) {

    override fun setup() {
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        // Passing the same value as appearance and mask sets both light bits and leaves the other
        // bits unchanged; with no controller nothing happens.
        window.insetsController?.setSystemBarsAppearance(light, light)
    }
}
