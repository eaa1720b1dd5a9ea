/*
 * A click listener that starts the blood-sugar add screen through the history screen's result
 * launcher.
 */
package history

import android.content.Intent
import android.view.View
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity

/** The blood-sugar screen's add button (kind 0, the one caller): opens the add screen. */
class ActionClickListener(private val activity: BloodSugarHistoryActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Launching through addTrackerLauncher rather than startActivity sends the add screen's
        // result back to that launcher's callback.
        activity.addTrackerLauncher.launch(Intent(activity, BloodSugarAddActivity::class.java))
    }
}
