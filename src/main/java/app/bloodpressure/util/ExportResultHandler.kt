package app.bloodpressure.util

import app.csv.PostTask
import app.export.RemoveCallbacks
import app.export.ShareOrDispatchTask
import com.zallalia.bpapp.R
import java.io.File

/** The CSV export's outcome: the written file is offered to share, or the user is told it failed. */
class ExportResultHandler(private val callbacks: RemoveCallbacks) : PostTask {
    override fun onError() {
        callbacks.show(callbacks.activity.getString(R.string.text_export_failed))
    }

    override fun onDone(file: File) {
        callbacks.activity.runOnUiThread(ShareOrDispatchTask(file, callbacks.activity, 0))
    }
}
