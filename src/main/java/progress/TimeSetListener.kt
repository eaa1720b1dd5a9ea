/*
 * A time-picker callback for the blood-sugar add screen.
 */
package progress

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import java.util.Calendar

/** Puts the picked time into the blood-sugar reading being edited (kind 0, the one caller). */
class TimeSetListener(private val activity: BloodSugarAddActivity, private val kind: Int) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Setting only hour and minute leaves the date and seconds as they were, so picking a time
        // does not move the day.
        activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        activity.calendar.set(Calendar.MINUTE, minute)
        activity.updateDateTime()
    }
}
