/*
 * Shows eight fixed information sections and, depending on AppPreferences flags, ads. Each section
 * is built from string, color and drawable resources and bound into its own included view.
 * initData does almost all the work: it may refresh the home interstitial pool, then shows or
 * hides the native ad container. When shown, it watches the native pool's state while the fragment
 * is started, loads one ad and binds it. It then switches mViewModel to the activity-scoped
 * HomeViewModel and enables the options menu, which onCreateOptionsMenu fills only while
 * selectedTab is 1.
 */
package com.zallalia.bpapp.ui.main.info

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ads.AdPools
import app.base.BaseFragment
import app.bloodpressure.util.AnalyticsHolder
import app.prefs.AppPreferences
import app.viewmodel.HomeViewModel
import adpool.AdState
import ads.NativeAdUnit
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.InfoModel
import com.zallalia.bpapp.databinding.FragmentInfoBinding
import com.zallalia.bpapp.ui.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InfoFragment : BaseFragment<FragmentInfoBinding, HomeViewModel>() {

    /**
     * Holds the ad taken from nativeLanguagePool. It stays null until the pool first reports
     * Ready, and the null check below keeps later Ready emissions from loading a second ad.
     */
    var nativeAd: NativeAdUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call means nothing is logged while AnalyticsHolder.analytics is null.
        AnalyticsHolder.analytics?.logEvent("act_init_info", null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // getString and the cast of activity below need the fragment to be attached, so the menu
        // is left unchanged when it is not.
        if (!isAdded) {
            return
        }
        // selectedTab may still hold null. Only the value 1 replaces the menu; any other value
        // leaves the passed menu as it is.
        val currentItemId = mViewModel.selectedTab.value
        if (currentItemId != null && currentItemId == 1) {
            // Clearing first drops any items already in the menu, so only the items of
            // setting_nav_menu remain.
            menu.clear()
            inflater.inflate(R.menu.setting_nav_menu, menu)
            (activity as MainActivity).setToolbarTitle(getString(R.string.title_app))
        }
    }

    override fun inflateBinding(): FragmentInfoBinding {
        return FragmentInfoBinding.inflate(layoutInflater);
    }


    override fun initViews() {

    }

    override fun initData() {
        // requireActivity and requireActivity-based lookups below would throw without a context,
        // so the whole setup is skipped when detached.
        if (context == null) {
            return
        }

        if (AppPreferences.isIntersAdsHome()) {

            // Runs only when the interstitial preference is on. The pool is enabled and refreshed
            // with the current activity every time initData runs.
            AdPools.intersHomePool.apply {
                enabled = true
                refresh(
                    requireActivity(), 30_000L,
                    2
                )
            }

        }


        val showNativeAds = AppPreferences.isNativeAdsInfo()

        // The container's visibility follows the preference. When the preference is off, no state
        // collection is started at all.
        if (showNativeAds) {

            binding.containerAdsNative.visibility = View.VISIBLE

            // load the native ad once the pool is ready and keep it bound to the container
            lifecycleScope.launch {
                // whenStarted suspends the block while the fragment is below STARTED.
                // lifecycleScope cancels it when the fragment's lifecycle is destroyed.
                lifecycle.whenStarted {
                    // collectLatest cancels the handling of a previous state when a newer one
                    // arrives.
                    AdPools.nativeLanguagePool.state.collectLatest { state ->
                        if (state == AdState.Ready) {
                            // Trace: the first Ready loads and stores an ad. A later Ready finds
                            // nativeAd set and skips loading, and both emissions go on to bind it.
                            if (nativeAd == null) {
                                nativeAd = AdPools.nativeLanguagePool
                                    .load(requireActivity(), preload = true) as NativeAdUnit?
                            }
                        }
                        // Binding repeats on every emission other than Shown. A state that arrives
                        // before the first Ready binds nothing, because nativeAd is still null.
                        if (state != AdState.Shown) {
                            nativeAd?.bindView(binding.nativeRefLayout.adNativeContainer)
                        }
                    }
                }
            }
        } else {
            binding.containerAdsNative.visibility = View.GONE
        }

        // Replaces the base class's view model with the instance scoped to the activity. This way
        // selectedTab, read in onCreateOptionsMenu, is the activity's shared value.
        mViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Called after the reassignment above, so the menu callback it leads to reads the
        // activity-scoped view model.
        setHasOptionsMenu(true)

        // Captures a non-null local so the resource lookups below need no null handling.
        val context = context ?: return

        // List order is display order: the item at index 0 goes to info1 and so on, up to index 7
        // in info8.
        val infoModelList = mutableListOf<InfoModel>()

        // Sections differ only in their resources and in how many description lines they carry. In
        // order the counts are 11, 3, 2, 5, 5, 4, 3 and 3.
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_1_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo1),
                imgSrc = R.drawable.ic_info_measured,
                desList = arrayListOf(
                    context.getString(R.string.text_info_1_1_desc),
                    context.getString(R.string.text_info_1_2_desc),
                    context.getString(R.string.text_info_1_3_desc),
                    context.getString(R.string.text_info_1_4_desc),
                    context.getString(R.string.text_info_1_5_desc),
                    context.getString(R.string.text_info_1_6_desc),
                    context.getString(R.string.text_info_1_7_desc),
                    context.getString(R.string.text_info_1_8_desc),
                    context.getString(R.string.text_info_1_9_desc),
                    context.getString(R.string.text_info_1_10_desc),
                    context.getString(R.string.text_info_1_11_desc)
                )
            )
        )
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_2_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo2),
                imgSrc = R.drawable.ic_info_blood,
                desList = arrayListOf(
                    context.getString(R.string.text_info_2_1_desc),
                    context.getString(R.string.text_info_2_2_desc),
                    context.getString(R.string.text_info_2_3_desc)
                )
            )
        )
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_3_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo3),
                imgSrc = R.drawable.ic_info_lifestyle,
                desList = arrayListOf(
                    context.getString(R.string.text_info_3_1_desc),
                    context.getString(R.string.text_info_3_2_desc)
                )
            )
        )
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_4_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo4),
                imgSrc = R.drawable.ic_info_type,
                desList = arrayListOf(
                    context.getString(R.string.text_info_4_1_desc),
                    context.getString(R.string.text_info_4_2_desc),
                    context.getString(R.string.text_info_4_3_desc),
                    context.getString(R.string.text_info_4_4_desc),
                    context.getString(R.string.text_info_4_5_desc)
                )
            )
        )
        // This section and the three after it all use ic_info_hyro as their image.
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_5_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo5),
                imgSrc = R.drawable.ic_info_hyro,
                desList = arrayListOf(
                    context.getString(R.string.text_info_5_1_desc),
                    context.getString(R.string.text_info_5_2_desc),
                    context.getString(R.string.text_info_5_3_desc),
                    context.getString(R.string.text_info_5_4_desc),
                    context.getString(R.string.text_info_5_5_desc)
                )
            )
        )
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_6_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo6),
                imgSrc = R.drawable.ic_info_hyro,
                desList = arrayListOf(
                    context.getString(R.string.text_info_6_1_desc),
                    context.getString(R.string.text_info_6_2_desc),
                    context.getString(R.string.text_info_6_3_desc),
                    context.getString(R.string.text_info_6_4_desc)
                )
            )
        )
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_7_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo7),
                imgSrc = R.drawable.ic_info_hyro,
                desList = arrayListOf(
                    context.getString(R.string.text_info_7_1_desc),
                    context.getString(R.string.text_info_7_2_desc),
                    context.getString(R.string.text_info_7_3_desc)
                )
            )
        )
        infoModelList.add(
            InfoModel(
                title = context.getString(R.string.text_info_8_title),
                titleColor = ContextCompat.getColor(context, R.color.colorInfo8),
                imgSrc = R.drawable.ic_info_hyro,
                desList = arrayListOf(
                    context.getString(R.string.text_info_8_1_desc),
                    context.getString(R.string.text_info_8_2_desc),
                    context.getString(R.string.text_info_8_3_desc)
                )
            )
        )

        // The when covers only indices 0 to 7. A ninth item would match no branch and be skipped,
        // and a shorter list would leave the later views unbound.
        infoModelList.forEachIndexed { index, item ->
            when (index) {
                // Each included view receives both the model and its position through its own
                // bind.
                0 -> binding.info1.bind(item, index)
                1 -> binding.info2.bind(item, index)
                2 -> binding.info3.bind(item, index)
                3 -> binding.info4.bind(item, index)
                4 -> binding.info5.bind(item, index)
                5 -> binding.info6.bind(item, index)
                6 -> binding.info7.bind(item, index)
                7 -> binding.info8.bind(item, index)
            }
        }
    }

    /**
     * No listeners are registered; the only user interaction handled here is the options menu.
     */
    override fun initListeners() {

    }

}
