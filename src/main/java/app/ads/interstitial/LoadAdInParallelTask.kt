package app.ads.interstitial

import android.content.Context
import androidx.fragment.app.s_2
import app.ads.AdLoader2

/**
 * Task pre-loading a single loader, run alongside the other loaders.
 */
class LoadAdInParallelTask(
    private val loader: AdLoader2,
    private val context: Context,
    private val timeOut: Long,
    private val adFormat: Int,
    private val scope: s_2
) {
    suspend operator fun invoke() {
        // The boolean result is discarded here, unlike the sequential task, which stops at the
        // first true.
        loader.load(context, timeOut,adFormat, scope)
    }
}
