/*
 * Click handler that leaves the lock-screen notification activity for BloodSugarHistoryActivity.
 * It finishes the activity, asks it to dismiss the keyguard, then starts the history screen with
 * is_from_lock_screen set to true.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;

public final class LockScreenHistoryListener implements View.OnClickListener {

	public final NotifyScreen5AMActivity activity;

	public LockScreenHistoryListener(NotifyScreen5AMActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, BloodSugarHistoryActivity.class);
		intent.putExtra("is_from_lock_screen", true);
		activity.finish();
		activity.dismissKeyguard();
		activity.startActivity(intent);
	}
}
