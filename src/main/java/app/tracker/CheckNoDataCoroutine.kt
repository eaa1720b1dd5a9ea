/*
 * Checks the tracker list once and offers a dialog to add a reading when the list is empty.
 * checkNoData collects viewModel.getTrackers() with collectLatest, skips null lists, and cancels
 * the scope it is given after the first non-null list. CheckNoDataCoroutine wraps it as a suspend
 * function that takes that scope.
 */
package app.tracker

import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.dialog.AskAddDataDialog
import com.zallalia.bpapp.ui.tracker.TrackerActivity
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

private suspend fun TrackerActivity.checkNoData(scope: CoroutineScope){
//检查是否有数据，如果没有，则提示主动添加数据
    viewModel.getTrackers().collectLatest {
        it?.run {

            //如果当前处于start 状态，再显示这个弹窗
            val isValidState = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            // An empty list while the activity is below STARTED shows nothing, and the check still
            // ends at the cancel below.
            if (isEmpty() && isValidState) {
                AskAddDataDialog().apply {
                    show(supportFragmentManager,"AskToAddDataDialog")
                    // onSave is set after show but before the user can tap save, and it starts
                    // AddBloodActivity through the activity's activityResultLauncher.
                    onSave = {
                        activityResultLauncher.launch(Intent(this@checkNoData, AddBloodActivity::class.java))
                    }
                }
            }
            scope.coroutineContext.cancel(null) //取消任务
        }
    }
}

/**
 * The block TrackerActivity launches on every resume: once the first list arrives, an empty one
 * asks to add a reading.
 */
class CheckNoDataCoroutine(private val activity: TrackerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.checkNoData(scope)
}
