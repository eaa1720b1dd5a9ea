/*
 * Checks the feedback and rating dialogs under Robolectric on a bare AppCompatActivity. send shows
 * the feedback dialog, types the text and presses save. It binds the generated view binding to the
 * dialog's content so that the fields can be reached by name. The tests then read the activity's
 * next started intent and whether the dialog is still showing.
 */
package app.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.DialogFeedbackBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * JUnit makes a new test object for each test, so this fragment and the activity above are
     * never shared between tests.
     */
    private val dialog = FeedbackDialog()

    private fun send(text: String) {
        dialog.show(activity.supportFragmentManager, "FeedbackDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The edit text's parent serves as the root for the binding class, whose bind looks up the
        // other views by id under it.
        val root = dialog.dialog!!.findViewById<View>(R.id.note_edit_text)!!.parent as View
        val binding = DialogFeedbackBinding.bind(root)
        binding.noteEditText.setText(text)
        binding.saveAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun textBuildsTheMailIntentAndCloses() {
        send("The chart is hard to read")
        // nextStartedActivity takes the intent the save click started, or null if none was
        // started.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The chart is hard to read\n\n App version: 2.1.2"))
        // The selector's action is checked apart from the wrapped intent's own action.
        assertEquals(Intent.ACTION_SENDTO, mail.selector!!.action)
        // After a send, the dialog is either gone or no longer showing.
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }

    @Test
    fun ratingButtonRunsTheDismissCallbackOnce() {
        var calls = 0
        // The constructor lambda is the dismiss callback. The counter must reach exactly one after
        // a five-star rating and one button press.
        val rating = RatingDialog { calls++ }
        rating.show(activity.supportFragmentManager, "RatingUsDialog")
        shadowOf(Looper.getMainLooper()).idle()
        rating.dialog!!.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 5f
        rating.dialog!!.findViewById<View>(R.id.rating_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
    }

    @Test
    fun emptyTextIsRefused() {
        send("")
        // An empty note starts nothing and leaves the dialog open.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(dialog.dialog!!.isShowing)
    }
}
