/*
 * Click handler that finishes the lock-screen activity, dismisses the keyguard and opens
 * TrackerActivity with is_from_lock_screen set to true. It takes the same steps as
 * LockScreenTrackerListener.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

public final class LockScreenTrackerAltListener implements View.OnClickListener {

	public final NotifyScreen5AMActivity activity;

	public LockScreenTrackerAltListener(NotifyScreen5AMActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, TrackerActivity.class);
		intent.putExtra("is_from_lock_screen", true);
		activity.finish();
		activity.dismissKeyguard();
		activity.startActivity(intent);
	}
}
