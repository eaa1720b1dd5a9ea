/*
 * Applies the navigation bar's height as the view's bottom padding on each insets pass.
 */
package app.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps a screen's content above the navigation bar. */
object NavigationBarInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The padding is set rather than added, so repeated passes don't stack; the insets are
        // returned unconsumed for child views.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        return insets
    }
}
