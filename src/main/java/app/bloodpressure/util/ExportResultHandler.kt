package app.bloodpressure.util

import app.csv.PostTask
import app.export.RemoveCallbacks
import com.zallalia.bpapp.R
import java.io.File

/** The CSV export's outcome, told to the user: the file written, or that it failed. */
class ExportResultHandler(private val callbacks: RemoveCallbacks) : PostTask {
    override fun onError() {
        callbacks.show(callbacks.activity.getString(R.string.text_export_failed))
    }

    override fun onDone(file: File) {
        callbacks.show(callbacks.activity.getString(R.string.text_exported, file.path))
    }
}
