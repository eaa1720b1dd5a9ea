package history

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity
import dialog.CheckDialog

/** A saved reading (RESULT_OK) is confirmed with the check dialog. */
class AddTrackerResultCallback(private val activity: BloodSugarHistoryActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            CheckDialog(null).show(activity.supportFragmentManager, "CheckDialog")
        }
    }
}
