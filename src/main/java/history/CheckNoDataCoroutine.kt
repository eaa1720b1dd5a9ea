/*
 * Shows a one-time prompt to add a blood sugar reading when the history is empty. checkNoData
 * collects the view model's list flow. If the first non-null list is empty while the activity is
 * at least STARTED, it shows AskAddDataDialog, whose save action launches BloodSugarAddActivity
 * through addTrackerLauncher.
 */
package history

import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.dialog.AskAddDataDialog
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.checkNoData(activity: BloodSugarHistoryActivity) {
    activity.viewModel.getBloodSugarList().collectLatest {
        // Null emissions return before the cancel, so the check waits for the first non-null list.
        if (it == null) return@collectLatest
        val isVisible = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        if (it.isEmpty() && isVisible) {
            val dialog = AskAddDataDialog().apply {
                onSave = {
                    activity.addTrackerLauncher.launch(
                        Intent(
                            activity,
                            BloodSugarAddActivity::class.java
                        )
                    )
                }
            }
            dialog.show(activity.supportFragmentManager, "AskToAddDataDialog")
        }
        // Only check once, then stop observing
        coroutineContext.cancel()
    }
}
