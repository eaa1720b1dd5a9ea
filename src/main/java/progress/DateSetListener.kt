/*
 * A date-picker callback for the blood-sugar add screen; it refreshes the screen through
 * updateDateTime.
 */
package progress

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity

/** Puts the picked day into the blood-sugar reading being edited and shows it. */
class DateSetListener(private val activity: BloodSugarAddActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The month arrives zero-based and goes straight into Calendar, which counts months the
        // same way; hour and minute are kept.
        activity.calendar.set(year, month, dayOfMonth)
        activity.updateDateTime()
    }
}
