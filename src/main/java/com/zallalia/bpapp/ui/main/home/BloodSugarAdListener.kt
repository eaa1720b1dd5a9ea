package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import adcallbacks.AdEventCallback
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity

/**
 * Handed to intersHomePool.showAds on a blood sugar click; its onAdClosed opens BloodSugarHistoryActivity.
 */
class BloodSugarAdListener(private val homeFragment: HomeFragment): AdEventCallback() {
    override fun onAdClosed(adUnitId: String) {
        homeFragment.startActivity(Intent(homeFragment.context, BloodSugarHistoryActivity::class.java))
    }
}
