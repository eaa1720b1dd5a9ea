package app.bp.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zallalia.bpapp.ui.bmi.BMIActivity;

import dialog.CheckDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The BMI screen's add/edit result: the payload is that BMIActivity.
 */
public final class FileResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object payload;
    public FileResultCallback(Object obj) {
        this.payload = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        Object payload = this.payload;
        BMIActivity _this = (BMIActivity) payload;
        int i = BMIActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(_this, "this$0");
        // -1 is Activity.RESULT_OK, so the check dialog only appears after a successful result.
        if (activityResult.getResultCode() == -1) {
            new CheckDialog(null).show(_this.getSupportFragmentManager(), "CheckDialog");
        }
    }
}
