/*
 * A date-picker callback for the BMI add screen.
 */
package listener

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity

/** Puts the picked day into the BMI record being edited and shows it. */
class DateSetListener(private val activity: BMIAddActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // set(year, month, day) keeps the calendar's hour and minute, and the month stays
        // zero-based as the picker gives it, so March is 2.
        activity.calendar.set(year, month, dayOfMonth)
        activity.updateDateTimeText()
    }
}
