/*
 * An Android screen for adding a new blood sugar reading or editing one passed in the intent, with
 * its value, unit, measuring state, date, time and notes. setupObservers loads the state names,
 * the stored unit and the progress adapter, and updateStateDisplay reads all three, so it must run
 * before any path that calls updateStateDisplay. updateStateDisplay fills the adapter with glucose
 * categories for the current state and unit. updateProgress then marks the category that matches
 * the typed value and colours the status card. changeUnit converts the typed value between mg/dL
 * and mmol/L by a factor of 18 and refreshes both of these.
 */
package com.zallalia.bpapp.ui.blood_sugar_add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import constants.AppConstants
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BloodSugarModel
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.databinding.ActivityBloodSugarAddBinding
import app.ads.BannerAdHolder
import app.base.BaseActivity
import enums.MeasureState
import app.bloodpressure.util.AnalyticsHolder
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.ViewClickBinder
import app.notedialog.SelectNoteDialog
import app.prefs.AppPreferences
import app.ui.dialog.ConfirmDeleteDialog
import app.ui.progress.BloodSugarProgressAdapter
import progress.DateSetListener
import progress.StatusClickListener
import progress.TimeSetListener
import app.util.SdkUtils
import app.viewmodel.BloodSugarViewModel
import app.viewmodel.DeleteBloodSugarCoroutine
import app.viewmodel.SaveBloodSugarCoroutine
import app.viewmodel.UpdateBloodSugarCoroutine
import statedialog.StateDialog
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import java.text.SimpleDateFormat
import java.util.Calendar

class BloodSugarAddActivity : BaseActivity<ActivityBloodSugarAddBinding>() {
    /**
     * Created in onResume and destroyed in onStop, and only while
     * AppPreferences.isBannerInAddSugar is true.
     */
    lateinit var bottomBannerAds: BannerAdHolder
    private val viewModel: BloodSugarViewModel by viewModels()

    lateinit var progressAdapter: BloodSugarProgressAdapter
    /**
     * Null means a new reading is being added; non-null means the screen edits this stored record.
     */
    var trackedRecord: BloodSugarModel? = null
    /**
     * Holds the chosen date and time; it is formatted by updateDateTime and its time is saved with
     * the record.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Used both as an index into stateNames and as the MeasureState ordinal, so it must stay
     * within both ranges.
     */
    var stateIndex = 0
    /**
     * Starts as mg/dL and is replaced by the stored preference in setupObservers.
     */
    var unit = AppConstants.UNIT_MG_DL
    var notes: ArrayList<NoteModel> = ArrayList()
    var stateNames: Array<String> = arrayOf()

    override fun initViews() {

        if (intent.hasExtra("ARG_TRACKER")) {
            trackedRecord =
                intent.getParcelableExtra("ARG_TRACKER")

            trackedRecord?.let { tracked ->

                setToolbarTitle(getString(R.string.text_edit_record))

                calendar.time = tracked.date
                notes = tracked.notes
                // The stored value is shown as text, still in the record's own unit until the
                // block below converts it.
                binding.bsEditText.setText(tracked.value)
                stateIndex = tracked.state
                updateStateDisplay()

                // Converts only when the record's unit differs from the screen's unit and the
                // field is not empty.
                if (unit != tracked.unit && binding.bsEditText.getText()
                        .toString().isNotEmpty()
                ) {
                    if (AppConstants.UNIT_MG_DL != unit) {
                        // Assumes the stored value is in mg/dL; for example, 101 / 18 = 5.611,
                        // which is rounded half-up to one decimal as 5.6.
                        val sugarInMmolL = binding.bsEditText.text.toString().toDouble() / 18
                        val rounded: BigDecimal
                            = BigDecimal(sugarInMmolL).setScale(1, RoundingMode.HALF_UP)
                        binding.bsEditText.setText(rounded.toDouble().toString())
                    } else {
                        // Example: 5.6 mmol/L × 18 = 100.8, which rounds to 101.
                        val sugarInMgDl = binding.bsEditText.text.toString().toDouble() * 18
                        binding.bsEditText.setText(sugarInMgDl.roundToInt().toString())
                    }
                }
            }
        } else {

            setToolbarTitle(getString(R.string.text_blood_sugar_record))

            // Default values for a new reading; 75 mg/dL / 18 ≈ 4.17, which rounds to the 4.2
            // mmol/L shown for the other unit.
            binding.bsEditText.setText(
                if (unit == AppConstants.UNIT_MG_DL) {
                    "75"
                } else {
                    "4.2"
                }
            )
        }

        // Both calls run in add and edit mode so that the date text and the status card match the
        // loaded values.
        updateDateTime()
        updateProgress()
    }

