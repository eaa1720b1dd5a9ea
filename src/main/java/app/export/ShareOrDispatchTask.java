package app.export;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.zallalia.bpapp.R;
import com.facebook.GraphRequest;

import files.FileUriProvider;

import graph.RequestBatch;
import graph.RequestResponse;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Mode 0 shares a file. Any other mode delivers Graph responses to their callbacks.
 */
public final class ShareOrDispatchTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ShareOrDispatchTask(Object obj, Object obj2, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                File file = (File) this.first;
                FragmentActivity activity = (FragmentActivity) this.second;
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type is guessed from the file extension and can be null when the
                // extension is unknown.
                intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
                // The authority string must match the file provider declared for the app, or no
                // URI can be built.
                Uri uri = FileUriProvider.forAuthority(activity, "com.zallalia.bpapp.fileprovider").getUri(file);
                intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.text_export_file));
                // Flags 1 and 2 grant read and write URI permission, so the receiving app can open
                // the content URI.
                intent.addFlags(1);
                intent.addFlags(2);
                intent.putExtra("android.intent.extra.STREAM", uri);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_share_file)));
                return;
            default:
                ArrayList arrayList = (ArrayList) this.first;
                RequestBatch batch = (RequestBatch) this.second;
                // Deliver each response to its callback, then notify the batch listeners
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    GraphRequest.Callback callback = (GraphRequest.Callback) pair.first;
                    Object obj = pair.second;
                    callback.onCompleted((RequestResponse) obj);
                }
                // Batch listeners run only after every per-request callback has completed.
                Iterator it2 = ((ArrayList) batch.callbacks).iterator();
                while (it2.hasNext()) {
                    ((RequestBatch.Listener) it2.next()).onBatchComplete(batch);
                }
                return;
        }
    }
}
