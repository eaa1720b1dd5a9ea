/*
 * Starts Main as it opens on a later run, then checks what it sets up and how its navigation
 * behaves. startMain() marks the language chosen and the first run done, lets the splash route
 * itself, asserts it went to Main, and builds Main from the splash's intent. remoteConfig() sets
 * Remote Config defaults and activates them. The @After hook sets them back to none so a flag does
 * not carry into another check. startedBy() drains every intent Main has started, and alarms
 * re-reads the scheduled alarms on each access.
 */
package com.zallalia.bpapp.ui.main

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.notify.BootReceiver
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity
import com.zallalia.bpapp.ui.bmi.BMIActivity
import com.zallalia.bpapp.ui.main.home.HomeFragment
import com.zallalia.bpapp.ui.splash.SplashActivity
import com.zallalia.bpapp.ui.tracker.TrackerActivity
import dialog.ComingSoonDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val database = FreshDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun remoteConfig(values: Map<String, Any>) {
        // Defaults are what Remote Config returns for keys with no fetched value, so setting them
        // controls the flags the app reads.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @After
    fun clearRemoteConfig() = remoteConfig(emptyMap())

    /** A later run (language chosen, intro seen): the splash goes straight to Main. */
    private fun startMain(): MainActivity {
        AppPreferences.resetFirstSettingLanguage()
        AppPreferences.setFirstRunDone()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main
    }

    /** The screens Main itself asked for (permission screens), in order. */
    private fun startedBy(main: MainActivity) = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()

    /**
     * These are getters, so each read returns the current application and its alarms, not a value
     * fixed at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test
    fun withPermissionsMainArmsTheRemindersAndPostsThePermanentNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With notifications and exact alarms both allowed, Main can schedule its reminders and
        // post its notification.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        remoteConfig(mapOf("show_permanent_notification" to true))
        startMain()
        // Exactly three alarms are scheduled once permissions allow.
        assertEquals(3, alarms.size)
        val boot = app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, boot)
        val permanent = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        // Infix and binds tighter than !=, so this tests the ongoing bit of notification 1's
        // flags.
        assertTrue(permanent.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun withoutExactAlarmPermissionMainOpensItsSettingsAndArmsNothing() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // Without exact alarms, Main opens the system's exact-alarm settings and schedules no
        // alarm.
        assertTrue(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM in startedBy(startMain()))
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun laterRunOpensMainOnInfoAndTabsSwitchPages() {
        val main = startMain()
        val pager = main.requireViewById<ViewPager2>(R.id.view_pager)
        val nav = main.requireViewById<BottomNavigationView>(R.id.nav_view)
        // On a later run the pager opens on page 1, the Info tab.
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.nav_info, nav.selectedItemId)
        // Setting selectedItemId acts like a tap and moves the pager.
        nav.selectedItemId = R.id.nav_setting
        assertEquals(2, pager.currentItem)
        // the bottom banner is hidden on the Settings tab only
        val banner = main.requireViewById<View>(R.id.adContainer)
        assertEquals(View.GONE, banner.visibility)
        nav.selectedItemId = R.id.nav_home
        assertEquals(0, pager.currentItem)
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun eachHomeTileOpensItsScreenOrTheComingSoonDialog() {
        val main = startMain()
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_home
        idle()
        // Drains what Main started on launch, so each nextStartedActivity below sees only the
        // tile's own start.
        startedBy(main)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val screens = mapOf(
            R.id.tracker_view to TrackerActivity::class.java,
            R.id.weight_bmi_view to BMIActivity::class.java,
            R.id.food_blood_sugar_view to BloodSugarHistoryActivity::class.java,
        )
        for ((tile, screen) in screens) {
            home.requireView().requireViewById<View>(tile).performClick()
            idle()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        for (tile in listOf(R.id.food_scanner_view, R.id.food_heart_rate_view)) {
            home.requireView().requireViewById<View>(tile).performClick()
            idle()
            // The dialog is shown by the Home fragment, so it lives in that fragment's child
            // manager.
            val dialog = home.childFragmentManager.findFragmentByTag("ComingSoonDialog") as ComingSoonDialog
            assertTrue(dialog.dialog!!.isShowing)
            dialog.dialog!!.requireViewById<View>(R.id.ok_action).performClick()
            idle()
            // OK removes the dialog and starts no screen.
            assertNull(home.childFragmentManager.findFragmentByTag("ComingSoonDialog"))
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }
}
