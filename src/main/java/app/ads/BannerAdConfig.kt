package app.ads

import app.analytics.AnalyticsManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView

/**
 * adView is lateinit, so reading it before assignment throws.
 */
class BannerAdConfig {
    lateinit var adView: AdView
    val placement: String = "banner_ads"
    val adUnitId: String = "YOUR_BANNER_AD_UNIT_ID"

    /** Logs a paid event of the banner as ROAS under its placement. */
    fun onPaidEvent(adValue: AdValue) {
        AnalyticsManager.logCustomRoas(placement, adValue.valueMicros, adValue.currencyCode, adValue.precisionType)
    }
}
