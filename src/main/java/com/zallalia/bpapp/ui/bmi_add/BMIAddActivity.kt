/*
 * Lets the user create or edit one BMI record from weight and height text, a date and time held in
 * a `Calendar`, and a notes list. When the intent carries an `ARG_TRACKER` record, its values fill
 * the fields and saving updates it under the same id. Otherwise `initListeners` fills default
 * values and saving creates a new record. Each edit of either field recomputes a category and
 * shows its title, description and colour, and highlights a step in a six-cell grid. Save reads
 * `calendar` and `notes` as they stand then, and save, delete and back all close the screen.
 */
package com.zallalia.bpapp.ui.bmi_add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.BannerAdHolder
import app.base.BaseActivity
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BMIModel
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.databinding.ActivityBmiAddBinding
import app.ui.dialog.ConfirmDeleteDialog
import listener.BmiCategoryClickListener
import listener.DateSetListener
import listener.TimeSetListener
import app.notedialog.SelectNoteDialog
import app.prefs.AppPreferences
import app.progress.ProgressModel
import app.util.SdkUtils
import app.bloodpressure.util.AnalyticsHolder
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.bindClick
import app.viewmodel.BmiViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import trackeradd.ProgressAdapter
import trackeradd.SpacingItemDecoration
import widget.ViewHelper

class BMIAddActivity : BaseActivity<ActivityBmiAddBinding>() {

    /**
     * Non-null only when opened with an `ARG_TRACKER` record. It decides edit versus new in save,
     * whether the delete action does anything, and whether `initListeners` writes the default
     * values.
     */
    private var bmiRecord: BMIModel? = null
    private val viewModel: BmiViewModel by viewModels()
    /**
     * Starts at the current moment, or at the record's date when editing. The pickers open at its
     * fields, and save stores its time.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Passed to the note dialog as the current selection and replaced whole by
     * `NoteSelectionListener`. When editing it starts as the loaded record's own list, and save
     * stores whatever it holds at that moment.
     */
    var notes: ArrayList<NoteModel> = arrayListOf()

    private lateinit var progressAdapter: ProgressAdapter

    private lateinit var bottomBannerAds : BannerAdHolder

    override fun initViews() {
        // Check if we are editing an existing BMI record
        if (intent.hasExtra("ARG_TRACKER")) {
            // If the extra exists but reads as null, neither toolbar title is set and the screen
            // then behaves as a new record.
            bmiRecord = intent.getParcelableExtra("ARG_TRACKER")
            bmiRecord?.let {
                setToolbarTitle(getString(R.string.text_edit_record))
                calendar.time = it.date
                notes = it.notes
                binding.weightEditText.setText(it.weight)
                binding.heightEditText.setText(it.height)

            }
        } else {
            setToolbarTitle(getString(R.string.text_new_bmi_record))
        }

        // Update date and time from calendar
        updateDateTimeText()
        // `updateBmiResult` uses `progressAdapter`, which `setupObservers` creates. So when both
        // fields are filled here, as when editing, `setupObservers` must already have run.
        updateBmiResult()
    }

