/*
 * Manages a pool of app-open units on the main thread. load picks a ready unit, and refresh
 * launches a load job in the pool's scope. showAd joins the two: it shows a ready unit and, when
 * asked, reloads after an impression.
 */
package ads.appopen

import adpool.AdPool
import adpool.AdState
import adpool.AdUnit
import android.app.Activity
import android.content.Context
import android.util.Log
import adcallbacks.AdEventCallback
import app.ads.interstitial.LoadAdInAlternative
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Pool of app-open units, the app-open twin of InterstitialAdPool: it hands out the first ready
 * unit, loads the units one after another, and shows the ad when AppOpenManager asks.
 */
class AppOpenAdManager(units: Array<AppOpenAdUnit>, val alias: String, enabled: Boolean = true) :
    AdPool<AppOpenAdUnit>(units.copyOf(), enabled, CoroutineScope(Dispatchers.Main + SupervisorJob())) {
    private val logTag = "ads_AppOpenAdManager"

    override fun load(context: Context, preload: Boolean, listener: AdEventCallback?): AdUnit<*>? {
        if (!enabled) return null
        // Returns the first available unit in array order, so earlier units win when several are
        // ready.
        ads.firstOrNull { it.isAvailable() }?.let { return it }
        // Preload starts a refresh with the default 30 s limit and 2 retries; this call still
        // returns null.
        if (preload) refresh(context, listener = listener)
        return null
    }

    override fun refresh(context: Context, ttlMs: Long, maxRetries: Int, listener: AdEventCallback?) {
        // These are pool-level checks: one Ready unit is enough to skip the refresh, so other
        // units that failed are not reloaded now.
        if (!enabled || isLoading() || isReady()) {
            Log.i(logTag, "refresh: $alias is disabled, loading or ready: status=${computeState()}")
            return
        }
        // The scope runs on Dispatchers.Main with a SupervisorJob, so one failing load job does
        // not cancel the scope's other jobs.
        scope.launch(block = LoadAdInAlternative(this, context, ttlMs, maxRetries, listener))
    }

    /**
     * Shows the ready ad over activity. With none ready (or the pool disabled) the callback gets
     * onShowDone() at once, and isRetry starts a load so that the next return has one. isRetry also reloads
     * after an impression; isResumed lets the lookup itself start a load when it finds no ad.
     */
    fun showAd(activity: Activity, isRetry: Boolean, isResumed: Boolean, callback: AdEventCallback?) {
        // load runs only when the pool state is Ready, with isResumed passed as preload. The cast
        // holds because this pool only holds AppOpenAdUnit.
        val unit = if (computeState() == AdState.Ready) load(activity, isResumed, null) as AppOpenAdUnit? else null
        if (unit == null) {
            Log.i(logTag, "showAd: $alias disabled or not ready")
            callback?.onShowDone()
            if (isRetry) refresh(activity)
            return
        }
        // Without isRetry, the caller's callback is handed to the unit as is.
        if (!isRetry) return unit.showAd(activity, callback)
        // With isRetry, every event is forwarded unchanged; only the impression also starts a
        // refresh, with the caller's callback as its listener.
        unit.showAd(activity, object : AdEventCallback() {
            override fun onAdClicked(adUnitId: String) { callback?.onAdClicked(adUnitId) }
            override fun onAdClosed(adUnitId: String) { callback?.onAdClosed(adUnitId) }
            override fun onAdFailedToShow(adUnitId: String, error: AdError) { callback?.onAdFailedToShow(adUnitId, error) }
            override fun onAdFailedToLoad(adUnitId: String, error: AdError) { callback?.onAdFailedToLoad(adUnitId, error) }
            override fun onPaidEvent(value: AdValue) { callback?.onPaidEvent(value) }
            override fun onAdShowed(adUnitId: String) { callback?.onAdShowed(adUnitId) }
            override fun onShowDone() { callback?.onShowDone() }

            override fun onAdImpression(adUnitId: String) {
                callback?.onAdImpression(adUnitId)
                refresh(activity, listener = callback)
            }
        })
    }
}
