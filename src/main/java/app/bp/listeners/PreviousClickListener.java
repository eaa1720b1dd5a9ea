package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects a BMIActivity, and any other kind a NotifyScreen11AM5PMActivity. A mismatched
 * target throws ClassCastException.
 */
public final class PreviousClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public PreviousClickListener(BaseActivity base, int i) {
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
                int i3 = _this.selectedPosition;
                // Steps backward cyclically, mirroring the forward step in CarouselClickListener.
                // With four entries, index 0 wraps to 3, and 2 becomes 1.
                if (i3 == 0) {
                    _this.selectedPosition = _this.getClassifyArrays().length - 1;
                } else {
                    _this.selectedPosition = i3 - 1;
                }
                _this.updateStats();
                return;
            default:
                NotifyScreen11AM5PMActivity _this2 = (NotifyScreen11AM5PMActivity) base;
                int i4 = NotifyScreen11AM5PMActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(_this2, "this$0");
                // Opens TrackerActivity with the lock-screen flag after finishing and dismissing
                // the keyguard.
                Intent intent = new Intent(_this2, TrackerActivity.class);
                intent.putExtra("is_from_lock_screen", true);
                _this2.finish();
                _this2.dismissKeyguard();
                _this2.startActivity(intent);
                return;
        }
    }
}
