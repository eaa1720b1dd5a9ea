/*
 * Shared runnable that starts EventsInitializer when run: if CrashReporter does not track that
 * class and the started flag is still false, it sets the flag and calls initialize, and any
 * throwable is handed to CrashReporter instead of propagating.
 */
package app.analytics;

import app.crash.CrashReporter;

public final class InitOnceTask implements Runnable {

    public static final InitOnceTask instance = new InitOnceTask();

    @Override
    public final void run() {
        EventsInitializer initializer = EventsInitializer.instance;
        if (!CrashReporter.isTracked(EventsInitializer.class)) {
            try {
                // Initializes only on the first run
                if (!EventsInitializer.started.get()) {
                    // The flag is set before initialize runs, so an initialize that throws is not
                    // attempted again on later runs.
                    EventsInitializer.started.set(true);
                    EventsInitializer.instance.initialize();
                }
            } catch (final Throwable throwable) {
                // Report the crash to CrashReporter
                CrashReporter.reportCrash(throwable, EventsInitializer.class);
            }
        }
    }
}
