/*
 * Click handler whose kind picks its owner. Kind 0 takes a NotifyScreen5AMActivity to
 * TrackerActivity with the lock-screen extra set, after finishing the activity and dismissing the
 * keyguard. Any other kind opens the type explanation dialog on an AddBloodActivity. The owner has
 * to match its kind for the cast to succeed.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import app.bloodpressure.util.AppUtils;

import com.zallalia.bpapp.R;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity;

import typedialog.TypeExplanationDialog;

import java.util.ArrayList;

public final class TrackerAddClickListener implements View.OnClickListener {
	public final int kind;
	public final BaseActivity owner;

	public TrackerAddClickListener(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.owner = baseActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
                final NotifyScreen5AMActivity notifyScreen5AMActivity = (NotifyScreen5AMActivity) owner;
                Intent intent = new Intent(notifyScreen5AMActivity, TrackerActivity.class);
                intent.putExtra("is_from_lock_screen", true);
                notifyScreen5AMActivity.finish();
                notifyScreen5AMActivity.dismissKeyguard();
                notifyScreen5AMActivity.startActivity(intent);
                return;
            }
			default: {
				final AddBloodActivity addBloodActivity = (AddBloodActivity) owner;
				final TypeExplanationDialog.Factory factory = TypeExplanationDialog.Factory;
				// The dialog lists the blood pressure categories from AppUtils under the localized
				// type title. It is shown with the tag ExplanationDialog in the activity's support
				// fragment manager.
				ArrayList categories = AppUtils.bloodPressureCategories(addBloodActivity);
				String title = addBloodActivity.getString(R.string.type);
				factory.newInstance(
						categories,
						title)
						.show(addBloodActivity.getSupportFragmentManager(), "ExplanationDialog");
				return;
			}
		}
	}
}
