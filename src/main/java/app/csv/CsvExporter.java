/*
 * The exporter checks write access first. On API 30 and up it needs all-files access; below that
 * it requests WRITE_EXTERNAL_STORAGE when missing, and any missing grant ends the call with
 * onError. With access, it creates the .csv file and turns header and data into lines with
 * toLines. It then pushes those lines through an RxJava Flowable into a StreamSubscriber that
 * writes to a FileOutputStream. No scheduler is used, so the writing and the close happen on the
 * calling thread before onDone gets the file.
 */
package app.csv;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Flowable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Writes a header and data rows as one CSV file to shared storage and reports the outcome through
 * a CsvExportCallback.
 */
public final class CsvExporter {
    public CsvExporter(Activity activitySource) {
        activity = activitySource;
    }

    public final void export(String filenameNoExt, List<String> header, List<List<String>> data, CsvExportCallback callback) {
        // Android 11: need special permissions
        boolean hasPermissions = true;

        if (Build.VERSION.SDK_INT >= 30) {
            // No request is made on this path; without all-files access the call only reports
            // onError.
            if (!Environment.isExternalStorageManager()) {
                hasPermissions = false;
            }
            // Android 10 or earlier
        } else {
            Activity myActivity = this.activity;
            ArrayList<String> permissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(myActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            if (!permissions.isEmpty()) {
                // The request is asynchronous, with request code 2000. This call does not wait for
                // the answer and reports onError, so export must be called again once the grant
                // arrives.
                ActivityCompat.requestPermissions(myActivity, permissions.toArray(new String[permissions.size()]), 2000);
                hasPermissions = false;
            }
        }

        if (hasPermissions) {
            // Spaces and colons become underscores, so "Report 12:30" gives Report_12_30.csv.
            filenameNoExt = filenameNoExt.replace(" ", "_").replace(":", "_");

            File filePath;
            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and up the file goes to the public Documents directory; below that it
                // goes to the external storage root.
                filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + filenameNoExt + ".csv");
            } else {
                filePath = new File(Environment.getExternalStorageDirectory() + File.separator + filenameNoExt + ".csv");
            }

            this.file = filePath;
            this.fileStream = null;

            try {
                // createNewFile leaves an existing file as it is; the FileOutputStream below
                // truncates it. A failure here reports onError and ends the export.
                filePath.createNewFile();
            } catch (IOException e) {
                e.getMessage();
                callback.onError();
                return;
            }

            // Header entries are Strings, so toLines copies each one unchanged; a data row
            // ["a","b"] becomes "a,b\r\n" with the default separator and newline.
            final List<String> csvHeaderLines = toLines(this.separator, this.newline, header);
            final List<String> csvDataLines = toLines(this.separator, this.newline, data);

            final File file = filePath;
            final ArrayList<String> combined = new ArrayList<>();

            // Header lines come before data lines, each group in list order.
            for (String line : csvHeaderLines) {
                combined.add(line);
            }

            for (String line : csvDataLines) {
                combined.add(line);
            }

            if (file.exists()) {
                try {
                    // The stream is kept in fileStream and is closed by
                    // StreamSubscriber.onComplete after the last line.
                    this.fileStream = new FileOutputStream(filePath);
                } catch (FileNotFoundException e) {
                    e.getMessage();
                    callback.onError();
                    return;
                }

                FileOutputStream stream = this.fileStream;
                // toArray allocates a new array of the list's size when the given one is shorter,
                // so lines holds every combined line.
                String[] lines = combined.toArray(new String[combined.size() - 1]);
                Objects.requireNonNull(lines, "items is null");

                Flowable<String> source;
                // With no lines the Flowable completes at once, which still closes the stream; one
                // line uses just, and more lines use fromArray.
                if (lines.length == 0) {
                    source = Flowable.empty();
                } else if (lines.length == 1) {
                    String line = lines[0];
                    Objects.requireNonNull(line, "The item is null");
                    source = Flowable.just(line);
                } else {
                    source = Flowable.fromArray(lines);
                }

                StreamSubscriber subscriber = new StreamSubscriber(stream, callback);
                try {
                    // onSubscribe requests Long.MAX_VALUE, so every line is emitted synchronously
                    // inside this call.
                    source.subscribe(subscriber);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal JVM errors are rethrown at once, without reporting.
                    if (e instanceof VirtualMachineError) {
                        throw (VirtualMachineError) e;
                    }
                    if (e instanceof ThreadDeath) {
                        throw (ThreadDeath) e;
                    }
                    if (e instanceof LinkageError) {
                        throw (LinkageError) e;
                    }

                    // errors that are not known stream errors are reported as undeliverable
                    Throwable reported;
                    if (e instanceof OnErrorNotImplementedException || e instanceof MissingBackpressureException
                            || e instanceof IllegalStateException || e instanceof NullPointerException
                            || e instanceof IllegalArgumentException || e instanceof CompositeException) {
                        reported = e;
                    } else {
                        reported = new UndeliverableException(e);
                    }
                    reported.printStackTrace();
                    Thread thread = Thread.currentThread();
                    // After printing, the throwable goes to the current thread's uncaught
                    // exception handler. Export then throws a NullPointerException whose cause is
                    // the original, so the callback receives neither onDone nor onError.
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);

                    NullPointerException rethrown = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    rethrown.initCause(e);
                    throw rethrown;
                }
                // file does not exist!
            } else {
                // The export ends here with onError alone.
                callback.onError();
                return;
            }

            this.file = file;
            // This runs after subscribe has returned, so the emission and the close in onComplete
            // have already happened.
            callback.onDone(file);
            // no permissions
        } else {
            callback.onError();
        }
    }

    /**
     * One line per row: a row that is a list joins its fields with the separator and ends with the
     * newline; a row that is already a line (a String) is kept as it is.
     */
    private static List<String> toLines(String separator, String newline, List<?> rows) {
        ArrayList<String> lines = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof List) {
                StringBuilder line = new StringBuilder();
                for (Object field : (List<?>) row) {
                    // The separator goes only between fields: ["a","b","c"] gives "a,b,c", and an
                    // empty row gives just the newline.
                    if (line.length() > 0) {
                        line.append(separator);
                    }
                    // append(Object) uses String.valueOf, so a null field is written as "null".
                    line.append(field);
                }
                lines.add(line.append(newline).toString());
            } else {
                // A non-list row, including null, becomes its String.valueOf text with no newline
                // added.
                lines.add(String.valueOf(row));
            }
        }
        return lines;
    }

    public Activity activity;
    /**
     * separator and newline are read at each export, so changing them affects later exports only.
     */
    public String separator = ",";
    public String newline = "\r\n";

    public File file;
    public FileOutputStream fileStream;
}
