/*
 * A time-picker callback for the blood-pressure add screen.
 */
package picker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity;

import java.util.Calendar;

/**
 * Time picked in AddBloodActivity's dialog: stored in the activity's calendar, then the date and
 * time texts are refreshed.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	public final AddBloodActivity activity;
	public final int kind;

	public TimeSetListener(AddBloodActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Only hour and minute are set, so the picked date and the seconds already in the calendar
		// stay as they were.
		activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.calendar.set(Calendar.MINUTE, minute);
		// Refreshing after both sets shows the new hour and minute together.
		activity.updateDateTimeText();
	}
}
