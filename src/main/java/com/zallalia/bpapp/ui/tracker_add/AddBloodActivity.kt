/*
 * Lets the user record or edit one blood pressure reading: systolic, diastolic and pulse values
 * from three number pickers, a date and time held in the shared calendar, and a list of notes. If
 * the launch intent carries an ARG_TRACKER extra, the screen is filled from that record and offers
 * a delete action; otherwise it starts from the picker defaults. The pickers, the date and time
 * dialogs and the status card get listener objects that are given this activity. Saving builds a
 * TrackerModel from the current values, hands it to the view model to add or update, then finishes
 * with RESULT_OK. The view binding is built by hand and fails with an exception naming the first
 * view missing from the layout.
 */
package com.zallalia.bpapp.ui.tracker_add

import app.ads.BannerAdHolder
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import ui.clicks.TrackerAddClickListener
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.data.model.TrackerModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.shawnlin.numberpicker.NumberPicker
import com.zallalia.bpapp.databinding.ActivityAddBloodBinding
import app.ui.dialog.ConfirmDeleteDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import app.notedialog.SelectNoteDialog
import picker.TimeSetListener
import app.prefs.AppPreferences
import app.progress.ProgressModel
import app.util.SdkUtils
import trackeradd.DiastolicChangeListener
import trackeradd.ProgressAdapter
import trackeradd.PulseChangeListener
import trackeradd.SpacingItemDecoration
import trackeradd.DateSetListener
import trackeradd.SystolicChangeListener
import app.bloodpressure.util.AnalyticsHolder
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.ViewClickBinder
import widget.ViewHelper
import app.viewmodel.HomeViewModel

class AddBloodActivity() : BaseActivity<ActivityAddBloodBinding>() {

    private val viewModel: HomeViewModel by viewModels<HomeViewModel>()
    /**
     * Holds the reading's date and time: the dialogs open on its fields, the text labels are
     * formatted from it, and saving stores calendar.time. It is a plain public field for code
     * outside this class.
     */
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * Replaced as a whole, either by the edited record's list or by the dialog's selection, and
     * passed unchanged into the saved model.
     */
    private var notes: ArrayList<NoteModel> = arrayListOf()
    /**
     * Non-null only when editing an existing record. It decides whether saving updates or adds,
     * and what the delete action removes.
     */
    private var tracker: TrackerModel? = null
    /**
     * Assigned only in onResume when the banner preference is on. onStop reads it under the same
     * check.
     */
    private lateinit var bottomBannerAds: BannerAdHolder
    private lateinit var progressAdapter: ProgressAdapter

    override fun initViews() {

        if (intent.hasExtra(ARG_TRACKER)) {
            tracker = intent.getParcelableExtra(ARG_TRACKER)
            tracker?.let { trackerModel ->
                setToolbarTitle(getString(R.string.text_edit_record))
                calendar.time = trackerModel.date
                // Assignment shares the record's list rather than copying it.
                notes = trackerModel.notes
                // These values must fall inside the ranges set in setupObservers, for example
                // 20..300 for systolic.
                binding.systolicPicker.value = trackerModel.sys
                binding.diastolicPicker.value = trackerModel.dia
                binding.pulsePicker.value = trackerModel.pul
            }
        } else {
            setToolbarTitle(getString(R.string.text_new_record))
        }

        updateDateTimeText()
        // updateTypeInfo uses progressAdapter, which is assigned only in setupObservers. That
        // method must therefore have run already, or this throws. It must also run before the
        // values above are loaded, because it resets the pickers to 100, 78 and 80.
        updateTypeInfo()
    }





