/*
 * Routes a view click by the kind given at construction. Kind 0 moves a BMIActivity's selected
 * classification forward, wrapping at the end, and refreshes its stats. Kind 1 closes the
 * lock-screen activity. Any other kind opens the history screen from a TrackerActivity.
 */
package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;
import com.zallalia.bpapp.ui.tracker_history.HistoryActivity;

import app.base.BaseActivity;

public final class CarouselClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public CarouselClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast according to kind, so pairing a kind with the wrong activity throws
        // ClassCastException on click.
        switch (kind) {
            case 0:
                BMIActivity bmiActivity = (BMIActivity) target;
                // Wraps from the last index back to 0: with four classifications, position 3
                // becomes 0, while position 1 becomes 2.
                if (bmiActivity.selectedPosition == bmiActivity.getClassifyArrays().length - 1) {
                    bmiActivity.selectedPosition = 0;
                } else {
                    bmiActivity.selectedPosition++;
                }
                // Runs after the index change so the shown stats match the new position.
                bmiActivity.updateStats();
                return;
            case 1:
                NotifyScreen11AM5PMActivity lockScreen = (NotifyScreen11AM5PMActivity) target;
                lockScreen.finish();
                return;
            default:
                TrackerActivity trackerActivity = (TrackerActivity) target;
                trackerActivity.startActivity(new Intent(trackerActivity, HistoryActivity.class));
                return;
        }
    }
}
