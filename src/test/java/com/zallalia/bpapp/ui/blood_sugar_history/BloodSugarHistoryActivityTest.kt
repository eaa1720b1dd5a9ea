/*
 * Drives the blood-sugar screens under Robolectric and checks what the user sees. It covers the
 * history screen opened from Main's Home tile, the add screen for creating, editing and deleting a
 * reading, and what the history list and chart show afterwards. Each check acts through the real
 * screens and then reads the table back with saved(). A save is not in the table yet when its
 * click returns, so every step that follows a save waits with idleUntil on the row count or value
 * before going on.
 */
package com.zallalia.bpapp.ui.blood_sugar_history

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AskAddDataDialog
import com.github.mikephil.charting.charts.BarChart
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.idleUntil
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import com.zallalia.bpapp.ui.main.MainActivity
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
import java.time.Duration

/** Jobs 11-12: blood-sugar dashboard/history and add/edit/delete a reading. */
@RunWith(RobolectricTestRunner::class)
class BloodSugarHistoryActivityTest {

    /**
     * Every check counts rows from zero, so each relies on this rule to start it with no stored
     * readings.
     */
    @get:Rule
    val database = FreshDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks on the first list the DAO's getAll flow emits. The asserts below show that this list
     * is ordered newest first.
     */
    private fun saved(): List<BloodSugarModel> = runBlocking { AppDatabase.instance!!.bloodSugarDao().getAll().first() }

    /**
     * setup() runs create, start and resume, so the returned screen is on display and accepts
     * clicks. An intent carrying ARG_TRACKER opens an existing record instead of a new one.
     */
    private fun openAdd(intent: Intent = Intent()) = Robolectric.buildActivity(BloodSugarAddActivity::class.java, intent).setup().get()

    private fun value(add: BloodSugarAddActivity) = add.requireViewById<EditText>(R.id.bs_edit_text)

    /** Picks a measure state through the state dialog, as the user does. */
    private fun pickState(add: BloodSugarAddActivity, index: Int) {
        // The dialog is shown through the fragment manager, so the looper must run before the
        // fragment can be found by its tag.
        add.requireViewById<TextView>(R.id.bs_state_text).performClick()
        idle()
        val dialog = add.supportFragmentManager.findFragmentByTag("StateDialog") as statedialog.StateDialog
        // RadioGroup.check takes a view id, not a position, so index is turned into the id index +
        // 1. Index 1 is the choice that the list later shows as Fasting.
        dialog.requireDialog().requireViewById<android.widget.RadioGroup>(R.id.state_group).check(index + 1)
        dialog.requireDialog().requireViewById<View>(R.id.save_action).performClick()
        idle()
    }

