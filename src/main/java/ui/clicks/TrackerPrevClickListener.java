/*
 * Click handler that, for kind 0, leaves a NotifyScreen5AMActivity for the blood sugar history
 * screen with the lock-screen extra set. For any other kind, it steps a TrackerActivity's
 * classifyIndex back by one and redraws its summary.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

public final class TrackerPrevClickListener implements View.OnClickListener {

	public final int kind;
	public final BaseActivity owner;

	public TrackerPrevClickListener(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.owner = baseActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
                final NotifyScreen5AMActivity notifyScreen5AMActivity = (NotifyScreen5AMActivity) owner;
                Intent intent = new Intent(notifyScreen5AMActivity, BloodSugarHistoryActivity.class);
                intent.putExtra("is_from_lock_screen", true);
                notifyScreen5AMActivity.finish();
                notifyScreen5AMActivity.dismissKeyguard();
                notifyScreen5AMActivity.startActivity(intent);
                return;
            }
			default: {
				final TrackerActivity trackerActivity = (TrackerActivity) owner;
				int currentIndex = trackerActivity.classifyIndex;
				// Wrap around to the last item when stepping back from the first one
				if (currentIndex == 0) {
					trackerActivity.classifyIndex = trackerActivity.classifyArrays.length - 1;
				} else {
					trackerActivity.classifyIndex = currentIndex - 1;
				}
				// Runs after the index change, so the summary reflects the new index.
				trackerActivity.updateSummary();
				return;
			}
		}
	}
}
