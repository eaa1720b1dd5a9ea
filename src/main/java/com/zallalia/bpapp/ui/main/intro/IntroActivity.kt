/*
 * Runs a three-page intro pager with a dots indicator and an optional native ad below it. onCreate
 * styles the status bar and insets, attaches the adapter and indicator, and registers a page
 * listener. That listener, together with onPause and onResume, keeps one auto-advance task on a
 * single Handler, rescheduled 1.5 s after each page is selected. setupAds collects the native ad
 * pool's state while the screen is started, takes one unit once the pool is Ready, and binds it
 * into the ad container. inflateBinding builds the view binding by hand and fails on the first
 * required view the layout lacks.
 */
package com.zallalia.bpapp.ui.main.intro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.prefs.AppPreferences
import app.ads.AdPools
import adpool.AdState
import ads.NativeAdUnit
import app.bloodpressure.util.AnalyticsHolder
import com.zallalia.bpapp.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zallalia.bpapp.databinding.ActivityIntroBinding
import com.zallalia.bpapp.databinding.NativeRefLayoutBinding
import insets.InsetsControllerApi23
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import ui.clicks.ScreenClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    //------------------------------------------------------------------------------------------------------------------
    // FIELDS
    //------------------------------------------------------------------------------------------------------------------

    private lateinit var handler: Handler
    /**
     * Moves the pager one page forward on the handler. The next step is posted from
     * onPageSelected, so each new page schedules another. On the last page it asks for item 3,
     * which ViewPager clamps back to 2. No new selection fires there, so no further step is posted
     * and advancing stops.
     */
    private val autoAdvanceTask = Runnable {
        binding.viewpager.currentItem = binding.viewpager.currentItem + 1
    }
    /**
     * Stays null until the pool first reports Ready, then is reused, so later Ready emissions
     * don't load a second unit.
     */
    private var nativeAd: NativeAdUnit? = null
    
    //------------------------------------------------------------------------------------------------------------------
    // LIFECYCLE
    //------------------------------------------------------------------------------------------------------------------

    override fun setupAds() {
        // When the intro ad preference is off, the container is hidden and no pool collection is
        // started.
        if (AppPreferences.isNativeAdsIntro()) {
            binding.containerAdsNative.visibility = View.VISIBLE
            lifecycleScope.launch {
                // Collection restarts each time the activity reaches STARTED and is cancelled when
                // it drops below. collectLatest also cancels handling of an older state when a
                // newer one arrives.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    AdPools.nativeObPool.state.collectLatest { state ->
                        if (state == AdState.Ready) {
                            if (nativeAd == null) {
                                // preload = true is passed on this single load; the result is cast
                                // to NativeAdUnit before it is kept.
                                nativeAd = AdPools.nativeObPool.load(this@IntroActivity, preload = true) as NativeAdUnit
                            }
                        }
                        // Binding runs on every emitted state except Shown. While no unit has been
                        // taken yet, the safe call does nothing.
                        if (state != AdState.Shown) {
                            nativeAd?.bindView(binding.nativeRefLayout.adNativeContainer)
                        }
                    }
                }
            }
        } else {
            binding.containerAdsNative.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Drawing system bar backgrounds must be enabled for the statusBarColor set next to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.bg_intro)
        // Pick the insets controller matching the running API level
        val decorView = window.decorView
        // For example, on API 28 the Api26 controller is built with both the window and its decor
        // view.
        val sdkInt = Build.VERSION.SDK_INT
        (if (sdkInt >= 30) InsetsControllerApi30(window)
        else if (sdkInt >= 26) InsetsControllerApi26(window, decorView)
        else InsetsControllerApi23(window, decorView)).setup()

        // The handler is bound to the looper of the thread running onCreate, the main thread, so
        // autoAdvanceTask changes the pager on the UI thread.
        this@IntroActivity.handler = Handler(Looper.myLooper()!!)

        val adapter = IntroPagerAdapter(this@IntroActivity)
        binding.viewpager.adapter = adapter

        binding.indicator.attachTo(binding.viewpager)
        // Before the last page a tap shows the next page; on the last page it opens Main.
        binding.tvNext.setOnClickListener(ScreenClickListener(this, 1))

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Removing before posting keeps a single pending advance. A manual swipe therefore
                // restarts the full 1.5 s wait instead of stacking steps. Events are named by
                // index, e.g. "Intro_0" for the first page.
                handler.removeCallbacks(autoAdvanceTask)
                handler.postDelayed(autoAdvanceTask, 1500L)
                AnalyticsHolder.logEvent("Intro_${position}", "IntroActivity")
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending advance so the pager doesn't move while the screen is paused.
        // onResume posts a fresh one.
        handler.removeCallbacks(autoAdvanceTask)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(autoAdvanceTask, 1500L)
    }
    
    //------------------------------------------------------------------------------------------------------------------
    // BINDING
    //------------------------------------------------------------------------------------------------------------------
    
    override fun inflateBinding(): ActivityIntroBinding {
        // The layout is inflated without a parent; its root is cast to LinearLayout when the
        // binding is built at the end.
        val view = layoutInflater.inflate(R.layout.activity_intro, null, false)

        // Binding fails on the first required view that the layout lacks
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val containerAdsNative = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.container_ads_native)
            ?: missingView(view, R.id.container_ads_native)
        val indicator = ViewBindings.findChildViewById<DotsIndicator>(view, R.id.indicator)
            ?: missingView(view, R.id.indicator)
        // The nested ad layout's children are checked only for presence and are not kept in the
        // binding.
        val nativeRefView = ViewBindings.findChildViewById<View>(view, R.id.nativeRefLayout)
            ?: missingView(view, R.id.nativeRefLayout)
        if (ViewBindings.findChildViewById<TextView>(nativeRefView, R.id.ad_advertiser) == null) {
            missingView(nativeRefView, R.id.ad_advertiser)
        }
        if (ViewBindings.findChildViewById<TextView>(nativeRefView, R.id.ad_body) == null) {
            missingView(nativeRefView, R.id.ad_body)
        }
        if (ViewBindings.findChildViewById<Button>(nativeRefView, R.id.ad_call_to_action) == null) {
            missingView(nativeRefView, R.id.ad_call_to_action)
        }
        if (ViewBindings.findChildViewById<TextView>(nativeRefView, R.id.ad_headline) == null) {
            missingView(nativeRefView, R.id.ad_headline)
        }
        // The nested layout's root must be a FrameLayout. It serves as both the root and
        // adNativeContainer of NativeRefLayoutBinding, which is where setupAds binds the ad.
        val adNativeContainer = nativeRefView as FrameLayout
        if (ViewBindings.findChildViewById<RelativeLayout>(nativeRefView, R.id.ad_unit_content) == null) {
            missingView(nativeRefView, R.id.ad_unit_content)
        }
        if (ViewBindings.findChildViewById<NativeAdView>(nativeRefView, R.id.native_ad_view) == null) {
            missingView(nativeRefView, R.id.native_ad_view)
        }
        if (ViewBindings.findChildViewById<ShimmerFrameLayout>(nativeRefView, R.id.shimmer_view_container) == null) {
            missingView(nativeRefView, R.id.shimmer_view_container)
        }
        val nativeRefLayout = NativeRefLayoutBinding(adNativeContainer, adNativeContainer)
        // rlt_control is required to exist but is not passed to the binding.
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlt_control) == null) {
            missingView(view, R.id.rlt_control)
        }
        val tvNext = ViewBindings.findChildViewById<TextView>(view, R.id.tvNext)
            ?: missingView(view, R.id.tvNext)
        val viewpager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewpager)
            ?: missingView(view, R.id.viewpager)
        return ActivityIntroBinding(view as LinearLayout, containerAdsNative, indicator, nativeRefLayout, tvNext, viewpager)
    }

    /**
     * Supplies the three fixed intro pages. Each page's content is chosen by its position.
     */
    class IntroPagerAdapter(private val mContext: Context) : PagerAdapter() {


        /**
         * The view is inflated without attaching and then added by hand. The same view is returned
         * as the page key, which isViewFromObject matches by identity. Only positions 0 to 2 are
         * requested, since getCount returns 3; any other position would keep the layout's default
         * image and text.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.intro_view, collection, false)
            collection.addView(view)

            val imv: ImageView = view.findViewById(R.id.imv_intro)!!
            val title: TextView = view.findViewById(R.id.tv_title)!!
            val detail: TextView = view.findViewById(R.id.tv_detail)!!
            when (position) {
                0 -> {
                    imv.setImageResource(R.drawable.ic_intro1)
                    title.text = mContext.resources.getString(R.string.intro_title_1)
                    detail.text = mContext.resources.getString(R.string.intro_detail_1)
                }
                1 -> {
                    imv.setImageResource(R.drawable.ic_intro2)
                    title.text = mContext.resources.getString(R.string.intro_title_2)
                    detail.text = mContext.resources.getString(R.string.intro_detail_2)
                }
                2 -> {
                    imv.setImageResource(R.drawable.ic_intro3)
                    title.text = mContext.resources.getString(R.string.intro_title_3)
                    detail.text = mContext.resources.getString(R.string.intro_detail_3)
                }
                else -> {

                }
            }
            return view
        }

        /**
         * Removes the view that instantiateItem returned for this page, relying on the key being
         * that view.
         */
        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun getCount(): Int {
            return 3
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Overridden with an empty body, so PagerAdapter's own finishUpdate is not called.
         */
        override fun finishUpdate(container: ViewGroup) {}
    }
}
