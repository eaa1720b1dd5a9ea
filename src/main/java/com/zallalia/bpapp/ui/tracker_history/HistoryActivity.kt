/*
 * Shows the saved tracker entries in a list and keeps that list in step with the trackerList flow
 * of a shared HomeViewModel. setupObservers builds the adapter and RecyclerView, and observeData
 * replaces the adapter's contents on each non-null emission. Tapping a row opens AddBloodActivity
 * for that entry through a result launcher. A bottom banner is loaded on each resume and destroyed
 * on each stop, both only when the same preference flag is on.
 */
package com.zallalia.bpapp.ui.tracker_history

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BannerAdHolder
import app.base.BaseActivity
import com.zallalia.bpapp.databinding.ActivityBmiHistoryBinding
import app.history.HistoryAdapter
import app.prefs.AppPreferences
import app.startup.RemoteConfigSaver
import app.bloodpressure.util.AnalyticsHolder
import app.viewmodel.HomeViewModel
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HistoryActivity : BaseActivity<ActivityBmiHistoryBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: HomeViewModel by viewModels()

    lateinit var bottomBannerAds: BannerAdHolder
    lateinit var mAdapter: HistoryAdapter
    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires; RemoteConfigSaver built with this activity receives the returned result.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        RemoteConfigSaver(this)
    )

    override fun onReady() {

    }

    override fun inflateBinding(): ActivityBmiHistoryBinding {
        return  ActivityBmiHistoryBinding.inflate(layoutInflater)
    }

    override fun setupObservers() {

        binding.recyclerView.setHasFixedSize(true)

        // The row callback gets the tapped item and sends it to AddBloodActivity under
        // "ARG_TRACKER"; launching through the launcher routes that screen's result back here.
        mAdapter = HistoryAdapter(context = binding.recyclerView.context, {
            activityResultLauncher.launch(
                Intent(this, AddBloodActivity::class.java).putExtra("ARG_TRACKER", it)
            )
        })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.recyclerView.context)
            adapter = this@HistoryActivity.mAdapter
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(getString(R.string.text_history))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        AnalyticsHolder.logScreen("Blood Pressure History", "HistoryActivity")

        // A new holder is created and loaded on every resume, and onStop checks the same flag
        // before destroying it, so each load is paired with one destroy.
        if (AppPreferences.instance.isBannerInAddTracker) {

            binding.adBottomContainer.visibility = View.VISIBLE
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(this, binding.adBottomContainer)
        }

    }

    override fun onStop() {
        super.onStop()
        if (AppPreferences.instance.isBannerInAddTracker) {
            bottomBannerAds.destroy()
        }
    }


    override fun observeData() {
        lifecycleScope.launch {

            // collectLatest cancels the block for an older list when a newer one arrives; null
            // emissions leave the current rows and empty view unchanged.
            viewModel.trackerList.collectLatest { result ->

                result?.let {
                    val list = result as ArrayList<TrackerModel>
                    // Clearing first makes each emission replace the rows rather than append:
                    // three rows shown followed by an emission of two leaves two rows.
                    mAdapter.clearData()

                    mAdapter.addData(list)

                    // The empty view appears only for a non-null list with no entries.
                    if (list.isEmpty()){
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                }
            }

        }
    }

}
