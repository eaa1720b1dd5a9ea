package ui.clicks;

import android.view.View;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only closes the lock screen activity; it does not dismiss the keyguard or open another screen.
 */
public final class LockScreenCloseListener implements View.OnClickListener {

	public final NotifyScreen5AMActivity activity;

	public LockScreenCloseListener(NotifyScreen5AMActivity notifyScreen5AMActivity) {
		this.activity = notifyScreen5AMActivity;
	}

	@Override
	public final void onClick(View view) {
		NotifyScreen5AMActivity notifyScreen5AMActivity = this.activity;
		int initialValue = NotifyScreen5AMActivity.INITIAL_VALUE;
		Intrinsics.checkNotNullParameter(notifyScreen5AMActivity, "this$0");
		// Nothing is started after finish.
		notifyScreen5AMActivity.finish();
	}
}
