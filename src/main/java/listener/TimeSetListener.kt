/*
 * A time-picker callback for the BMI add screen.
 */
package listener

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity
import java.util.Calendar

/** Puts the picked time into the BMI record being edited and shows it. */
class TimeSetListener(private val activity: BMIAddActivity) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Only hour and minute change; the picked date, seconds and milliseconds stay as they were
        // in the calendar.
        activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        activity.calendar.set(Calendar.MINUTE, minute)
        activity.updateDateTimeText()
    }
}
