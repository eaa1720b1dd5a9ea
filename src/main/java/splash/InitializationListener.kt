/*
 * Ends the splash wait once the ads SDK finishes initialising.
 */
package splash

import app.splash.SplashAdHelper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.zallalia.bpapp.ui.splash.SplashActivity

/** The ads SDK is ready: drops the timeout, starts the ad loads the next screen uses, and moves on. */
class InitializationListener(private val activity: SplashActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Cancelling first stops the timeout path from also acting; nothing happens if timeoutJob
        // is null.
        activity.timeoutJob?.cancel()
        SplashAdHelper(activity).onShowDone()
        // Navigation comes last, after the ad loads have been started.
        activity.navigateToNextScreen()
    }
}
