/*
 * Bridges the SDK's native-ad load callback to a suspended fetch, resuming that fetch with the
 * loaded ad.
 */
package adcallbacks

import ads.NativeAdUnit
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Hands a loaded native ad to the unit's waiting fetch; a fetch that is over drops it. */
class AdLoaderListener(
    private val unit: NativeAdUnit,
    private val continuation: CancellableContinuation<NativeAd?>,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Log.i(unit.logTag, "${unit.adName} onNativeAdLoaded")
        // The isActive check keeps a second answer, or one that arrives after cancellation or
        // timeout, from resuming the fetch again.
        if (continuation.isActive) continuation.resume(nativeAd)
    }
}
