/*
 * Checks the history list. Two readings are inserted through the DAO, the newer one with two
 * notes. The screen must list them newest first, show the newer one's notes and category, and hide
 * the empty view. Tapping edit on a row must start AddBloodActivity with that reading attached.
 */
package com.zallalia.bpapp.ui.tracker_history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.NoteModel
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
class HistoryActivityTest {

    @get:Rule
    val database = FreshDatabase()

    @Test
    fun listsReadingsNewestFirstAndOpensOneToEdit() {
        runBlocking {
            val dao = AppDatabase.instance!!.trackerDao()
            dao.insert(TrackerModel(0, 150, 95, 80, Date(2_000_000), arrayListOf(NoteModel("Rest", 1), NoteModel("Morning", 1))))
            dao.insert(TrackerModel(0, 120, 80, 70, Date(1_000_000), arrayListOf()))
        }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == 2 }
        // measure(0, 0) and a 1000 by 2000 layout create the row views, so childCount and
        // getChildAt cover both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.sys_value_text).text.toString() }
        assertEquals(listOf("150", "120"), rows)
        val newest = list.getChildAt(0)
        // Notes appear in the order they were stored, each prefixed with # and separated by
        // commas.
        assertEquals("#Rest,#Morning", newest.requireViewById<TextView>(R.id.note_text).text.toString())
        assertEquals("Hypertension stage 2", newest.requireViewById<TextView>(R.id.status_text).text.toString())
        assertEquals(View.GONE, activity.requireViewById<TextView>(R.id.empty_view).visibility)

        // Edit is tapped on the second row, the older 120 reading, and exactly that reading must
        // arrive as the ARG_TRACKER extra.
        list.getChildAt(1).requireViewById<TextView>(R.id.edit_action).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddBloodActivity::class.java.name, next.component!!.className)
        assertEquals(120, next.getParcelableExtra<TrackerModel>(AddBloodActivity.ARG_TRACKER)!!.sys)
    }
}
