/*
 * Checks the BMI dashboard, the add screen and the history screen against the stored entries.
 * add() fills in height and weight and taps save. It returns the screen so callers can see whether
 * it finished (the entry was saved) or stayed open (the input was rejected). addTwo() stores 175
 * cm / 70 kg and then 160 cm / 80 kg, whose BMIs are 22.9 and 31.3, and returns the table newest
 * first. The dashboard and history checks read those two entries.
 */
package com.zallalia.bpapp.ui.bmi

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.bloodpressure.util.AppUtils
import com.github.mikephil.charting.charts.BarChart
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.BMIModel
import com.zallalia.bpapp.data.model.UserModel
import com.zallalia.bpapp.idleUntil
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity
import com.zallalia.bpapp.ui.bmi_history.BMIHistoryActivity
import com.zallalia.bpapp.ui.main.MainActivity
import constants.AppConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 8-10: BMI dashboard, add/edit/delete an entry, history. */
@RunWith(RobolectricTestRunner::class)
class BMIActivityTest {

    @get:Rule
    val database = FreshDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun saved(): List<BMIModel> = runBlocking { AppDatabase.instance!!.bmiDao().getAll().first() }

    private fun add(height: String, weight: String, intent: Intent = Intent()): BMIAddActivity {
        val add = Robolectric.buildActivity(BMIAddActivity::class.java, intent).setup().get()
        add.requireViewById<EditText>(R.id.height_edit_text).setText(height)
        add.requireViewById<EditText>(R.id.weight_edit_text).setText(weight)
        add.requireViewById<TextView>(R.id.save_button).performClick()
        return add
    }

    private fun addTwo(): List<BMIModel> {
        add("175", "70")
        idleUntil { saved().size == 1 }
        // Keeps the two saves apart in time so that the newer entry, 160 / 80, reliably lists
        // first.
        Thread.sleep(5)
        add("160", "80")
        idleUntil { saved().size == 2 }
        return saved()
    }

