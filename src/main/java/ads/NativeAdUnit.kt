/*
 * Loads a Google Mobile Ads native ad into a pooled ad unit and later binds it to a layout. loadAd
 * wraps fetchAd in one overall timeout with retries, and on success stores the ad and loadedAt and
 * moves state to Ready. fetchAd turns the callback-based AdLoader into a suspending call by
 * handing its continuation to AdLoaderListener and NativeAdListener. bindView reads the stored ad,
 * so it shows nothing until a load has succeeded.
 */
package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import adcallbacks.AdEventCallback
import adpool.AdState
import adpool.AdUnit
import com.zallalia.bpapp.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import handlers.CancelAdRequest
import adcallbacks.AdLoaderListener

class NativeAdUnit(adUnitId: String, alias: String, listener: AdEventCallback?): AdUnit<NativeAd>(adUnitId) {
    @JvmField val adUnitId = adUnitId
    @JvmField val adName = alias
    @JvmField val listener = listener

    @JvmField val logTag = "ads_NativeAdUnit"

    /**
     * Returns true without touching state when needsLoad is false. The timeout covers every
     * attempt and every backoff delay together; a timeout or exhausted retries sets Failure and
     * returns false.
     */
    override suspend fun loadAd(context: Context, timeout: Long, retry: Int, listener: AdEventCallback?): Boolean {
        if (!needsLoad) {
            Log.i(logTag, "loadAd: $adName doesn't need to be loaded")
            return true;
        }

        state.value = AdState.Loading

        val nad = withTimeoutOrNull(timeout) {
            // With retry = 3 there is one first fetch plus up to three retries, with no wait
            // before the first retry. Failed retries wait 100, 200 and 300 ms, so the last one
            // still waits 300 ms before the loop ends.
            var retriesLeft = retry
            var ret = fetchAd(context)

            // Each failed retry is followed by a wait that grows by 100 ms per attempt
            while (ret == null && retriesLeft > 0) {
                ret = fetchAd(context)
                retriesLeft--

                if (ret == null) withContext(Dispatchers.Default) {
                    delay((retry - retriesLeft) * 100L)
                }
            }

            ret
        }

        // ad and loadedAt are set before state becomes Ready, so anything reacting to Ready finds
        // them already filled.
        if (nad != null) {
            ad = nad
            loadedAt = System.currentTimeMillis()

            state.value = AdState.Ready

            return true
        } else {
            state.value = AdState.Failure
        }

        return false
    }

    /**
     * Builds a fresh AdLoader for every attempt. A null result from the continuation is what
     * loadAd counts as a failed attempt.
     */
    private suspend fun fetchAd(context: Context) = suspendCancellableCoroutine<NativeAd?> { continuation ->
        Log.i(logTag, "fetchAd $adName")
        val adRequest = AdRequest.Builder().build()

        val builder = AdLoader.Builder(context, adUnitId)
        builder.forNativeAd(AdLoaderListener(this@NativeAdUnit, continuation))

        builder.withAdListener(NativeAdListener(this@NativeAdUnit, continuation))

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.build()

        adLoader.loadAd(adRequest)

        // Registered after loadAd is issued. When withTimeoutOrNull cancels the coroutine,
        // CancelAdRequest runs with this unit and 0.
        continuation.invokeOnCancellation(CancelAdRequest(this@NativeAdUnit, 0))
    }

    /**
     * Returns quietly when the layout lacks native_ad_view or no ad is stored. If the ad view
     * exists but shimmer_view_container does not, the !! lookup throws.
     */
    fun bindView(view: View) {
        val adView: NativeAdView = view.findViewById(R.id.native_ad_view) ?: return

        val nad = ad ?: return
        Log.i(logTag, "ads_showAd $adName")

        val shimmer: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)!!
        shimmer.visibility = View.GONE

        adView.visibility = View.VISIBLE

        // Asset views are registered on the NativeAdView before setNativeAd, so the ad is attached
        // to a fully wired view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Each asset sits in its own try block. A missing or wrongly typed view then skips only
        // that asset, not the rest of the binding.
        try {
            (adView.headlineView as TextView).text = nad.headline
        } catch (e: Exception) {
        }

        try {
            // Missing body, call to action and media use INVISIBLE, which keeps their space in the
            // layout. Missing icon, price, stars and advertiser use GONE, which collapses their
            // space.
            if (nad.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nad.body
            }
        } catch (e: Exception) {
        }

        try {
            if (nad.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nad.callToAction
            }
        } catch (e: Exception) {
        }

        try {
            if (nad.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nad.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        try {
            if (nad.price == null) {
                adView.priceView!!.visibility = View.GONE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nad.price
            }
        } catch (e: Exception) {
        }

        try {
            if (nad.starRating == null) {
                adView.starRatingView!!.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar).rating = nad.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        try {
            if (nad.advertiser == null) {
                adView.advertiserView?.visibility = View.GONE
            } else {
                (adView.advertiserView as TextView).text = nad.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        try {
            if (nad.mediaContent == null) {
                adView.mediaView?.visibility = View.INVISIBLE
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            } else {
                adView.mediaView?.setMediaContent(nad.mediaContent)
                adView.mediaView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        // Called only after every asset view has been filled, so the ad is attached to its final
        // content.
        adView.setNativeAd(nad)

        // Price, stars and advertiser are made non-clickable after registration, so taps on them
        // do nothing.
        adView.priceView?.setClickable(false)
        adView.starRatingView?.setClickable(false)
        adView.advertiserView?.setClickable(false)
    }
}
