/*
 * Drives the blood pressure add screen's note picker under Robolectric, tapping chips and buttons
 * as a user would. openPicker clicks the note button, idles the main looper so the dialog fragment
 * attaches, then polls until its adapter holds at least three notes. pick lays the list out so
 * that view holders exist before their chips are clicked. The tests check three things: picked
 * notes come back selected when the dialog reopens, they are stored with the saved reading, and a
 * pick survives the screen being stopped while a note is added.
 */
package app.notedialog

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.chips.ChipViewHolder
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.idleUntil
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelectNoteDialogTest {

    /**
     * Clears the static database before and after each test, so every test starts from a database
     * this test opened.
     */
    @get:Rule
    val database = FreshDatabase()

    /** Opens the add screen's note picker and waits for the default notes. */
    private fun openPicker(activity: AddBloodActivity): SelectNoteDialog {
        activity.findViewById<View>(R.id.note_action)!!.performClick()
        // The fragment transaction from the click runs only once the main looper is idled; until
        // then the tag lookup finds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SelectNoteDialog") as SelectNoteDialog
        // Notes arrive from Room off the main thread, so the adapter is polled. Three is enough
        // for the highest position picked, which is 2.
        idleUntil { dialog.myAdapter.itemCount >= 3 }
        return dialog
    }

    /** Taps the chips at these positions; returns their titles. */
    private fun pick(dialog: SelectNoteDialog, positions: List<Int>): List<String> {
        val recycler = dialog.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measured and laid out at a fixed 1080×1920 so that the recycler binds holders for the
        // first positions. Without a layout, findViewHolderForAdapterPosition can return null.
        recycler.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return positions.map {
            (recycler.findViewHolderForAdapterPosition(it) as ChipViewHolder).chip.performClick()
            // The title is read from the adapter list at the same position, so the result keeps
            // the order of the positions given.
            dialog.myAdapter.notes[it].title
        }
    }

    @Test
    fun twoPickedDefaultNotesAreKeptByTheNewReading() {
        val activity = Robolectric.buildActivity(AddBloodActivity::class.java).setup().get()
        val dialog = openPicker(activity)
        // Positions 0 and 2 leave a gap, so the check also shows that an untapped chip is not
        // kept.
        val picked = pick(dialog, listOf(0, 2))
        dialog.requireDialog().findViewById<View>(R.id.save_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // opened again, the dialog shows the picked notes selected and keeps them on save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = openPicker(activity)
        // flag marks a selected note; the selected titles must equal the first pick, in order.
        assertEquals(picked, again.myAdapter.notes.filter { it.flag }.map { it.title })
        again.requireDialog().findViewById<View>(R.id.save_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saves the reading itself. The write lands off the main thread, hence the polling below.
        activity.findViewById<View>(R.id.save_button)!!.performClick()

        val trackers = AppDatabase.instance!!.trackerDao()
        // getAll is a flow; first takes its current list, and the check is retried until the
        // insert shows up.
        idleUntil { runBlocking { trackers.getAll().first() }.isNotEmpty() }
        // single fails on more than one row, so one save must give exactly one reading carrying
        // both notes.
        assertEquals(picked, runBlocking { trackers.getAll().first() }.single().notes.map { it.title })
    }

    @Test
    fun aPickIsKeptAcrossEditingTheNotes() {
        // Keeps the controller rather than the activity so that the lifecycle can be driven by
        // hand below.
        val screen = Robolectric.buildActivity(AddBloodActivity::class.java).setup()
        val dialog = openPicker(screen.get())
        val picked = pick(dialog, listOf(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opens the notes editor while the pick is still unsaved.
        dialog.requireDialog().findViewById<View>(R.id.edit_action)!!.performClick()

        // the notes screen covers the picker and adds a note, then the picker comes back
        screen.pause().stop()
        // Inserts a type 1 note straight through the DAO while the screen is stopped.
        runBlocking { AppDatabase.instance!!.noteDao().insert(NoteModel("After coffee", 1)) }
        screen.restart().start().resume()
        // The picker's list reloads from the database after the resume; polling waits for the new
        // title.
        idleUntil { dialog.myAdapter.notes.any { it.title == "After coffee" } }
        // The earlier tap must survive the reload, so the selection is not lost when the notes are
        // fetched again.
        assertEquals(picked, dialog.myAdapter.notes.filter { it.flag }.map { it.title })
    }
}
