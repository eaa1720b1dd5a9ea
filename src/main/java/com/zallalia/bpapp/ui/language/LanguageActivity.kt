/*
 * Shows a language picker that pre-checks the radio button for the stored language code, then
 * saves a changed choice and moves to the home or intro screen. The boolean extra "show_back"
 * switches it to a settings mode with an up arrow, an "apply" label and the next button instead of
 * the toolbar menu. A native ad is loaded from a shared pool only when two preference flags allow
 * it, and the ad is kept across lifecycle restarts so it is bound again but not reloaded.
 */
package com.zallalia.bpapp.ui.language

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.ActivityLanguageBinding
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import app.ads.AdPools
import app.base.BaseActivity
import app.prefs.AppPreferences
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.AnalyticsHolder
import ads.NativeAdUnit
import adpool.AdState
import listener.LanguageCheckedChangeListener
import listener.NextClickListener
import kotlinx.coroutines.launch

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    /**
     * Stays null until the pool reports Ready, then holds the one loaded ad for the life of the
     * activity.
     */
    private var nativeAd: NativeAdUnit? = null
    /**
     * An empty value means no choice, and saveLanguageAndProceed then skips saving.
     */
    var selectedLanguage = ""

    override fun inflateBinding() = ActivityLanguageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHolder.analytics?.logEvent("act_init_language", null)
    }



    override fun setupObservers() {
        if(intent?.extras?.getBoolean("show_back", false) == true){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.nextAct.text = getString(R.string.apply_lb)

        }
        selectedLanguage = AppPreferences.getLanguage() ?: ""
        // The stored code "in" is shown as "id"
        selectedLanguage = if (selectedLanguage == "in") "id" else selectedLanguage
        setToolbarTitle(getString(R.string.text_language_options))
        binding.rgLanguage.setOnCheckedChangeListener(LanguageCheckedChangeListener(this))
        // Any code not listed, including an empty one, leaves every radio button unchecked.
        when(selectedLanguage){
            "en"->{
                binding.rbLanguageEn.setChecked(true)
            }
            "de"->{
                binding.rbLanguageGermany.setChecked(true)
            }
            "hi"->{
                binding.rbLanguageIndia.setChecked(true)
            }
            "ja"->{
                binding.rbLanguageJapan.setChecked(true)
            }
            "es"->{
                binding.rbLanguageSpanish.setChecked(true)
            }
            "fr"->{
                binding.rbLanguageFrench.setChecked(true)
            }
            "pt"->{
                binding.rbLanguagePortugal.setChecked(true)
            }
            "ko"->{
                binding.rbLanguageKorea.setChecked(true)
            }
        }


        // This test is the opposite of the one in onCreateOptionsMenu, so the screen offers either
        // the next button or the accept menu item, never both.
        if (AppPreferences.isLanguageGoAtCenter() || intent?.extras?.getBoolean("show_back", false) == true) {
            binding.nextAct.visibility = View.VISIBLE
            binding.nextAct.setOnClickListener(NextClickListener(this))

        } else {
            binding.nextAct.visibility = View.GONE
        }
    }



    override fun setupAds() {
        if (AppPreferences.isNativeAdsLanguage() && AppPreferences.isFirstSettingLanguage()) {
            binding.containerAdsNative.visibility = View.VISIBLE
            lifecycleScope.launch {
                // Collection stops while the screen is stopped and restarts on start. The ad kept
                // in nativeAd survives this, so it is not loaded again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    AdPools.nativeLanguagePool.state.collect { state ->
                        if (state == AdState.Ready && nativeAd == null) {
                            nativeAd =
                                AdPools.nativeLanguagePool.load(this@LanguageActivity, true) as NativeAdUnit
                        }
                        // Every state except Shown binds the held ad into the container again;
                        // before the first Ready nativeAd is null and nothing is bound.
                        if (state != AdState.Shown) {
                            nativeAd?.bindView(binding.nativeRefLayout.adNativeContainer)
                        }
                    }
                }
            }
        } else {
            binding.containerAdsNative.visibility = View.GONE
        }

        if (AppPreferences.isFirstRun() && AppPreferences.isNativeAdsIntro()) {
            // Refreshes a separate pool with a 20-second ttl and at most 2 retries, only on first
            // run.
            AdPools.nativeObPool.refresh(this, ttlMs = 20_000, maxRetries = 2)
        }
    }

    /**
     * Returning false shows no menu, so in settings mode or center mode the next button is the
     * only way to confirm.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if(intent?.extras?.getBoolean("show_back", false) == true){
            return false
        }
        if (AppPreferences.isLanguageGoAtCenter()) {
            return false
        } else {
            menuInflater.inflate(R.menu.language_nav_menu, menu)
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.language_accepted -> {
                // Runs before saving, whichever branch saveLanguageAndProceed then takes.
                AppPreferences.resetFirstSettingLanguage()
                AnalyticsHolder.analytics?.logEvent("act_language_click_ok", null)
                saveLanguageAndProceed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Branches are tried in order: stored "de" with selected "fr" writes "fr" and opens home.
     * Stored "in" with selected "id" counts as unchanged and falls through to the first-run check.
     */
    fun saveLanguageAndProceed() {
        // A stored "in" is shown as "id", so the two count as the same language.
        if (selectedLanguage.isNotEmpty() && AppPreferences.getLanguage().let { if (it == "in") "id" else it } != selectedLanguage) {
            AppPreferences.preferences.edit {
                putString(AppPreferences.language.first, selectedLanguage)
            }
            AppUtils.openHome(this)
        } else if (AppPreferences.isFirstRun()) {
            // Starts the intro and only then marks first run as done; this activity is not
            // finished here.
            startActivity(Intent(this, IntroActivity::class.java))
            AppPreferences.setFirstRunDone()
        } else if(intent?.extras?.getBoolean("show_back", false) == null) {
            // Without extras the screen was not opened from another screen
            AppUtils.openHome(this)
        } else{
            // Reached when extras exist, as when the screen was opened with "show_back", so it
            // returns to the previous screen.
            onBackPressedLegacy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view.
        AnalyticsHolder.logScreen("Language", "LanguageActivity")
    }
}
