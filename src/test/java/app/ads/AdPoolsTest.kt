/*
 * Robolectric tests for the ad pools in which every ad load ends in no fill. Each test drives a
 * pool or banner holder, then checks unit and pool states, the events a screen callback records
 * and the log output. waitFor pumps the main looper until a condition holds, and ShadowLog
 * captures the logs the assertions read.
 */
package app.ads

import adpool.AdState
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import adcallbacks.AdEventCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.prefs.AppPreferences
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The ad pools on the ad stand-in: every load answers no fill, and no ad holds a screen up. */
@RunWith(RobolectricTestRunner::class)
class AdPoolsTest {

    @get:Rule
    val database = FreshDatabase()

    /**
     * JUnit makes a new test instance for each test, so each test has its own created, started and
     * resumed activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Records the events a screen's callback gets. */
    private class Recorder : AdEventCallback() {
        // Plain strings let a single assertEquals check both the events and their order.
        val events = mutableListOf<String>()
        override fun onAdClosed(adUnitId: String) { events += "closed:$adUnitId" }
        override fun onAdFailedToLoad(adUnitId: String, error: AdError) { events += "loadFailed:$adUnitId:${error.code}" }
        override fun onShowDone() { events += "showDone" }
    }

    private fun waitFor(done: () -> Boolean) {
        // A wall-clock limit of 20 seconds; idling runs what was posted to the main looper, and
        // the short sleep lets work on other threads move on.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails the test if the condition did not become true within the limit.
        assertTrue(done())
    }

    @Test
    fun nativePoolLoadsThenFailsOnNoFillAndReportsIt() {
        val pool = AdPools.nativeInfoPool
        val unit = pool.ads[0]
        // Enabled first, because the disabled-pool test shows that a disabled pool loads nothing.
        pool.enabled = true
        pool.refresh(activity, 30_000, 2)
        // Running one posted task is enough for the first unit to be Loading.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(AdState.Loading, unit.state.value)
        waitFor { unit.state.value == AdState.Failure }
        assertEquals(AdState.Failure, pool.computeState())
        assertNull(pool.load(activity, false, null))
        // NativeInfoListener.onAdFailedToLoad records each failed request as a non-fatal: 1 try + 2 retries.
        val records = ShadowLog.getLogsForTag("FirebaseCrashlytics").mapNotNull { it.throwable?.message }
        // The prefix and code filters drop unrelated records, and the exact count of 3 also rules
        // out extra tries.
        assertEquals(3, records.count { it.startsWith("alias: native_info ,") && "code: 3" in it })
    }

    @Test
    fun interstitialPoolFailsOnNoFillAndShowGoesOn() {
        val pool = AdPools.intersInfoPool
        pool.enabled = true
        val screen = Recorder()
        pool.refresh(activity, 30_000, 2, screen)
        waitFor { pool.computeState() == AdState.Failure }
        // The screen hears of every failed request: three of them, the same count as in the native
        // test.
        assertEquals(List(3) { "loadFailed:inters_info:3" }, screen.events)
        // Cleared so the next assertion sees only the show's events.
        screen.events.clear()
        // Not ready: nothing is shown and the screen goes on.
        pool.showAds(activity, true, true, screen)
        // showDone comes before the close event, so a screen waiting on either of them moves on.
        assertEquals(listOf("showDone", "closed:"), screen.events)
        pool.showAds(activity, true, true, null)
    }

    @Test
    fun disabledPoolsLoadNothingAndShowGoesOn() {
        val inters = AdPools.intersHomePool
        inters.enabled = false
        val screen = Recorder()
        inters.showAds(activity, true, true, screen)
        assertEquals(listOf("showDone", "closed:"), screen.events)
        inters.showAds(activity, true, true, null)
        val native = AdPools.nativeLanguagePool
        native.enabled = false
        // Refresh on a disabled pool starts nothing: after the looper is idled, the state is still
        // Idle.
        native.refresh(activity, 30_000, 2)
        assertNull(native.load(activity, true, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AdState.Idle, native.computeState())
    }

    @Test
    fun appOpenAdIsAskedForWhenTheAppReturnsAndFailsQuietly() {
        // Android creates the manifest's start-up provider at process start; it starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zallalia.bpapp.androidx-startup")
        AppPreferences.setFirstRunDone()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The !! fails the test if setting up Main did not create the app-open manager.
        val unit = AppOpenManager.appOpenAdManager!!.ads[0]
        waitFor { unit.state.value == AdState.Failure }
        // to the background (the process stops 700 ms after its last screen) and back
        main.pause().stop()
        // One second of looper time passes the 700 ms delay, so the process lifecycle falls to
        // CREATED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // Logs are cleared so the checks below see only what returning to the app writes.
        ShadowLog.clear()
        main.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val shows = ShadowLog.getLogsForTag("ads_AppOpenAdManager").map { it.msg }
        assertTrue("showAd: app_open_manager disabled or not ready" in shows)
        // not ready: a new load, which the stand-in answers with no fill
        waitFor { unit.state.value == AdState.Failure && ShadowLog.getLogsForTag(unit.logTag).any { it.msg.endsWith(" loading") } }
        // The unit was already Failure before the app returned, so the wait above also needs a
        // loading log written after the clear to show that a new load took place; that load ends
        // with no ad held.
        assertNull(unit.ad)
        main.pause().stop().destroy()
    }

    @Test
    fun bannerLoadsIntoItsContainerAndFailsQuietly() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity needs an AppCompat theme before its views are created, so the theme is
        // set before setup.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val screen = controller.setup().get()
        // loadBanner finds the container by this id inside the layout it is given.
        val container = FrameLayout(screen).apply { id = R.id.adContainer }
        val layout = FrameLayout(screen).apply { addView(container) }
        val holder = BannerAdHolder()
        holder.loadBanner(screen, layout)
        val banner = container.getChildAt(0) as AdView
        assertTrue(banner.adListener is BannerAdListener)
        // While the first load runs, the holder starts no second banner.
        holder.loadBanner(screen, layout)
        assertSame(banner, container.getChildAt(0))
        // A paid event may come without a currency.
        banner.onPaidEventListener.onPaidEvent(AdValue(AdValue.PRECISION_TYPE_ESTIMATED, null, 2_500_000))
        // No fill ends that load, so the next call shows a new banner.
        shadowOf(Looper.getMainLooper()).idle()
        // Without the idle above, the first load would still be running and this call would keep
        // the old banner.
        holder.loadBanner(screen, layout)
        assertNotSame(banner, container.getChildAt(0))
        holder.destroy()
    }
}
