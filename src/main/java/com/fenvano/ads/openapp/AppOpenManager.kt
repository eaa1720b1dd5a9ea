/*
 * Decides when to show an app-open ad as the app returns to the foreground. Activity callbacks
 * record the most recently started activity in a weak reference. The process lifecycle's ON_START
 * uses that reference: after the enabled, exclusion and one-time-skip checks pass, it waits 200 ms
 * on the main thread and asks appOpenAdManager to show an ad on that activity. ON_STOP clears the
 * reference.
 */
package com.fenvano.ads.openapp

import adpool.AdState
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Works only when registered both as a process lifecycle observer and as activity lifecycle
 * callbacks; the application's onCreate does both after filling excludedActivities and
 * appOpenAdManager.
 */
object AppOpenManager : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    private val enabled = true
    /**
     * Set by disableAppOpenResumeOnce and reset by the next ON_START that reaches this check for a
     * non-excluded activity.
     */
    var adDisabledOnce = false
    var appOpenAdManager: ads.appopen.AppOpenAdManager? = null

    /**
     * Held weakly so this singleton does not keep a finished activity alive.
     */
    var currentActivity: WeakReference<Activity?> = WeakReference<Activity?>(null)
    val excludedActivities = ArrayList<Class<*>>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.e("LifeCycleEvent", "on create")
            }

            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycleEvent", "ON_START")
                if (currentActivity.get() == null) {
                    return
                }
                if (appOpenAdManager != null && !appOpenAdManager!!.enabled) return

                if (!enabled) return
                // Matched by simple class name, so a class with the same simple name in any
                // package is excluded too.
                val excludedIndex = excludedActivities.indexOfFirst {
                    it.simpleName == currentActivity.get()!!.javaClass.simpleName
                }
                if (excludedIndex < 0) {
                    // Starting an excluded activity leaves this flag set, so the skip applies to
                    // the next non-excluded start.
                    if (adDisabledOnce) {
                        Log.d("ads_AppOpenManager", "onActivityStarted: ad disabled once")
                        adDisabledOnce = false
                        return
                    }
                    // The reference is read again after the delay because an ON_STOP in that
                    // window replaces it with an empty one.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(200)
                        if (currentActivity.get() == null) return@launch
                        val activity = currentActivity.get()!!
                        appOpenAdManager?.showAd(
                            activity = activity,
                            isRetry = true,
                            isResumed = false,
                            callback = null
                        )
                    }
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                Log.e("LifeCycleEvent", "ON_RESUME")
            }

            Lifecycle.Event.ON_PAUSE -> {
                Log.e("LifeCycleEvent", "ON_PAUSE")
            }

            Lifecycle.Event.ON_STOP -> {
                Log.e("LifeCycleEvent", "ON_STOP")
                currentActivity = WeakReference(null)
            }

            Lifecycle.Event.ON_DESTROY -> {
                Log.e("LifeCycleEvent", "ON_DESTROY")
            }

            else -> {}
        }
    }

    fun disableAppOpenResumeOnce() {
        Log.d("ads_AppOpenManager", "disableAppOpenResumeOnce")
        adDisabledOnce = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d("ads_AppOpenManager", "onActivityCreated: ${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While the manager reports an ad as shown, newly started activities do not replace the
        // recorded one.
        if (appOpenAdManager?.computeState() != AdState.Shown) {
            currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
