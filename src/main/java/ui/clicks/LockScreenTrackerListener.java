/*
 * Click handler that leaves the lock-screen notification activity for TrackerActivity. It finishes
 * the activity, asks it to dismiss the keyguard, then starts the tracker with is_from_lock_screen
 * set to true.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

public final class LockScreenTrackerListener implements View.OnClickListener {
	public final NotifyScreen5AMActivity activity;

	public LockScreenTrackerListener(NotifyScreen5AMActivity activity) {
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
