/*
 * Forwards app events to Firebase Analytics through the instance held by AnalyticsHolder. When
 * that instance is null, nothing is logged. Exceptions from logging are printed rather than passed
 * to the caller. logCustomRoas turns one ad revenue report into a typed Bundle and logs it as a
 * single event.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.google.firebase.analytics.FirebaseAnalytics
import app.bloodpressure.util.AnalyticsHolder

object AnalyticsManager {

    /**
     * Read again on every access, so events logged before the holder has an instance are silently
     * dropped.
     */
    val firebaseAnalytics: FirebaseAnalytics? get() = AnalyticsHolder.analytics

    fun logEvent(eventName: String) {
        try {
            firebaseAnalytics?.logEvent(eventName, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logCustomRoas(adUnitId: String, value: Long, currency: String?, precisionType: Int) {
        // The value is divided by one million as a Float, e.g. 2500000 becomes 2.5, while
        // precisionType stays an Int.
        val params = listOf<Pair<String, Any?>>(Pair("adUnitId", adUnitId), Pair("value", (value / 1000000f)), Pair("currency", currency), Pair("precisionType", precisionType))
        val bundle = Bundle()
        for (param in params) {
            val value = param.second
            // Each entry keeps its runtime type in the Bundle, and anything that is not a number
            // is stored as its string form (a null currency as a null string).
            if (value is Float) {
                bundle.putFloat(param.first, value)
            } else if (value is Long) {
                bundle.putLong(param.first, value)
            } else if (value is Double) {
                bundle.putDouble(param.first, value)
            } else if (value is Int) {
                bundle.putInt(param.first, value)
            } else {
                bundle.putString(param.first, value?.toString())
            }
        }
        try {
            firebaseAnalytics?.logEvent("custom_roas", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This line is written even when the event was dropped or threw.
        Log.i("[AnalyticsManager]", "custom_roas")
    }
}
