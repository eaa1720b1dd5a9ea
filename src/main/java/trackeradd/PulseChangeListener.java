/*
 * A pulse change triggers the same updateTypeInfo call as the two pressure pickers; the picker's
 * old and new values are not passed on.
 */
package trackeradd;

import com.shawnlin.numberpicker.NumberPicker;
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity;

/**
 * A new pulse value in AddBloodActivity refreshes the category card and its progress row.
 */
public final class PulseChangeListener implements NumberPicker.OnValueChangeListener {
	public final AddBloodActivity activity;

	public PulseChangeListener(AddBloodActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		activity.updateTypeInfo();
	}
}