    @Test
    fun dashboardShowsStatsChartAndEntries() {
        addTwo()
        // from the app's Home tile, as the user opens it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.weight_bmi_view).performClick()
        // peek leaves the intent queued for the next line. The tile's start may come later, hence
        // the wait.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(BMIActivity::class.java.name, opened.component!!.className)
        val bmi = Robolectric.buildActivity(BMIActivity::class.java, opened).setup().get()
        val entries = bmi.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { entries.adapter!!.itemCount == 2 }
        // the newest entry first, as "latest" below
        entries.measure(0, 0); entries.layout(0, 0, 1000, 2000)
        assertTrue(entries.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.height_value_text).text.contains("160"))
        val chart = bmi.requireViewById<BarChart>(R.id.chart)
        // The chart holds two data sets, and the second has one value per stored entry.
        assertEquals(2, chart.data.dataSetCount)
        assertEquals(2, chart.data.getDataSetByIndex(1).values.size)
        // classify_arrays: max, min, average, latest; next steps through them
        assertEquals("31.3", bmi.requireViewById<TextView>(R.id.bmi_value_text).text.toString())
        bmi.requireViewById<TextView>(R.id.next_action).performClick()
        assertEquals("22.9", bmi.requireViewById<TextView>(R.id.bmi_value_text).text.toString())
        bmi.requireViewById<TextView>(R.id.previous_action).performClick()
        // Two steps back from the minimum pass the maximum and wrap round to the last item, which
        // is latest.
        bmi.requireViewById<TextView>(R.id.previous_action).performClick()
        // latest is the newer entry, 160 cm / 80 kg
        assertEquals("160", bmi.requireViewById<TextView>(R.id.height_value_text).text.toString())
    }

    @Test
    fun addEditDeleteAndEmptyInput() {
        val empty = add("", "70")
        // A blank height keeps the screen open and stores nothing.
        assertFalse(empty.isFinishing)
        // a lone decimal point is no number: it is not saved, so the dashboard can read every entry
        assertFalse(add(".", "70").isFinishing)
        val first = add("175", "70")
        // A valid entry finishes the add screen, but the row is stored later, hence the wait.
        assertTrue(first.isFinishing)
        idleUntil { saved().size == 1 }
        val entry = saved().single()
        // 70 / 1.75² = 22.857, which calculateBmi returns as 22.9.
        assertEquals(22.9f, entry.calculateBmi())

        val edit = Robolectric.buildActivity(BMIAddActivity::class.java, Intent().putExtra("ARG_TRACKER", entry)).setup().get()
        // the entry's own values, not the new-record defaults 175/75
        assertEquals("70", edit.requireViewById<EditText>(R.id.weight_edit_text).text.toString())
        edit.requireViewById<EditText>(R.id.weight_edit_text).setText("80")
        edit.requireViewById<TextView>(R.id.save_button).performClick()
        // Waits for the new weight. single() shows that the edit updated the row in place rather
        // than adding one.
        idleUntil { saved().single().weight == "80" }
        assertEquals("80", saved().single().weight)

        val delete = Robolectric.buildActivity(BMIAddActivity::class.java, Intent().putExtra("ARG_TRACKER", saved().single())).setup().get()
        shadowOf(delete).clickMenuItem(R.id.action_delete)
        idle()
        // Deleting asks in a dialog tagged CreateNoteDialog, and its save_action confirms the
        // delete.
        val dialog = delete.supportFragmentManager.findFragmentByTag("CreateNoteDialog") as DialogFragment
        dialog.requireDialog().requireViewById<TextView>(R.id.save_action).performClick()
        idleUntil { saved().isEmpty() }
        assertTrue(saved().isEmpty())
    }

    @Test
    fun historyListsNewestFirstAndOpensAnEntry() {
        val entries = addTwo()
        val history = Robolectric.buildActivity(BMIHistoryActivity::class.java).setup().get()
        val list = history.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val top = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(top.requireViewById<TextView>(R.id.height_value_text).text.contains("160"))
        top.requireViewById<TextView>(R.id.edit_action).performClick()
        // The edit action starts the add screen directly, and the intent carries the entry as
        // ARG_TRACKER.
        val next = shadowOf(history).nextStartedActivity
        assertEquals(BMIAddActivity::class.java.name, next.component!!.className)
        // saved() is newest first, so entries.first() is the 160 cm entry in the top row.
        assertEquals(entries.first(), next.getParcelableExtra<BMIModel>("ARG_TRACKER"))
    }

    @Test
    fun lockScreenOpenedDashboardReadsTheUsersUnits() {
        runBlocking {
            // A user who measures in ft and lb, with one entry stored in those units.
            AppDatabase.instance!!.userDao().insertAll(listOf(UserModel(0, "Male", "40", "5.9", "ft", "160.3", "lb")))
            AppDatabase.instance!!.bmiDao().insert(BMIModel("5.9", "160.3"))
        }
        try {
            // opened by a reminder while Main has not run in this process
            val bmi = Robolectric.buildActivity(BMIActivity::class.java, Intent().putExtra("is_from_lock_screen", true)).setup().get()
            // The units arrive from the database after the screen is shown, so the wait is on the
            // unit label. For the BMI: 5.9 ft = 1.798 m and 160.3 lb = 72.71 kg, so 72.71 / 3.234
            // = 22.48, shown as 22.5.
            idleUntil { bmi.requireViewById<TextView>(R.id.weight_unit_text).text.toString() == "(lb)" }
            // 5.9 ft and 160.3 lb
            assertEquals("22.5", bmi.requireViewById<TextView>(R.id.bmi_value_text).text.toString())
            // the average of one entry is that entry
            repeat(2) { bmi.requireViewById<TextView>(R.id.next_action).performClick() }
            // Two steps of next reach the average, which shows the weight as stored in lb and not
            // converted to kg.
            assertEquals("160.3", bmi.requireViewById<TextView>(R.id.weight_value_text).text.toString())
        } finally {
            // AppUtils holds the units for the whole process, and the screen set them to ft and
            // lb. Restoring cm and kg keeps later checks from reading them.
            AppUtils.heightUnit = AppConstants.UNIT_CM
            AppUtils.weightUnit = AppConstants.UNIT_KG
        }
    }
}
