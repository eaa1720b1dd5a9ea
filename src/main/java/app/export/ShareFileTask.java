/*
 * Builds a send intent for a file and opens the system chooser so the user can pick an app to
 * share it with. The fields are stored as Object and cast in run, so when mode is 0, file must be
 * a File and activity a FragmentActivity.
 */
package app.export;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zallalia.bpapp.R;

import java.io.File;
import java.net.URLConnection;

/**
 * Mode 0 shares a file; no other mode is used.
 */
public final class ShareFileTask implements Runnable {
    public final int mode;
    public final Object file;
    public final Object activity;

    public ShareFileTask(Object file, Object activity, int mode) {
        this.mode = mode;
        this.file = file;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // A wrong type throws ClassCastException here, when the task runs, not when it is
                // constructed.
                File file = (File) this.file;
                FragmentActivity activity = (FragmentActivity) this.activity;
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type is guessed from the file extension and can be null when the
                // extension is unknown.
                intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
                // The authority string must match the file provider declared for the app, or no
                // URI can be built.
                Uri uri = FileProvider.getUriForFile(activity, "com.zallalia.bpapp.fileprovider", file);
                intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.text_export_file));
                // Flags 1 and 2 grant read and write URI permission, so the receiving app can open
                // the content URI.
                intent.addFlags(1);
                intent.addFlags(2);
                // The stream extra carries the content URI rather than the file path, so the
                // receiving app reads the file through the file provider.
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The chooser asks the user every time instead of going to a default app.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_share_file)));
                return;
            default:
                return;
        }
    }
}
