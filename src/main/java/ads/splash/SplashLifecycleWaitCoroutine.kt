package ads.splash

import android.util.Log
import adcallbacks.AdEventCallback
import androidx.lifecycle.LifecycleOwner
import app.analytics3.LifecycleRunner
import kotlinx.coroutines.delay

 suspend fun splashLifecycleWaitCoroutine(lifecycleOwner: LifecycleOwner, parentEvent: AdEventCallback? = null){
    LifecycleRunner.runOnLifecycle(lifecycleOwner){
        // If not cancelled first, after timeoutMillis this cancels both waterfall loads and calls
        // parentEvent's onShowDone, then onAdClosed with an empty id.
        delay(SplashWaterfallAds.timeoutMillis)
        Log.d("ads_SplashWaterfallAds", "Ads loading took too long, skipping")
        SplashWaterfallAds.primaryAd?.cancel()
        SplashWaterfallAds.secondaryAd?.cancel()
        parentEvent?.onShowDone()
        parentEvent?.onAdClosed("")
    }
}
