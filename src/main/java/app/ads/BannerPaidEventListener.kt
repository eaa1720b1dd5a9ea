/*
 * Reports ad revenue for a banner each time the SDK delivers a paid event.
 */
package app.ads

import app.analytics.AnalyticsManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Logs each paid event of a bottom banner as ROAS under the banner's placement. */
class BannerPaidEventListener(private val holder: BannerAdHolder) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // The values pass through unchanged: revenue in micros, the currency code and the SDK's
        // precision type.
        AnalyticsManager.logCustomRoas(holder.placement, adValue.valueMicros, adValue.currencyCode, adValue.precisionType)
    }
}
