/*
 * A date-picker callback for the blood-pressure add screen.
 */
package trackeradd;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity;

import java.util.Calendar;

/**
 * Date picked in AddBloodActivity's dialog: stored in the activity's calendar, then the date and
 * time texts are refreshed.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	public final AddBloodActivity activity;

	public DateSetListener(AddBloodActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// The three fields are set one by one; hour and minute stay, and the month is zero-based
		// as the picker reports it.
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, month);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// The text is refreshed once, after all three fields are set.
		activity.updateDateTimeText();
	}
}
