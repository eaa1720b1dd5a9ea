/*
 * Click handler that, for kind 0, leaves a NotifyScreen5AMActivity for TrackerActivity with the
 * lock-screen extra set. For any other kind, it opens AddBloodActivity from a TrackerActivity.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity;

public final class TrackerClickListener implements View.OnClickListener {

	public final int kind;
	public final BaseActivity owner;

	public TrackerClickListener(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.owner = baseActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				NotifyScreen5AMActivity notifyScreen5AMActivity = (NotifyScreen5AMActivity) this.owner;
				Intent intent = new Intent(notifyScreen5AMActivity, TrackerActivity.class);
				intent.putExtra("is_from_lock_screen", true);
				notifyScreen5AMActivity.finish();
				notifyScreen5AMActivity.dismissKeyguard();
				notifyScreen5AMActivity.startActivity(intent);
				return;
			}
			default: {
				TrackerActivity trackerActivity = (TrackerActivity) this.owner;
				// Launching through the tracker's activityResultLauncher, rather than
				// startActivity, sends AddBloodActivity's result back to the tracker.
				trackerActivity.activityResultLauncher.launch(new Intent(trackerActivity, AddBloodActivity.class));
				return;
			}
		}
	}
}
