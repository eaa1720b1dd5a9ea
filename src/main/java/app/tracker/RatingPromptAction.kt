/*
 * Shows the rating dialog only when the stored new-record count is exactly 1, then stores 2 under
 * newRecordCount.first, so later calls skip the dialog unless the count goes back to 1.
 */
package app.tracker

import app.prefs.AppPreferences
import app.ui.dialog.RatingDialog
import androidx.fragment.app.FragmentActivity

class RatingPromptAction(val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        // 在这里执行弹窗操作
        if (AppPreferences.getNewRecordCount() == 1) {
            RatingDialog().show(activity.getSupportFragmentManager(), "RatingUsDialog")
            val newRecordCount = AppPreferences.getNewRecordCount() + 1
            val editor = AppPreferences.preferences.edit()
            editor.putInt(AppPreferences.newRecordCount.first, newRecordCount)
            editor.apply()
        }
    }
}
