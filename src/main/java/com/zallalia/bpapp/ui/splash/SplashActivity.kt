/*
 * Splash screen that asks the User Messaging Platform for fresh consent information, then sends
 * the user to language setup, the intro or the main screen. Consent work is handed to listener
 * objects that receive this activity, and a 15-second timer navigates anyway if nothing else does.
 * Mobile Ads is initialized only when consent already allows ad requests, guarded by a shared
 * flag.
 */
package com.zallalia.bpapp.ui.splash

import app.bloodpressure.util.AnalyticsHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.zallalia.bpapp.ui.language.LanguageActivity
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zallalia.bpapp.databinding.ActivitySplashBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import splash.InitializationListener
import splash.CloseSplashTask
import splash.ConsentUpdateListener
import app.startup.RemoteConfigSaver

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * getAndSet makes sure MobileAds.initialize runs at most once for this activity, however many
     * paths reach it.
     */
    val adsInitStarted = AtomicBoolean(false)

    /**
     * Holds the 15-second fallback so it can be cancelled once ads may already be requested.
     */
    var timeoutJob: Job? = null
    lateinit var consentInformation: ConsentInformation

    override fun setupObservers() {
        supportActionBar?.hide()
    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Checks run in order: language setup first, then intro, else main. The intro path marks the
     * first run done so the next launch goes to main, and it schedules no close task. The other
     * two paths close the splash 2000 ms later on the main looper.
     */
    fun navigateToNextScreen() {
        val prefs = AppPreferences
        if (prefs.isFirstSettingLanguage()) {
            startActivity(Intent(this, LanguageActivity::class.java))
            Handler(Looper.getMainLooper()).postDelayed(CloseSplashTask(this), 2000L)
        } else if (prefs.isFirstRun()) {
            startActivity(Intent(this, IntroActivity::class.java))
            prefs.setFirstRunDone()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            Handler(Looper.getMainLooper()).postDelayed(CloseSplashTask(this), 2000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentUpdateListener(this),
            RemoteConfigSaver(this)
        )
        // Moves on to the next screen if the consent request takes too long
        timeoutJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(15000L)
            Log.e("@@@XXX", "Timeout requestConsent")
            navigateToNextScreen()
        }
        // When consent already allows ads, the timeout is cancelled and no timed navigation is
        // left from this method.
        if (consentInformation.canRequestAds()) {
            timeoutJob?.cancel()
            if (!adsInitStarted.getAndSet(true)) {
                MobileAds.initialize(this, InitializationListener(this))
            }
        }
        super.onCreate(savedInstanceState)
        // Skipped silently when no analytics instance is held.
        AnalyticsHolder.analytics?.logEvent("act_init_splash", null)
    }
}
