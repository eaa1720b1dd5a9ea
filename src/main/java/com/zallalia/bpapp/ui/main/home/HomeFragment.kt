/*
 * Shows the home tab as five tiles and sends each tap either to a screen, to a coming-soon dialog,
 * or through a home interstitial ad. inflateBinding builds the binding by hand from fragment_home.
 * initData takes the activity-scoped HomeViewModel, turns on the options menu and fills each tile
 * through HomeView.bindInfo. initListeners logs an analytics event for each tap. For tracker, BMI
 * and blood sugar, AppPreferences picks between opening the activity now and giving intersHomePool
 * a listener that opens it from onAdClosed. onCreateOptionsMenu reads selectedTab from the
 * mViewModel that initData assigns.
 */
package com.zallalia.bpapp.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ads.AdPools
import app.base.BaseFragment
import app.bloodpressure.util.AnalyticsHolder
import app.bloodpressure.util.bindClick
import app.prefs.AppPreferences
import app.viewmodel.HomeViewModel
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.InfoModel
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity
import com.zallalia.bpapp.ui.bmi.BMIActivity
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.tracker.TrackerActivity
import com.zallalia.bpapp.databinding.FragmentHomeBinding
import dialog.ComingSoonDialog

class HomeFragment: BaseFragment<FragmentHomeBinding, HomeViewModel>() {


    override fun inflateBinding(): FragmentHomeBinding {
        // Inflated with no parent, so nothing is attached to a container here.
        val root = layoutInflater.inflate(R.layout.fragment_home, null, false)
        // missingId is moved forward before each lookup, so it names the lookup that returned
        // null; if tracker_view is absent, the exception names tracker_view.
        var missingId = R.id.food_blood_sugar_view
        val foodBloodSugarView = root.findViewById<HomeView>(R.id.food_blood_sugar_view)
        if (foodBloodSugarView != null) {
            missingId = R.id.food_heart_rate_view
            val foodHeartRateView = root.findViewById<HomeView>(R.id.food_heart_rate_view)
            if (foodHeartRateView != null) {
                missingId = R.id.food_scanner_view
                val foodScannerView = root.findViewById<HomeView>(R.id.food_scanner_view)
                if (foodScannerView != null) {
                    missingId = R.id.tracker_view
                    val trackerView = root.findViewById<HomeView>(R.id.tracker_view)
                    if (trackerView != null) {
                        missingId = R.id.weight_bmi_view
                        val weightBmiView = root.findViewById<HomeView>(R.id.weight_bmi_view)
                        if (weightBmiView != null) {
                            // The cast throws ClassCastException if the root of fragment_home is
                            // not a RelativeLayout.
                            return FragmentHomeBinding(
                                root as RelativeLayout,
                                foodBloodSugarView,
                                foodHeartRateView,
                                foodScannerView,
                                trackerView,
                                weightBmiView)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full resource name
        // rather than the bare number.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun initViews() {

    }

    override fun initListeners() {
        // The scanner and heart-rate tiles open no screen; both show a ComingSoonDialog on the
        // child fragment manager.
        binding.foodScannerView.bindClick {
            AnalyticsHolder.analytics?.logEvent("home_food_click", null)
            ComingSoonDialog().show(
                childFragmentManager,
                "ComingSoonDialog"
            )

        }
        // This tile is labelled step counter in initData, but its tap is still logged as
        // home_heart_click.
        binding.foodHeartRateView.bindClick {
            AnalyticsHolder.analytics?.logEvent("home_heart_click", null)
            ComingSoonDialog().show(
                childFragmentManager,
                "ComingSoonDialog"
            )
        }
        // With home interstitials enabled, the ad's listener opens the screen
        binding.trackerView.bindClick {
            AnalyticsHolder.analytics?.logEvent("home_tracker_click", null)
            if (AppPreferences.instance.isIntersAdsHome())
                // In this branch the fragment does not call startActivity; TrackerActivity opens
                // only when onAdClosed is invoked on TrackerAdListener, and requireActivity throws
                // if the fragment is detached.
                AdPools.intersHomePool.showAds(requireActivity(),
                    true,
                    true,
                    TrackerAdListener(this)
                )
            else
                startActivity(Intent(context, TrackerActivity::class.java))

        }
        binding.weightBmiView.bindClick {
            AnalyticsHolder.analytics?.logEvent("home_bmi_click", null)
            if (AppPreferences.instance.isIntersAdsHome())
                // Same split as the tracker tile; on the ad path BmiAdListener.onAdClosed opens
                // BMIActivity.
                AdPools.intersHomePool.showAds(requireActivity(),
                    true,
                    true,
                    BmiAdListener(this)
                )
            else
                startActivity(Intent(context, BMIActivity::class.java))

        }
        binding.foodBloodSugarView.bindClick {
            AnalyticsHolder.analytics?.logEvent("home_sugar_click", null)
            if (AppPreferences.instance.isIntersAdsHome())
                // Same split again; on the ad path BloodSugarAdListener.onAdClosed opens
                // BloodSugarHistoryActivity.
                AdPools.intersHomePool.showAds(requireActivity(),
                    true,
                    true,
                    BloodSugarAdListener(this)
                )
            else
                startActivity(Intent(context, BloodSugarHistoryActivity::class.java))

        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The isAdded guard keeps getString and activity from being used while detached; the cast
        // fails if the host is not MainActivity.
        if (isAdded) {
            // The menu is cleared and the title set only while selectedTab is 0.
            if (mViewModel.selectedTab.value == 0) {
                menu.clear()
                (activity as MainActivity).setToolbarTitle(getString(R.string.title_app))
            }
        }
    }

    override fun initData() {
        // The ViewModel is scoped to the activity, so selectedTab is shared with anything else
        // using that activity's HomeViewModel.
        mViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        // The last argument is the tile's position, 0 to 4, which HomeView turns into the cloud
        // offset; context!! throws if the fragment is not attached.
        binding.trackerView.bindInfo(
            InfoModel(getString(R.string.text_blood_pressure), ContextCompat.getColor(context!!, R.color.colorInfo1), R.drawable.ic_baseline_timer_24, arrayListOf()), 0
        )
        binding.weightBmiView.bindInfo(
            InfoModel(getString(R.string.text_weight_amp_bmi), ContextCompat.getColor(context!!, R.color.colorInfo2), R.drawable.ic_baseline_scale_24, arrayListOf()), 1
        )
        binding.foodBloodSugarView.bindInfo(
            InfoModel(getString(R.string.text_blood_sugar), ContextCompat.getColor(context!!, R.color.colorInfo3), R.drawable.ic_baseline_bloodtype_24, arrayListOf()), 2
        )
        binding.foodHeartRateView.bindInfo(
            InfoModel(getString(R.string.text_step_counter), ContextCompat.getColor(context!!, R.color.colorInfo4), R.drawable.walking, arrayListOf()), 3
        )
        binding.foodScannerView.bindInfo(
            InfoModel(getString(R.string.text_food_scanner), ContextCompat.getColor(context!!, R.color.colorInfo5), R.drawable.ic_baseline_qr_code_scanner_24, arrayListOf()), 4
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again whenever the fragment is recreated, so act_init_home is logged for
        // each instance, not once per app run.
        AnalyticsHolder.analytics?.logEvent("act_init_home", null)
    }


}
