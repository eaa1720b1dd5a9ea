/*
 * The class and its setup are open so that later API levels can add to setup or replace it.
 */
package insets

import android.view.View
import android.view.Window

/**
 * Makes the system bars light (dark icons) for a light screen background, with the controls
 * each API level has: from 23 the status bar flag of the decor view.
 */
open class InsetsControllerApi23(protected val window: Window, protected val decorView: View) {

    @Suppress("DEPRECATION")
    open fun setup() {
        // OR-ing keeps the flags already set on the decor view; assigning the constant alone would
        // clear them.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
