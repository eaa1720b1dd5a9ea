/*
 * Checks the reminder screens that show over the lock screen. It covers which card each screen
 * picks for the stored readings, what the cards show, and which screen each button starts.
 * openUntil() builds a screen and waits for a given card to become visible. tap() marks the
 * keyguard locked, clicks, and returns the intent the screen started. The cards used are
 * notify_type1 with no readings, notify_type3 with blood sugar only, notify_type4 with both kinds,
 * and notify_type2 on NotifyScreen11AM5PMActivity.
 */
package com.zallalia.bpapp.ui.lockscreen

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zallalia.bpapp.R
import app.viewmodel.HomeViewModel
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.idleUntil
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity
import com.zallalia.bpapp.ui.bmi.BMIActivity
import com.zallalia.bpapp.ui.tracker.TrackerActivity
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NotifyScreen5AMActivityTest {

    @get:Rule
    val database = FreshDatabase()

    /** Room answers on its own threads: let the main looper run until the card shows. */
    private fun <T : Activity> openUntil(card: Int, type: Class<T>): T {
        val screen = Robolectric.buildActivity(type).setup().get()
        idleUntil { screen.requireViewById<View>(card).visibility == View.VISIBLE }
        return screen
    }

    /** Taps a button while the screen shows over the lock screen; returns the screen it started. */
    private fun tap(screen: Activity, button: Int): Intent {
        // The lock is set before the click, so the button is handled as it would be over a locked
        // device.
        shadowOf(screen.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        screen.requireViewById<View>(button).performClick()
        // The newest started intent is taken, so each call returns the result of its own tap.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun noReadingsShowsTheEmptyCard() {
        val screen = openUntil(R.id.notify_type1, NotifyScreen5AMActivity::class.java)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.notify_type4).visibility)
    }

    @Test
    fun latestReadingsShowAndAButtonOpensItsScreen() {
        runBlocking {
            // HomeViewModel().addTracker stores the pressure reading. Its 120 and 80 appear below
            // as 120/80 mmHg.
            HomeViewModel().addTracker(TrackerModel(0, 120, 80, 70, Date(1_000_000L), arrayListOf()))
            AppDatabase.instance!!.bloodSugarDao().insert(BloodSugarModel(0, "100", "mg/dL", 0, Date(2_000_000L), arrayListOf()))
        }
        val screen = openUntil(R.id.notify_type4, NotifyScreen5AMActivity::class.java)
        assertEquals("120/80 mmHg", screen.requireViewById<TextView>(R.id.tv_value_pressure4).text.toString())
        assertEquals("100 mg/dL", screen.requireViewById<TextView>(R.id.tv_value_sugar4).text.toString())

        // the screen shows over the lock screen, and its buttons ask to dismiss it
        val next = tap(screen, R.id.btn_add_sugar4)
        assertEquals(BloodSugarAddActivity::class.java.name, next.component?.className)
        // The started screen is told it came from the lock screen, and the reminder screen
        // finishes.
        assertTrue(next.getBooleanExtra("is_from_lock_screen", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fiveAmShortcutsOpenAddPressureSugarHistoryAndTheBmiDashboard() {
        val screen = openUntil(R.id.notify_type1, NotifyScreen5AMActivity::class.java)
        // The same screen is tapped for each button, and tap() takes the newest start each time.
        val targets = mapOf(
            R.id.btn_pressure_1 to AddBloodActivity::class.java,
            R.id.btn_sugar_1 to BloodSugarHistoryActivity::class.java,
            R.id.btn_bmi_1 to BMIActivity::class.java,
        )
        for ((button, target) in targets) {
            val next = tap(screen, button)
            assertEquals(target.name, next.component?.className)
            assertTrue(next.getBooleanExtra("is_from_lock_screen", false))
        }
    }

    @Test
    fun fiveAmCardButtonsOpenTheirOwnKindAndSugarShowsItsStoredUnit() {
        val sugarDao = AppDatabase.instance!!.bloodSugarDao()
        // Only a blood-sugar reading exists at this point, so the screen shows notify_type3.
        runBlocking { sugarDao.insert(BloodSugarModel(0, "6.1", "mmol/L", 0, Date(2_000_000L), arrayListOf())) }
        val sugarOnly = openUntil(R.id.notify_type3, NotifyScreen5AMActivity::class.java)
        assertEquals("6.1 mmol/L", sugarOnly.requireViewById<TextView>(R.id.tv_value_sugar3).text.toString())
        // and is rated in that unit
        assertEquals("Pre-diabetes", sugarOnly.requireViewById<TextView>(R.id.tv_detail_sugar3).text.toString())
        runBlocking { HomeViewModel().addTracker(TrackerModel(0, 128, 84, 70, Date(1_000_000L), arrayListOf())) }
        // A new screen is built after the pressure reading is added. sugarOnly keeps the card and
        // buttons it had before.
        val both = openUntil(R.id.notify_type4, NotifyScreen5AMActivity::class.java)
        // On these cards the add-pressure buttons open TrackerActivity, not AddBloodActivity as
        // the empty card's shortcut does. The sugar button opens the history.
        val targets = listOf(
            Triple(sugarOnly, R.id.btn_add_pressure3, TrackerActivity::class.java),
            Triple(sugarOnly, R.id.btn_add_sugar3, BloodSugarHistoryActivity::class.java),
            Triple(both, R.id.btn_add_pressure4, TrackerActivity::class.java),
        )
        for ((screen, button, target) in targets) {
            assertEquals(target.name, tap(screen, button).component?.className)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, on which the card shows whole
    fun elevenAmAddPressureTapOpensTheDashboard() {
        runBlocking {
            // Stamped with the current time, unlike the fixed past dates used above.
            AppDatabase.instance!!.bloodSugarDao().insert(BloodSugarModel(0, "100", "mg/dL", 0, Date(), arrayListOf()))
        }
        val screen = openUntil(R.id.notify_type2, NotifyScreen11AM5PMActivity::class.java)
        // a finger's tap on the add button, given to the window as the touch screen gives it
        shadowOf(screen.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val add = screen.requireViewById<View>(R.id.btn_add_pressure2)
        // Runs layout, so the button has a size and a place in the window before its centre is
        // worked out.
        shadowOf(Looper.getMainLooper()).idle()
        // getLocationInWindow gives the top-left corner in window coordinates, and adding half the
        // width and height gives the centre.
        val at = IntArray(2).also { add.getLocationInWindow(it) }
        val x = at[0] + add.width / 2f
        val y = at[1] + add.height / 2f
        // Down and up share one time, so the pair reads as a quick tap.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Dispatching through the decor view passes the events down through every parent,
            // unlike performClick. Any view that intercepts touches over the button therefore
            // takes part.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TrackerActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
