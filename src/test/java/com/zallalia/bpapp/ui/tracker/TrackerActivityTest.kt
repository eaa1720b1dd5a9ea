/*
 * Tests the tracker screen, which shows stored readings in a list, a summary card and a bar chart.
 * summary joins the category label and the three value texts with spaces, so one string matches
 * what the card shows. Readings are inserted through the DAO before the activity is built. The
 * tests then step the card with next and previous, check the dialog for an empty database, and
 * return an OK result from AddBloodActivity twice.
 */
package com.zallalia.bpapp.ui.tracker

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.idleUntil
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TrackerActivityTest {

    @get:Rule
    val database = FreshDatabase()

    private fun Activity.summary() = listOf(R.id.classify_text, R.id.sys_value_text, R.id.dia_value_text, R.id.pul_value_text)
        .joinToString(" ") { requireViewById<TextView>(it).text }

    @Test
    fun summaryStepsWithPreviousAndNextAndChartHoldsBoth() {
        runBlocking {
            val dao = AppDatabase.instance!!.trackerDao()
            dao.insert(TrackerModel(0, 120, 80, 70, Date(1_000_000), arrayListOf()))
            dao.insert(TrackerModel(0, 150, 95, 80, Date(2_000_000), arrayListOf()))
        }
        val activity = Robolectric.buildActivity(TrackerActivity::class.java).setup().get()
        // Two rows in the list show that both inserted readings have loaded, after which the
        // summary and chart can be read.
        idleUntil { activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 2 }

        // The card cycles through Max, Min, Average and Latest. Average 135 87 75 comes from
        // (120+150)/2 = 135, (80+95)/2 = 87.5 shown as 87, and (70+80)/2 = 75.
        assertEquals("Max 150 95 80", activity.summary())
        val next = activity.requireViewById<TextView>(R.id.next_action)
        next.performClick()
        assertEquals("Min 120 80 70", activity.summary())
        next.performClick()
        assertEquals("Average 135 87 75", activity.summary())
        next.performClick()
        assertEquals("Latest 150 95 80", activity.summary())
        // Whatever a next press does once the card shows Latest, one previous press must bring it
        // back to Latest.
        next.performClick()
        activity.requireViewById<TextView>(R.id.previous_action).performClick()
        assertEquals("Latest 150 95 80", activity.summary())

        // bars in date order: systolic then diastolic
        val data = activity.requireViewById<BarChart>(R.id.chart).data
        // Data set 0 holds the systolic values and set 1 the diastolic ones. The reading dated
        // 1,000,000 ms comes before the one dated 2,000,000 ms.
        assertEquals(listOf(120f, 150f), data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(listOf(80f, 95f), data.getDataSetByIndex(1).values.map { it.y })
    }

    @Test
    fun emptyDatabaseAsksToAddData() {
        val activity = Robolectric.buildActivity(TrackerActivity::class.java).setup().get()
        var dialog: DialogFragment? = null
        // The lambda saves the fragment into dialog while it polls, so the dialog can be used once
        // the wait ends.
        idleUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("AskToAddDataDialog") as DialogFragment?
            dialog != null
        }
        // With no readings, every value shows 0 and the label stays on Max.
        assertEquals("Max 0 0 0", activity.summary())
        dialog!!.dialog!!.requireViewById<AppCompatButton>(R.id.save_action).performClick()
        assertEquals(AddBloodActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun savedReadingShowsCheckThenRatingPromptOnce() {
        val activity = Robolectric.buildActivity(TrackerActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        activity.requireViewById<AppCompatButton>(R.id.add_tracker_action).performClick()
        // nextStartedActivityForResult keeps the intent and request code, which receiveResult
        // needs in order to send the result back to this activity.
        val add = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddBloodActivity::class.java.name, add.intent.component!!.className)
        // Each round returns RESULT_OK with no data and closes CheckDialog with its OK button.
        // After that, RatingUsDialog must appear in round 0 and must not appear in round 1.
        repeat(2) { round ->
            shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            val check = fragments.findFragmentByTag("CheckDialog") as DialogFragment
            check.dialog!!.requireViewById<AppCompatButton>(R.id.ok_action).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val rating = fragments.findFragmentByTag("RatingUsDialog") as DialogFragment?
            assertEquals(round == 0, rating != null)
            // The prompt is dismissed so that a leftover one from round 0 cannot be found in round
            // 1.
            rating?.dismiss()
        }
    }
}
