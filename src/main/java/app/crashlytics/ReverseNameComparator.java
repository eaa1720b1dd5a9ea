/*
 * Sorts files by name in descending order by swapping the operands of String.compareTo; INSTANCE
 * is shared.
 */
package app.crashlytics;

import java.io.File;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator<File> {
    public static final ReverseNameComparator INSTANCE = new ReverseNameComparator();

    @Override
    public final int compare(File f1, File f2) {
        return f2.getName().compareTo(f1.getName());
    }
}
