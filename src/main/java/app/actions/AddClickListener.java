/*
 * Stores the lock-screen activity and a kind, then on click swaps the lock screen for the blood
 * add screen.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;
import com.zallalia.bpapp.ui.tracker_add.AddBloodActivity;

/**
 * The 11 AM / 5 PM lock screen's add button (kind 1): closes the lock screen and opens the add
 * screen for a blood-pressure reading, marked as coming from the lock screen.
 */
public final class AddClickListener implements View.OnClickListener {
    public final NotifyScreen11AM5PMActivity activity;
    public final int kind;

    public AddClickListener(NotifyScreen11AM5PMActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddBloodActivity.class);
        intent.putExtra("is_from_lock_screen", true);
        // The order is finish, then dismissKeyguard, then startActivity; a finishing activity can
        // still launch another, so the launch after finish works.
        activity.finish();
        activity.dismissKeyguard();
        activity.startActivity(intent);
    }
}
