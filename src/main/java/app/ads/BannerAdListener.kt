package app.ads

import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val holder: BannerAdHolder): AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AppOpenManager.disableAppOpenResumeOnce()
    }

    /**
     * The load flag clears on impression or on a failed load; until then, loadBanner does nothing.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        holder.loadInProgress.set(false)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        holder.loadInProgress.set(false)
    }
}
