package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import androidx.fragment.app.s_2
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity

/**
 * Handed to intersHomePool.show on a blood sugar click; m opens BloodSugarHistoryActivity.
 */
class BloodSugarAdListener(private val homeFragment: HomeFragment): s_2() {
    override fun m(adUnitId: String) {
        homeFragment.startActivity(Intent(homeFragment.context, BloodSugarHistoryActivity::class.java))
    }
}
