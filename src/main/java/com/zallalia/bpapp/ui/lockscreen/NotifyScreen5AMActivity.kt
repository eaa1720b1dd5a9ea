/*
 * Shows a lock-screen activity over the keyguard that summarizes the latest blood pressure and
 * blood sugar readings on one of four cards. onCreate lets the window show while locked, cancels
 * the default notification, gets the two view models and collects their latest-reading flows. Each
 * emission stores any non-null reading in the activity's fields and calls refreshCards, which
 * hides every card and then shows the one that matches which readings exist. onResume writes the
 * current time and date into the header, and the buttons hand off to click listeners or, for BMI,
 * close this screen and open BMIActivity.
 */
package com.zallalia.bpapp.ui.lockscreen

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import ui.clicks.LockScreenCloseListener
import ui.clicks.LockScreenHistoryAltListener
import ui.clicks.LockScreenHistoryListener
import ui.clicks.LockScreenTrackerAltListener
import ui.clicks.TrackerAddClickListener
import ui.clicks.TrackerClickListener
import ui.clicks.TrackerPrevClickListener
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.bmi.BMIActivity
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.databinding.ActivityNotifyScreen5amBinding
import kotlinx.coroutines.launch
import mapper.SugarStateMapper
import app.notify.NotificationHelper
import pressure.AddPressureClickListener
import progress.AddSugarClickListener
import sugar.SugarCategoryIds
import app.bloodpressure.util.AppUtils
import app.viewmodel.BloodSugarViewModel
import app.viewmodel.PressureViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class NotifyScreen5AMActivity : BaseActivity<ActivityNotifyScreen5amBinding>() {
    /**
     * Last non-null pressure reading from pressureViewModel. It stays null until one arrives, and
     * refreshCards reads it to choose between cards 1/3 and cards 2/4.
     */
    var latestTracker: TrackerModel? = null
    lateinit var pressureViewModel: PressureViewModel
    /**
     * Last non-null sugar reading from sugarViewModel. While it is null, refreshCards takes the
     * no-sugar branch and shows card 1 or card 2.
     */
    var latestBloodSugar: BloodSugarModel? = null
    lateinit var sugarViewModel: BloodSugarViewModel

    /**
     * Asks the system to drop the keyguard so the next activity is not left behind it. Below O the
     * call is skipped and nothing happens. The null callback means the outcome of the request is
     * never observed.
     */
    fun dismissKeyguard() {
        val keyguardManager =
            this.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    // Inflates the layout and binds its required views; throws if one of them is missing.
    override fun inflateBinding(): ActivityNotifyScreen5amBinding {
        // The view is inflated with no parent and attachToRoot false, so it is not attached
        // anywhere here. The returned binding carries it as the root.
        val view = layoutInflater.inflate(R.layout.activity_notify_screen_5am, null, false)

        // Returns Nothing, so each "?: missing(...)" makes the lookup non-null for the compiler.
        // The message uses the resource entry name, not the raw integer id.
        fun missing(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val btnAddPressure2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_add_pressure2)
            ?: missing(R.id.btn_add_pressure2)
        val btnAddPressure3 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_add_pressure3)
            ?: missing(R.id.btn_add_pressure3)
        val btnAddPressure4 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_add_pressure4)
            ?: missing(R.id.btn_add_pressure4)
        val btnAddSugar2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_add_sugar2)
            ?: missing(R.id.btn_add_sugar2)
        val btnAddSugar3 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_add_sugar3)
            ?: missing(R.id.btn_add_sugar3)
        val btnAddSugar4 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_add_sugar4)
            ?: missing(R.id.btn_add_sugar4)
        val btnBmi1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_bmi_1)
            ?: missing(R.id.btn_bmi_1)
        val btnClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_close)
            ?: missing(R.id.btn_close)
        val btnPressure1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_pressure_1)
            ?: missing(R.id.btn_pressure_1)
        val btnSugar1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_sugar_1)
            ?: missing(R.id.btn_sugar_1)
        // img_bg is only checked for presence and is not passed into the binding. Removing it from
        // the layout still makes inflation throw.
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_bg)
            ?: missing(R.id.img_bg)
        val notifyType1 = ViewBindings.findChildViewById<CardView>(view, R.id.notify_type1)
            ?: missing(R.id.notify_type1)
        val notifyType2 = ViewBindings.findChildViewById<CardView>(view, R.id.notify_type2)
            ?: missing(R.id.notify_type2)
        val notifyType3 = ViewBindings.findChildViewById<CardView>(view, R.id.notify_type3)
            ?: missing(R.id.notify_type3)
        val notifyType4 = ViewBindings.findChildViewById<CardView>(view, R.id.notify_type4)
            ?: missing(R.id.notify_type4)
        val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
            ?: missing(R.id.tv_date)
        val tvDetailPressure2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_detail_pressure2)
            ?: missing(R.id.tv_detail_pressure2)
        val tvDetailPressure4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_detail_pressure4)
            ?: missing(R.id.tv_detail_pressure4)
        val tvDetailSugar3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_detail_sugar3)
            ?: missing(R.id.tv_detail_sugar3)
        val tvDetailSugar4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_detail_sugar4)
            ?: missing(R.id.tv_detail_sugar4)
        val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
            ?: missing(R.id.tv_time)
        val tvTimePressure2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_pressure2)
            ?: missing(R.id.tv_time_pressure2)
        val tvTimePressure4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_pressure4)
            ?: missing(R.id.tv_time_pressure4)
        val tvTimeSugar3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_sugar3)
            ?: missing(R.id.tv_time_sugar3)
        val tvTimeSugar4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_sugar4)
            ?: missing(R.id.tv_time_sugar4)
        val tvValuePressure2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value_pressure2)
            ?: missing(R.id.tv_value_pressure2)
        val tvValuePressure4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value_pressure4)
            ?: missing(R.id.tv_value_pressure4)
        val tvValueSugar3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value_sugar3)
            ?: missing(R.id.tv_value_sugar3)
        val tvValueSugar4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value_sugar4)
            ?: missing(R.id.tv_value_sugar4)

        // The layout root must be a RelativeLayout, or the cast throws ClassCastException. The
        // arguments are positional, so their order must match the binding constructor exactly.
        return ActivityNotifyScreen5amBinding(
            view as RelativeLayout, btnAddPressure2,
            btnAddPressure3, btnAddPressure4, btnAddSugar2, btnAddSugar3,
            btnAddSugar4, btnBmi1, btnClose, btnPressure1,
            btnSugar1, notifyType1, notifyType2, notifyType3, notifyType4,
            tvDate, tvDetailPressure2, tvDetailPressure4, tvDetailSugar3, tvDetailSugar4,
            tvTime, tvTimePressure2, tvTimePressure4, tvTimeSugar3, tvTimeSugar4,
            tvValuePressure2, tvValuePressure4, tvValueSugar3, tvValueSugar4
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setShowWhenLocked exists from O_MR1. Older versions add the deprecated window flag to
        // draw over the lock screen in the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            @Suppress("DEPRECATION")window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        NotificationHelper.cancelDefaultNotification(this)

        // Both view models are scoped to this activity through ViewModelProvider, so the same
        // instances are returned for as long as this activity's ViewModelStore is kept.
        pressureViewModel = ViewModelProvider(this)[PressureViewModel::class.java]
        sugarViewModel = ViewModelProvider(this)[BloodSugarViewModel::class.java]

        // Collection runs in lifecycleScope and ends when the activity is destroyed. A null
        // emission does not clear an earlier reading, but the cards are still redrawn from the
        // stored fields.
        lifecycleScope.launch { pressureViewModel.latestTracker.collect {
            //save trackers to show when check sugar
            if (it != null) this@NotifyScreen5AMActivity.latestTracker = it
            refreshCards(this@NotifyScreen5AMActivity)
        } }
        // Mirrors the pressure collector. Either flow emitting redraws every card, and card 4
        // appears only after both fields have been set.
        lifecycleScope.launch { sugarViewModel.latestBloodSugar.collect {
            //save sugar to show when check pressure
            if (it != null) {
                this@NotifyScreen5AMActivity.latestBloodSugar = it
            }
            refreshCards(this@NotifyScreen5AMActivity)
        }}

        binding.btnAddPressure2.setOnClickListener(TrackerClickListener(this, 0))
        binding.btnAddPressure3.setOnClickListener(TrackerAddClickListener(this, 0))
        binding.btnAddPressure4.setOnClickListener(LockScreenTrackerAltListener(this))
        // the three shortcuts open what the 11 AM/5 PM screen's same buttons open
        binding.btnPressure1.setOnClickListener(AddPressureClickListener(this, 1))
        binding.btnSugar1.setOnClickListener(LockScreenHistoryListener(this))
        // First finishes this screen, then requests keyguard dismissal, then starts BMIActivity
        // with the is_from_lock_screen extra set to true.
        binding.btnBmi1.setOnClickListener {
            finish()
            dismissKeyguard()
            startActivity(Intent(this, BMIActivity::class.java).putExtra("is_from_lock_screen", true))
        }
        binding.btnAddSugar2.setOnClickListener(TrackerPrevClickListener(this, 0))
        binding.btnAddSugar3.setOnClickListener(LockScreenHistoryAltListener(this))
        binding.btnAddSugar4.setOnClickListener(AddSugarClickListener(this, 1))
        binding.btnClose.setOnClickListener(LockScreenCloseListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Time and date are set once per resume and do not advance while the screen stays in
        // front. Both formatters use the default locale: a 24-hour hour:minute clock, and an
        // abbreviated weekday, full month name and two-digit day.
        val calendar = Calendar.getInstance()
        val sdfTime = SimpleDateFormat("HH:mm")
        val sdfDate = SimpleDateFormat("EE, MMMM dd")
        binding.tvTime.text = sdfTime.format(calendar.time)
        binding.tvDate.text = sdfDate.format(calendar.time)
    }

    companion object {
        @JvmStatic
        fun refreshCards(activity: NotifyScreen5AMActivity) {
            // All four cards are hidden first so that exactly one ends up visible. No pressure and
            // no sugar shows card 1, pressure only shows card 2, sugar only shows card 3, and both
            // show card 4.
            activity.binding.notifyType1.visibility = View.GONE
            activity.binding.notifyType2.visibility = View.GONE
            activity.binding.notifyType3.visibility = View.GONE
            activity.binding.notifyType4.visibility = View.GONE
            // One formatter serves every timestamp on the cards: hour:minute, then
            // day/month/four-digit year, in the default locale.
            val sdf = SimpleDateFormat("HH:mm, dd/MM/yyyy")
            if(activity.latestTracker == null) { //pressure not record
                if(activity.latestBloodSugar != null) { //show card 3 sugar
                    activity.binding.notifyType3.visibility = View.VISIBLE
                    activity.binding.tvTimeSugar3.text = sdf.format(activity.latestBloodSugar!!.date.time)
                    // The stored value shows with its own stored unit, as it was entered.
                    activity.binding.tvValueSugar3.text = "${activity.latestBloodSugar!!.value} ${activity.latestBloodSugar!!.unit}"
                    // Finds the category id by scanning SugarCategoryIds.ids() for the first id
                    // whose mapped state equals the stored state, then passes that id's state on.
                    // If none matches, first throws NoSuchElementException. The value is converted
                    // to Float and classified with the stored unit.
                    val sugarCategory = AppUtils.findGlucoseCategory(
                        activity.latestBloodSugar!!.value.toFloat(),
                        SugarCategoryIds.ids().first {
                            SugarStateMapper.toState(it) == activity.latestBloodSugar!!.state
                        }.state,
                        activity.latestBloodSugar!!.unit,
                        activity
                    )
                    // The category's title and color are applied together, so the label's text and
                    // tint always come from the same classification.
                    activity.binding.tvDetailSugar3.text = sugarCategory.title
                    activity.binding.tvDetailSugar3.setTextColor(sugarCategory.color)
                } else { //show card 1
                    activity.binding.notifyType1.visibility = View.VISIBLE
                }
            } else {
                if(activity.latestBloodSugar != null) { //pressure and sugar is exist
                    activity.binding.notifyType4.visibility = View.VISIBLE
                    activity.binding.tvTimePressure4.text = sdf.format(activity.latestTracker!!.date.time)
                    // Builds the text "sys/dia mmHg". With sys=120 and dia=80 it reads "120/80
                    // mmHg". The first span covers indexes 0 to 3 ("120") and the second covers 4
                    // to 6 ("80"), so the slash and the unit keep the default color.
                    val value = SpannableString("${activity.latestTracker!!.sys}/${activity.latestTracker!!.dia}" + " mmHg")
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#F9B20F")), 0, activity.latestTracker!!.sys.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#02C780")), activity.latestTracker!!.sys.toString().length+1, "${activity.latestTracker!!.sys}/${activity.latestTracker!!.dia}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.binding.tvValuePressure4.text = value
                    // The pressure category depends on both sys and dia together. Its title and
                    // color are shown under the value.
                    val pressureCategory = AppUtils.findBloodPressureCategory(activity.latestTracker!!.sys, activity.latestTracker!!.dia, activity)
                    activity.binding.tvDetailPressure4.text = pressureCategory.title
                    activity.binding.tvDetailPressure4.setTextColor(pressureCategory.color)
                    // The sugar half of card 4 is filled the same way as card 3: the value next to
                    // its stored unit, with the same id lookup, which also throws if no id
                    // matches.
                    activity.binding.tvTimeSugar4.text = sdf.format(activity.latestBloodSugar!!.date.time)
                    activity.binding.tvValueSugar4.text = "${activity.latestBloodSugar!!.value} ${activity.latestBloodSugar!!.unit}"
                    val sugarCategory = AppUtils.findGlucoseCategory(
                        activity.latestBloodSugar!!.value.toFloat(),
                        SugarCategoryIds.ids().first {
                            SugarStateMapper.toState(it) == activity.latestBloodSugar!!.state
                        }.state,
                        activity.latestBloodSugar!!.unit,
                        activity
                    )
                    activity.binding.tvDetailSugar4.text = sugarCategory.title
                    activity.binding.tvDetailSugar4.setTextColor(sugarCategory.color)
                } else { //show card 2 sugar is not exits
                    // Card 2 is the pressure-only card. Its spans and category use the same index
                    // arithmetic as card 4, so changing the text format means updating both
                    // places.
                    activity.binding.notifyType2.visibility = View.VISIBLE
                    activity.binding.tvTimePressure2.text = sdf.format(activity.latestTracker!!.date.time)
                    val value = SpannableString("${activity.latestTracker!!.sys}/${activity.latestTracker!!.dia}" + " mmHg")
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#F9B20F")), 0, activity.latestTracker!!.sys.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#02C780")), activity.latestTracker!!.sys.toString().length+1, "${activity.latestTracker!!.sys}/${activity.latestTracker!!.dia}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.binding.tvValuePressure2.text = value
                    val pressureCategory = AppUtils.findBloodPressureCategory(activity.latestTracker!!.sys, activity.latestTracker!!.dia, activity)
                    activity.binding.tvDetailPressure2.text = pressureCategory.title
                    activity.binding.tvDetailPressure2.setTextColor(pressureCategory.color)
                }
            }
        }
    }
}
