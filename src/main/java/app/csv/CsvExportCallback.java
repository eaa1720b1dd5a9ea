/*
 * ExportResultHandler implements it: onDone shares the file, and onError shows a message.
 */
package app.csv;

import java.io.File;

/** How CsvExporter reports its outcome: onError for each failure, onDone with the written file. */
public interface CsvExportCallback {
    void onError();

    void onDone(File file);
}
