/*
 * Reports each load failure of the native_info ad as a non-fatal Crashlytics exception. On a click
 * it calls AppOpenManager.disableAppOpenResumeOnce and logs an analytics event.
 */
package app.ads

import adcallbacks.AdEventCallback
import app.bloodpressure.util.AnalyticsHolder
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError

class NativeInfoListener : AdEventCallback() {

    val eventPrefix: String = "native_info"

    override fun onAdFailedToLoad(adUnitId: String, error: AdError) {

        // Example: domain D, code 2 and message M give "alias: native_info ,domain: D, code: 2,
        // message: M".
        val text = String.format(
            "alias: %s ,domain: %s, code: %d, message: %s",
            eventPrefix,
            error.getDomain(),
            error.getCode(),
            error.getMessage()
        )

        // Report the load failure as a non-fatal exception to Crashlytics.
        val exception = Exception(text)
        val crashlytics = AnalyticsHolder.crashlytics
        if (crashlytics != null) {
            crashlytics.recordException(exception)
        }
    }

    override fun onAdClicked(adUnitId: String) {
        AppOpenManager.disableAppOpenResumeOnce();
        val event = "${eventPrefix}_clicked"
        // Logs "native_info_clicked" with no parameters; nothing is logged while
        // AnalyticsHolder.analytics is null.
        AnalyticsHolder.analytics?.logEvent(event, null)
    }
}
