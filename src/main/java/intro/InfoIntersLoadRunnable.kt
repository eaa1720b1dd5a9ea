/*
 * A runnable that asks the info interstitial pool to refresh.
 */
package intro

import app.ads.AdPools
import com.zallalia.bpapp.ui.main.intro.IntroActivity

/**
 * Posted by the intro's last "next" (kind 1) just after Main is started: starts loading the
 * info interstitials, as the native info ads are loaded just before it.
 */
class InfoIntersLoadRunnable(private val activity: IntroActivity, private val kind: Int) : Runnable {
    override fun run() {
        // No callback is passed, so no screen hears how the load ends.
        AdPools.intersInfoPool.refresh(activity, 20_000L, 2, null)
    }
}
