/*
 * Returns the default Crashlytics instance; repeated calls hand back the same shared instance.
 */
package analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Starts crash reporting for the app; the Application keeps the client in AnalyticsHolder. */
object CrashlyticsProvider {
    fun create(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
