/*
 * Handles history clicks by kind. Kind 0 opens BMI history from a BMIActivity. Any other kind
 * closes the lock-screen activity, dismisses the keyguard and opens the BMI screen with
 * is_from_lock_screen set to true.
 */
package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.bmi_history.BMIHistoryActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;

import app.base.BaseActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public HistoryClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 casts the target to the lock-screen activity, so a mismatched
        // pair throws ClassCastException.
        switch (kind) {
            case 0:
                BMIActivity bmiActivity = (BMIActivity) target;
                bmiActivity.startActivity(new Intent(bmiActivity, BMIHistoryActivity.class));
                return;
            default:
                NotifyScreen11AM5PMActivity lockScreen = (NotifyScreen11AM5PMActivity) target;
                Intent intent = new Intent(lockScreen, BMIActivity.class);
                intent.putExtra("is_from_lock_screen", true);
                // finish, dismissKeyguard and startActivity are all called on the same activity,
                // in this order. The new screen is started only after the keyguard dismissal has
                // been requested.
                lockScreen.finish();
                lockScreen.dismissKeyguard();
                lockScreen.startActivity(intent);
                return;
        }
    }
}
