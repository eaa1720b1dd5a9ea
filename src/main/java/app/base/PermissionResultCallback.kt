/*
 * Reacts to the result of a multi-permission request, acting only for MainActivity.
 */
package app.base

import androidx.activity.result.ActivityResultCallback
import com.zallalia.bpapp.ui.main.MainActivity

/** Answer to BaseActivity.requestPermissions: once all are granted, Main schedules its reminders. */
class PermissionResultCallback(private val activity: BaseActivity<*>) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // all{} is true on an empty map, so an empty result still schedules; {A=true, B=false}
        // schedules nothing.
        if (result.values.all { it } && activity is MainActivity) {
            activity.scheduleAlarms()
        }
    }
}
