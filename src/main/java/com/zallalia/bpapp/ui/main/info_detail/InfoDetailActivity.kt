/*
 * Shows one info topic's header and its descriptions as a list, with an optional native ad row at
 * the top. initViews fills mAdapter, which only setupObservers creates, so setupObservers must run
 * first. onReady watches the native pool's state while the screen is started and redraws the ad
 * row when an ad is ready.
 */
package com.zallalia.bpapp.ui.main.info_detail

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdPools
import app.base.BaseActivity
import app.info.InfoAdapter
import app.prefs.AppPreferences
import app.progress.InfoItem
import app.viewmodel.HomeViewModel
import adpool.AdState
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.InfoModel
import com.zallalia.bpapp.databinding.ActivityInfoDetailBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InfoDetailActivity: BaseActivity<ActivityInfoDetailBinding>() {
	companion object {
		private const val ARG_INFO_MODEL = "ARG_INFO_MODEL"
		
		/**
		 * Builds the intent that the info card launches, carrying the model as a Parcelable extra.
		 */
		fun start(context: Context, infoModel: InfoModel): Intent {
			return Intent(context, InfoDetailActivity::class.java).apply {
				putExtra(ARG_INFO_MODEL, infoModel)
			}
		}
	}
	
	private val viewModel: HomeViewModel by viewModels()
	
	lateinit var mAdapter: InfoAdapter

	override fun initViews() {
		if (intent.hasExtra(ARG_INFO_MODEL)) {
			val infoModel = intent.getParcelableExtra<InfoModel>(ARG_INFO_MODEL)
			// A null model leaves the header unfilled and the list empty.
			infoModel?.let { info ->
				binding.cardView.setCardBackgroundColor(info.color)
				binding.iconImage.setImageResource(info.icon)
				binding.titleText.setText(info.title)
				
				// An "ads" row goes first when the native ad is enabled
				val listOfItems = arrayListOf<InfoItem>()
				if(AppPreferences.instance.isNativeAdsInfoDetail()) {
					listOfItems += InfoItem("ads", "")
				}
				// Each description becomes one info row, so with the ad enabled and three
				// descriptions the list has four rows.
				listOfItems += info.descriptions.map { InfoItem("info", it) }
				mAdapter.setItems(listOfItems)
			}
		}
	}
	
	override fun setupObservers() {
		val recyclerView = binding.recyclerView
		recyclerView.setHasFixedSize(true)
		mAdapter = InfoAdapter(recyclerView.context)
		recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
		recyclerView.adapter = mAdapter
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		setToolbarTitle(getString(R.string.text_back))
	}

	override fun onReady() {
		if(AppPreferences.instance.isNativeAdsInfoDetail()) {
			lifecycleScope.launch {
				// Collection stops when the activity drops below STARTED and restarts on return,
				// so a Ready state can redraw row 0 again.
				lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
					val nativePool = AdPools.nativeInfoDetailPool
					nativePool.state.collect { status ->
						Log.e("@@@XXX", "Collect status = $status")
						if (status == AdState.Ready)
							// Row 0 is the ad row, since initViews puts it first whenever this
							// same preference is on.
							mAdapter.notifyItemChanged(0)
					}
				}
			}
		}
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				finish()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}
	
	override fun inflateBinding(): ActivityInfoDetailBinding {
		return ActivityInfoDetailBinding.inflate(layoutInflater)
	}
}
