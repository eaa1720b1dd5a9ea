/*
 * Click handler that only finishes the lock-screen notification activity it was built with,
 * closing it without opening another screen.
 */
package ui.clicks;

import android.view.View;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;

public final class LockScreenCloseListener implements View.OnClickListener {

	public final NotifyScreen5AMActivity activity;

	public LockScreenCloseListener(NotifyScreen5AMActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
