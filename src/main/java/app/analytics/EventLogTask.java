/*
 * Deferred task that logs one button event: run passes the stored event name and button text
 * through gh.h, then hands both to ButtonEventLogger's companion with an empty float array.
 */
package app.analytics;

import o7.gh;

public final class EventLogTask implements Runnable {

    public final String queriedEvent;
    public final String buttonText;

    public EventLogTask(final String queriedEvent, final String buttonText) {
        this.queriedEvent = queriedEvent;
        this.buttonText = buttonText;
    }

    @Override
    public final void run() {
        String queriedEvent = this.queriedEvent;
        String buttonText = this.buttonText;
        gh.h(queriedEvent, "$queriedEvent");
        gh.h(buttonText, "$buttonText");
        ButtonEventLogger.companion.logEvent(queriedEvent, buttonText, new float[0]);
    }

}
