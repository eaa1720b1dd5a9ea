/*
 * Adapts the SDK's app-open load callback to a suspended request, resuming it once with the ad or
 * with null.
 */
package ads.appopen

import android.util.Log
import adcallbacks.AdEventCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Turns the SDK's app-open load answer into the waiting request's result: the ad, or null after
 * telling the callback of the failure. A request that is over (timed out) drops the answer.
 */
class AdLoadCallback(
    private val unit: AppOpenAdUnit,
    private val callback: AdEventCallback?,
    private val continuation: CancellableContinuation<AppOpenAd?>,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        Log.i(unit.logTag, "loadAd: ${unit.tag} onAdLoaded")
        if (continuation.isActive) continuation.resume(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e(unit.logTag, "loadAd: ${unit.tag} onAdFailedToLoad: ${error.message}")
        // The failure reaches the callback before the isActive check, so it is reported even when
        // the request has already timed out.
        callback?.onAdFailedToLoad(unit.adUnitId, error)
        // Null tells the waiting request that this attempt failed.
        if (continuation.isActive) continuation.resume(null)
    }
}
