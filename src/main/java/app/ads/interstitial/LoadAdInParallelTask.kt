package app.ads.interstitial

import android.content.Context
import adcallbacks.AdEventCallback
import adpool.AdUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Task pre-loading a single unit, run alongside the other units of its pool.
 */
class LoadAdInParallelTask(
    private val unit: AdUnit<*>,
    private val context: Context,
    private val timeout: Long,
    private val maxRetries: Int,
    private val listener: AdEventCallback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The boolean result is discarded here, unlike the sequential task, which stops at the
        // first true.
        unit.loadAd(context, timeout,maxRetries, listener)
    }
}
