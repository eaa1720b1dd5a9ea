/*
 * Loads and shows a Google Mobile Ads app-open ad, and tracks its progress in the AdState held in
 * the inherited mutableState. loadAd must run first. It marks the unit Loading, then repeats
 * requestAd on the main thread with growing pauses until an ad arrives, the retries run out or the
 * timeout fires. It then stores the ad and sets Ready or Failure. showAd displays the ad only in
 * the Ready state, and its FullScreenContentCallback forwards each event with adUnitId to the
 * caller's AdEventCallback. requestAd turns the SDK's callback-based load into a suspending call.
 */
package ads.appopen

import android.app.Activity
import android.content.Context
import android.util.Log
import adcallbacks.AdEventCallback
import adpool.AdState
import adpool.AdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import handlers.CancelAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppOpenAdUnit : AdUnit<AppOpenAd>("ca-app-pub-0000000000000000/0000000000") {
    val adUnitId = "ca-app-pub-0000000000000000/0000000000"
    val tag: String = "app_open_manager"
    val logTag = "ads_AppOpenAdUnit"

    override suspend fun loadAd(
        context: Context,
        timeoutMillis: Long,
        maxRetries: Int,
        callback: AdEventCallback?,
    ): Boolean {
        Log.i(logTag, "loadAd: $tag")

        // needsLoad is defined in AdUnit. When it is false, the call reports success at once and
        // leaves the state unchanged.
        if (!needsLoad) {
            Log.i(logTag, "loadAd: $tag doesn't need to be loaded")
            return true
        }

        Log.i(logTag, "loadAd: $tag loading")
        mutableState.value = AdState.Loading

        return withContext(Dispatchers.Main) {
            // One timeout covers every attempt and every back-off pause together. If it expires,
            // the pending request is cancelled, the block yields null and the state becomes
            // Failure.
            val ad = withTimeoutOrNull(timeoutMillis) {
                var retries = maxRetries
                this@AppOpenAdUnit.ad = requestAd(
                    context,
                    callback
                )
                // There are maxRetries + 1 attempts in all, so maxRetries = 3 allows up to four
                // requests and maxRetries = 0 allows only the first.
                while (this@AppOpenAdUnit.ad == null && retries > 0) {
                    this@AppOpenAdUnit.ad = requestAd(
                        context,
                        callback
                    )

                    retries--

                    // Wait a bit longer after each failed retry.
                    val backOff = (maxRetries - retries) * 100L
                    if (this@AppOpenAdUnit.ad == null) withContext(Dispatchers.Default) {
                        delay(backOff)
                    }
                }
                this@AppOpenAdUnit.ad
            }

            if (ad != null) {
                this@AppOpenAdUnit.ad = ad
                // loadedAt is set from the wall clock, and only on success.
                loadedAt = System.currentTimeMillis()

                mutableState.value = AdState.Ready

                true
            } else {
                mutableState.value = AdState.Failure

                false
            }
        }
    }

    fun showAd(
        activity: Activity,
        callback: AdEventCallback?,
    ) {
        Log.d(logTag, "showAd: $tag")

        // Every state except Ready calls onShowDone() and returns, so the caller is always notified when
        // nothing will be shown.
        when (state.value) {
            AdState.Idle, AdState.Loading -> {
                Log.e(logTag, "showAd: $tag not ready")
                callback?.onShowDone()
                return
            }
            AdState.Ready -> {
                // The ad is shown below.
            }
            AdState.Shown -> {
                Log.e(logTag, "showAd: $tag already shown")
                callback?.onShowDone()
                return
            }
            AdState.Failure -> {
                Log.e(logTag, "showAd: $tag failed to load")
                callback?.onShowDone()
                return
            }
        }

        // If the state is Ready but ad is null, control falls through to the run block, so the
        // caller still gets onShowDone.
        ad?.apply {
            fullScreenContentCallback = object: FullScreenContentCallback() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    callback?.onAdClicked(this@AppOpenAdUnit.adUnitId)
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()

                    callback?.onAdClosed(this@AppOpenAdUnit.adUnitId)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)

                    callback?.onAdFailedToShow(this@AppOpenAdUnit.adUnitId, adError)
                    // A failed show also calls onShowDone(), just as a successful show does.
                    callback?.onShowDone()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    // Shown is set on impression rather than in onAdShowedFullScreenContent, so a
                    // later showAd reports "already shown" only once an impression has happened.
                    mutableState.value = AdState.Shown
                    callback?.onAdImpression(this@AppOpenAdUnit.adUnitId)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()

                    callback?.onAdShowed(this@AppOpenAdUnit.adUnitId)
                    // onShowDone fires once the ad is on screen, before onAdClosed arrives on
                    // dismissal.
                    callback?.onShowDone()
                }
            }
            show(activity)
        } ?: kotlin.run {
            callback?.onShowDone()
        }
    }

    private suspend fun requestAd(
        context: Context,
        callback: AdEventCallback?,
    ): AppOpenAd? {
        // The coroutine stays suspended until the continuation handed to AdLoadCallback is
        // resumed.
        return suspendCancellableCoroutine<AppOpenAd?> { continuation ->
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                adUnitId,
                request,
                AdLoadCallback(this, callback, continuation)
            )
            // This is registered after the load has started, so a timeout in loadAd that cancels
            // this coroutine runs CancelAdRequest(this, 1).
            continuation.invokeOnCancellation(CancelAdRequest(this, 1))
        }
    }
}
