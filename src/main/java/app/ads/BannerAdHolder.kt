package app.ads

import android.os.Build
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.zallalia.bpapp.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.atomic.AtomicBoolean

class BannerAdHolder {
    lateinit var adView: AdView
    val placement: String = "banner_ads"
    val adUnitId: String = "YOUR_BANNER_AD_UNIT_ID"
    var loadInProgress = AtomicBoolean(false)

    fun loadBanner(
        activity: AppCompatActivity,
        layout: FrameLayout
    ) {

        // Only one load runs at a time; BannerAdListener clears the flag on impression or failure.
        if (!loadInProgress.get()) {
            loadInProgress.set(true)

            // Create an ad view.
            adView = AdView(activity)
            val adContainer = layout.findViewById<FrameLayout>(R.id.adContainer)!!
            // The container is cleared so that only the new banner stays in it; the banner it held,
            // from this holder or from the one a screen made on an earlier resume, is destroyed.
            (adContainer.getChildAt(0) as? AdView)?.destroy()
            adContainer.removeAllViews()
            adContainer.addView(adView)

            val metrics = DisplayMetrics()
            // API 30 and later copy the resource metrics; older versions read the default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                metrics.setTo(activity.resources.displayMetrics);
            } else {
                activity.getWindowManager().getDefaultDisplay()?.getMetrics(metrics);
            }
            var density = metrics.density

            val adWidthPixels = adContainer.width

            var adWidth = adWidthPixels.toFloat()

            // Fall back to the screen width while the container has not been measured.
            if (adWidth == 0f) {
                adWidth = metrics.widthPixels.toFloat()
            }
            // Width is in dp: for example, 1080 px at density 2.75 gives 392.
            var adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity,
                (adWidth / density).toInt()
            );
            adView.adUnitId = adUnitId

            adView.setAdSize(adSize)
            adView.loadAd(
                AdRequest.Builder().build()

            )

            adView.setOnPaidEventListener(BannerPaidEventListener(this))
            adView.adListener = BannerAdListener(this)
        }
    }

    /**
     * Throws if loadBanner never created adView.
     */
    fun destroy() {
        adView.destroy()
    }
}