    override fun initListeners() {

        binding.noteAction.bindClick {
            val dialog = SelectNoteDialog.newInstance(notes, 2)
            dialog.show(supportFragmentManager, "SelectNoteDialog")
            dialog.onNotesSelected = NoteSelectionListener(this)
        }

        binding.timeText.bindClick {
            // The picker opens at the calendar's hour and minute in 12-hour mode, while
            // `updateDateTimeText` shows the 24-hour "HH:mm" form.
            TimePickerDialog(
                this,
                TimeSetListener(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
            ).show()
        }
        binding.dateText.bindClick {
            DatePickerDialog(
                this,
                DateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Handle Weight input changes
        binding.weightEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBmiResult()
            }
        })

        // Handle Height input changes
        binding.heightEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBmiResult()
            }
        })

        // Set after the watchers are attached, so these assignments also run updateBmiResult.
        // Only a new record starts from these; an edited one keeps the values initViews loaded.
        if (bmiRecord == null) {
            // Height is set before weight. If the weight field is still empty at that point, the
            // first `updateBmiResult` call is skipped, and only the weight assignment produces a
            // result.
            binding.heightEditText.setText("175")
            binding.weightEditText.setText("75")
        }

        binding.statusBackground.setOnClickListener(BmiCategoryClickListener(this, 0))

        // Save BMI record
        binding.saveButton.bindClick {
            // A tap with either field empty or not a number does nothing: no save, no result, the
            // screen stays open.
            if (binding.weightEditText.text.toString().toFloatOrNull() != null && binding.heightEditText.text.toString().toFloatOrNull() != null) {
                // Editing builds a fresh model carrying the old `bmiId`, so `updateBmi` targets
                // that record. Both values are stored as the raw text that passed the float check,
                // so "75" stays "75".
                bmiRecord?.let { record ->
                    // Update existing BMI record
                    val updatedBmi = BMIModel(
                        bmiId = record.bmiId,
                        height = binding.heightEditText.text.toString(),
                        weight = binding.weightEditText.text.toString(),
                        date = calendar.time,
                        notes = notes
                    )
                    viewModel.updateBmi(updatedBmi)
                } ?: run {
                    // Save new BMI record
                    viewModel.saveBmi(
                        weight = binding.weightEditText.text.toString(),
                        height = binding.heightEditText.text.toString(),
                        date = calendar.time,
                        notes = notes
                    )
                }

                SdkUtils.hideKeyboard(this)
                // Only save sets `RESULT_OK`. Back and delete finish without setting a result, so
                // the caller gets the default cancelled result.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun setupObservers() {
        // Setup back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ViewHelper.applyStyle(binding.weightText)
        ViewHelper.applyStyle(binding.heightText)

        // Set default units
        binding.weightUnitText.text = AppUtils.weightUnit
        binding.heightUnitText.text = AppUtils.heightUnit
        binding.progressRecyclerView.apply {
            // Six columns for the six items set below, so all steps sit in one row.
            layoutManager = GridLayoutManager(context, 6)
            val spacingInPixels =
                resources.getDimensionPixelSize(R.dimen.spacing_grid_column)
            addItemDecoration(SpacingItemDecoration(spacingInPixels))
            setHasFixedSize(true)

            progressAdapter = ProgressAdapter(context)
            adapter = progressAdapter

            // `updateBmiResult` later passes the category's type to `setActiveType` to mark one of
            // these items.
            progressAdapter.setItems(
                listOf(
                    ProgressModel(1),
                    ProgressModel(2),
                    ProgressModel(3),
                    ProgressModel(4),
                    ProgressModel(5),
                    ProgressModel(6)
                )
            )
        }
    }

    // Function to update time and date based on the calendar object
    fun updateDateTimeText() {
        // `SimpleDateFormat` formats with the default locale; both texts are rebuilt from
        // `calendar` on each call.
        binding.timeText.text = SimpleDateFormat("HH:mm").format(calendar.time)
        binding.dateText.text = SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
    }

    // Function to calculate and update BMI result based on weight and height inputs
    private fun updateBmiResult() {
        // Only emptiness is checked here, not whether the text is a number. While either field is
        // empty, the previous status, colour and highlighted step stay on screen.
        if (binding.weightEditText.text.toString().isNotEmpty() && binding.heightEditText.text.toString().isNotEmpty()) {
            val bmi = BMIModel(
                height = binding.heightEditText.text.toString(),
                weight = binding.weightEditText.text.toString()
            ).calculateBmi()

            val bmiCategory = AppUtils.findBmiCategory(bmi, this)
            progressAdapter.setActiveType(bmiCategory.type)
            // Update UI components with BMI status and description
            binding.statusText.text = bmiCategory.title
            binding.statusDescText.text = bmiCategory.desc
            binding.statusBackground.setCardBackgroundColor(bmiCategory.color)
        }
    }

    // Menu creation for delete option
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete item appears only when the intent carries the extra. Returning true shows the
        // menu even when it is empty.
        if (intent.hasExtra("ARG_TRACKER")) {
            val inflater = menuInflater
            inflater.inflate(R.menu.delete_blood_menu, menu)
        }
        return true
    }

    // Handle menu item selections
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_delete -> {
                // With no loaded record the item does nothing but still reports the selection as
                // handled. On confirmation the record is deleted and the screen closes without a
                // result.
                bmiRecord?.let {
                    ConfirmDeleteDialog().apply {
                        show(supportFragmentManager, "CreateNoteDialog")
                        onConfirmed = {
                            viewModel.deleteBmi(it)
                            finish()
                        }
                    }
                }

            true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onResume() {
        super.onResume()
        AnalyticsHolder.logEvent("Add BMI", javaClass.simpleName) // Tracking screen visit
        // A new `BannerAdHolder` is created and loaded on each resume. `onStop` checks the same
        // preference before destroying it.
        if (AppPreferences.isBannerInAddBmi()) {
            binding.adBottomContainer.visibility = View.VISIBLE
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(this, binding.adBottomContainer)
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppPreferences.isBannerInAddBmi()) {
            bottomBannerAds.destroy()
        }
    }

    override fun inflateBinding(): ActivityBmiAddBinding {
        return ActivityBmiAddBinding.inflate(layoutInflater)
    }

    companion object

}
