/*
 * Tests the settings screen, hosted in a plain AppCompatActivity, for the CSV export and the
 * rate-us flow. export grants storage permissions and points Robolectric's external storage at a
 * folder under target. It then empties Documents, clicks export and polls until the CSV file and
 * the share chooser appear, returning the file's lines. row rebuilds the expected line for one
 * reading from the same category lookup and date patterns, so whole lines can be compared. rate
 * opens the rating dialog, sets the stars and presses its button.
 */
package com.zallalia.bpapp.ui.main.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import app.bloodpressure.util.AppUtils
import app.viewmodel.HomeViewModel
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.data.model.TrackerModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    @get:Rule
    val database = FreshDatabase()

    /**
     * JUnit creates a new instance of the test class for every test, so each test gets its own
     * host activity and fragment.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fragment = SettingFragment()

    private fun open(): View {
        // commitNow attaches the fragment to the activity's content frame synchronously, so
        // requireView works straight away. Adding the same fragment a second time throws, so each
        // test calls open only once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /** Room and the export run off the main thread's queue: idle it until the check holds. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // Up to 200 rounds with a 20 ms sleep each, about four seconds in total before the
        // AssertionError. The sleep lets work on other threads finish, and idling then runs
        // whatever that work posted back to the main thread.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value returns from waitFor itself, because repeat and let are inline and
            // the return leaves the whole function.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came")
    }

    private fun export(): List<String> {
        // the write permission the export asks for, and all-files access (API 30+) that it needs
        shadowOf(host.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        // as on a device, the public folders lie in one external storage, the file provider's root
        // (which it keeps in a static from the first test on)
        val storage = File("target/external-storage").absoluteFile.apply { mkdirs() }.toPath()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // Old CSV files are deleted so the wait below can only find the file this export writes.
        // listFiles gives null while the folder does not exist, and then nothing is deleted.
        documents.listFiles()?.forEach { it.delete() }
        open().requireViewById<View>(R.id.export_file).performClick()
        // Only the prefix and the .csv extension are matched; the test does not check the middle
        // of the file name.
        val csv = waitFor {
            documents.listFiles()
                ?.firstOrNull { it.name.startsWith("Blood_Pressure_Tracker_") && it.name.endsWith(".csv") }
        }
        // the written file is offered to share, through the app's file provider
        val chooser = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/csv", send.type)
        assertEquals(host.getString(R.string.text_export_file), send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.zallalia.bpapp.fileprovider", "${uri.scheme}://${uri.authority}")
        // Reading the content URI must give the same text as the file on disk, which shows that
        // the provider resolves the URI to that file.
        assertEquals(csv.readText(), host.contentResolver.openInputStream(uri)!!.reader().readText())
        // Every line, the last one included, ends with a newline, so the split leaves an empty
        // last element, which dropLast removes. A file holding only the header gives a one-element
        // list.
        return csv.readText().split("\n").dropLast(1)
    }

    private val header = "ID,SYSTOLIC,DIASTOLIC,PULSE,COLOR_INFO,KEY_TYPE,RECORD_YEAR,RECORD_DATE,RECORD_TIME,DATE_CREATED,TYPE_NOTE,TAG_NOTE"

    private fun row(index: Int, reading: TrackerModel, tags: String): String {
        val category = AppUtils.findBloodPressureCategory(reading.sys, reading.dia, host)
        fun f(p: String) = SimpleDateFormat(p).format(reading.date)
        // The colour is written as # followed by Integer.toHexString, so an opaque colour gives
        // eight hex digits with the alpha first. DATE_CREATED is the date in epoch milliseconds,
        // and index counts rows from 0 in file order.
        return "$index,${reading.sys},${reading.dia},${reading.pul},#${Integer.toHexString(category.color)}," +
            "${category.type},${f("yyyy")},${f("dd/MM/yyyy")},${f("HH:mm")},${reading.date.time},${category.title},$tags"
    }

    @Test
    fun exportWritesTheHeaderAndOneRowPerReadingNewestFirst() {
        // The two readings are 100,000,000 ms apart, about 28 hours. The older one's two notes are
        // expected as #Morning#Rest, while the newer one has no notes and so an empty TAG_NOTE.
        val older = TrackerModel(0, 120, 80, 70, Date(1_700_000_000_000L), arrayListOf(NoteModel("Morning", 1), NoteModel("Rest", 1)))
        val newer = TrackerModel(0, 150, 95, 80, Date(1_700_100_000_000L), arrayListOf())
        runBlocking { HomeViewModel().addTracker(older); HomeViewModel().addTracker(newer) }
        // Newest first: the newer reading gets index 0 even though it was added second.
        assertEquals(listOf(header, row(0, newer, ""), row(1, older, "#Morning#Rest")), export())
    }

    @Test
    fun exportWithNoReadingsWritesTheHeaderOnly() {
        assertEquals(listOf(header), export())
    }

    private fun rate(stars: Float) {
        open().requireViewById<View>(R.id.rate_us).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("RatingUsDialog") as app.ui.dialog.RatingDialog
        // The button press sends whatever star value is set on the bar: the tests use 5 stars,
        // which opens the store, and 2 stars, which opens feedback.
        dialog.dialog!!.requireViewById<RatingBar>(R.id.rating_bar).rating = stars
        dialog.dialog!!.requireViewById<View>(R.id.rating_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun highRatingOpensTheStorePage() {
        rate(5f)
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zallalia.bpapp", store.dataString)
    }

    @Test
    fun lowRatingOpensFeedbackInstead() {
        rate(2f)
        // nextStartedActivity is null when nothing was started. The rating dialog must also be
        // gone, and a FeedbackDialog with a live dialog must be showing.
        assertTrue(shadowOf(host).nextStartedActivity == null)
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("FeedbackDialog")?.let { (it as app.ui.dialog.FeedbackDialog).dialog })
        assertTrue(fragment.childFragmentManager.findFragmentByTag("RatingUsDialog") == null)
    }
}
