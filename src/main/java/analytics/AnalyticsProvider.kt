/*
 * Returns FirebaseAnalytics for the default app's context; FirebaseApp.getInstance throws if that
 * app isn't initialized yet.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** Creates the app's analytics client on the Firebase app set up by callbacks.FirebaseInitializer. */
object AnalyticsProvider {
    fun create(): FirebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
}
