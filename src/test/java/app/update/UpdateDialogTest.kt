/*
 * Checks the update prompt driven by the remote config key update_info, whose value is a
 * comma-separated list of key:value entries such as a version code and an update type.
 * remoteUpdateInfo sets the key through the config defaults and activates the config, so the tests
 * need no fetched value. A forced update at code 32 shows a dialog whose button opens the store
 * page. An optional update at 32, or a forced one at 31, shows nothing.
 */
package app.update

import android.content.Intent
import android.os.Looper
import android.view.View
import app.bloodpressure.util.AppUtils
import app.prefs.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import com.zallalia.bpapp.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun remoteUpdateInfo(value: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("update_info" to value))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @After
    fun clearRemoteConfig() = remoteUpdateInfo("")

    /** Language chosen before: the splash opens the intro, the first screen that checks for updates. */
    private fun introFromStart(): IntroActivity {
        AppPreferences.resetFirstSettingLanguage()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // The intro is built from the exact intent the splash started, so any extras the splash
        // adds are present.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        return intro
    }

    @Test
    fun forcedNewerVersionShowsTheDialogWhoseOkOpensTheStore() {
        remoteUpdateInfo("code:32,type:force")
        val intro = introFromStart()
        val dialog = intro.supportFragmentManager.findFragmentByTag("UpdateAppDialog") as UpdateDialog
        // The store intent is the one the OK click starts, read as the intro's next started
        // activity.
        dialog.dialog!!.requireViewById<View>(R.id.update_ok).performClick()
        val store = shadowOf(intro).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zallalia.bpapp", store.dataString)
    }

    @Test
    fun optionalOrNotNewerUpdateShowsNoDialog() {
        // Marks the first run done before the intro is built directly, without the splash.
        AppPreferences.setFirstRunDone()
        // Neither case may add the dialog fragment: optional at the newer code 32, and force at
        // code 31.
        for (info in listOf("code:32,type:optional", "code:31,type:force")) {
            remoteUpdateInfo(info)
            // A new intro for each value, since the check runs as the screen starts.
            val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
            idle()
            assertNull(intro.supportFragmentManager.findFragmentByTag("UpdateAppDialog"))
        }
    }

    @Test
    fun entryValueKeepsTheColonsAfterItsKey() {
        // Entries split on commas, and each key is cut at its first colon only, so later colons
        // stay in the value.
        val config = AppUtils.parseEntry("code:32,url:https://example.com/app")!!
        assertEquals(32, config.code)
        assertEquals("https://example.com/app", config.updateType)
    }
}
