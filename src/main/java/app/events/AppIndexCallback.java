/*
 * Shared callback that ignores the response and passes a fixed message, the APP_EVENTS category
 * and AppIndexer's tag to w_2.e.a.
 */
package app.events;

import com.facebook.GraphRequest;
import com.facebook.internal.w_2;

import graph.GraphResult;
import graph.LogCategory;

public final class AppIndexCallback implements GraphRequest.b_2 {
    public static final AppIndexCallback INSTANCE = new AppIndexCallback();

    @Override
    public final void a(GraphResult response) {
        w_2.e.a(LogCategory.APP_EVENTS, AppIndexer.logTag(), "App index sent to FB!");
    }
}
