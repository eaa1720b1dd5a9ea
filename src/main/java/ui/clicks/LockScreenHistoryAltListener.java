package ui.clicks;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Does the same as LockScreenHistoryListener: closes the lock screen and opens blood sugar
 * history.
 */
public final class LockScreenHistoryAltListener implements View.OnClickListener {
	public final NotifyScreen5AMActivity activity;

	public LockScreenHistoryAltListener(NotifyScreen5AMActivity notifyScreen5AMActivity) {
		this.activity = notifyScreen5AMActivity;
	}

	@Override
	public final void onClick(View view) {
		NotifyScreen5AMActivity notifyScreen5AMActivity = this.activity;
		int initialValue = NotifyScreen5AMActivity.INITIAL_VALUE;
		Intrinsics.checkNotNullParameter(notifyScreen5AMActivity, "this$0");
		Intent intent = new Intent(notifyScreen5AMActivity, BloodSugarHistoryActivity.class);
		intent.putExtra("is_from_lock_screen", true);
		// finish only schedules the close, so startActivity below still launches.
		notifyScreen5AMActivity.finish();
		notifyScreen5AMActivity.dismissKeyguard();
		notifyScreen5AMActivity.startActivity(intent);
	}
}
