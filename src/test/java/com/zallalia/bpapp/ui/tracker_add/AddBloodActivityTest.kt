/*
 * Takes one reading through add, edit and delete on the blood pressure entry screen. save sets the
 * three number pickers and presses save. edit starts the screen with a reading under ARG_TRACKER,
 * which opens it in edit mode for that reading. stored takes the first emission of the DAO's
 * getAll flow, so each check sees the table as it is at that moment, and idleUntil waits for each
 * write to land.
 */
package com.zallalia.bpapp.ui.tracker_add

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.shawnlin.numberpicker.NumberPicker
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddBloodActivityTest {

    @get:Rule
    val database = FreshDatabase()

    private fun stored(): List<TrackerModel> = runBlocking { AppDatabase.instance!!.trackerDao().getAll().first() }

    private fun save(activity: Activity, sys: Int, dia: Int, pul: Int) {
        activity.requireViewById<NumberPicker>(R.id.systolic_picker).value = sys
        activity.requireViewById<NumberPicker>(R.id.diastolic_picker).value = dia
        activity.requireViewById<NumberPicker>(R.id.pulse_picker).value = pul
        activity.requireViewById<AppCompatButton>(R.id.save_button).performClick()
    }

    private fun edit(model: TrackerModel): AddBloodActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddBloodActivity::class.java)
            .putExtra(AddBloodActivity.ARG_TRACKER, model)
        return Robolectric.buildActivity(AddBloodActivity::class.java, intent).setup().get()
    }

    @Test
    fun addEditAndDeleteReading() {
        val add = Robolectric.buildActivity(AddBloodActivity::class.java).setup().get()
        save(add, 150, 95, 80)
        // A new reading must return RESULT_OK and finish the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertTrue(add.isFinishing)
        idleUntil { stored().size == 1 }
        val added = stored().single()
        assertEquals(listOf(150, 95, 80), listOf(added.sys, added.dia, added.pul))

        // edit: the stored reading fills the pickers and the category card
        val editing = edit(added)
        assertEquals(150, editing.requireViewById<NumberPicker>(R.id.systolic_picker).value)
        // 150 over 95 is labelled Hypertension stage 2, the same label the history list shows for
        // that reading.
        assertEquals("Hypertension stage 2", editing.requireViewById<TextView>(R.id.status_text).text)
        save(editing, 120, 80, 70)
        idleUntil { stored().single().sys == 120 }
        // The edited row keeps the same trackerId, so the save updated the stored reading rather
        // than adding a second one; single would also fail if two rows existed.
        assertEquals(listOf(added.trackerId, 120, 80, 70), stored().single().let { listOf(it.trackerId, it.sys, it.dia, it.pul) })

        // delete only after confirming
        val deleting = edit(stored().single())
        shadowOf(deleting).clickMenuItem(R.id.action_delete)
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing delete only opens a confirmation, so the reading must still be stored at this
        // point.
        assertEquals(1, stored().size)
        // The confirmation is found under the tag CreateNoteDialog and is accepted with its
        // save_action button.
        val confirm = deleting.supportFragmentManager.findFragmentByTag("CreateNoteDialog") as DialogFragment
        confirm.dialog!!.requireViewById<AppCompatButton>(R.id.save_action).performClick()
        idleUntil { stored().isEmpty() }
        assertTrue(stored().isEmpty())
    }
}
