/*
 * Loads and shows one interstitial. loadAd suspends on requestAd under one shared timeout with
 * growing waits between retries, then sets ad and state. show attaches a FullScreenContentCallback
 * that turns SDK events into AdEventCallback calls and state changes.
 */
package app.ads

import adpool.AdState
import adpool.AdUnit
import android.app.Activity
import android.content.Context
import android.util.Log
import adcallbacks.AdEventCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One interstitial ad unit of an InterstitialAdPool. It loads an ad and shows it; a new ad is not
 * shown until minIntervalMs have passed since the last one appeared.
 */
class InterstitialAdUnit(
    @JvmField val adUnitId: String,
    @JvmField val alias: String,
    val minIntervalMs: Int,
) : AdUnit<InterstitialAd>(adUnitId) {
    private val logTag = "ads_IntersAdUnit"
    /**
     * Stays 0 until the first appearance, so the first show is never held back by the interval.
     */
    private var lastShownAt = 0L

    fun isReady(): Boolean = isAvailable()

    override suspend fun loadAd(context: Context, timeout: Long, retry: Int, listener: AdEventCallback?): Boolean {
        // needsLoad is false while a load runs or an ad is ready; both cases return true at once,
        // without waiting for the running load.
        if (!needsLoad) return true
        mutableState.value = AdState.Loading
        // The timeout covers every attempt and the growing waits between them.
        val loaded = withTimeoutOrNull(timeout) {
            var result = requestAd(context, listener)
            var retriesLeft = retry
            while (result == null && retriesLeft > 0) {
                retriesLeft--
                delay((retry - retriesLeft) * 100L)
                result = requestAd(context, listener)
            }
            result
        }
        // A timeout, or every attempt failing, gives null here, which leads to Failure.
        if (loaded != null) {
            ad = loaded
            loadedAt = System.currentTimeMillis()
            mutableState.value = AdState.Ready
            return true
        }
        mutableState.value = AdState.Failure
        return false
    }

    /** The SDK loads on the main thread; IntersAdLoadCallback resumes with the ad or null. */
    private suspend fun requestAd(context: Context, listener: AdEventCallback?): InterstitialAd? =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                Log.i(logTag, "loadAd: $adUnitId")
                InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(),
                    IntersAdLoadCallback(this@InterstitialAdUnit, listener, continuation))
            }
        }

    /**
     * Shows the loaded ad. With no ad, or within minIntervalMs of the last one, nothing is shown
     * and the listener goes on (onShowDone, then onAdClosed); a failed show also lets it go on.
     */
    fun show(activity: Activity, listener: AdEventCallback?) {
        val interstitial = ad
        // Example: with minIntervalMs 30000 and the last ad shown 10 s ago, 10000 < 30000, so
        // nothing is shown.
        if (!isReady() || interstitial == null || System.currentTimeMillis() - lastShownAt < minIntervalMs) {
            Log.i(logTag, "show: $alias not shown")
            // The caller hears onShowDone first, then onAdClosed, the same order as after a failed
            // show.
            listener?.onShowDone()
            listener?.onAdClosed(alias)
            return
        }
        interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                listener?.onAdClicked(alias)
            }

            override fun onAdDismissedFullScreenContent() {
                // Clearing ad makes isAvailable false, so the same ad is never shown twice; the
                // state is not touched here.
                ad = null
                listener?.onAdClosed(alias)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                ad = null
                // Failure makes needsLoad true, so the next loadAd fetches a new ad.
                mutableState.value = AdState.Failure
                listener?.onAdFailedToShow(alias, error)
                listener?.onShowDone()
                listener?.onAdClosed(alias)
            }

            override fun onAdImpression() {
                mutableState.value = AdState.Shown
                listener?.onAdImpression(alias)
            }

            override fun onAdShowedFullScreenContent() {
                // The interval counts from when the ad appears, not from when it is dismissed.
                lastShownAt = System.currentTimeMillis()
                listener?.onAdShowed(alias)
                listener?.onShowDone()
            }
        }
        interstitial.show(activity)
    }
}
