package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import adcallbacks.AdEventCallback
import com.zallalia.bpapp.ui.tracker.TrackerActivity

/**
 * Handed to intersHomePool.showAds on a tracker click; its onAdClosed opens TrackerActivity.
 */
class TrackerAdListener(private val homeFragment: HomeFragment): AdEventCallback() {
    override fun onAdClosed(adUnitId: String) {
        homeFragment.startActivity(Intent(homeFragment.context, TrackerActivity::class.java))
    }
}
