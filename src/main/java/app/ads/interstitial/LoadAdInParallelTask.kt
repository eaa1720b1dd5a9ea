package app.ads.interstitial

import android.content.Context
import androidx.fragment.app.s_2
import adpool.AdUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Task pre-loading a single unit, run alongside the other units of its pool.
 */
class LoadAdInParallelTask(
    private val loader: AdUnit<*>,
    private val context: Context,
    private val timeOut: Long,
    private val adFormat: Int,
    private val scope: s_2?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The boolean result is discarded here, unlike the sequential task, which stops at the
        // first true.
        loader.loadAd(context, timeOut,adFormat, scope)
    }
}
