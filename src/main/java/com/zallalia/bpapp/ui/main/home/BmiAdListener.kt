package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import androidx.fragment.app.s_2
import com.zallalia.bpapp.ui.bmi.BMIActivity

/**
 * Handed to intersHomePool.show on a BMI click; its m override opens BMIActivity.
 */
class BmiAdListener(private val homeFragment: HomeFragment): s_2() {
    override fun m(adUnitId: String) {
        homeFragment.startActivity(Intent(homeFragment.context, BMIActivity::class.java))
    }
}
