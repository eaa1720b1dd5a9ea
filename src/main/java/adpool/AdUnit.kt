/*
 * Base for one ad slot: it holds a state flow that pools combine, plus the loaded ad and its load
 * time.
 */
package adpool

import android.content.Context
import adcallbacks.AdEventCallback
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One ad unit of a pool: its load state, the loaded ad and when it was loaded. A subclass fetches
 * the ad in loadAd and moves the state Idle -> Loading -> Ready or Failure; an impression makes it
 * Shown.
 */
abstract class AdUnit<T : Any>(val unitId: String) {
    val mutableState = MutableStateFlow(AdState.Idle)
    /**
     * Returns the same MutableStateFlow, not a read-only view, so a write through either name is
     * the same write.
     */
    val state get() = mutableState

    var ad: T? = null
    /**
     * Stays 0 until a load succeeds; InterstitialAdUnit stores System.currentTimeMillis() here.
     */
    var loadedAt = 0L

    /** True unless a load is running or a loaded ad waits to be shown. */
    val needsLoad: Boolean
        get() = mutableState.value != AdState.Loading && !isAvailable()

    /** True while a loaded ad waits to be shown. */
    open fun isAvailable(): Boolean = mutableState.value == AdState.Ready && ad != null

    /** Loads the ad within timeout ms, retrying up to retry more times; true when an ad is held. */
    abstract suspend fun loadAd(context: Context, timeout: Long, retry: Int, listener: AdEventCallback?): Boolean
}
