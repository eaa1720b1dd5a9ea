package app.analytics

import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.google.firebase.analytics.FirebaseAnalytics
import app.bloodpressure.util.AnalyticsHolder

object AnalyticsManager {

    val firebaseAnalytics: FirebaseAnalytics? get() = AnalyticsHolder.firebaseAnalytics

    fun logEvent(eventName: String) {
        try {
            firebaseAnalytics?.logEvent(eventName, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logCustomRoas(adUnitId: String, value: Long, currency: String?, precisionType: Int) {
        // value arrives in millionths and is scaled to a Float, so 2500000 is logged as 2.5.
        val paramsObjs = listOf<Pair<String, Any?>>(Pair("adUnitId", adUnitId), Pair("value", (value / 1000000f)), Pair("currency", currency), Pair("precisionType", precisionType))
        val localObject: Any = Bundle()
        for (localPair in paramsObjs) {
            val value = localPair.second
            // Each entry keeps its runtime type in the Bundle, and anything that is not a number
            // is stored as its string form (a null currency as a null string).
            if (value is Float) {
                (localObject as Bundle).putFloat(localPair.first, localPair.second as Float)
            } else if (value is Long) {
                (localObject as Bundle).putLong(localPair.first, localPair.second as Long)
            } else if (value is Double) {
                (localObject as Bundle).putDouble(localPair.first, localPair.second as Double)
            } else if (value is Int) {
                (localObject as Bundle).putInt(localPair.first, localPair.second as Int)
            } else {
                (localObject as Bundle).putString(localPair.first, localPair.second?.toString())
            }
        }
        // Logging errors are printed and swallowed, and a null firebaseAnalytics skips the send,
        // so callers never see a failure.
        try {
            firebaseAnalytics?.logEvent("custom_roas", localObject as Bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i("[AnalyticsManager]", "custom_roas")
    }
}