    @Test
    fun emptyDatabaseShowsNoDataAndAsksToAdd() {
        // from the app's Home tile, as the user opens it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.food_blood_sugar_view).performClick()
        // peek leaves the intent in the queue so the next line can still take it. The tile's start
        // may arrive later, hence the wait.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(BloodSugarHistoryActivity::class.java, opened).setup().get()
        // The offer to add a reading appears only after the empty result has loaded, so the check
        // waits for the dialog's tag.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("AskToAddDataDialog") != null }
        assertEquals(View.VISIBLE, screen.requireViewById<TextView>(R.id.no_data_text).visibility)
        val ask = screen.supportFragmentManager.findFragmentByTag("AskToAddDataDialog") as AskAddDataDialog
        // the question, shared with the blood-pressure screen, names neither
        val question = ArrayList<View>().also { ask.requireDialog().window!!.decorView.findViewsWithText(it, "?", View.FIND_VIEWS_WITH_TEXT) }
        assertFalse((question.single() as TextView).text.contains("blood pressure", ignoreCase = true))
        ask.requireDialog().requireViewById<View>(R.id.save_action).performClick()
        // The add screen is started by the history screen itself, not by Main.
        assertEquals(BloodSugarAddActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun addsInBothUnitsAndListsThemWithStateAndCategory() {
        val fasting = openAdd()
        value(fasting).setText("95")
        pickState(fasting, 1)
        assertEquals("Normal", fasting.requireViewById<TextView>(R.id.status_text).text.toString())
        fasting.requireViewById<View>(R.id.save_button).performClick()
        idleUntil { saved().size == 1 }
        // Keeps the two saves apart in time, because the newest-first order checked below depends
        // on which reading was stored later.
        Thread.sleep(5)

        val meal = openAdd()
        meal.requireViewById<TextView>(R.id.bs_unit_mooll_text).performClick()
        // 75 mg/dL, the new-record default, is 4.2 mmol/L, and back 4.2 x 18 = 75.6, rounded to 76
        assertEquals("4.2", value(meal).text.toString())
        meal.requireViewById<TextView>(R.id.bs_unit_mg_dl_text).performClick()
        assertEquals("76", value(meal).text.toString())
        // Runs every main-looper task due within the next second, so work queued by the unit
        // switches is done before the next switch and the typed value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        meal.requireViewById<TextView>(R.id.bs_unit_mooll_text).performClick()
        value(meal).setText("7.8")
        pickState(meal, 3)
        assertEquals("Pre-diabetes", meal.requireViewById<TextView>(R.id.status_text).text.toString())
        meal.requireViewById<View>(R.id.save_button).performClick()
        idleUntil { saved().size == 2 }
        // Each row keeps the value and unit it was typed in. Newest first puts 7.8 mmol/L, saved
        // second, ahead of 95 mg/dL.
        assertEquals(listOf("7.8" to "mmol/L", "95" to "mg/dL"), saved().map { it.value to it.unit })

        // the unit last saved is the one shown: 95 mg/dL reads 5.3 mmol/L
        val screen = Robolectric.buildActivity(BloodSugarHistoryActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == 2 }
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out,
        // and findViewHolderForAdapterPosition returns null before then.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is the older, fasting reading, shown in the unit saved last: 95 / 18 = 5.28,
        // displayed as 5.3.
        val older = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("5.3", older.requireViewById<TextView>(R.id.bs_value_text).text.toString())
        assertTrue(older.requireViewById<TextView>(R.id.state_value_text).text.contains("Fasting"))
        assertEquals("Normal", older.requireViewById<TextView>(R.id.status_text).text.toString())
        // the chart too shows both readings in mmol/L
        val bars = screen.requireViewById<BarChart>(R.id.chart).data.getDataSetByIndex(0).values
        // Bar values are floats, so each is rounded to one decimal: 5.277 x 10 = 52.77 rounds to
        // 53, which gives 5.3. The bars run oldest first, the reverse of the list.
        assertEquals(listOf(5.3f, 7.8f), bars.map { Math.round(it.y * 10) / 10f })
        assertEquals(View.GONE, screen.requireViewById<TextView>(R.id.no_data_text).visibility)
    }

    @Test
    fun emptyValueSavesNothingAndEditAndDeleteWork() {
        val empty = openAdd()
        value(empty).setText("")
        empty.requireViewById<View>(R.id.save_button).performClick()
        // Nothing was stored, so the add screen stays open.
        assertFalse(empty.isFinishing)
        // a lone decimal point is no number: the unit switch leaves it, and it is not saved
        value(empty).setText(".")
        empty.requireViewById<TextView>(R.id.bs_unit_mooll_text).performClick()
        assertEquals(".", value(empty).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        empty.requireViewById<View>(R.id.save_button).performClick()
        assertFalse(empty.isFinishing)

        val fasting = openAdd()
        // Saves the new-record default value with state index 1, giving the edit step a known
        // Fasting record to load.
        pickState(fasting, 1)
        fasting.requireViewById<View>(R.id.save_button).performClick()
        idleUntil { saved().size == 1 }
        // Passing the stored row as ARG_TRACKER opens the add screen on that record, and its state
        // text comes from the record.
        val edit = openAdd(Intent().putExtra("ARG_TRACKER", saved().single()))
        assertTrue(edit.requireViewById<TextView>(R.id.bs_state_text).text.contains("Fasting"))
        value(edit).setText("130")
        edit.requireViewById<View>(R.id.save_button).performClick()
        // Using single() also shows that the edit replaced the row rather than adding a second
        // one.
        idleUntil { saved().single().value == "130" }
        assertEquals("130", saved().single().value)

        val delete = openAdd(Intent().putExtra("ARG_TRACKER", saved().single()))
        shadowOf(delete).clickMenuItem(R.id.action_delete)
        idle()
        // Deleting asks for confirmation in a dialog tagged CreateNoteDialog, and its save_action
        // confirms.
        val confirm = delete.supportFragmentManager.findFragmentByTag("CreateNoteDialog") as DialogFragment
        confirm.requireDialog().requireViewById<View>(R.id.save_action).performClick()
        idleUntil { saved().isEmpty() }
        assertTrue(saved().isEmpty())
    }
}
