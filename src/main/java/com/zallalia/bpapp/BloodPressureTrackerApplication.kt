/*
 * Sets up process-wide services when the app starts, in a fixed order inside onCreate. Preferences
 * are attached first, because the theme code below reads them. Remote Config is then fetched
 * asynchronously with a six-hour minimum interval, and its result is handed to RemoteConfigSaver.
 * After the saved night mode is applied and Firebase and analytics are initialized, AppOpenManager
 * gets its excluded activities and ad manager before it is registered for lifecycle events, and
 * the weak instance is published last.
 */
package com.zallalia.bpapp

import analytics.AnalyticsProvider
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.prefs.AppPreferences
import app.startup.RemoteConfigSaver
import analytics.CrashlyticsProvider
import callbacks.FirebaseInitializer
import com.fenvano.ads.openapp.AppOpenManager
import com.zallalia.bpapp.ui.language.LanguageActivity
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import com.zallalia.bpapp.ui.splash.SplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.bloodpressure.util.AnalyticsHolder
import java.lang.ref.WeakReference

/*
 Default:
 WeakReference - A reference that does not prevent its referent from being made finalizable, finalized, and then reclaimed.
 SoftReference - A reference that may be cleared by the garbage collector if the Java virtual machine's memory is low
*/
class BloodPressureTrackerApplication : Application() {

    companion object {
        /**
         * Assigned only at the end of onCreate; because it is lateinit, reading it earlier throws,
         * and AppDatabase's instance getter dereferences its referent with !!.
         */
        lateinit var instance: WeakReference<BloodPressureTrackerApplication>
    }

    override fun onCreate() {
        super.onCreate()

        // Init Preferences
        AppPreferences.preferences = getSharedPreferences("BloodPressure", Context.MODE_PRIVATE)
        getSharedPreferences("FenvanoApp", Context.MODE_PRIVATE)

        // Any exception here is only printed, so startup continues without a fresh config.
        try {
            // 1. Инициализируем Remote Config
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // 2. Настраиваем интервал для REMOTE CONFIG
            // 6 часов = 21600 секунд
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(21600L)
                .build()
            remoteConfig.ensureInitialized()
            remoteConfig.setConfigSettingsAsync(configSettings)
            Log.i("@@@SplashActivity-RC", "start fetchAndActivate")
            // The returned tasks are not awaited, so the fetch may complete after onCreate
            // returns; its completion is delivered to RemoteConfigSaver.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(RemoteConfigSaver(this))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Writing the read value back stores an explicit false on first launch, when the key is
        // absent.
        val isDarkThemeOn = AppPreferences.preferences.getBoolean("is_dark_mode", false)
        val editor = AppPreferences.preferences.edit()
        editor.putBoolean("is_dark_mode", isDarkThemeOn)
        editor.apply()
        // Only explicit day or night is chosen; following the system setting is never selected
        // here.
        val mode = if (isDarkThemeOn) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

        AppCompatDelegate.setDefaultNightMode(mode)

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        FirebaseInitializer.initialize(this@BloodPressureTrackerApplication)

        // Init helpers
        AnalyticsHolder.analytics = AnalyticsProvider.create()
        AnalyticsHolder.crashlytics = CrashlyticsProvider.create()
        // Together with AdActivity, these classes suppress the foreground app-open ad when one of
        // them is the recorded activity.
        val excludedActivityList = arrayOf(
            SplashActivity::class.java,
            IntroActivity::class.java,
            LanguageActivity::class.java,
            NotifyScreen5AMActivity::class.java,
            NotifyScreen11AM5PMActivity::class.java
        )
        val adUnit = ads.appopen.AppOpenAdUnit()
        AppOpenManager.excludedActivities.addAll(excludedActivityList.asList())
        AppOpenManager.excludedActivities.add(AdActivity::class.java)
        AppOpenManager.appOpenAdManager = ads.appopen.AppOpenAdManager(arrayOf(adUnit), "app_open_manager")
        // The manager and exclusions are set on the lines above before AppOpenManager starts
        // receiving events, so its first ON_START sees a configured manager.
        lifecycle.addObserver(AppOpenManager)
        registerActivityLifecycleCallbacks(AppOpenManager)
        instance = WeakReference(this)
    }
}
