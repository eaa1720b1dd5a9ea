package app.ads.interstitial

import android.content.Context
import androidx.fragment.app.s_2
import adpool.AdPool
import adpool.AdUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Task pre-loading a pool's ads through its units one after another,
 * stopping at the first unit that succeeds.
 */
class LoadAdInAlternative(
    private val loaderManager: AdPool<*>,
    private val context: Context,
    private val timeOut: Long,
    private val adFormat: Int,
    private val scope: s_2?
) : suspend (CoroutineScope) -> Unit {
    private var i: Int = 0
    private var length: Int = 0
    private var loaders: Array<out AdUnit<*>> = emptyArray()
    override suspend fun invoke(p1: CoroutineScope) {
        loaders = loaderManager.ads
        length = loaders.size
        i = 0
        // Loaders are tried in pool order. The first load returning true ends the loop, so later
        // loaders are never asked, and an empty pool loads nothing.
        while (i < length) {
            if (loaders[i]
                    .loadAd(context, timeOut, adFormat, scope)
            ) {
                break
            }
            i++
        }
    }
}
