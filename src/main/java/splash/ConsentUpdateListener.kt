/*
 * Runs after the consent information update succeeds and hands ad start-up to
 * InitializationListener.
 */
package splash

import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.zallalia.bpapp.ui.splash.SplashActivity

/** Consent is up to date: starts the ads SDK once, if ads may now be requested. */
class ConsentUpdateListener(private val activity: SplashActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // getAndSet on the shared flag lets only the first caller through, even if this fires
        // again; when ads may not be requested, nothing starts here.
        if (activity.consentInformation.canRequestAds() && !activity.adsInitStarted.getAndSet(true)) {
            MobileAds.initialize(activity, InitializationListener(activity))
        }
    }
}
