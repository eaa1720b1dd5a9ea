package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import adcallbacks.AdEventCallback
import com.zallalia.bpapp.ui.bmi.BMIActivity

/**
 * Handed to intersHomePool.showAds on a BMI click; its onAdClosed opens BMIActivity.
 */
class BmiAdListener(private val homeFragment: HomeFragment): AdEventCallback() {
    override fun onAdClosed(adUnitId: String) {
        homeFragment.startActivity(Intent(homeFragment.context, BMIActivity::class.java))
    }
}
