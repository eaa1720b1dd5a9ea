/*
 * The coroutine body that ExportCallback starts. invoke runs export in the continuation passed in,
 * which reads one snapshot of the readings and hands a copy to ExportTrackersTask.
 */
package app.export

import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.ui.main.setting.SettingFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The coroutine ExportCallback launches once the storage permission is granted: reads the stored
 * blood-pressure readings, newest first, and exports them. The second argument is the launcher's
 * completion slot, always null here.
 */
class PermissionGrantedTask(private val fragment: SettingFragment, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { export() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun export() {
        // first() takes one emission and stops collecting, so later writes never start another
        // export. The database instance must already exist here, or the !! throws.
        val trackers = AppDatabase.instance!!.trackerDao().getAll().first()
        ExportTrackersTask(fragment, ArrayList(trackers)).run()
    }
}
