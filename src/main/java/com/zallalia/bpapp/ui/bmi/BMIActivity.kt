/*
 * Shows the user's weight and BMI records as a statistic panel, a short list of the newest entries
 * and a grouped bar chart of weight beside BMI for every record. observeData first copies the
 * user's height and weight units into AppUtils, then collects BmiViewModel's list; each non-null
 * emission replaces records and refreshes the list, updateStats and updateChart in that order.
 * updateStats picks its statistic from classifyArrays[selectedPosition], a public field. Tapping a
 * list row opens BMIAddActivity through addLauncher. When launched from the lock screen, up and
 * back open MainActivity before leaving, and a bottom banner is loaded on resume and destroyed on
 * stop when the preference enables it.
 */
package com.zallalia.bpapp.ui.bmi

import app.ui.adapter.BmiHistoryAdapter
import app.ads.BannerAdHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.format.WholeNumberFormatter
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BMIModel
import com.zallalia.bpapp.databinding.ActivityBmiBinding
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity
import com.zallalia.bpapp.ui.bmi_history.BMIHistoryActivity
import com.zallalia.bpapp.ui.main.MainActivity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.bp.listeners.DateAxisFormatter
import app.bp.listeners.CarouselClickListener
import app.bp.listeners.BmiAddResultCallback
import app.bp.listeners.HistoryClickListener
import app.bp.listeners.NavigationClickListener
import app.bp.listeners.PreviousClickListener
import app.prefs.AppPreferences
import app.bloodpressure.util.AnalyticsHolder
import app.bloodpressure.util.AppUtils
import app.viewmodel.BmiViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import viewmodel.UserViewModel

/**
 * observeData uses mAdapter and classifyArrays, both set in initViews, so initViews must run
 * before the BMI flow's first emission is handled.
 */
class BMIActivity : BaseActivity<ActivityBmiBinding>() {

    private val viewModel: BmiViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Index into classifyArrays that chooses which statistic updateStats shows; it must stay
     * within that array's bounds or updateStats throws on its first line.
     */
    @JvmField
    var selectedPosition: Int = DEFAULT_INDEX
    private lateinit var bottomBannerAds: BannerAdHolder
    /**
     * Holds the list from the last flow emission in reversed order; it stays empty until the first
     * emission, so the initial updateStats and updateChart calls show zeros and the no-data text.
     */
    private var records = ArrayList<BMIModel>()
    private lateinit var mAdapter: BmiHistoryAdapter
    /**
     * Filled in initViews. updateStats compares the selected label against the max, min, average
     * and latest strings, and a label matching none of them leaves the three value texts as they
     * were.
     */
    lateinit var classifyArrays: Array<String>
    /**
     * Read from the "is_from_lock_screen" extra and false when it is absent; up and back check it
     * to open MainActivity before this screen closes.
     */
    private var fromLockScreen = false

