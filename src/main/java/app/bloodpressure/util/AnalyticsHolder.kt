/*
 * Static holder for the analytics and crash clients, with helpers that send an event or a screen
 * view.
 */
package app.bloodpressure.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The analytics and crash clients the Application creates, and the screen and event logs. */
object AnalyticsHolder {
    /**
     * Both fields stay null until set; while analytics is null, the log helpers send nothing and
     * report no error.
     */
    var analytics: FirebaseAnalytics? = null
    var crashlytics: FirebaseCrashlytics? = null

    fun logEvent(event: String, screenClass: String) {
        analytics?.logEvent(event, Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass) })
    }

    fun logScreen(screenName: String, screenClass: String) {
        analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        })
    }
}
