/*
 * Handles backward or exit clicks by kind. Kind 0 steps a BMIActivity's selected classification
 * back by one, wrapping at the start, and refreshes its stats. Any other kind closes the
 * lock-screen activity, dismisses the keyguard and opens the tracker with is_from_lock_screen set
 * to true.
 */
package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

import app.base.BaseActivity;

public final class PreviousClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public PreviousClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 casts the target to the lock-screen activity, so pairing that
        // kind with any other activity throws ClassCastException.
        switch (kind) {
            case 0:
                BMIActivity bmiActivity = (BMIActivity) target;
                int position = bmiActivity.selectedPosition;
                // Wraps from 0 to the last index: with four classifications, 0 becomes 3 and 2
                // becomes 1. This is the reverse of the forward step in CarouselClickListener.
                if (position == 0) {
                    bmiActivity.selectedPosition = bmiActivity.getClassifyArrays().length - 1;
                } else {
                    bmiActivity.selectedPosition = position - 1;
                }
                // Called after the new index is stored, so the stats reflect the newly selected
                // classification.
                bmiActivity.updateStats();
                return;
            default:
                NotifyScreen11AM5PMActivity lockScreen = (NotifyScreen11AM5PMActivity) target;
                Intent intent = new Intent(lockScreen, TrackerActivity.class);
                intent.putExtra("is_from_lock_screen", true);
                lockScreen.finish();
                lockScreen.dismissKeyguard();
                lockScreen.startActivity(intent);
                return;
        }
    }
}
