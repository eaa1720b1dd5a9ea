/*
 * Filename filter that accepts any name starting with "event", shared through a static INSTANCE
 * field.
 */
package app.crashlytics;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.startsWith("event");
    }
}
