package app.crashlytics;

import java.io.File;
import java.io.FilenameFilter;

// Accepts event files except those whose name ends with the "_" marker.
public final class NonTempEventFileFilter implements FilenameFilter {
    public static final NonTempEventFileFilter INSTANCE = new NonTempEventFileFilter();

    @Override
    public final boolean accept(File dir, String filename) {
        // Matching is case-sensitive, and a bare "event" name is accepted.
        return filename.startsWith("event") && !filename.endsWith("_");
    }
}
