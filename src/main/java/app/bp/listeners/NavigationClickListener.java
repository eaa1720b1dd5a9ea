/*
 * Handles navigation clicks by kind. Kind 0 launches the BMI add screen through the BMIActivity's
 * addLauncher. Kind 1 replaces the lock-screen activity with blood sugar history after requesting
 * keyguard dismissal. Any other kind does nothing, because the switch has no default.
 */
package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity;
import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;

/**
 * Each kind expects a matching target: 0 a BMIActivity, 1 a NotifyScreen11AM5PMActivity. A
 * mismatched pair throws ClassCastException on click.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The target is stored as Object, so its type is checked only by the casts in onClick.
     */
    public final Object target;
    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BMIActivity bmiActivity = (BMIActivity) target;
                // Launches through the activity's addLauncher field rather than startActivity, so
                // that field must be set before this click.
                bmiActivity.addLauncher.launch(new Intent(bmiActivity, BMIAddActivity.class));
                return;
            case 1:
                NotifyScreen11AM5PMActivity lockScreen = (NotifyScreen11AM5PMActivity) target;
                Intent intent = new Intent(lockScreen, BloodSugarHistoryActivity.class);
                // Flags the history screen as opened from the lock screen, the same way the other
                // lock-screen paths do.
                intent.putExtra("is_from_lock_screen", true);
                lockScreen.finish();
                lockScreen.dismissKeyguard();
                lockScreen.startActivity(intent);
                return;
        }
    }
}
