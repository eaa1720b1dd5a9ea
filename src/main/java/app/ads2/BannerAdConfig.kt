package app.ads2

import com.google.android.gms.ads.AdView

/**
 * adView is lateinit, so reading it before assignment throws.
 */
class BannerAdConfig {
    lateinit var adView: AdView
    val placement: String = "banner_ads"
    val adUnitId: String = "YOUR_BANNER_AD_UNIT_ID"
}
