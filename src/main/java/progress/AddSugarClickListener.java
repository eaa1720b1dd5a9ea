/*
 * Opens the blood-sugar add screen from the 5 AM lock screen with a boolean extra that names where
 * it came from.
 */
package progress;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity;
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity;

/**
 * The 5 AM lock screen's add-sugar button (kind 1): closes the lock screen and opens the add
 * screen for a blood-sugar reading, marked as coming from the lock screen.
 */
public final class AddSugarClickListener implements View.OnClickListener {
    public final NotifyScreen5AMActivity activity;
    public final int kind;

    public AddSugarClickListener(NotifyScreen5AMActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BloodSugarAddActivity.class);
        // The same key and value as the blood-pressure button, so both add screens can tell they
        // were opened from the lock screen.
        intent.putExtra("is_from_lock_screen", true);
        // finish does not stop this method, and the activity stays usable for dismissKeyguard and
        // startActivity in the lines after it.
        activity.finish();
        activity.dismissKeyguard();
        activity.startActivity(intent);
    }
}
