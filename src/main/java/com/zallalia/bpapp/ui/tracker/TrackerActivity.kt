/*
 * Shows a person's blood-pressure readings as a short list, a summary panel and a grouped bar
 * chart. In observeData, each list emitted by HomeViewModel.getTrackers replaces records. The
 * first three readings then go to the adapter, and the summary and chart are redrawn from records.
 * updateSummary and observeData use classifyArrays and mAdapter, which are lateinit and assigned
 * in initViews, so initViews must run before either of them. The isFromLockScreen extra makes back
 * and up navigation start MainActivity before this screen closes.
 */
package com.zallalia.bpapp.ui.tracker

import android.content.Intent
import android.graphics.Typeface
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BannerAdHolder
import app.bloodpressure.util.AnalyticsHolder
import app.base.BaseActivity
import app.format.WholeNumberFormatter
import app.bp.listeners.CarouselClickListener
import ui.clicks.TrackerClickListener
import ui.clicks.TrackerPrevClickListener
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.databinding.ActivityTrackerBinding
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity
import com.zallalia.bpapp.ui.tracker_history.HistoryActivity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import app.export.ExportCallback
import app.history.HistoryAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.TrackerNextClickListener
import app.prefs.AppPreferences
import app.tracker.CheckNoDataCoroutine
import tracker.DateAxisFormatter
import app.viewmodel.HomeViewModel

class TrackerActivity: BaseActivity<ActivityTrackerBinding>() {

    companion object {
        /**
         * Shown in each summary field when there are no readings, or when a lookup finds nothing.
         */
        const val DEFAULT_VALUE = 0
    }

    val viewModel: HomeViewModel by viewModels()
    lateinit var mAdapter: HistoryAdapter
    /**
     * Holds the latest emitted readings and is replaced on each emission, so it stays empty until
     * the first one arrives.
     */
    var records: ArrayList<TrackerModel> = ArrayList()
    /**
     * Index into classifyArrays that updateSummary reads on every call; it must stay inside that
     * array's bounds or updateSummary throws.
     */
    @JvmField var classifyIndex: Int = 0
    private var isFromLockScreen: Boolean = false
    lateinit var classifyArrays: Array<String>
    /**
     * Assigned only in onResume, and only when the banner preference is on; onStop destroys it
     * under the same check.
     */
    private lateinit var bottomBannerAds: BannerAdHolder