    override fun initListeners() {

        ViewClickBinder.setClickListener(binding.noteAction) {
            // The callback is assigned after show(). Any selection replaces the whole notes list,
            // including with an empty one.
            val createNoteDialog = SelectNoteDialog.newInstance(notes, 1)
            createNoteDialog.show(supportFragmentManager , "SelectNoteDialog")
            createNoteDialog.onNotesSelected = { selectedNotes ->
                notes = selectedNotes

            }
        }
        ViewClickBinder.setClickListener(binding.timeText) {
            // The dialog opens on the calendar's current hour and minute. Passing false gives a
            // 12-hour picker, although the label uses the 24-hour "HH:mm" format.
            val timePickerDialog = TimePickerDialog(
                this@AddBloodActivity,
                TimeSetListener( this@AddBloodActivity, 1),
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                false
            )
            timePickerDialog.show()

        }
        ViewClickBinder.setClickListener(binding.dateText) {
            // DatePickerDialog months are zero-based, like Calendar.MONTH, so the field passes
            // through without adjustment.
            val datePickerDialog =
                DatePickerDialog(
                    this@AddBloodActivity, DateSetListener(this),
                    calendar[Calendar.YEAR] ,
                    calendar[Calendar.MONTH] ,
                    calendar[Calendar.DAY_OF_MONTH] ,
                )

            datePickerDialog.show()

        }

        // Each picker listener is given this activity so it can act on it when the picker's value
        // changes.
        binding.systolicPicker.setOnValueChangedListener(SystolicChangeListener(this@AddBloodActivity))
        binding.diastolicPicker.setOnValueChangedListener(DiastolicChangeListener(this@AddBloodActivity))
        binding.pulsePicker.setOnValueChangedListener(PulseChangeListener(this@AddBloodActivity))

        binding.statusBackground.setOnClickListener(TrackerAddClickListener(this@AddBloodActivity, 1))

        ViewClickBinder.setClickListener(binding.saveButton){

            // Editing keeps the original trackerId, so the existing record is updated. The else
            // branch uses id 0 for a record not yet stored.
            tracker?.let { trackerModel ->
                val updatedModel = TrackerModel(
                    trackerId = trackerModel.trackerId,
                    sys = binding.systolicPicker.value,
                    dia = binding.diastolicPicker.value,
                    pul = binding.pulsePicker.value,
                    date = calendar.time,
                    notes = notes
                )
                // launch returns at once, so the code below finishes the activity without waiting
                // for the write to complete.
                viewModel.viewModelScope.launch {
                    viewModel.updateTracker(updatedModel)
                }

            } ?: run {
                // Add new tracker
                val newTracker = TrackerModel(
                    trackerId = 0,
                    sys = binding.systolicPicker.value,
                    dia = binding.diastolicPicker.value,
                    pul = binding.pulsePicker.value,
                    date = calendar.time,
                    notes = notes
                )
                viewModel.viewModelScope.launch {
                    viewModel.addTracker(newTracker)
                }
            }
            SdkUtils.hideKeyboard(this@AddBloodActivity)
            // RESULT_OK is set before the add or update coroutine has finished.
            setResult(Activity.RESULT_OK)
            finish()
        }




    }

