/*
 * Tests the note editing screen for notes of type 1, which openNotes starts with ARG_TYPE 1 and
 * then waits for until its adapter holds items. typeNote opens CreateNoteDialog with the add
 * button, types the text and presses save. It returns the dialog so a test can check whether it
 * stayed open. One test removes a chip, adds a note and reopens the screen to read what was
 * stored. The other test checks the 1 to 20 character limit.
 */
package com.zallalia.bpapp.ui.note

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.chips.ChipViewHolder
import app.notedialog.CreateNoteDialog
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateNoteActivityTest {

    @get:Rule
    val database = FreshDatabase()

    private fun openNotes(): UpdateNoteActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateNoteActivity::class.java)
            .putExtra("ARG_TYPE", 1)
        val activity = Robolectric.buildActivity(UpdateNoteActivity::class.java, intent).setup().get()
        // The adapter starts empty and fills after the notes load. The first test reads notes[0],
        // so it depends on this wait.
        idleUntil { activity.myAdapter.itemCount > 0 }
        return activity
    }

    private fun typeNote(activity: UpdateNoteActivity, text: String): CreateNoteDialog {
        // The click helper drops a second click on a view within half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.add_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up by its fragment tag only after idle has run the transaction that
        // shows it.
        val dialog = activity.supportFragmentManager.findFragmentByTag("CreateNoteDialog") as CreateNoteDialog
        dialog.requireDialog().findViewById<EditText>(R.id.note_edit_text)!!.setText(text)
        dialog.requireDialog().findViewById<View>(R.id.save_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun removesADefaultAddsANoteAndSavesTheSet() {
        val activity = openNotes()
        val removed = activity.myAdapter.notes[0].title

        // A removed chip is deleted at once; the list then comes back from the database.
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // measure(0, 0) passes unspecified specs, and the 1080 by 1920 layout that follows creates
        // view holders for the first rows, so position 0 can be clicked.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        (recycler.findViewHolderForAdapterPosition(0) as ChipViewHolder).chip.performCloseIconClick()
        idleUntil { activity.myAdapter.notes.none { it.title == removed } }

        typeNote(activity, "after coffee")
        // The new note is added at the end of the adapter's list.
        assertEquals("after coffee", activity.myAdapter.notes.last().title)
        // This is the screen's own save button, not the dialog's; pressing it must finish the
        // activity.
        activity.findViewById<View>(R.id.save_action)!!.performClick()
        assertTrue(activity.isFinishing)

        // The stored notes of type 1, as the screen reads them when opened again.
        val next = openNotes()
        idleUntil { next.myAdapter.notes.any { it.title == "after coffee" } }
        // After reopening, the default that was removed must still be absent.
        assertFalse(next.myAdapter.notes.any { it.title == removed })
    }

    @Test
    fun aNoteMustHoldOneToTwentyCharacters() {
        val activity = openNotes()
        val count = activity.myAdapter.itemCount
        // An empty note and a 21-character note are both refused: the dialog stays added and the
        // item count does not change. Each dialog is dismissed before the next attempt.
        for (text in listOf("", "a".repeat(21))) {
            val dialog = typeNote(activity, text)
            assertTrue(dialog.isAdded)
            assertEquals(count, activity.myAdapter.itemCount)
            dialog.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly 20 characters is accepted: the dialog closes and the list grows by one.
        val dialog = typeNote(activity, "a".repeat(20))
        assertFalse(dialog.isAdded)
        assertEquals(count + 1, activity.myAdapter.itemCount)
    }
}
