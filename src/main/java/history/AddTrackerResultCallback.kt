/*
 * Handles the add screen's result for the blood-sugar history screen by showing a check dialog
 * that carries the rating prompt action.
 */
package history

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity
import app.tracker.RatingPromptAction
import dialog.CheckDialog

/** A saved reading (RESULT_OK) is confirmed; closing the check dialog may bring the rating prompt. */
class AddTrackerResultCallback(private val activity: BloodSugarHistoryActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other code, such as the RESULT_CANCELED that Back leaves, shows nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            CheckDialog(RatingPromptAction(activity)).show(activity.supportFragmentManager, "CheckDialog")
        }
    }
}
