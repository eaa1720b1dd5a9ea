/*
 * Runs the info detail screen under Robolectric, reached the way a user reaches it. openTopic
 * starts MainActivity, stores the native-ad preference, clicks a topic view, takes the
 * InfoDetailActivity intent that MainActivity started and builds that activity from it. rows lays
 * out the whole list on one tall page so every adapter position has a view holder. The tests
 * compare those holders with the title and paragraph strings, which they look up by resource name.
 * FreshDatabase wraps each test as a JUnit rule.
 */
package com.zallalia.bpapp.ui.main.info_detail

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.info.InfoAdapter
import app.prefs.AppPreferences
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoDetailActivityTest {

    @get:Rule
    val database = FreshDatabase()

    /**
     * Runs every task already queued on the main looper, so that clicks and posted callbacks take
     * effect before the next step checks their results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Main opens on the Info tab; tapping a topic shows the interstitial stand-in (no fill), then the topic. */
    private fun openTopic(topicView: Int, nativeAdRow: Boolean): InfoDetailActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commit writes synchronously, so the flag is stored before the topic is clicked and
        // before the detail activity is built from the resulting intent.
        AppPreferences.preferences.edit().putBoolean(AppPreferences.nativeAdsInfoDetail.first, nativeAdRow).commit()
        idle()
        main.findViewById<View>(topicView)!!.performClick()
        idle()
        // nextStartedActivity removes one started intent per call and gives null when none are
        // left, which ends the sequence. first skips any other activities that were started, and
        // throws NoSuchElementException if the detail screen never was.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == InfoDetailActivity::class.java.name }
        return Robolectric.buildActivity(InfoDetailActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: InfoDetailActivity): List<RecyclerView.ViewHolder> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // An exact 1080 by 20000 pixel measure makes the list tall enough to lay out every row at
        // once. Without it, findViewHolderForAdapterPosition would return null for rows off screen
        // and the !! would throw.
        recycler.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!! }
    }

    private fun paragraphs(activity: InfoDetailActivity, topic: Int, count: Int) = (1..count).map {
        // Reads the strings text_info_<topic>_<n>_desc for n from 1 to count; topic 8 with count 3
        // reads text_info_8_1_desc to text_info_8_3_desc. getIdentifier gives 0 for a name that
        // does not exist, and getString then throws.
        activity.getString(activity.resources.getIdentifier("text_info_${topic}_${it}_desc", "string", activity.packageName))
    }

    @Test
    fun aTopicShowsItsTitleAndEveryParagraphInOrder() {
        // Each triple holds the topic's view id on the Info tab, its number in the string names
        // and its paragraph count: 11 paragraphs for topic 1 and 3 for topic 8.
        for ((view, topic, count) in listOf(Triple(R.id.info1, 1, 11), Triple(R.id.info8, 8, 3))) {
            val detail = openTopic(view, nativeAdRow = false)
            val title = activityTitle(detail)
            assertEquals(detail.getString(detail.resources.getIdentifier("text_info_${topic}_title", "string", detail.packageName)), title)
            val texts = rows(detail).map { (it as InfoAdapter.DetailViewHolder).binding.titleText.text.toString() }
            assertEquals(paragraphs(detail, topic, count), texts)

            // The toolbar's home item has to finish the detail screen, which also happens before
            // the next topic is opened from a new MainActivity.
            shadowOf(detail).clickMenuItem(android.R.id.home)
            assertTrue(detail.isFinishing)
        }
    }

    @Test
    fun theNativeAdRowComesFirstOnlyWhenEnabled() {
        // With the ad turned on, topic 8 gives 4 rows: the visible ad holder at position 0, then
        // its 3 paragraphs.
        val withAd = rows(openTopic(R.id.info8, nativeAdRow = true))
        assertEquals(4, withAd.size)
        assertTrue(withAd[0] is InfoAdapter.AdViewHolder)
        assertEquals(View.VISIBLE, withAd[0].itemView.visibility)
        assertTrue(withAd.drop(1).all { it is InfoAdapter.DetailViewHolder })

        // With the flag off, the same topic gives exactly its 3 paragraph rows and no ad holder
        // anywhere.
        val withoutAd = rows(openTopic(R.id.info8, nativeAdRow = false))
        assertEquals(3, withoutAd.size)
        assertTrue(withoutAd.none { it is InfoAdapter.AdViewHolder })
    }

    private fun activityTitle(activity: InfoDetailActivity) =
        activity.findViewById<android.widget.TextView>(R.id.title_text)!!.text.toString()
}
