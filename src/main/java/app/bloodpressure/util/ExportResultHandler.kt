/*
 * Turns CsvExportCallback results into user feedback through an ExportNotifier.
 */
package app.bloodpressure.util

import app.csv.CsvExportCallback
import app.export.ExportNotifier
import app.export.ShareFileTask
import com.zallalia.bpapp.R
import java.io.File

/** The CSV export's outcome: the written file is offered to share, or the user is told it failed. */
class ExportResultHandler(private val notifier: ExportNotifier) : CsvExportCallback {
    override fun onError() {
        notifier.show(notifier.activity.getString(R.string.text_export_failed))
    }

    override fun onDone(file: File) {
        // runOnUiThread runs the share task at once when already on the UI thread; otherwise it
        // posts the task there.
        notifier.activity.runOnUiThread(ShareFileTask(file, notifier.activity, 0))
    }
}
