/*
 * Runs the app's main screen: a three-page ViewPager2 tied to a bottom navigation bar, an optional
 * anchored adaptive banner, and startup work for notifications and alarms. setupObservers builds
 * the banner when the bannerInHome preference is on, links page changes and menu selection to each
 * other, then attaches the fragments and opens a page. onCreate creates the notification channel,
 * may post an ongoing notification, and on API 33+ asks for POST_NOTIFICATIONS before scheduling
 * alarms. initData also schedules alarms, and onResume copies the first stored user's units into
 * AppUtils.
 */
package com.zallalia.bpapp.ui.main

import android.Manifest
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.zallalia.bpapp.R
import com.zallalia.bpapp.notify.BootReceiver
import com.zallalia.bpapp.ui.main.home.HomeFragment
import com.zallalia.bpapp.ui.main.info.InfoFragment
import com.zallalia.bpapp.ui.main.setting.SettingFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import app.base.BaseActivity
import app.prefs.AppPreferences
import app.ads.BannerAdConfig
import app.ads.ClickTrackingAdListener
import app.bloodpressure.util.AnalyticsHolder
import app.bloodpressure.util.AppUtils
import util.NotificationFactory
import app.notify.AlarmScheduler
import app.notify.NotificationHelper
import com.zallalia.bpapp.databinding.ActivityMainBinding
import adapter.MainPagerAdapter
import app.viewmodel.HomeViewModel
import viewmodel.UserViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Back ends every activity in the task, then exits the process with status 0 instead of
     * returning to a previous screen.
     */
    override fun onBackPressedLegacy() {
        finishAffinity()
        finish()
        exitProcess(0)
    }

    /**
     * Assigned at the start of setupObservers; the page callback reads it, so any use before that
     * assignment throws for an uninitialized lateinit property.
     */
    lateinit var mViewModel: HomeViewModel

    private val userViewModel: UserViewModel by viewModels()

    override fun setupObservers() {
        mViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)


        //Banner ads

        if (AppPreferences.preferences.getBoolean(AppPreferences.bannerInHome.first, AppPreferences.bannerInHome.second))
        {
            val config = BannerAdConfig()
            config.adView = AdView(this)

            // inflate() is called only inside this preference branch, so the ad layout and its
            // adContainer exist only when banners are enabled.
            val bottomAdsHolder: View = binding.bottomAdsHolder.inflate()

            val adContainerView = bottomAdsHolder.findViewById<FrameLayout>(R.id.adContainer)!!
            adContainerView.addView(config.adView)

            // Anchored adaptive banner sized to the container width (or the screen width before layout)
            var outMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outMetrics = resources.displayMetrics
            } else {
                windowManager.defaultDisplay?.getMetrics(outMetrics)
            }
            val density = outMetrics.density
            // The container usually has no width yet because layout has not run, so the screen
            // width is used instead; for example, 1080 px at density 2.75 gives an ad width of 392
            // dp.
            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            config.adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            config.adView.setAdSize(adSize)

            // Create an ad request.
            val adRequest = AdRequest.Builder().build()

            // Start loading the ad in the background.
            config.adView.loadAd(adRequest)

            // Paid-revenue callbacks from the banner are passed on to the config object that owns
            // the AdView.
            config.adView.onPaidEventListener = OnPaidEventListener { adValue ->
                config.onPaidEvent(adValue)
            }

            config.adView.adListener = ClickTrackingAdListener()
        }

        // With three pages and a limit of 3, all fragments stay created, so switching tabs does
        // not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only through the navigation bar below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewModel.selectedTab.value = position
                // The page index is used directly as the menu index, so the menu items must be in
                // the same order as the fragments list.
                binding.navView.menu.getItem(position).isChecked = true
                // The Settings page (index 2) hides the banner area; every other page shows it
                // again.
                if (position == 2) {
                    binding.bottomAdsHolder.visibility = View.GONE
                } else {
                    binding.bottomAdsHolder.visibility = View.VISIBLE
                }

                Log.e("@@@XXX", "Page Selected: $position")
                // Index 0 and any unexpected index are both logged as Home.
                val screenName = when(position) {
                    1 -> "Info"
                    2 -> "Setting"
                    else -> "Home"
                }

                AnalyticsHolder.logScreen(screenName, "MainActivity")
                Log.e("@@@XXX", "Screen = $screenName")
            }
        })
        // Returning true lets the tapped item show as selected; setCurrentItem with no smooth
        // scroll jumps to the page, and onPageSelected then handles the view model, ad visibility
        // and analytics.
        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    binding.viewPager.setCurrentItem(0, false)
                }
                R.id.nav_info -> {
                    binding.viewPager.setCurrentItem(1, false)
                }
                R.id.nav_setting -> {
                    binding.viewPager.setCurrentItem(2, false)
                }
            }
            true
        }

        val fragments = ArrayList<Fragment>()
        fragments.add(HomeFragment())
        fragments.add(InfoFragment())
        fragments.add(SettingFragment())

        val adapter = MainPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // The pager opens on the Info page (index 1), not Home.
        binding.viewPager.setCurrentItem(1, false)
        // Only the Home fragment (index 0) adds to the options menu; invalidateOptionsMenu
        // rebuilds the menu after these flags are set.
        for (i in fragments.indices) {
            fragments[i].setHasOptionsMenu(i == 0)
        }
        invalidateOptionsMenu()
    }

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * On Android 12+ without exact-alarm permission, this only opens the system settings screen
     * and schedules nothing, so alarms wait for a later call to this method.
     */
    fun scheduleAlarms() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)
            // A null AlarmManager falls through to the else branch and schedules anyway.
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                startActivity(intent)
            } else {
                // App has permission, you can now schedule your exact alarms
                AlarmScheduler.scheduleAlarm5AM(this)
                AlarmScheduler.scheduleAlarm5PM(this)
                AlarmScheduler.scheduleAlarm11AM(this)

                // Enable boot receiver
                val receiver = ComponentName(this, BootReceiver::class.java)
                // DONT_KILL_APP keeps the process running while the component state changes.
                packageManager.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        } else {
            // On devices running below Android 12, no need to request permission
            // You can directly schedule alarms here
            AlarmScheduler.scheduleAlarm5AM(this)
            AlarmScheduler.scheduleAlarm5PM(this)
            AlarmScheduler.scheduleAlarm11AM(this)

            // Enable boot receiver
            val receiver = ComponentName(this, BootReceiver::class.java)
            packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The channel is created before the notify call below, which posts to it.
        NotificationHelper.createDefaultChannel(this)

        if (AppPreferences.preferences.getBoolean(AppPreferences.permanentNotification.first, AppPreferences.permanentNotification.second)) {
            val notification = NotificationFactory.create(applicationContext)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed ID 1 makes each onCreate replace the same notification rather than add
            // another.
            notificationManager.notify(1, notification)
        }

        // On Android 13+, alarms are scheduled here only when the permission is already granted;
        // otherwise this path requests it and schedules nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (! hasAllPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            } else {
                scheduleAlarms()
            }
        } else {
            scheduleAlarms()
        }

    }

    /**
     * This second path to scheduleAlarms does not check the notification permission that onCreate
     * checks.
     */
    override fun initData() {
        scheduleAlarms()
    }

    override fun onResume() {
        super.onResume()

        // Each resume starts a new collection in the activity's lifecycle scope.
        lifecycleScope.launch {
            // Take the first non-null user list, then stop collecting
            userViewModel.getUsers().collect { users ->
                if (users == null) return@collect
                // An empty list leaves the current units unchanged but still ends collection.
                if(users.isNotEmpty()) {
                    val user = users[0]
                    AppUtils.weightUnit = user.weightUnit
                    AppUtils.heightUnit = user.heightUnit
                }
                // This cancels only the coroutine launched above, not lifecycleScope, so
                // collection stops after the first non-null emission.
                coroutineContext.cancel()
            }
        }
    }
}
