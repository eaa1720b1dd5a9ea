package app.ads2

import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdListener

class BannerAdListener(val holder: BannerAdHolder): AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AppOpenManager.disableAppOpenResumeOnce()
    }

    /**
     * The load flag clears only on impression; until then, loadBanner does nothing.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        holder.loadInProgress.set(false)
    }
}
