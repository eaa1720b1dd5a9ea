/*
 * Follows the language choice through the app's start-up screens and into Main. next() runs
 * pending main-looper work, takes the screen the current one started, asserts its class and builds
 * it. With it each check walks Splash, Language, Intro and Main in the order the app opens them.
 * The checks cover the locale applied on later screens, what AppPreferences stores when nothing is
 * picked, and the Settings entry that restarts Main.
 */
package com.zallalia.bpapp.ui.language

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import app.prefs.AppPreferences
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import com.zallalia.bpapp.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    /** Runs what the screen posted, then opens the screen it started, which must be [type]. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Screens start the next one from posted work, so the queue must be drained before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity
        // The ?. chain turns a missing start into a failed comparison with null instead of an
        // exception.
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun firstRunChoosesKoreanThenIntroThenMainInKorean() {
        val language = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), LanguageActivity::class.java)
        language.requireViewById<RadioButton>(R.id.rb_language_korea).performClick()
        // On first run the choice is accepted through a menu item.
        shadowOf(language).clickMenuItem(R.id.language_accepted)

        val intro = next(language, IntroActivity::class.java)
        // The choice is applied to the next screen's resources, not only stored.
        assertEquals("ko", intro.resources.configuration.locales[0].language)
        // three pages: "next" turns the first two, then leaves for Main
        repeat(3) {
            // Each page change is posted, so the looper runs before every tap. The third tap
            // leaves the last page.
            shadowOf(Looper.getMainLooper()).idle()
            intro.requireViewById<android.view.View>(R.id.tvNext).performClick()
        }
        val main = next(intro, MainActivity::class.java)
        assertEquals("ko", main.resources.configuration.locales[0].language)
        // Reaching Main has cleared the first-run language flag.
        assertEquals(false, AppPreferences.isFirstSettingLanguage())
    }

    @Test
    @Config(qualifiers = "it")
    fun noLanguageCheckedKeepsNoneAndGoesOnToIntro() {
        // Italian is not offered, so nothing is checked and accepting stores no language
        val language = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), LanguageActivity::class.java)
        // -1 is RadioGroup's value for no checked button.
        assertEquals(-1, language.requireViewById<RadioGroup>(R.id.rg_language).checkedRadioButtonId)
        shadowOf(language).clickMenuItem(R.id.language_accepted)

        next(language, IntroActivity::class.java)
        // Accepting with nothing checked still moves on, but stores no language.
        assertNull(AppPreferences.getStoredLanguage())
    }

    @Test
    fun fromSettingsApplyStoresTheLanguageAndRestartsMain() {
        // Puts the preferences in the state of a later run, so Splash-era first-run handling does
        // not apply.
        AppPreferences.resetFirstSettingLanguage()
        AppPreferences.setFirstRunDone()
        // show_back marks the entry from Settings, and with it the bottom button reads apply_lb.
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java).putExtra("show_back", true)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val apply = language.requireViewById<Button>(R.id.next_act)
        assertEquals(language.getString(R.string.apply_lb), apply.text)
        language.requireViewById<RadioButton>(R.id.rb_language_french).performClick()
        apply.performClick()

        val main = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The flags must be exactly these two, so Main starts in a new task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertEquals("fr", AppPreferences.getStoredLanguage())
    }
}
