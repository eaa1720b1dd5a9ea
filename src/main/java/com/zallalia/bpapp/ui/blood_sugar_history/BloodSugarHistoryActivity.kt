/*
 * Shows a history of blood sugar readings as a list and as a bar chart of the same readings in
 * date order. setupObservers builds the adapter, styles the chart, draws it once and reads the
 * lock-screen flag from the intent. observeData then feeds each list from the view model to the
 * adapter, the no-data label and bloodSugarList, and redraws the chart through loadChart. A banner
 * is loaded in onResume and destroyed in onStop when the preference allows it. Leaving by back or
 * home from the lock screen first starts MainActivity.
 */
package com.zallalia.bpapp.ui.blood_sugar_history

import android.content.Intent
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.BannerAdHolder
import app.bloodpressure.util.AnalyticsHolder
import app.base.BaseActivity
import app.format.WholeNumberFormatter
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import com.zallalia.bpapp.ui.main.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.button.MaterialButton
import com.zallalia.bpapp.databinding.ActivitySugarHistoryBinding
import history.ActionClickListener
import history.AddTrackerResultCallback
import history.BloodSugarHistoryAdapter
import history.checkNoData
import history.DateAxisFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import constants.AppConstants
import app.viewmodel.BloodSugarViewModel

class BloodSugarHistoryActivity : BaseActivity<ActivitySugarHistoryBinding>() {
    val viewModel: BloodSugarViewModel by viewModels()
    /**
     * Created in setupObservers and used in observeData, so setupObservers must run before the
     * first list is collected or this lateinit access throws.
     */
    private lateinit var mAdapter: BloodSugarHistoryAdapter
    /**
     * Assigned only in onResume when isBannerInSugar is on; onStop checks the same preference
     * before calling destroy.
     */
    private lateinit var bottomBannerAds: BannerAdHolder
    /**
     * Set from the "is_from_lock_screen" extra at the end of setupObservers; stays false when the
     * intent has no extras.
     */
    var isFromLockScreen = false
    /**
     * Holds the latest list from the view model, which loadChart reads. It is empty until the
     * first emission, so the first loadChart call draws no bars.
     */
    var bloodSugarList = ArrayList<BloodSugarModel>()

