/*
 * Base for ad pools: subclasses supply load and refresh, and the base folds all units' states into
 * one pool state, either on demand or as a Flow that emits only on change.
 */
package adpool

import android.content.Context
import adcallbacks.AdEventCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A pool of ad units of one kind. load hands out a unit whose ad is ready; refresh starts loading
 * the units in the pool's scope. A disabled pool hands out and loads nothing.
 */
abstract class AdPool<T : AdUnit<*>>(
    @JvmField val ads: Array<T>,
    @JvmField var enabled: Boolean,
    @JvmField val scope: CoroutineScope,
) {
    /** The pool's state as its units change, for screens to collect. */
    val state: Flow<AdState> = combine(ads.map { it.state }) { computeState() }.distinctUntilChanged()

    /** Ready if any unit is ready, else Loading if any loads, else Shown, Failure or Idle. */
    fun computeState(): AdState {
        // Reads each unit's current value rather than the values combine passes in, so a direct
        // call gives the same answer as the flow.
        val states = ads.map { it.state.value }
        return when {
            AdState.Ready in states -> AdState.Ready
            AdState.Loading in states -> AdState.Loading
            AdState.Shown in states -> AdState.Shown
            // The isNotEmpty guard is needed because all{} is true on an empty list, so an empty
            // pool falls through to Idle. With states [Failure, Idle] the result is also Idle.
            states.isNotEmpty() && states.all { it == AdState.Failure } -> AdState.Failure
            else -> AdState.Idle
        }
    }

    /**
     * Each call recomputes over every unit. With one unit Ready and another Loading this is false,
     * because Ready ranks first.
     */
    fun isLoading(): Boolean = computeState() == AdState.Loading

    fun isReady(): Boolean = computeState() == AdState.Ready

    /** Returns a unit whose ad is ready, or null; with preload, an empty pool starts a refresh. */
    abstract fun load(context: Context, preload: Boolean = false, listener: AdEventCallback? = null): AdUnit<*>?

    /** Starts loading the units, each within ttlMs and with up to maxRetries retries. */
    abstract fun refresh(context: Context, ttlMs: Long = 30_000, maxRetries: Int = 2, listener: AdEventCallback? = null)
}
