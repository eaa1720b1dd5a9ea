package adcallbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue

/**
 * The app's ad-event callback: a screen or pool overrides the events it cares about, the others do
 * nothing. onAdClosed is the "go on" event (ad closed, or no ad to show) and onShowDone() is called
 * once a show attempt is over, whether or not an ad appeared.
 */
open class AdEventCallback {
    /** The ad was clicked. */
    open fun onAdClicked(adUnitId: String) {}

    /** The ad was closed, or there was none to show: the caller continues. */
    open fun onAdClosed(adUnitId: String) {}

    /** The ad failed to show. */
    open fun onAdFailedToShow(adUnitId: String, error: AdError) {}

    /** The ad failed to load. */
    open fun onAdFailedToLoad(adUnitId: String, error: AdError) {}

    /** The ad made an impression. */
    open fun onAdImpression(adUnitId: String) {}

    /** The ad earned a paid event. */
    open fun onPaidEvent(value: AdValue) {}

    /** The ad is showing full screen. */
    open fun onAdShowed(adUnitId: String) {}

    /** The show attempt is over. */
    open fun onShowDone() {}
}