    /**
     * Registered in a field initializer, so it runs while the activity is being constructed,
     * before it is started. Results from activities launched through it go to ExportCallback.
     */
    @JvmField val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ExportCallback(this, 1)
        )

    override fun inflateBinding(): ActivityTrackerBinding {
        return ActivityTrackerBinding.inflate(layoutInflater)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels handling of an older list when a newer one arrives. A null
            // emission is skipped and the previous records stay on screen.
            viewModel.getTrackers().collectLatest { value ->
                if (value == null) {
                    return@collectLatest
                }

                // The emitted list must be an ArrayList at runtime, or this cast throws
                // ClassCastException.
                records = value as ArrayList<TrackerModel>
                mAdapter.clear()
                // Only the first three readings are listed; for example, with five readings the
                // adapter gets items 0 to 2 and the view-more action is shown below.
                mAdapter.setItems(value.take(3))

                updateSummary()

                // The "view more" action is only needed when more than the first three records exist
                if (records.size > 3) {
                    binding.viewMoreAction.visibility = View.VISIBLE
                } else {
                    binding.viewMoreAction.visibility = View.GONE
                }

                updateChart()
            }
        }
    }

    override fun initListeners() {
        with(binding) {
            viewMoreAction.setOnClickListener(CarouselClickListener(this@TrackerActivity, 2))
            addTrackerAction.setOnClickListener(TrackerClickListener(this@TrackerActivity, 1))
            previousAction.setOnClickListener(TrackerPrevClickListener(this@TrackerActivity, 1))
            nextAction.setOnClickListener(TrackerNextClickListener(this@TrackerActivity, 2))
        }
    }

    /**
     * When the screen was opened from the lock screen, MainActivity is started first so that
     * normal back handling does not leave the user with no app screen.
     */
    override fun onBackPressedLegacy() {
        if (isFromLockScreen) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        onBackPressedDispatcher.onBackPressed()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val title: String = getString(R.string.text_tracker)
        setToolbarTitle(title)
        with(binding) {
            recyclerView.apply {
                setHasFixedSize(true)
                // Tapping a row opens AddBloodActivity with that reading under "ARG_TRACKER". It
                // is launched through activityResultLauncher so that its result reaches
                // ExportCallback.
                mAdapter = HistoryAdapter(context) { model ->
                    val intent = Intent(this@TrackerActivity, AddBloodActivity::class.java)
                    intent.putExtra("ARG_TRACKER", model)
                    activityResultLauncher.launch(intent)
                }
                adapter = mAdapter
                layoutManager = LinearLayoutManager(context)
            }
            // Loaded here, before the first updateSummary call, because updateSummary indexes this
            // array.
            classifyArrays = resources.getStringArray(R.array.classify_arrays)
            // records is usually still empty at this point, so the three summary values show
            // DEFAULT_VALUE.
            updateSummary()

            chart.apply {
                description.isEnabled = false
                setPinchZoom(false)
                setDrawBarShadow(false)
                setDrawGridBackground(false)
                setTouchEnabled(true)
                setScaleEnabled(false)
                legend.apply {
                    horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                    verticalAlignment = Legend.LegendVerticalAlignment.TOP
                    isWordWrapEnabled = true
                    setDrawInside(true)
                    orientation = Legend.LegendOrientation.HORIZONTAL
                    isEnabled = true
                }
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(true)
                    labelCount = 2
                    textColor = ContextCompat.getColor(context, R.color.gray)
                    textSize = resources.getDimension(R.dimen.text_size_chart)
                    isGranularityEnabled = false
                    setDrawAxisLine(false)
                }
                axisLeft.apply {
                    valueFormatter = WholeNumberFormatter()
                    isGranularityEnabled = true
                    setDrawAxisLine(false)
                    setDrawTopYLabelEntry(true)
                    textColor = ContextCompat.getColor(context, R.color.gray)
                    textSize = resources.getDimension(R.dimen.text_size_chart)
                    // The left axis is fixed from 0 to 300 whatever the readings are.
                    spaceTop = 35f
                    axisMinimum = 0f
                    axisMaximum = 300f
                }
                // The extra bottom offset leaves room below the chart for the date labels from
                // DateAxisFormatter.
                extraBottomOffset = 40f
                extraLeftOffset = 15f
                axisRight.isEnabled = false
                setNoDataText(context.getString(R.string.text_no_data))
                setNoDataTextColor(ContextCompat.getColor(context, R.color.gray))
            }
            // With no readings yet, this only clears and redraws the chart, so the no-data text is
            // shown.
            updateChart()

            // Read last, since the flag is used only later, by back and up navigation.
            intent?.extras?.apply {
                isFromLockScreen = getBoolean("is_from_lock_screen", false)
            }
        }
    }

    /**
     * Redraws the chart from records as two bar series, systolic and diastolic, with one x slot
     * per reading in date order. With no readings, the chart is cleared and only invalidated.
     */
    fun updateChart() {

        with(binding) {
            chart.clear()
            if (records.size > 0) {
                // Sorted ascending by date, so index i, used as the x value, runs from the oldest
                // to the newest reading.
                val orderedRecords = records.sortedBy { it.date }
                val sysValues: ArrayList<BarEntry> = ArrayList()
                val diaValues: ArrayList<BarEntry> = ArrayList()
                for (i in orderedRecords.indices) {
                    sysValues.add(BarEntry(i.toFloat(), orderedRecords[i].sys.toFloat()))
                    diaValues.add(BarEntry(i.toFloat(), orderedRecords[i].dia.toFloat()))
                }
                if (chart.data != null && (chart.data as BarData).dataSetCount > 0) {
                    // Reuse the existing data sets and only replace their entries
                    val systolicDataSet = (chart.data as BarData).getDataSetByIndex(0) as BarDataSet
                    systolicDataSet.setValueTextSize(chart.resources.getDimension(R.dimen.text_size_chart_value))
                    systolicDataSet.setValueTextColor(ContextCompat.getColor(chart.context, R.color.gray))
                    val diastolicDataSet = (chart.data as BarData).getDataSetByIndex(1) as BarDataSet
                    diastolicDataSet.setValueTextSize(chart.resources.getDimension(R.dimen.text_size_chart_value))
                    diastolicDataSet.setValueTextColor(ContextCompat.getColor(chart.context, R.color.gray))
                    systolicDataSet.setValues(sysValues)
                    diastolicDataSet.setValues(diaValues)
                    (chart.data as BarData).notifyDataChanged()
                    chart.notifyDataSetChanged()
                } else {
                    // New data sets are styled here: bold, gray value text, with the systolic and
                    // diastolic colours.
                    val systolicDataSet = BarDataSet(sysValues, getString(R.string.text_systolic))
                    systolicDataSet.setValueTextColor(ContextCompat.getColor(chart.context, R.color.gray))
                    systolicDataSet.valueTypeface = Typeface.DEFAULT_BOLD
                    systolicDataSet.setValueTextSize(chart.resources.getDimension(R.dimen.text_size_chart_value))
                    systolicDataSet.setColor(ContextCompat.getColor(chart.context, R.color.colorSys))

                    val diastolicDataSet = BarDataSet(diaValues, getString(R.string.text_diastolic))
                    diastolicDataSet.setValueTextSize(chart.resources.getDimension(R.dimen.text_size_chart_value))
                    diastolicDataSet.valueTypeface = Typeface.DEFAULT_BOLD
                    diastolicDataSet.setColor(ContextCompat.getColor(chart.context, R.color.colorDia))
                    diastolicDataSet.setValueTextColor(ContextCompat.getColor(chart.context, R.color.gray))

                    val dataSets = BarData(systolicDataSet, diastolicDataSet)
                    // WholeNumberFormatter is applied to all values drawn above the bars.
                    dataSets.setValueFormatter(WholeNumberFormatter())
                    chart.setData(dataSets)
                }
                // The bar width must be set before groupBars, because groupBars uses it to place
                // each bar.
                chart.barData.barWidth = 0.4f
                chart.xAxis.axisMinimum = 0f
                // groupBars(fromX 0, groupSpace 0.2, barSpace 0) places one group per reading.
                // Each group is 2 × (0.4 + 0) + 0.2 = 1.0 wide, so group i starts at x = i.
                chart.groupBars(0f, 0.2f, 0f)
                // Using the same group width, five readings give an axis maximum of 0 + 1.0 × 5 =
                // 5, so the last group is not cut off.
                chart.xAxis.axisMaximum = 0 + chart.barData.getGroupWidth(0.2f, 0f) * orderedRecords.size
                // Gets the same date-ordered list, so each label matches its x index.
                chart.xAxis.valueFormatter = DateAxisFormatter(orderedRecords)
                // Setting the minimum and maximum visible range to the same 4 units always shows
                // four reading groups at a time.
                chart.setVisibleXRangeMaximum(4f)
                chart.setVisibleXRangeMinimum(4f)
                // Moves the viewport toward the last, newest group.
                chart.moveViewToX(orderedRecords.size.toFloat() - 1)
            }
            chart.invalidate()
        }

    }

    /**
     * Fills the sys, dia and pul fields with the statistic whose label is at classifyIndex. The
     * statistic is chosen by comparing that label with the max, min, average and latest strings,
     * so a label that matches none of them leaves the fields unchanged.
     */
    fun updateSummary() {
        with(binding) {
            classifyText.text = classifyArrays[classifyIndex]

            if (records.size > 0) {
                if (classifyText.text == resources.getString(R.string.text_max)) {
                    sysValueText.text = (records.maxByOrNull { it.sys })?.sys?.toString() ?: "$DEFAULT_VALUE"
                    diaValueText.text = (records.maxByOrNull { it.dia })?.dia?.toString() ?: "$DEFAULT_VALUE"
                    pulValueText.text = (records.maxByOrNull { it.pul })?.pul?.toString() ?: "$DEFAULT_VALUE"
                } else if (classifyText.text == resources.getString(R.string.text_min)) {
                    sysValueText.text = (records.minByOrNull { it.sys })?.sys?.toString() ?: "$DEFAULT_VALUE"
                    diaValueText.text = (records.minByOrNull { it.dia })?.dia?.toString() ?: "$DEFAULT_VALUE"
                    pulValueText.text = (records.minByOrNull { it.pul })?.pul?.toString() ?: "$DEFAULT_VALUE"
                } else if (classifyText.text == resources.getString(R.string.text_average)) {
                    // Sums are kept as Int, and the division below truncates; for example,
                    // systolic 120, 125 and 120 total 365, and 365 / 3 shows 121.
                    var sys = 0
                    var dia = 0
                    var pul = 0
                    for (record in records) {
                        sys += record.sys
                        dia += record.dia
                        pul += record.pul
                    }
                    // records.size is at least 1 inside this branch, so this division cannot
                    // divide by zero.
                    sysValueText.text = (sys / records.size).toString()
                    diaValueText.text = (dia / records.size).toString()
                    pulValueText.text = (pul / records.size).toString()
                } else if (classifyText.text == resources.getString(R.string.text_latest)) {
                    // getTrackers delivers the readings newest first, so "Latest" is the first one.
                    sysValueText.text = (records.firstOrNull()?.sys)?.toString() ?: "$DEFAULT_VALUE"
                    diaValueText.text = (records.firstOrNull()?.dia)?.toString() ?: "$DEFAULT_VALUE"
                    pulValueText.text = (records.firstOrNull()?.pul)?.toString() ?: "$DEFAULT_VALUE"
                }
            } else {
                // With no readings, every field falls back to DEFAULT_VALUE, whichever statistic
                // is selected.
                sysValueText.text = "$DEFAULT_VALUE"
                diaValueText.text = "$DEFAULT_VALUE"
                pulValueText.text = "$DEFAULT_VALUE"
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The inflated menu supplies action_history, which is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.home_nav_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation follows the same lock-screen rule as back: it starts MainActivity
            // first and then finishes this activity.
            android.R.id.home -> {
                if (isFromLockScreen) {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
                finish()
                true
            }

            // Starts HistoryActivity and still returns the superclass result for this item.
            R.id.action_history -> {
                val intent = Intent(this, HistoryActivity::class.java)
                startActivity(intent)
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another screen view.
        AnalyticsHolder.logScreen("Blood Pressure", "TrackerActivity")

        // A new BannerAdHolder is created and loaded on every resume; the matching destroy call is
        // in onStop.
        if (AppPreferences.isBannerInTracker()) {
            binding.adBottomContainer.visibility = View.VISIBLE
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(this, binding.adBottomContainer)
        }

        // The CheckNoDataCoroutine block is launched again on each resume in lifecycleScope, which
        // cancels it when the activity is destroyed.
        lifecycleScope.launch(block = CheckNoDataCoroutine(this@TrackerActivity))
    }

    override fun onStop() {
        super.onStop()
        // Uses the same preference check as onResume, because bottomBannerAds is assigned only
        // when that check passed.
        if (AppPreferences.isBannerInTracker()) {
            bottomBannerAds.destroy()
        }
    }

}
