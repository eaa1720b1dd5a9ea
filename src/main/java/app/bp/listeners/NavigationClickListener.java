package app.bp.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity;
import com.zallalia.bpapp.ui.bmi.BMIActivity;
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each kind expects a matching target: 0 a BMIActivity, 1 a NotifyScreen11AM5PMActivity. A
 * mismatched pair throws ClassCastException on click.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public NavigationClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BMIActivity _this = (BMIActivity) obj;
                int i2 = BMIActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                _this.addLauncher.launch(new Intent(_this, BMIAddActivity.class));
                return;
            case 1:
                NotifyScreen11AM5PMActivity _this2 = (NotifyScreen11AM5PMActivity) obj;
                int i3 = NotifyScreen11AM5PMActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(_this2, "this$0");
                Intent intent = new Intent(_this2, BloodSugarHistoryActivity.class);
                // The lock-screen flag goes on the intent before launch. The lock activity
                // finishes and dismisses the keyguard before blood-sugar history starts.
                intent.putExtra("is_from_lock_screen", true);
                _this2.finish();
                _this2.dismissKeyguard();
                _this2.startActivity(intent);
                return;
        }
    }
}
