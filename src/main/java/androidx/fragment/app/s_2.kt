package androidx.fragment.app

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue

/**
 * The app's ad-event callback: a screen or pool overrides the events it cares about, the others do
 * nothing. m is the "go on" event (ad closed, or no ad to show) and s() is called once a show
 * attempt is over, whether or not an ad appeared.
 */
open class s_2 {
    /** The ad was clicked. */
    open fun l(adUnitId: String) {}

    /** The ad was closed, or there was none to show: the caller continues. */
    open fun m(adUnitId: String) {}

    /** The ad failed to show. */
    open fun n(adUnitId: String, error: AdError) {}

    /** The ad failed to load. */
    open fun o(adUnitId: String, error: AdError) {}

    /** The ad made an impression. */
    open fun p(adUnitId: String) {}

    /** The ad earned a paid event. */
    open fun q(value: AdValue) {}

    /** The ad is showing full screen. */
    open fun r(adUnitId: String) {}

    /** The show attempt is over. */
    open fun s() {}
}