    /**
     * From the lock screen, MainActivity is started before normal back handling, so the user lands
     * on the main screen and does not simply leave this one.
     */
    override fun onBackPressedLegacy() {
        if (isFromLockScreen) {
            startActivity(Intent(this@BloodSugarHistoryActivity, MainActivity::class.java))
        }
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Runs the setup in order: the list, the toolbar, the add button, the chart style, one empty
     * chart draw, and then the lock-screen flag.
     */
    override fun setupObservers() {

        binding.recyclerView.run {
            setHasFixedSize(true)
            // The edited reading goes out as the "ARG_TRACKER" extra through addTrackerLauncher,
            // so the add screen's result comes back to AddTrackerResultCallback.
            mAdapter = BloodSugarHistoryAdapter(context, onEditClick = { tracker ->
                val intent = Intent(this@BloodSugarHistoryActivity, BloodSugarAddActivity::class.java)
                intent.putExtra("ARG_TRACKER", tracker)
                addTrackerLauncher.launch(intent)
            })
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val strTitle = getString(R.string.text_blood_sugar)
        setToolbarTitle(strTitle)

        binding.addTrackerAction.visibility = View.VISIBLE
        binding.addTrackerAction.setOnClickListener(ActionClickListener(this, 0))

        binding.chart.description.isEnabled = false

        binding.chart.setPinchZoom(false)

        binding.chart.setDrawBarShadow(false)
        binding.chart.setDrawGridBackground(false)
        // Touch stays on but scaling and pinch zoom are off, so the user can only drag across the
        // fixed four-bar window that loadChart sets.
        binding.chart.setTouchEnabled(true)
        binding.chart.setScaleEnabled(false)

        val legend = binding.chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.isWordWrapEnabled = true
        legend.setDrawInside(true)
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.isEnabled = true
        val xAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(binding.chart.context, R.color.gray)
        xAxis.setTextSize(binding.chart.resources.getDimension(R.dimen.text_size_chart))
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        val axisLeft = binding.chart.axisLeft
        axisLeft.valueFormatter = WholeNumberFormatter()

        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(true)
        // The left axis is pinned to a range of 0 to 300 with five labels, so its scale does not
        // change with the readings loaded.
        axisLeft.axisMinimum = 0f
        axisLeft.textColor = ContextCompat.getColor(binding.chart.context, R.color.gray)
        axisLeft.setTextSize(binding.chart.resources.getDimension(R.dimen.text_size_chart))
        axisLeft.spaceTop = 35f
        axisLeft.labelCount = 5

        axisLeft.setAxisMaximum(300f)

        binding.chart.extraBottomOffset = 40f
        binding.chart.extraLeftOffset = 15f
        val rightAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        // Drawn when the chart has no data, as happens after loadChart clears it for an empty
        // list.
        binding.chart.noDataText = binding.chart.context.getString(R.string.text_no_data)
        binding.chart.setNoDataTextColor(
            ContextCompat.getColor(
                binding.chart.context,
                R.color.gray
            )
        )
        loadChart()
        if (intent != null) {
            if (intent.extras != null) {
                isFromLockScreen = intent.extras!!.getBoolean("is_from_lock_screen", false)
            }
        }
    }

    /**
     * Rebuilds the bars from bloodSugarList. The readings are sorted by date, and each bar's x is
     * its position in that order, not a date. Each value is converted into the unit currently
     * chosen. For example, 5.5 mmol/L read while mg/dL is shown becomes 99, and 180 mg/dL shown as
     * mmol/L becomes 10.
     */
    fun loadChart() {
        val barWidth = 0.4f
        val valueList = ArrayList<BarEntry>()
        var index = 0
        // Removes the old data first, so an empty list leaves the chart showing its no-data text.
        binding.chart.clear()
        // With no readings, every step but the final invalidate is skipped.
        if (bloodSugarList.size > 0) {
            val sortedList = bloodSugarList.sortedBy { it.date }
            // A reading stored in the other unit is converted to the one shown, as in the list
            // (mg/dL = mmol/L * 18).
            val shown = AppPreferences.instance.getBsUnit()
            for (tracker in sortedList) {
                val value = tracker.value.toFloat()
                val entry = BarEntry(index.toFloat(), if (tracker.unit == shown) value else if (shown == AppConstants.UNIT_MG_DL) value * 18 else value / 18)
                valueList.add(entry)
                index++
            }
            // Updates the first data set in place when data is already attached. Otherwise it
            // makes a bold, colored set with whole-number value labels.
            if (binding.chart.data != null && (binding.chart.data as BarData).dataSetCount > 0) {
                val dataSet = binding.chart.data.getDataSetByIndex(0) as BarDataSet
                dataSet.setValueTextSize(binding.chart.resources.getDimension(R.dimen.text_size_chart_value))
                dataSet.valueTextColor = ContextCompat.getColor(binding.chart.context, R.color.gray)
                dataSet.values = valueList
            } else {
                val dataSet = BarDataSet(valueList, getString(R.string.text_blood_sugar))
                dataSet.valueTextColor = ContextCompat.getColor(binding.chart.context, R.color.gray)
                dataSet.valueTypeface = Typeface.DEFAULT_BOLD
                dataSet.setValueTextSize(binding.chart.resources.getDimension(R.dimen.text_size_chart_value))
                dataSet.color = ContextCompat.getColor(binding.chart.context, R.color.colorSys)
                val data = BarData(dataSet)
                data.setValueFormatter(WholeNumberFormatter())


                binding.chart.data = data
            }
            (binding.chart.data as BarData).calcMinMax()
            binding.chart.notifyDataSetChanged()
            // A width of 0.4 of one x unit leaves a gap between neighboring bars.
            binding.chart.barData.barWidth = barWidth
            // The formatter gets the same sorted list that set the x positions, so each index
            // lines up with its reading. Labels are then switched off, overriding the
            // setDrawLabels(true) in setupObservers.
            binding.chart.xAxis.valueFormatter = DateAxisFormatter(sortedList)
            binding.chart.xAxis.setDrawLabels(false)

            // The same minimum and maximum fix the view at four bars. Moving to size - 1 brings
            // the newest reading into view; with 10 readings the view moves to x = 9.
            binding.chart.setVisibleXRangeMaximum(4f)
            binding.chart.setVisibleXRangeMinimum(4f)
            binding.chart.moveViewToX(sortedList.size.toFloat() - 1)
        }
        binding.chart.invalidate()
    }

    /**
     * The toolbar's up arrow follows the same lock-screen rule as back, but it ends the screen
     * with finish().
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            if (isFromLockScreen) {
                startActivity(Intent(this@BloodSugarHistoryActivity, MainActivity::class.java))
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the screen and loads the bottom banner only when the preference allows it. It then
     * launches checkNoData in the lifecycle scope.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHolder.logScreen("Blood Sugar", "BloodSugarHistoryActivity")
        if (AppPreferences.instance.isBannerInSugar) {
            binding.adBottomContainer.visibility = View.VISIBLE
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(
                this@BloodSugarHistoryActivity,
                binding.adBottomContainer
            )
        }
        lifecycleScope.launch {
            checkNoData(this@BloodSugarHistoryActivity)
        }
    }

    /**
     * Destroys the banner made in onResume, under the same preference check.
     */
    override fun onStop() {
        super.onStop()
        if (AppPreferences.instance.isBannerInSugar) {
            bottomBannerAds.destroy()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    val addTrackerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddTrackerResultCallback(this)
    )

    /**
     * Inflates the layout and binds it by hand. Each required child is looked up in turn, and the
     * shimmer container must exist even though it is not passed to the binding. If any child is
     * missing, an exception is thrown.
     */
    override fun inflateBinding(): ActivitySugarHistoryBinding {
        val view = layoutInflater.inflate(R.layout.activity_sugar_history, null, false)
        // Each required child is looked up in turn; the last id tried names the one that is missing.
        var id = R.id.adBottomContainer
        val adBottomContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adBottomContainer)
        if (adBottomContainer != null) {
            id = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
            if (adContainer != null) {
                id = R.id.add_tracker_action
                val addTrackerAction = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_tracker_action)
                if (addTrackerAction != null) {
                    id = R.id.chart
                    val chart = ViewBindings.findChildViewById<BarChart>(view, R.id.chart)
                    if (chart != null) {
                        id = R.id.no_data_text
                        val noDataText = ViewBindings.findChildViewById<TextView>(view, R.id.no_data_text)
                        if (noDataText != null) {
                            id = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                            if (recyclerView != null) {
                                id = R.id.shimmer_view_container
                                if (ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_view_container) != null) {
                                    return ActivitySugarHistoryBinding(
                                        view as LinearLayout,
                                        adBottomContainer,
                                        adContainer,
                                        addTrackerAction,
                                        chart,
                                        noDataText,
                                        recyclerView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last id tried into its resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * collectLatest cancels the handling of an older list when a newer one arrives, so only the
     * latest list reaches the adapter and the chart.
     */
    override fun observeData() {
        lifecycleScope.launch {
            viewModel.getBloodSugarList().collectLatest { list ->
                list?.let {
                    // The list is treated as an ArrayList. The same object goes to the adapter and
                    // to bloodSugarList, so the list and the chart show the same readings.
                    val trackerList = it as ArrayList<BloodSugarModel>
                    mAdapter.clearData()
                    mAdapter.setData(trackerList)
                    // An empty list shows the no-data label, and loadChart then leaves the chart
                    // blank as well.
                    if (trackerList.isEmpty()) {
                        binding.noDataText.visibility = View.VISIBLE
                    } else {
                        binding.noDataText.visibility = View.GONE
                    }
                    bloodSugarList = trackerList
                    loadChart()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
