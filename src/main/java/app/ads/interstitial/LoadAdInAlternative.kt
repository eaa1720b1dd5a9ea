package app.ads.interstitial

import android.content.Context
import androidx.fragment.app.s_2
import app.ads.AdLoader2
import app.ads.InterstitialAdPool

/**
 * Task pre-loading interstitial ads through the pool's loaders one after another,
 * stopping at the first loader that succeeds.
 */
class LoadAdInAlternative(
    private val loaderManager: InterstitialAdPool,
    private val context: Context,
    private val timeOut: Long,
    private val adFormat: Int,
    private val scope: s_2
) {
    private var i: Int = 0
    private var length: Int = 0
    private var loaders: Array<AdLoader2> = emptyArray()
    suspend fun invokeSuspend() {
        loaders = loaderManager.loaders
        length = loaders.size
        i = 0
        // Loaders are tried in pool order. The first load returning true ends the loop, so later
        // loaders are never asked, and an empty pool loads nothing.
        while (i < length) {
            if (loaders[i]
                    .load(context, timeOut, adFormat, scope)
            ) {
                break
            }
            i++
        }
    }
}
