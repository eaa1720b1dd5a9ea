package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.bmi_history.BMIHistoryActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects a BMIActivity and opens BMI history. Any other kind expects a
 * NotifyScreen11AM5PMActivity.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public HistoryClickListener(BaseActivity base, int i) {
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
                _this.startActivity(new Intent(_this, BMIHistoryActivity.class));
                return;
            default:
                NotifyScreen11AM5PMActivity _this2 = (NotifyScreen11AM5PMActivity) base;
                int i3 = NotifyScreen11AM5PMActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(_this2, "this$0");
                Intent intent = new Intent(_this2, BMIActivity.class);
                // Same lock-screen sequence as the other listeners: flag the intent, finish,
                // dismiss the keyguard, then start BMIActivity.
                intent.putExtra("is_from_lock_screen", true);
                _this2.finish();
                _this2.dismissKeyguard();
                _this2.startActivity(intent);
                return;
        }
    }
}
