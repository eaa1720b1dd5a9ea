/*
 * Stores encoded events as per-session files and lists stored event files and session IDs.
 * writeEvent encodes an event to a string and names it with a zero-padded number from
 * eventCounter. It writes the string through writeFile into a file placed by fileStore, then trims
 * that session's non-crash event files to a limit read from settingsProvider. getEventFiles and
 * getSessionIds only read from fileStore, and readFile is the UTF-8 counterpart of writeFile.
 */
package app.crashlytics;

import android.util.Log;

import app.crashlytics.e_2;

import ea.f_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import x9.h0_2;

import z9.a0;

public final class SessionEventStore {
    public static final ReverseNameComparator BY_NAME_COMPARATOR = ReverseNameComparator.INSTANCE;
    public static final EventFileFilter EVENT_FILTER = EventFileFilter.INSTANCE;
    public static final int MAX_EVENTS_PER_SESSION = 15;
    public static final aa.a_2 TRANSFORM = new aa.a_2();
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Shared counter that gives each write from this instance its own file number, starting at 0;
     * getAndIncrement keeps the numbers distinct across threads.
     */
    public final AtomicInteger eventCounter;
    public final e_2 fileStore;
    public final f_2 settingsProvider;

    public SessionEventStore(e_2 fileStore, f_2 settingsProvider) {
        this.eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8; the stream is
     * closed on both success and failure, and any exception is rethrown.
     */
    public static String readFile(File file) throws IOException {
        byte[] bytes = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = new FileInputStream(file);
        try {
            while (true) {
                int n = fis.read(bytes);
                // read returns -1 at end of file, which ends the loop.
                if (n <= 0) {
                    break;
                }
                bos.write(bytes, 0, n);
            }
            String byteArrayOutputStream = new String(bos.toByteArray(), UTF_8);
            fis.close();
            return byteArrayOutputStream;
        } catch (Throwable th) {
            fis.close();
            throw th;
        }
    }

    /**
     * Replaces the file's content with the string encoded as UTF-8; the writer is closed on both
     * paths, so the data is flushed or the error surfaces.
     */
    public static void writeFile(File file, String stringValue) throws IOException {
        OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            os.write(stringValue);
            os.close();
        } catch (Throwable th) {
            os.close();
            throw th;
        }
    }

    /**
     * The boolean from File.delete is not checked, so a file that could not be removed is not
     * reported.
     */
    public final void deleteFiles(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    /**
     * Result order: the files from fileStore.d() and fileStore.c() together, sorted by name
     * descending, then the fileStore.e() files sorted the same way; that second group always comes
     * last, whatever the names.
     */
    public final List<File> getEventFiles() {
        List<File> filesToSend = new ArrayList<>();
        filesToSend.addAll(this.fileStore.d());
        filesToSend.addAll(this.fileStore.c());
        ReverseNameComparator comparator = BY_NAME_COMPARATOR;
        Collections.sort(filesToSend, comparator);
        List<File> invalidFiles = this.fileStore.e();
        Collections.sort(invalidFiles, comparator);
        filesToSend.addAll(invalidFiles);
        return filesToSend;
    }

    public final SortedSet<String> getSessionIds() {
        // The TreeSet drops duplicate names and sorts them, and descendingSet returns a
        // reverse-order view; for example, "s1", "s3", "s2" come back as s3, s2, s1.
        TreeSet<String> set = new TreeSet<>(e_2.j(this.fileStore.c.list()));
        return set.descendingSet();
    }

    public final void writeEvent(a0.e_2.d_2 event, String sessionId, boolean isCrashEvent) {
        // Limit used by the pruning loop at the end of this method.
        int maxEventsToKeep = ((ea.d_2) this.settingsProvider).b().a.a;
        Objects.requireNonNull(TRANSFORM);
        ka.d_2 encoder = aa.a_2.a;
        Objects.requireNonNull(encoder);
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.a(event, stringWriter);
        } catch (IOException e) {
            // Encoding failures are ignored; whatever was written is persisted.
        }
        final String eventString = stringWriter.toString();
        // Example: counter value 7 with isCrashEvent true gives "event0000000007_", and with false
        // it gives "event0000000007". The "_" suffix keeps the file out of NonTempEventFileFilter,
        // so the pruning below neither counts it nor removes it.
        final int eventNumber = this.eventCounter.getAndIncrement();
        final String template = "%010d";
        String eventFileName = "event" + String.format(Locale.US, template, eventNumber) + (isCrashEvent ? "_" : "");
        try {
            writeFile(this.fileStore.g(sessionId, eventFileName), eventString);
        } catch (IOException e) {
            // A failed write is only logged and the method goes on to pruning, so the limit is
            // still enforced even when this event was not stored.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        e_2 store = this.fileStore;
        NonTempEventFileFilter fileFilter = NonTempEventFileFilter.INSTANCE;
        List<File> list = e_2.j(store.f(sessionId).listFiles(fileFilter));
        // The loop works from the front of this h0_2.v ordering, so that ordering decides which
        // files are dropped.
        Collections.sort(list, h0_2.v);
        // Delete files until no more than the configured number remain.
        int countOfNonCrashEventFiles = list.size();
        for (File eventFile : list) {
            // Example: with 18 listed files and a limit of 15, the first three in the list go to
            // e_2.i, and the loop returns on the fourth.
            if (countOfNonCrashEventFiles <= maxEventsToKeep) {
                return;
            }
            e_2.i(eventFile);
            countOfNonCrashEventFiles--;
        }
    }
}
