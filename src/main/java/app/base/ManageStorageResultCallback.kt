/*
 * Ignores the returned result entirely; being an object, one shared instance serves every
 * registration.
 */
package app.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Result of the all-files access settings screen: BaseActivity checks the access again itself. */
object ManageStorageResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
