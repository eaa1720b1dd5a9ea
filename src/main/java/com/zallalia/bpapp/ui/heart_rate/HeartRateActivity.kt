/*
 * Shows the heart rate layout directly from a plain AppCompatActivity, without view binding or a
 * view model.
 */
package com.zallalia.bpapp.ui.heart_rate

import android.os.Bundle
import com.zallalia.bpapp.R
import androidx.appcompat.app.AppCompatActivity

class HeartRateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_rate)
    }
}
