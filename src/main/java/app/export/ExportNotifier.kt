/*
 * Shows the message as a long toast, posted to the activity's UI thread so background export code
 * can call show directly.
 */
package app.export

import android.app.Activity
import android.widget.Toast

/** Tells the user about an export on the screen that started it, from any thread. */
class ExportNotifier(val activity: Activity) {
    fun show(message: String) {
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }
}
