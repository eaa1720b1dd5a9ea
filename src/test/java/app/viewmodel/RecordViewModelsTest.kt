/*
 * Exercises the record view models and their DAOs on a new Room database per test: blood pressure
 * readings, blood sugar readings, BMI entries, notes and users. Writes go through the view models
 * or their coroutine blocks. Results come back through Flow or LiveData sources, collected by
 * await on the main dispatcher while it idles the main looper and polls. Lists are expected newest
 * first by date. Default notes per type are seeded from string arrays in the background, and the
 * clean-up waits for them.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.BMIModel
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.data.model.UserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.UserViewModel
import java.util.Date

/**
 * Each kind of record through the view model its screens use, on the app's own database file.
 */
@RunWith(RobolectricTestRunner::class)
class RecordViewModelsTest {

    @get:Rule
    val database = FreshDatabase()

    @After
    fun letTheStartingNotesFinish() {
        // the starting notes are written in the background: let them finish before the rule closes
        val seeded = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.bs_notes_default).size
        // Type 3 holds the blood sugar defaults, so their count reaching that array's size is the
        // point that is waited for.
        await(AppDatabase.instance!!.noteDao().getNotesForId(3).asFlow()) { it.size >= seeded }
    }

    /** Collects on the main thread (as the screens do) until a value passes the check. */
    private fun <T> await(flow: Flow<T?>, check: (T) -> Boolean = { true }): T {
        // Holds the latest emission. Null emissions are stored too but never reach check.
        var last: T? = null
        // Main.immediate runs on the Robolectric main looper, so collection only advances when the
        // loop below idles it.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { last = it } }
        try {
            // Up to 500 rounds 10 ms apart, about five seconds, before giving up.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                // The return leaves await itself from inside repeat and let; finally still cancels
                // the collector.
                last?.let { if (check(it)) return it }
                Thread.sleep(10)
            }
            // Reports the last value seen, or null if the flow never emitted.
            throw AssertionError("no matching value, last: $last")
        } finally {
            job.cancel()
        }
    }

    /**
     * Day n is n × 86,400,000 ms after the epoch. Only the order of these dates matters to the
     * tests.
     */
    private fun day(n: Int) = Date(n * 86_400_000L)

    @Test
    fun bloodPressureReadingsAreAddedReadNewestFirstUpdatedAndDeleted() {
        val vm = HomeViewModel()
        val notes = arrayListOf(NoteModel("Morning", 1))
        runBlocking {
            // Inserted out of date order (days 2, 3, 1) with id 0, so the order read back comes
            // from the query, not from insertion.
            vm.addTracker(TrackerModel(0, 120, 80, 70, day(2), notes))
            vm.addTracker(TrackerModel(0, 130, 85, 75, day(3), arrayListOf()))
            vm.addTracker(TrackerModel(0, 110, 70, 60, day(1), arrayListOf()))
        }
        val list = await(vm.getTrackers()) { it.size == 3 }
        // Newest by date first: day 3 (130), day 2 (120), day 1 (110).
        assertEquals(listOf(130, 120, 110), list.map { it.sys })
        // The day-2 reading keeps its note list through storage.
        assertEquals(listOf("Morning"), list[1].notes.map { it!!.title })
        // the lock screen's latest reading is the newest by date, not the last added
        assertEquals(130, await(PressureViewModel().getLatestPressure()).sys)

        // an existing id replaces its row: update, not a fourth reading
        runBlocking { vm.updateTracker(list[1].copy(sys = 140)) }
        // Waits on the new value rather than a size, since the count stays at three.
        val updated = await(vm.trackerList) { l -> l.any { it.sys == 140 } }
        // 140 stays between days 3 and 1, so it replaced the day-2 row rather than being added.
        assertEquals(listOf(130, 140, 110), updated.map { it.sys })

        runBlocking { vm.deleteTracker(updated[0]) }
        // Removing the day-3 reading leaves day 2 (140) and day 1 (110).
        assertEquals(listOf(140, 110), await(vm.getTrackers()) { it.size == 2 }.map { it.sys })
    }

    @Test
    fun readingsWhoseNotesAreEmptyOrNullReadWithNoNotes() {
        // Uses the raw SQLite helper to store notes values the view models would not write.
        val db = AppDatabase.instance!!.openHelper.writableDatabase
        for (notes in listOf("", "null")) {
            // Ids are left to SQLite and dates are 0; notes hold an empty string and the text
            // null.
            db.execSQL("INSERT INTO tracker_model (sys, dia, pul, date, notes) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>(120, 80, 70, 0L, notes))
        }
        // Both rows must read back with an empty note list.
        assertEquals(listOf(0, 0), await(HomeViewModel().getTrackers()) { it.size == 2 }.map { it.notes.size })
    }

    @Test
    fun emptyDatabaseGivesEmptyListsAndNoLatestReading() {
        assertEquals(0, await(HomeViewModel().getTrackers()).size)
        assertEquals(0, await(BmiViewModel().getBmiList()).size)
        runBlocking {
            // Each getLatest flow emits null when its table is empty.
            assertNull(PressureViewModel().dao.getLatest().first())
            assertNull(BloodSugarViewModel().repository.dao.getLatest().first())
        }
    }

    @Test
    fun bloodSugarReadingsGoThroughTheScreenCoroutines() {
        val vm = BloodSugarViewModel()
        // Each save is a coroutine block launched in the view model's own scope.
        vm.viewModelScope.launch(block = SaveBloodSugarCoroutine(vm, BloodSugarModel(0, "95", "mg/dL", 1, day(1), arrayListOf())))
        vm.viewModelScope.launch(block = SaveBloodSugarCoroutine(vm, BloodSugarModel(0, "140", "mg/dL", 2, day(2), arrayListOf())))
        val list = await(vm.getBloodSugarList()) { it.size == 2 }
        // Day 2 (140) before day 1 (95).
        assertEquals(listOf("140", "95"), list.map { it.value })
        // latestBloodSugar follows the newest date, which is the day-2 reading.
        assertEquals("140", await(vm.latestBloodSugar).value)

        // Updates the day-1 row's value and unit; the next await waits on the unit change.
        vm.viewModelScope.launch(block = UpdateBloodSugarCoroutine(vm, list[1].copy(value = "5.5", unit = "mmol/L")))
        val updated = await(vm.getBloodSugarList()) { l -> l.any { it.unit == "mmol/L" } }
        // The order is unchanged, so the update kept the row's date.
        assertEquals(listOf("140", "5.5"), updated.map { it.value })

        vm.viewModelScope.launch(block = DeleteBloodSugarCoroutine(vm, updated[0]))
        assertEquals(listOf("5.5"), await(vm.getBloodSugarList()) { it.size == 1 }.map { it.value })
    }

    @Test
    fun bmiEntriesAreSavedReadNewestFirstUpdatedAndDeleted() {
        val vm = BmiViewModel()
        // saveBmi takes the raw strings, date and notes, and builds the entry inside the view
        // model.
        vm.saveBmi(weight = "70", height = "175", date = day(1), notes = arrayListOf())
        vm.saveBmi(weight = "72", height = "175", date = day(2), notes = arrayListOf(NoteModel("After workout", 2)))
        val list = await(vm.getBmiList()) { it.size == 2 }
        assertEquals(listOf("72", "70"), list.map { it.weight })
        assertEquals("After workout", list[0].notes[0]!!.title)

        // updateBmi and deleteBmi return at once, so each result is awaited from the list.
        vm.updateBmi(list[1].copy(weight = "68"))
        val updated = await(vm.getBmiList()) { l -> l.any { it.weight == "68" } }
        assertEquals(listOf("72", "68"), updated.map { it.weight })

        vm.deleteBmi(updated[0])
        assertEquals(listOf("68"), await(vm.getBmiList()) { it.size == 1 }.map { it.weight })
    }

    @Test
    fun newDatabaseHoldsTheDefaultNotesOfEachKind() {
        val res = RuntimeEnvironment.getApplication().resources
        val dao = NoteViewModel().repository.noteDao
        // Types 1, 2 and 3 map to the blood pressure, BMI and blood sugar default arrays. Titles
        // are compared as sets, so their order does not matter.
        for ((type, array) in listOf(1 to R.array.notes_default, 2 to R.array.bmi_notes_default, 3 to R.array.bs_notes_default)) {
            val expected = res.getStringArray(array).toSet()
            await(dao.getNotesForId(type).asFlow()) { l -> l.map { it.title }.toSet() == expected }
        }
    }

    @Test
    fun notesAreSavedPerTypeAndDeletedByTitle() {
        val vm = NoteViewModel()
        val notes = vm.repository.noteDao.getNotesForId(3).asFlow()
        val seeded = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.bs_notes_default).size
        // Waits for the seeding first, so that the counts below start from the array's size.
        await(notes) { it.size == seeded }
        // saving a title that is already there keeps one note of that title
        vm.saveNotes(arrayListOf(NoteModel("Fasting", 3), NoteModel("After dinner", 3)))
        // With Fasting already present, only After dinner adds a row: seeded + 1.
        assertEquals(seeded + 1, await(notes) { l -> l.any { it.title == "After dinner" } }.size)
        // The note passed here is a new object with the same title and type, so the delete finds
        // its row by title.
        vm.deleteNote(NoteModel("After dinner", 3))
        assertEquals(seeded, await(notes) { l -> l.none { it.title == "After dinner" } }.size)
    }

    @Test
    fun usersInsertedThroughTheDaoAreReadByUserViewModel() {
        val user = UserModel(1, "female", "40", "165", "cm", "60", "kg")
        runBlocking { AppDatabase.instance!!.userDao().insertAll(listOf(user)) }
        // Inserted straight through the DAO; UserViewModel's source must then hold exactly this
        // one user.
        assertEquals(listOf(user), await(UserViewModel().getUsers()) { it.isNotEmpty() })
    }
}
