package app.ads.interstitial

import android.content.Context
import adcallbacks.AdEventCallback
import adpool.AdPool
import adpool.AdUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Task pre-loading a pool's ads through its units one after another,
 * stopping at the first unit that succeeds.
 */
class LoadAdInAlternative(
    private val pool: AdPool<*>,
    private val context: Context,
    private val timeout: Long,
    private val maxRetries: Int,
    private val listener: AdEventCallback?
) : suspend (CoroutineScope) -> Unit {
    private var i: Int = 0
    private var length: Int = 0
    private var units: Array<out AdUnit<*>> = emptyArray()
    override suspend fun invoke(scope: CoroutineScope) {
        units = pool.ads
        length = units.size
        i = 0
        // Units are tried in pool order. The first load returning true ends the loop, so later
        // units are never asked, and an empty pool loads nothing.
        while (i < length) {
            if (units[i]
                    .loadAd(context, timeout, maxRetries, listener)
            ) {
                break
            }
            i++
        }
    }
}
