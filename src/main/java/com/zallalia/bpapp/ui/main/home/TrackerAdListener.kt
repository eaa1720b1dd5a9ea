package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import androidx.fragment.app.s_2
import com.zallalia.bpapp.ui.tracker.TrackerActivity

/**
 * Handed to intersHomePool.show on a tracker click; its m override opens TrackerActivity.
 */
class TrackerAdListener(private val homeFragment: HomeFragment): s_2() {
    override fun m(adUnitId: String) {
        homeFragment.startActivity(Intent(homeFragment.context, TrackerActivity::class.java))
    }
}
