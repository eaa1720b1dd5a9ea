package ads.appopen

import adpool.AdPool
import adpool.AdState
import adpool.AdUnit
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.s_2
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

    override fun load(context: Context, preload: Boolean, listener: s_2?): AdUnit<*>? {
        if (!enabled) return null
        ads.firstOrNull { it.isAvailable() }?.let { return it }
        if (preload) refresh(context, listener = listener)
        return null
    }

    override fun refresh(context: Context, ttlMs: Long, maxRetries: Int, listener: s_2?) {
        if (!enabled || isLoading() || isReady()) {
            Log.i(logTag, "refresh: $alias is disabled, loading or ready: status=${computeState()}")
            return
        }
        scope.launch(block = LoadAdInAlternative(this, context, ttlMs, maxRetries, listener))
    }

    /**
     * Shows the ready ad over activity. With none ready (or the pool disabled) the callback gets
     * s() at once, and isRetry starts a load so that the next return has one. isRetry also reloads
     * after an impression; isResumed lets the lookup itself start a load when it finds no ad.
     */
    fun showAd(activity: Activity, isRetry: Boolean, isResumed: Boolean, callback: s_2?) {
        val unit = if (computeState() == AdState.Ready) load(activity, isResumed, null) as AppOpenAdUnit? else null
        if (unit == null) {
            Log.i(logTag, "showAd: $alias disabled or not ready")
            callback?.s()
            if (isRetry) refresh(activity)
            return
        }
        if (!isRetry) return unit.showAd(activity, callback)
        unit.showAd(activity, object : s_2() {
            override fun l(adUnitId: String) { callback?.l(adUnitId) }
            override fun m(adUnitId: String) { callback?.m(adUnitId) }
            override fun n(adUnitId: String, error: AdError) { callback?.n(adUnitId, error) }
            override fun o(adUnitId: String, error: AdError) { callback?.o(adUnitId, error) }
            override fun q(value: AdValue) { callback?.q(value) }
            override fun r(adUnitId: String) { callback?.r(adUnitId) }
            override fun s() { callback?.s() }

            override fun p(adUnitId: String) {
                callback?.p(adUnitId)
                refresh(activity, listener = callback)
            }
        })
    }
}