    override fun initListeners() {
        ViewClickBinder.setClickListener(binding.noteAction) {
            // Passes the current notes list so the dialog can show the existing selection; the
            // selection comes back through NoteSelectionListener.
            val noteDialog = SelectNoteDialog.newInstance(notes, 3)
            noteDialog.show(supportFragmentManager, "SelectNoteDialog")
            // The listener is attached after show, but before the user can select anything.
            noteDialog.onNotesSelected = NoteSelectionListener(this)
        }

        ViewClickBinder.setClickListener(binding.timeText) {
            TimePickerDialog(
                this, TimeSetListener(this, 0),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false
            ).show()
        }

        ViewClickBinder.setClickListener(binding.dateText) {
            DatePickerDialog(
                this, DateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Each edit of the value re-marks the matching category; updateProgress ignores empty or
        // non-numeric text.
        binding.bsEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateProgress()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        ViewClickBinder.setClickListener(binding.bsUnitMgDlText) {
            changeUnit(AppConstants.UNIT_MG_DL)
        }

        ViewClickBinder.setClickListener(binding.bsUnitMoollText) {
            changeUnit(AppConstants.UNIT_MMOL_L)
        }

        binding.statusBackground.setOnClickListener(StatusClickListener(this, 0))

        // The text must parse as a Float, so "5." or "101" passes but "" or "abc" does nothing.
        ViewClickBinder.setClickListener(binding.saveButton) {
            // Empty or non-numeric input saves nothing and keeps the screen open.
            if (binding.bsEditText.getText()
                    .toString().toFloatOrNull() != null
            ) {

                // An edit keeps the stored bloodSugarId so the update targets the same record; a
                // new record is built with id 0.
                if (trackedRecord != null) {
                    viewModel.viewModelScope.launch(
                        block = UpdateBloodSugarCoroutine(
                            viewModel,
                            BloodSugarModel(
                                trackedRecord!!.bloodSugarId,
                                binding.bsEditText.getText().toString(),
                                unit,
                                stateIndex,
                                calendar.time,
                                notes,
                            )
                        )
                    )
                } else {
                    viewModel.viewModelScope.launch(
                        block = SaveBloodSugarCoroutine(
                            viewModel, BloodSugarModel(
                                0,
                                binding.bsEditText.getText().toString(),
                                unit,
                                stateIndex,
                                calendar.time,
                                notes,
                            )
                        )
                    )
                }

                SdkUtils.hideKeyboard(this)

                // Remember the chosen unit for the next record
                val editor = AppPreferences.preferences.edit()
                // Saves the unit only when a reading is saved, so switching units and leaving
                // without saving keeps the old preference.
                editor.putString(AppPreferences.bsUnit.first, unit)
                editor.apply()

                // RESULT_OK tells the calling screen that a reading was saved or updated.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun setupObservers() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must run before updateStateDisplay, which indexes this array by stateIndex.
        stateNames = resources.getStringArray(R.array.state_arrays)
        unit = AppPreferences.getBsUnit()

        ViewClickBinder.setClickListener(binding.bsStateText) {
            val stateDialog = StateDialog()
            val bundle = Bundle()
            // The current state goes into the dialog's arguments under "ARG_STATE"; the choice
            // comes back through StateSelectionListener.
            bundle.putInt("ARG_STATE", stateIndex)
            stateDialog.arguments = bundle
            stateDialog.show(supportFragmentManager, "StateDialog")
            stateDialog.onStateSelected = StateSelectionListener(this)
        }

        binding.progressRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // progressAdapter is lateinit, so updateStateDisplay and updateProgress fail if they
            // run before this line.
            progressAdapter = BloodSugarProgressAdapter(context)
            adapter = progressAdapter
        }

        updateStateDisplay()
        // Called with the unit that is already set, so no conversion happens; it only styles the
        // unit labels and fills the categories.
        changeUnit(unit)
    }

    fun updateDateTime() {
        // Update time display
        val timeFormat = SimpleDateFormat("HH:mm")
        binding.timeText.text = timeFormat.format(calendar.time)

        // Update date display
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        binding.dateText.text = dateFormat.format(calendar.time)
    }

    fun updateStateDisplay() {
        // stateNames is indexed by stateIndex, so an index outside the string array throws.
        binding.bsStateText.text = getString(R.string.text_state) + ":  " + stateNames[stateIndex] + " "
        progressAdapter.clear()
        progressAdapter.let { adapter ->
            val state = MeasureState.values().first { measureState ->
                measureState.ordinal == stateIndex
            }
            // The categories depend on both the state and the unit, which is why changeUnit calls
            // this method again.
            val items = AppUtils.glucoseCategories(
                this@BloodSugarAddActivity,
                state.state,
                unit
            )
            adapter.add(items)
        }
    }

    /**
     * Returns with no change on empty text, so the card keeps its last category while the field is
     * cleared.
     */
    fun updateProgress() {
        if(binding.bsEditText.text.toString().isEmpty()) {
            return
        }

        val inputValue = binding.bsEditText.getText().toString()
        var isNumber = false
        // Text that is not a float, such as "5.6.1", leaves the display unchanged.
        try {
            inputValue.toFloat()
            isNumber = true
        } catch (e: java.lang.NumberFormatException) {
            // Not a number
        }

        if(!isNumber) {
            return
        }

        // Update progress bars based on input value
        viewModel.let {
            val currentValue = binding.bsEditText.getText().toString().toFloat()
            val state = stateIndex
            val currentUnit = unit
            val progressType = MeasureState.values().first { measureState ->
                measureState.ordinal == state
            }

            // Finds the glucose category for the typed value under the current state and unit.
            val bpCategory = AppUtils.findGlucoseCategory(
                currentValue,
                progressType.state, currentUnit, this
            )

            progressAdapter.let { adapter ->
                for (category in adapter.items) {
                    // Sets the flag only on categories of the same type as the match and clears it
                    // on all others, so a single type is marked.
                    category.flag = category.type == bpCategory.type
                }

                adapter.notifyDataSetChanged()
            }

            binding.statusText.text = bpCategory.title
            // The status card takes its title and colour from the matched category.
            binding.statusBackground.setCardBackgroundColor(bpCategory.color)
        }
    }

    fun changeUnit(newUnit: String) {
        // Converts the typed text only when the unit really changes and the text parses as a
        // Double.
        if (unit != newUnit && binding.bsEditText.getText()
                .toString().toDoubleOrNull() != null
        ) {
            if (AppConstants.UNIT_MG_DL == unit) {
                // From mg/dL: 75 / 18 = 4.1666…, which is rounded half-up to one decimal as 4.2.
                val sugarInMmolL = binding.bsEditText.text.toString().toDouble() / 18
                val rounded: BigDecimal
                        = BigDecimal(sugarInMmolL).setScale(1, RoundingMode.HALF_UP)
                binding.bsEditText.setText(rounded.toDouble().toString())
            } else {
                // From mmol/L: 4.2 × 18 = 75.6, which rounds to 76, so a round trip can change the
                // value slightly.
                val sugarInMgDl = binding.bsEditText.text.toString().toDouble() * 18
                binding.bsEditText.setText(sugarInMgDl.roundToInt().toString())
            }
        }

        // The unit is set only after the conversion, because the conversion direction depends on
        // the old unit.
        unit = newUnit
        binding.bsUnitMgDlText.text = AppConstants.UNIT_MG_DL
        binding.bsUnitMoollText.text = AppConstants.UNIT_MMOL_L

        // The selected unit is shown in bold with its first compound drawable fully visible; the
        // other unit's drawable is hidden with alpha 0.
        if (AppConstants.UNIT_MG_DL == unit) {
            binding.bsUnitMgDlText.setTypeface(Typeface.DEFAULT_BOLD)
            binding.bsUnitMoollText.setTypeface(Typeface.DEFAULT)
            val drawables: Array<Drawable> = binding.bsUnitMgDlText.compoundDrawables
            // Assuming the first drawable is the one you want to change its alpha
            drawables[0].alpha = 255 // Set the alpha value to the desired level (0-255)

            val drawables2: Array<Drawable> = binding.bsUnitMoollText.compoundDrawables
            // Assuming the first drawable is the one you want to change its alpha
            drawables2[0].alpha = 0
        } else {
            binding.bsUnitMgDlText.setTypeface(Typeface.DEFAULT)
            binding.bsUnitMoollText.setTypeface(Typeface.DEFAULT_BOLD)
            val drawables: Array<Drawable> = binding.bsUnitMgDlText.compoundDrawables
            // Assuming the first drawable is the one you want to change its alpha
            drawables[0].alpha = 0 // Set the alpha value to the desired level (0-255)

            val drawables2: Array<Drawable> = binding.bsUnitMoollText.compoundDrawables
            // Assuming the first drawable is the one you want to change its alpha
            drawables2[0].alpha = 255
        }

        // Reloads the categories for the new unit before re-marking the one that matches the
        // converted value.
        updateStateDisplay()
        updateProgress()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete action appears only when a record was passed in, which is the edit case.
        if (intent.hasExtra("ARG_TRACKER")) {
            menuInflater.inflate(R.menu.delete_blood_menu, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {

                // With no tracked record the click does nothing but is still reported as handled.
                trackedRecord?.let { record ->
                    // Show confirmation dialog
                    val confirmDialog = ConfirmDeleteDialog()
                    confirmDialog.show(supportFragmentManager, "CreateNoteDialog")

                    // The delete starts and the screen closes only after the user confirms; no
                    // result code is set on this path.
                    confirmDialog.onConfirmed = {
                        viewModel.viewModelScope.launch(
                            block = DeleteBloodSugarCoroutine(viewModel, record)
                        )

                        finish()
                    }
                }

                true
            }

            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the screen is resumed.
        AnalyticsHolder.logScreen("Add Blood Sugar", "BloodSugarAddActivity")

        if (AppPreferences.isBannerInAddSugar) {
            binding.adBottomContainer.visibility = View.VISIBLE
            // A new BannerAdHolder is created on each resume, and the onStop below destroys it.
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(this, binding.adBottomContainer)
        }
    }

    override fun onStop() {
        super.onStop()
        // The check must match onResume, because bottomBannerAds is lateinit and exists only when
        // the banner flag was true.
        if (AppPreferences.isBannerInAddSugar) {
            bottomBannerAds.destroy()
        }
    }

    /**
     * The base activity uses this binding for its views.
     */
    override fun inflateBinding(): ActivityBloodSugarAddBinding {
        return ActivityBloodSugarAddBinding.inflate(layoutInflater)
    }



}
