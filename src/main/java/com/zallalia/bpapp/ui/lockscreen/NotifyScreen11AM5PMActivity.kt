/*
 * Shows a screen above the lock screen with the user's latest blood pressure and blood sugar
 * readings, or a prompt block when neither exists. onCreate lets the window appear over the
 * keyguard, cancels the pending notification, gets two activity-scoped view models and collects
 * their latest-reading flows. Each emission caches a non-null reading in a field and calls
 * refreshUi, which redraws both sections from the two cached fields. onResume writes the current
 * time and date into the header.
 */
package com.zallalia.bpapp.ui.lockscreen

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.actions.AddClickListener
import app.base.BaseActivity
import app.bloodpressure.util.AppUtils
import app.bp.listeners.CarouselClickListener
import app.bp.listeners.HistoryClickListener
import app.bp.listeners.NavigationClickListener
import app.bp.listeners.PreviousClickListener
import enums.MeasureState
import ui.clicks.ScreenClickListener
import app.notify.NotificationHelper
import app.viewmodel.BloodSugarViewModel
import app.viewmodel.PressureViewModel
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.data.model.TypeModel
import com.zallalia.bpapp.databinding.ActivityNotifyScreen11am5pmBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotifyScreen11AM5PMActivity : BaseActivity<ActivityNotifyScreen11am5pmBinding>() {

    override fun inflateBinding(): ActivityNotifyScreen11am5pmBinding {
        return ActivityNotifyScreen11am5pmBinding.inflate(layoutInflater)
    }
    /**
     * Asks the system to dismiss the keyguard on API 26 and later; on older versions it does
     * nothing.
     */
    fun dismissKeyguard() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }
    private lateinit var pressureViewModel: PressureViewModel
    private lateinit var sugarViewModel: BloodSugarViewModel

    /**
     * Both fields start null and are only ever overwritten with non-null readings, so once set
     * they keep their value even if a flow later emits null.
     */
    private var latestPressure: TrackerModel? = null
    private var latestSugar: BloodSugarModel? = null

    companion object {
        /**
         * Lives in the companion but can still read the activity's private fields and binding. It
         * redraws from both cached readings every time, so an emission from either flow leaves the
         * whole screen consistent.
         */
        private fun refreshUi(activity: NotifyScreen11AM5PMActivity) {
            val binding = activity.binding
            // Reset all blocks
            binding.notifyType1.visibility = View.GONE
            binding.notifyType2.visibility = View.GONE
            // Uses the device's default locale, so a reading at 14:05 shows as "14:05, " followed
            // by day/month/year.
            val sdf = SimpleDateFormat("HH:mm, dd/MM/yyyy")
            val pressure = activity.latestPressure
            val sugar = activity.latestSugar
            if (pressure == null && sugar == null) {
                // No data at all - show type1
                binding.notifyType1.visibility = View.VISIBLE
            } else {
                binding.notifyType2.visibility = View.VISIBLE

                // Pressure section
                if (pressure == null) {
                    binding.tvValuePressure2.visibility = View.GONE
                    binding.tvTimePressure2.visibility = View.GONE
                    binding.tvDetailPressure2.visibility = View.GONE
                    binding.tvEmptyPressure2.visibility = View.VISIBLE
                    binding.btnAddPressure2.visibility = View.VISIBLE

                } else {
                    binding.tvValuePressure2.visibility = View.VISIBLE
                    binding.tvTimePressure2.visibility = View.VISIBLE
                    binding.tvDetailPressure2.visibility = View.VISIBLE
                    binding.tvEmptyPressure2.visibility = View.GONE
                    binding.btnAddPressure2.visibility = View.GONE
                    binding.tvTimePressure2.text = sdf.format(pressure.date.time)
                    // For sys 120 and dia 80 the text is "120/80 mmHg": sysEnd is 3, so [0,3)
                    // colours "120"; diaStart skips the slash at index 3, and diaEnd 6 colours
                    // "80". The slash and " mmHg" keep the view's default colour.
                    val pressureText = "${pressure.sys}/${pressure.dia} mmHg"
                    val pressureSpannable = SpannableString(pressureText)
                    val sysEnd = "${pressure.sys}".length
                    val sysColor = Color.parseColor("#F9B20F")
                    val sysSpan = ForegroundColorSpan(sysColor)
                    pressureSpannable.setSpan(sysSpan, 0, sysEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val diaColor = Color.parseColor("#02C780")
                    val diaSpan = ForegroundColorSpan(diaColor)
                    val diaStart = sysEnd + 1
                    val diaEnd = "${pressure.sys}/${pressure.dia}".length
                    pressureSpannable.setSpan(diaSpan, diaStart, diaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvValuePressure2.text = pressureSpannable

                    val pressureTypeModel: TypeModel =
                        AppUtils.findBloodPressureCategory(pressure.sys, pressure.dia, activity)
                    binding.tvDetailPressure2.text = pressureTypeModel.title
                    binding.tvDetailPressure2.setTextColor(pressureTypeModel.color)
                }

                // Sugar section - work independently

                if (sugar != null) {
                    binding.tvValueSugar2.visibility = View.VISIBLE
                    binding.tvTimeSugar2.visibility = View.VISIBLE
                    binding.tvDetailSugar2.visibility = View.VISIBLE
                    binding.tvEmptySugar2.visibility = View.GONE
                    binding.btnAddSugar2.visibility = View.GONE
                    binding.tvTimeSugar2.text = sdf.format(sugar.date.time)
                    binding.tvValueSugar2.text = "${sugar.value} ${sugar.unit}"
                    // Find the value type whose code matches the model's state
                    val unitType = MeasureState.values().first { it.code() == sugar.state }
                    //  Find blood sugar type/category
                    val bloodSugarTypeModel: TypeModel = AppUtils.findGlucoseCategory(
                        sugar.value.toFloat(),
                        unitType.state,
                        sugar.unit,
                        activity
                    )
                    binding.tvDetailSugar2.text = bloodSugarTypeModel.title
                    binding.tvDetailSugar2.setTextColor(bloodSugarTypeModel.color)

                } else {
                    binding.tvValueSugar2.visibility = View.GONE
                    binding.tvTimeSugar2.visibility = View.GONE
                    binding.tvDetailSugar2.visibility = View.GONE
                    binding.tvEmptySugar2.visibility = View.VISIBLE
                    binding.btnAddSugar2.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show above lockscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            // Before API 27 setShowWhenLocked is unavailable, so the window flag is used instead.
            @Suppress("DEPRECATION")window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        // Cancel the notification
        // This cancels only a notification posted with id 20001 and no tag.
        NotificationHelper.cancelDefaultNotification(this)
        // Initialize ViewModels as Activity-scoped
        pressureViewModel = ViewModelProvider(this)[PressureViewModel::class.java]
        sugarViewModel = ViewModelProvider(this)[BloodSugarViewModel::class.java]

        // Collect pressure flow
        lifecycleScope.launch {
            pressureViewModel.getLatestPressure().collectLatest { pressure ->
                if (pressure != null) {
                    latestPressure = pressure
                }
                // refreshUi runs even when the emission is null, so the first null emission still
                // draws the empty block.
                refreshUi(this@NotifyScreen11AM5PMActivity)
            }
        }
        lifecycleScope.launch {
            sugarViewModel.getLatestBloodSugar().collectLatest { sugar ->
                if (sugar != null) {
                    latestSugar = sugar
                }
                refreshUi(this@NotifyScreen11AM5PMActivity)
            }
        }
        // Click listener
        with(binding) {
            // Each button gets a listener constructed with this activity and an integer argument;
            // the listener classes decide what the click does.
            btnPressure1.setOnClickListener(AddClickListener(this@NotifyScreen11AM5PMActivity, 1))
            btnSugar1.setOnClickListener(ScreenClickListener(this@NotifyScreen11AM5PMActivity, 0))
            btnBmi1.setOnClickListener(HistoryClickListener(this@NotifyScreen11AM5PMActivity, 1))
            btnSugar2.setOnClickListener(NavigationClickListener(this@NotifyScreen11AM5PMActivity, 1))
            btnPressure2.setOnClickListener(PreviousClickListener(this@NotifyScreen11AM5PMActivity, 1))
            btnClose.setOnClickListener(CarouselClickListener(this@NotifyScreen11AM5PMActivity, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // The clock is set only when the activity resumes and is not refreshed while it stays in
        // the foreground.
        val date = Calendar.getInstance().time
        val currentTimeFormat = SimpleDateFormat("HH:mm")
        // "EE, MMMM dd" gives a short weekday, full month name and day in the default locale.
        val currentDateFormat = SimpleDateFormat("EE, MMMM dd")
        val formattedTime = currentTimeFormat.format(date)
        val formattedDate = currentDateFormat.format(date)
        with(binding){
            tvTime.text = formattedTime
            tvDate.text = formattedDate
        }
    }
}
