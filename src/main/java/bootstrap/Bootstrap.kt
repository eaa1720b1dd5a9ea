package bootstrap

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Starts crash reporting for the app; the Application keeps the client in AnalyticsHolder. */
object Bootstrap {
    fun init(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
