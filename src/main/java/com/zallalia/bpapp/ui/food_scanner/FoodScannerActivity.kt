/*
 * Shows a static food scanner screen with a titled toolbar and an Up arrow that closes it, and it
 * observes no data.
 */
package com.zallalia.bpapp.ui.food_scanner

import android.view.MenuItem
import android.widget.RelativeLayout
import app.base.BaseActivity
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.ActivityFoodScannerBinding
import java.util.Objects

class FoodScannerActivity : BaseActivity<ActivityFoodScannerBinding>() {

    override fun inflateBinding(): ActivityFoodScannerBinding {
        // The layout is inflated by hand with no parent, and its root must be a RelativeLayout or
        // the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_food_scanner, null, false)
        Objects.requireNonNull(view, "rootView")
        return ActivityFoodScannerBinding(view as RelativeLayout)
    }

    override fun setupObservers() {
        setToolbarTitle(getString(R.string.text_food_scanner))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun observeData() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