    companion object {
        /**
         * Starts the statistic panel on the first entry of classifyArrays.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(): ActivityBmiBinding {
        return ActivityBmiBinding.inflate(layoutInflater)
    }


    override fun observeData() {
        lifecycleScope.launch {
            // The user's units first, as Main reads them on its resume: a reminder opens this
            // screen without Main.
            userViewModel.getUsers().filterNotNull().first().firstOrNull()?.let {
                AppUtils.heightUnit = it.heightUnit
                AppUtils.weightUnit = it.weightUnit
            }
            // collectLatest cancels the handling of an older list when a newer one arrives; a null
            // emission is skipped and the screen keeps its last state.
            viewModel.getBmiList().collectLatest {
                if (it != null) {
                    // The list from the flow is reversed in place, not copied. The adapter then
                    // shows its last three items, newest first, and "latest" in updateStats reads
                    // the last element of this reversed order.
                    records = it as ArrayList<BMIModel>
                    records.reverse()
                    mAdapter.clear()
                    mAdapter.submit(records.takeLast(3).reversed())

                    updateStats()
                    // The list shows at most three rows, so the view-more action appears only when
                    // there are more records than that; with exactly three it stays hidden.
                    if (records.size > 3) {
                        binding.viewMoreAction.visibility = View.VISIBLE
                    } else {
                        binding.viewMoreAction.visibility = View.GONE
                    }

                    updateChart()
                }
            }
        }
    }


    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(getString(R.string.text_weight_amp_bmi))
        binding.recyclerView.setHasFixedSize(true)
        // The tapped item is passed as the "ARG_TRACKER" extra, and the result comes back through
        // addLauncher to BmiAddResultCallback.
        mAdapter = BmiHistoryAdapter(binding.recyclerView.context) {
            val intent = Intent(this, BMIAddActivity::class.java)
            intent.putExtra("ARG_TRACKER", it)
            addLauncher.launch(intent)
        }
        binding.recyclerView.adapter = mAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        classifyArrays = resources.getStringArray(R.array.classify_arrays)

        // Runs before any records have arrived, so it sets the classify label and shows zero for
        // all three values.
        updateStats()

        // chart
        binding.chart.run {
            description.isEnabled = false

            setPinchZoom(false)

            setDrawBarShadow(false)
            setDrawGridBackground(false)

            setTouchEnabled(true)
            setScaleEnabled(false)

            legend.run {
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                orientation = Legend.LegendOrientation.HORIZONTAL

                setDrawInside(true)
                setWordWrapEnabled(true)
                isEnabled = true
            }

            xAxis.run {
                position = XAxis.XAxisPosition.BOTTOM

                setDrawGridLines(true)
                labelCount = 2

                textColor = ContextCompat.getColor(context, R.color.gray)
                textSize = resources.getDimension(R.dimen.text_size_chart)
                isGranularityEnabled = false

                setDrawAxisLine(false)
            }

            axisLeft.run {
                valueFormatter = WholeNumberFormatter()
                isGranularityEnabled = true
                setDrawAxisLine(false)
                setDrawTopYLabelEntry(true)

                textColor = ContextCompat.getColor(context, R.color.gray)
                textSize = resources.getDimension(R.dimen.text_size_chart)

                spaceTop = 35f
                axisMinimum = 0f
                // Weight and BMI share this single fixed left axis from 0 to 300 because the right
                // axis is disabled below.
                axisMaximum = 300f
            }

            setExtraBottomOffset(40f)
            setExtraLeftOffset(15f)

            axisRight.isEnabled = false

            // Shown whenever updateChart leaves the chart without data, that is, when records is
            // empty.
            setNoDataText(context.getString(R.string.text_no_data))
            setNoDataTextColor(ContextCompat.getColor(context, R.color.gray))
        }

        // With records still empty, this only clears the chart so the no-data text appears until
        // the flow emits.
        updateChart()

        intent?.let {
            if (it.extras != null) {
                // The extras null check comes first because getBoolean is called on the extras
                // bundle; a missing key gives false.
                fromLockScreen = it.extras!!.getBoolean("is_from_lock_screen", false)
            }
        }

    }


    override fun initListeners() {
        // The shared click listeners' kind-0 branches: history, add, and previous/next through
        // classifyArrays with wrap-around (with 4 entries, 0 steps back to 3).
        binding.viewMoreAction.setOnClickListener(HistoryClickListener(this, 0))
        binding.addTrackerAction.setOnClickListener(NavigationClickListener(this, 0))
        binding.previousAction.setOnClickListener(PreviousClickListener(this, 0))
        binding.nextAction.setOnClickListener(CarouselClickListener(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_nav_menu, menu)
        return true
    }


    @SuppressLint("SetTextI18n")
    fun updateStats() {
        with(binding) {
            // The label is written first because every branch below chooses its statistic by
            // comparing this text.
            classifyText.text = classifyArrays[selectedPosition]

            if (records.size > 0) {
                when {
                    classifyText.text == resources.getString(R.string.text_max) -> {
                        // Records are ranked by their height parsed as a float, with unparseable
                        // text counting as 0, but the original string is shown. For "99.5" and
                        // "170", the record with "170" wins, whereas plain string order would pick
                        // "99.5".
                        val maxHeight = records.maxByOrNull { it.height.toFloatOrNull() ?: 0f }
                        binding.heightValueText.text = "${maxHeight?.height ?: 0}"
                        val maxWeight = records.maxByOrNull { it.weight.toFloatOrNull() ?: 0f }
                        binding.weightValueText.text = "${maxWeight?.weight ?: 0}"
                        // calculateBmi runs once per record to rank them and again on the winner
                        // for display.
                        val maxBmi = records.maxByOrNull { it.calculateBmi() }
                        binding.bmiValueText.text = "${maxBmi?.calculateBmi() ?: 0}"

                    }

                    classifyText.text == resources.getString(R.string.text_min) -> {
                        val minHeight = records.minByOrNull { it.height.toFloatOrNull() ?: 0f }
                        binding.heightValueText.text = "${minHeight?.height ?: 0}"
                        val minWeight = records.minByOrNull { it.weight.toFloatOrNull() ?: 0f }
                        binding.weightValueText.text = "${minWeight?.weight ?: 0}"
                        val minBmi = records.minByOrNull { it.calculateBmi() }
                        binding.bmiValueText.text = "${minBmi?.calculateBmi() ?: 0}"

                    }

                    classifyText.text == resources.getString(R.string.text_average) -> {
                        var sumHeight = 0.0
                        var sumWeight = 0.0
                        var sumBmi = 0.0
                        // The sums are kept as Double across all records, then divided by the
                        // record count below, so each shown value is a plain mean.
                        for (bmi in records) {
                            sumHeight += bmi.height.toFloat()
                            sumWeight += bmi.weight.toFloat()
                            sumBmi += bmi.calculateBmi()
                        }

                        // The mean goes through its decimal string, then rounds to the nearest
                        // tenth. Heights 170 and 171.5 give 341.5 / 2 = 170.75, shown as "170.8".
                        binding.heightValueText.text = BigDecimal((sumHeight / records.size).toString()).setScale(
                            1, RoundingMode.HALF_UP
                        ).toFloat().toString()

                        binding.weightValueText.text = BigDecimal((sumWeight / records.size).toString()).setScale(
                                1, RoundingMode.HALF_UP
                            )
                            .toFloat().toString()

                        // The mean BMI rounds to the nearest tenth, as each entry's BMI does.
                        binding.bmiValueText.text =
                            BigDecimal((sumBmi / records.size).toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
                                .toString()

                    }

                    classifyText.text == resources.getString(R.string.text_latest) -> {
                        // After the in-place reverse, the last element is the one treated as the
                        // latest.
                        binding.heightValueText.text = "${records.lastOrNull()?.height ?: 0}"
                        binding.weightValueText.text = "${records.lastOrNull()?.weight ?: 0}"
                        binding.bmiValueText.text = "${records.lastOrNull()?.calculateBmi() ?: 0}"
                    }
                }
            } else {
                // An empty list shows zeros for all three values rather than leaving earlier
                // values behind.
                binding.heightValueText.text = "0"
                binding.weightValueText.text = "0"
                binding.bmiValueText.text = "0"
            }


            // The units come from the AppUtils globals that observeData sets, wrapped in
            // parentheses beside each value.
            heightUnitText.text = "(" + AppUtils.heightUnit + ")"
            weightUnitText.text = "(" + AppUtils.weightUnit + ")"
        }
    }

    private fun updateChart() {
        binding.chart.run {
            // Clearing first means that an empty list leaves the chart blank with its no-data text
            // instead of showing stale bars.
            clear()

            if (records.size > 0) {
                // The chart orders its own sorted copy by date, whatever order records is in. That
                // bar order is independent of the reversal used for the list.
                val sortedRecords = records.sortedWith(compareBy(BMIModel::date))
                val weightValues: MutableList<BarEntry> = mutableListOf()
                val bmiValues: MutableList<BarEntry> = mutableListOf()

                sortedRecords.forEachIndexed { index, item ->
                    weightValues.add(BarEntry(index.toFloat(), item.weight.toFloat()))
                    bmiValues.add(BarEntry(index.toFloat(), item.calculateBmi()))
                }

                if (data != null && data.dataSetCount > 0) {
                    // Data set 0 holds weight and data set 1 holds BMI, the same order in which
                    // the else branch adds them.
                    val weightDataset = data.getDataSetByIndex(0) as BarDataSet
                    weightDataset.valueTextSize = resources.getDimension(R.dimen.text_size_chart_value)
                    weightDataset.valueTextColor = ContextCompat.getColor(context, R.color.gray)

                    val bmiDataset = data.getDataSetByIndex(1) as BarDataSet
                    bmiDataset.valueTextSize = resources.getDimension(R.dimen.text_size_chart_value)
                    bmiDataset.valueTextColor = ContextCompat.getColor(context, R.color.gray)

                    weightDataset.values = weightValues
                    bmiDataset.values = bmiValues

                } else {
                    // create the weight and BMI data sets
                    val weightSet = BarDataSet(weightValues, getString(R.string.text_weight))
                    weightSet.valueTextColor = ContextCompat.getColor(context, R.color.gray)
                    weightSet.valueTypeface = Typeface.DEFAULT_BOLD
                    weightSet.valueTextSize = resources.getDimension(R.dimen.text_size_chart_value)
                    weightSet.color = ContextCompat.getColor(context, R.color.colorSys)

                    val bmiSet = BarDataSet(bmiValues, getString(R.string.text_bmi))
                    bmiSet.valueTextSize = resources.getDimension(R.dimen.text_size_chart_value)
                    bmiSet.valueTypeface = Typeface.DEFAULT_BOLD
                    bmiSet.color = ContextCompat.getColor(context, R.color.colorDia)

                    bmiSet.valueTextColor = ContextCompat.getColor(context, R.color.gray)

                    val dataSets: ArrayList<IBarDataSet> = ArrayList()
                    dataSets.add(weightSet)
                    dataSets.add(bmiSet)

                    val chartData = BarData(dataSets).apply {
                        setValueFormatter(WholeNumberFormatter())

                    }
                    setData(chartData)

                }
                // Both notifications let the chart recompute its ranges from the new entries
                // before the bars are grouped and the axis is sized.
                data.notifyDataChanged()
                notifyDataSetChanged()

                // With two data sets, a bar width of 0.4 and a group space of 0.2, each group is 2
                // × 0.4 + 0.2 = 1.0 wide, so group i spans i to i + 1.
                barData.barWidth = 0.4f

                xAxis.run {
                    axisMinimum = 0f
                    // place the weight and BMI bars of each entry side by side
                    groupBars(0f, 0.2f, 0f)
                    // The group width is 1.0, so the axis ends at the record count. For example,
                    // five records give an axis maximum of 5.0.
                    axisMaximum = (0 + barData.getGroupWidth(0.2f, 0f) * sortedRecords.size + 0)
                    valueFormatter = DateAxisFormatter(sortedRecords)
                }
                // Fixing both limits at 4 keeps four date groups in view at once, and the user
                // scrolls to reach the others.
                setVisibleXRangeMaximum(4f)
                setVisibleXRangeMinimum(4f)
                // This scrolls the view toward the last index, so the most recent dates are shown
                // first.
                moveViewToX(sortedRecords.size.toFloat() - 1)

            }
            // Redraws in both cases, including the cleared chart when there are no records.
            invalidate()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (fromLockScreen) {
                    // A lock-screen launch may have no main screen beneath it, so one is opened
                    // before this activity finishes.
                    startActivity(Intent(this, MainActivity::class.java))
                }
                finish()
                return true
            }

            // No return here, so this case falls through to the superclass result after starting
            // the history screen.
            R.id.action_history -> startActivity(Intent(this, BMIHistoryActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onBackPressedLegacy() {
        if (fromLockScreen) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // MainActivity is started before the back press is dispatched, matching the up-button path
        // above.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHolder.logScreen("Weight & BMI", "BMIActivity")
        // A new banner holder is created and loaded on every resume while the preference is on,
        // and it is paired with the destroy in onStop.
        if (AppPreferences.instance.isBannerInBmi) {
            binding.adBottomContainer.visibility = View.VISIBLE
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(this, binding.adBottomContainer)

        }
    }

    override fun onStop() {
        super.onStop()
        if (AppPreferences.instance.isBannerInBmi) {
            // Destroys the banner loaded in onResume; the same preference check guards both calls.
            bottomBannerAds.destroy()
        }
    }

    /**
     * Registered in the field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. The row-click lambda in initViews launches it.
     */
    @JvmField
    val addLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BmiAddResultCallback(this))
}
