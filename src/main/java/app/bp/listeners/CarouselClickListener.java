package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;
import com.zallalia.bpapp.ui.tracker_history.HistoryActivity;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects BMIActivity, 1 NotifyScreen11AM5PMActivity, and any other value TrackerActivity.
 * The target must match its kind, or the cast throws ClassCastException.
 */
public final class CarouselClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public CarouselClickListener(BaseActivity base, int i) {
        this.kind = i;
        this.target = base;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseActivity base = this.target;
        switch (i) {
            case 0:
                BMIActivity _this = (BMIActivity) base;
                int i2 = BMIActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // Steps forward cyclically, wrapping from the last index to 0. With four classify
                // entries, index 3 becomes 0. The stats are refreshed afterwards so the display
                // follows the new index.
                if (_this.selectedPosition == _this.getClassifyArrays().length - 1) {
                    _this.selectedPosition = 0;
                } else {
                    _this.selectedPosition++;
                }
                _this.updateStats();
                return;
            case 1:
                NotifyScreen11AM5PMActivity _this2 = (NotifyScreen11AM5PMActivity) base;
                int i3 = NotifyScreen11AM5PMActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(_this2, "this$0");
                _this2.finish();
                return;
            default:
                TrackerActivity _this3 = (TrackerActivity) base;
                int i4 = TrackerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this3, "this$0");
                _this3.startActivity(new Intent(_this3, HistoryActivity.class));
                return;
        }
    }
}