    override fun setupObservers() {
        // This method only configures views: the up arrow, label styles, picker ranges and
        // defaults, and the category grid.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewHelper.applyStyle(binding.sysText)
        ViewHelper.applyStyle(binding.diaText)
        ViewHelper.applyStyle(binding.pulText)
        binding.systolicPicker.apply {
            // Systolic range is 20..300 with a default of 100. Because wrapSelectorWheel is false,
            // scrolling stops at the ends instead of wrapping from 300 back to 20.
            maxValue = 300
            minValue = 20
            value = 100
            wrapSelectorWheel = false
            setSelectedTypeface(getString(R.string.roboto_light), 1)
            setTypeface(getString(R.string.roboto_light), 1)
            setMaxFlingVelocityCoefficient(1)
        }

        binding.diastolicPicker.apply {
            // Diastolic uses the same 20..300 range, with a default of 78.
            maxValue = 300
            minValue = 20
            value = 78
            wrapSelectorWheel = false
            setSelectedTypeface(getString(R.string.roboto_light), 1)
            setTypeface(getString(R.string.roboto_light), 1)
            setMaxFlingVelocityCoefficient(1)
        }

        binding.pulsePicker.apply {
            // Pulse range is 20..200, with a default of 80.
            maxValue = 200
            minValue = 20
            value = 80
            wrapSelectorWheel = false
            setSelectedTypeface(getString(R.string.roboto_light), 1)
            setTypeface(getString(R.string.roboto_light), 1)
            setMaxFlingVelocityCoefficient(1)
        }

        binding.progressRecyclerView.apply {
            // Six columns match the six items set below, so the grid shows them as one row.
            layoutManager = GridLayoutManager(context, 6)
            val spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_grid_column)
            addItemDecoration(SpacingItemDecoration(spacing))
            setHasFixedSize(true)
            progressAdapter = ProgressAdapter(context)
            adapter = progressAdapter
        }
        // Six fixed entries, numbered 1 to 6. Which one is active is set later by updateTypeInfo.
        progressAdapter.setItems(listOf(ProgressModel(1), ProgressModel(2), ProgressModel(3), ProgressModel(4), ProgressModel(5), ProgressModel(6)))

    }

    /**
     * SimpleDateFormat uses the device's default locale and time zone. For example, 2:05 PM is
     * shown as "14:05", and the date is shown as day/month/year.
     */
    fun updateDateTimeText() {
        val timeFormat: DateFormat = SimpleDateFormat("HH:mm")
        binding.timeText.text = timeFormat.format(calendar.time)
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        binding.dateText.text = dateFormat.format(calendar.time)
    }

    fun updateTypeInfo() {
        // The category depends only on the systolic and diastolic picker values; pulse does not
        // affect it.
        val typeInfo = AppUtils.findBloodPressureCategory(binding.systolicPicker.value, binding.diastolicPicker.value, this)
        progressAdapter.setActiveType(typeInfo.type)
        binding.statusText.text = typeInfo.title
        binding.statusDescText.text = typeInfo.desc
        binding.statusBackground.setCardBackgroundColor(typeInfo.color)

    }





    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete menu appears whenever the extra is present, even if it did not yield a
        // tracker. In that case the delete action does nothing.
        if (intent.hasExtra(ARG_TRACKER)){
            menuInflater.inflate(R.menu.delete_blood_menu, menu)
        }

        // Returning true makes the menu visible, even when nothing was inflated into it.
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen without saving and without setting a result.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_delete -> {
                tracker?.let { trackerModel->
                    val confirmDeleteDialog = ConfirmDeleteDialog()
                    confirmDeleteDialog.show(supportFragmentManager, "CreateNoteDialog")

                    // On confirmation the delete is launched and the screen closes at once. Unlike
                    // save, no RESULT_OK is set.
                    confirmDeleteDialog.onConfirmed = {

                        viewModel.viewModelScope.launch {
                            viewModel.deleteTracker(trackerModel)
                        }
                        this@AddBloodActivity.finish()
                    }
                }

                // The item counts as handled even when tracker is null.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    override fun onResume() {
        super.onResume()

        AnalyticsHolder.logScreen("Add Blood Pressure", "AddBloodActivity")

        // Each resume creates and loads a new holder into the bottom container, and onStop
        // destroys it under the same preference check.
        if (AppPreferences.instance.isBannerInAddTracker) {
            binding.adBottomContainer.visibility = View.VISIBLE
            bottomBannerAds = BannerAdHolder()
            bottomBannerAds.loadBanner(this@AddBloodActivity, binding.adBottomContainer)
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppPreferences.instance.isBannerInAddTracker) {
            bottomBannerAds.destroy()
        }
    }

    override fun inflateBinding(): ActivityAddBloodBinding {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        val rootView = layoutInflater.inflate(R.layout.activity_add_blood, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.adBottomContainer
        // Each lookup leaves the block on a null result. Success returns from inflateBinding
        // itself, so execution only falls through past the block after a failure.
        run {
            val adBottomContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.date_text
            val dateText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.dia_text
            val diaText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.diastolic_picker
            val diastolicPicker = ViewBindings.findChildViewById<NumberPicker>(rootView, missingId) ?: return@run
            missingId = R.id.note_action
            val noteAction = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.progressRecyclerView
            val progressRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            missingId = R.id.pul_text
            val pulText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.pulse_picker
            val pulsePicker = ViewBindings.findChildViewById<NumberPicker>(rootView, missingId) ?: return@run
            missingId = R.id.save_button
            val saveButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, missingId) ?: return@run
            missingId = R.id.shimmer_view_container
            ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.status_background
            val statusBackground = ViewBindings.findChildViewById<CardView>(rootView, missingId) ?: return@run
            missingId = R.id.status_desc_text
            val statusDescText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.status_text
            val statusText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.sys_text
            val sysText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.systolic_picker
            val systolicPicker = ViewBindings.findChildViewById<NumberPicker>(rootView, missingId) ?: return@run
            missingId = R.id.time_text
            val timeText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            // The layout's root view must be a LinearLayout, or this cast throws.
            return ActivityAddBloodBinding(
                rootView as LinearLayout,
                adBottomContainer,
                adContainer,
                dateText,
                diaText,
                diastolicPicker,
                noteAction,
                progressRecyclerView,
                pulText,
                pulsePicker,
                saveButton,
                statusBackground,
                statusDescText,
                statusText,
                sysText,
                systolicPicker,
                timeText
            )
        }
        // getResourceName gives the full "package:id/name" form. For example, a missing date_text
        // is reported with its id name date_text.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The intent key under which callers pass a TrackerModel to open the screen in edit mode.
         */
        const val ARG_TRACKER = "ARG_TRACKER"
    }


}
