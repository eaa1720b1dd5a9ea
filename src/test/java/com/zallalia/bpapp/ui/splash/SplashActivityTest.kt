/*
 * Checks where the splash screen sends the user. nextScreenFromSplash builds SplashActivity,
 * drains the main looper and returns the class name of the first activity started, or null if none
 * was started. With no setup, the first run leads to the language screen. After
 * resetFirstSettingLanguage it leads to the intro, and isFirstRun becomes false.
 */
package com.zallalia.bpapp.ui.splash

import android.os.Looper
import app.prefs.AppPreferences
import com.zallalia.bpapp.ui.language.LanguageActivity
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun nextScreenFromSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // consent update → ads init → hand-over, each posted on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunGoesToLanguage() {
        assertEquals(LanguageActivity::class.java.name, nextScreenFromSplash())
    }

    @Test
    fun chosenLanguageOnFirstRunGoesToIntroAndEndsTheFirstRun() {
        AppPreferences.resetFirstSettingLanguage()
        assertEquals(IntroActivity::class.java.name, nextScreenFromSplash())
        assertFalse(AppPreferences.isFirstRun())
    }
}
