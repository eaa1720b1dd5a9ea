/*
 * Drives the splash screen's show decision by watching the load state of the app-open and
 * interstitial slots together with the shared show state in SplashWaterfallAds. Each combined
 * emission picks one branch: show the app-open ad if it is ready, otherwise show the interstitial
 * behind a short loading overlay, or report completion to the parent when both have failed. The
 * shared state moves to CAN before a show and to DONE right after, and the show branches skip once
 * it is DONE, while a failed show writes FAIL. Every ad callback is forwarded to parentEvent, and
 * the loading dialog is dismissed on close or on a failed show.
 */
package ads.splash

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import adcallbacks.AdEventCallback
import androidx.lifecycle.LifecycleOwner
import adpool.AdLoadState
import app.analytics3.LifecycleRunner
import com.zallalia.bpapp.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

 /**
  * Callers pass the activity used both to show ads and to build the overlay; parentEvent may be
  * null, in which case ads still show but no event leaves this function.
  */
 suspend fun splashStatusCollectorCoroutine(
    lifecycleOwner: LifecycleOwner,
    activity: Activity,
    parentEvent: AdEventCallback? = null){
    LifecycleRunner.runOnLifecycle(lifecycleOwner) {

        // Stays null until the interstitial branch builds the overlay, so on the app-open path
        // alone the dismiss calls do nothing.
        var loadingDialog: Dialog? = null


        // combine waits until each of the three sources has emitted once, then re-emits on any
        // change with the latest value of each. A missing ad slot is replaced by a one-shot
        // Failure flow, so for example a null appOpenAd pins that slot at Failure and leaves the
        // decision to the interstitial.
        combine(
            SplashWaterfallAds.appOpenAd?.state ?: flowOf(AdLoadState.Failure),
            SplashWaterfallAds.interstitialAd?.state ?: flowOf(AdLoadState.Failure),
            SplashWaterfallAds.stateFlow
        ) { a, b, c -> Triple(a, b, c) }.collectLatest { (appOpenStatus, intersStatus, shouldShowStatus) ->
            Log.e("ads_splash", "appOpenStatus = $appOpenStatus, intersStatus = $intersStatus, shouldShow = ${SplashWaterfallAds.stateFlow.value}, shouldShowStatus = $shouldShowStatus")


            // Branches are tried in order, so when both ads are Ready the app-open ad wins. The
            // conditions read stateFlow.value directly rather than shouldShowStatus, so they see
            // the state as it is when the block runs.
            when {
                appOpenStatus == AdLoadState.Ready && SplashWaterfallAds.stateFlow.value != SplashWaterfallAds.AdState.DONE -> {
                    // After this write the check below passes unless another writer changes the
                    // state in between, so reaching this branch normally means the app-open ad is
                    // shown.
                    if (SplashWaterfallAds.stateFlow.value != SplashWaterfallAds.AdState.CAN) {
                        SplashWaterfallAds.stateFlow.value = SplashWaterfallAds.AdState.CAN
                    }

                    if (SplashWaterfallAds.stateFlow.value == SplashWaterfallAds.AdState.CAN) {
                        // Callbacks are passed through to parentEvent one by one; the extra work
                        // is only in onAdClosed, onAdFailedToShow and onAdShowed.
                        SplashWaterfallAds.appOpenAd?.showAds(
                            activity,
                            destroyOnclose = false,
                            isBackgroundShowing = false,
                            object : AdEventCallback() {
                                // loadingDialog is shared across emissions, so this and n also close
                                // an overlay opened by the interstitial branch.
                                override fun onAdClosed(adUnitId: String) {
                                    parentEvent?.onAdClosed(adUnitId)
                                    loadingDialog?.dismiss()
                                }

                                override fun onAdFailedToShow(adUnitId: String, error: AdError) {
                                    parentEvent?.onAdFailedToShow(adUnitId, error)
                                    loadingDialog?.dismiss()
                                    // FAIL is not DONE, so a later emission can enter a show
                                    // branch again; for example, if the app-open state is still
                                    // Ready, the first branch sets CAN and calls showAds once
                                    // more.
                                    SplashWaterfallAds.stateFlow.value =
                                        SplashWaterfallAds.AdState.FAIL
                                }

                                override fun onAdShowed(adUnitId: String) {
                                    // Once an ad is on screen both waterfall loads are stopped,
                                    // the same two cancels the timeout coroutine performs.
                                    SplashWaterfallAds.primaryAd?.cancel()
                                    SplashWaterfallAds.secondaryAd?.cancel()
                                    parentEvent?.onAdShowed(adUnitId)
                                }

                                override fun onAdClicked(adUnitId: String) {
                                    parentEvent?.onAdClicked(adUnitId)
                                }

                                override fun onAdFailedToLoad(
                                    adUnitId: String,
                                    error: AdError
                                ) {
                                    parentEvent?.onAdFailedToLoad(adUnitId, error)

                                }

                                override fun onAdImpression(adUnitId: String) {
                                    parentEvent?.onAdImpression(adUnitId)
                                }

                                override fun onPaidEvent(value: AdValue) {
                                    parentEvent?.onPaidEvent(value)
                                }

                                override fun onShowDone() {
                                    parentEvent?.onShowDone()
                                }
                            })

                        // DONE is set as soon as showAds returns, not when the ad closes, so later
                        // emissions skip both show branches while the ad is still on screen.
                        SplashWaterfallAds.stateFlow.value = SplashWaterfallAds.AdState.DONE
                    }
                }
                (appOpenStatus == AdLoadState.Failure || appOpenStatus == AdLoadState.Loading) &&
                        intersStatus == AdLoadState.Ready &&
                        SplashWaterfallAds.stateFlow.value != SplashWaterfallAds.AdState.DONE -> {
                    // If the state is already CAN on entry, the overlay and the wait are skipped
                    // and the interstitial is shown at once.
                    if (SplashWaterfallAds.stateFlow.value != SplashWaterfallAds.AdState.CAN) {
                        SplashWaterfallAds.stateFlow.value = SplashWaterfallAds.AdState.CAN


                        // The overlay is built in code from a vertical LinearLayout holding an
                        // indeterminate spinner and a white loading text, then stretched to fill
                        // the window.
                        val dialog = Dialog(activity)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // Not cancelable, so the back button cannot remove the overlay; only the
                        // onAdClosed and onAdFailedToShow callbacks dismiss it.
                        dialog.setCancelable(false)


                        val layout = LinearLayout(activity).apply {
                            orientation = LinearLayout.VERTICAL
                            gravity = Gravity.CENTER
                            setBackgroundColor(Color.TRANSPARENT) // Make dialog background transparent
                        }


                        val progressBar = ProgressBar(activity).apply {
                            isIndeterminate = true
                            setPadding(20, 20, 20, 20)
                        }
                        layout.addView(progressBar, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))


                        val loadingText = TextView(activity).apply {
                            text = activity.getString(R.string.loading_ads)
                            setTextColor(Color.WHITE)
                            textSize = 24f
                            gravity = Gravity.CENTER
                            setPadding(20, 20, 20, 20)
                        }
                        layout.addView(loadingText, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))


                        dialog.setContentView(layout)
                        dialog.window?.apply {
                            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            // Alpha 230 of 255 makes the black fill about 90 percent opaque over
                            // the activity.
                            setBackgroundDrawable(ColorDrawable(Color.argb(230, 0, 0, 0))) // Semi-transparent background
                        }
                        dialog.show()


                        // Stored so the m and n overrides can dismiss it.
                        loadingDialog = dialog

                        // Keeps the overlay up for 1.2 s before the interstitial is shown. The move
                        // to CAN above re-emits the combine, and collectLatest waits for this
                        // block, so the wait is not cancelled.
                        withContext(NonCancellable) { delay(1200) }
                        Log.e("ads_splash", "loadingggggggg")
                    }

                    // Re-read after the wait: the interstitial is shown only if nothing moved the
                    // state away from CAN during those 1.2 s.
                    if (SplashWaterfallAds.stateFlow.value == SplashWaterfallAds.AdState.CAN) {
                        SplashWaterfallAds.interstitialAd?.showAds(
                            activity,
                            destroyOnclose = false,
                            isBackgroundShowing = false,
                            object : AdEventCallback() {
                                override fun onAdClosed(adUnitId: String) {
                                    parentEvent?.onAdClosed(adUnitId)
                                    loadingDialog?.dismiss()
                                }

                                override fun onAdFailedToShow(adUnitId: String, error: AdError) {
                                    parentEvent?.onAdFailedToShow(adUnitId, error)
                                    loadingDialog?.dismiss()
                                    SplashWaterfallAds.stateFlow.value =
                                        SplashWaterfallAds.AdState.FAIL
                                }

                                override fun onAdShowed(adUnitId: String) {
                                    SplashWaterfallAds.primaryAd?.cancel()
                                    SplashWaterfallAds.secondaryAd?.cancel()
                                    parentEvent?.onAdShowed(adUnitId)
                                }

                                override fun onAdClicked(adUnitId: String) {
                                    parentEvent?.onAdClicked(adUnitId)
                                }

                                override fun onAdFailedToLoad(
                                    adUnitId: String,
                                    error: AdError
                                ) {
                                    parentEvent?.onAdFailedToLoad(adUnitId, error)

                                }

                                override fun onAdImpression(adUnitId: String) {
                                    parentEvent?.onAdImpression(adUnitId)
                                }

                                override fun onPaidEvent(value: AdValue) {
                                    parentEvent?.onPaidEvent(value)
                                }

                                override fun onShowDone() {
                                    parentEvent?.onShowDone()
                                }
                            })
                        // As in the app-open branch, DONE is written right after the show call
                        // rather than on close.
                        SplashWaterfallAds.stateFlow.value = SplashWaterfallAds.AdState.DONE
                    }
                }
                // Any pairing that includes Loading matches no branch and waits for a later
                // emission. Both failed is reported like the timeout: onShowDone, then onAdClosed with an empty id.
                appOpenStatus == AdLoadState.Failure && intersStatus == AdLoadState.Failure -> {
                    // This branch has no DONE check, so each emission in which both slots read
                    // Failure sends this pair to the parent again.
                    parentEvent?.onShowDone()
                    parentEvent?.onAdClosed("")
                }
            }
        }

    }

}
