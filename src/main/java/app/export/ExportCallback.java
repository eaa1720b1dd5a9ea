/*
 * Handles two kinds of activity result, chosen by mode. In mode 0 the result is a Boolean
 * permission grant for the settings fragment, and a grant launches PermissionGrantedTask in the
 * fragment view's lifecycle scope. In any other mode the result is an ActivityResult for the
 * tracker activity, and success shows a CheckDialog carrying a RatingPromptAction.
 */
package app.export;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.tracker.RatingPromptAction;

import com.zallalia.bpapp.ui.main.setting.SettingFragment;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

import dialog.CheckDialog;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The activity-result callback of the settings screen (mode 0) and the tracker (any other mode);
 * owner must be that screen.
 */
public final class ExportCallback<O> implements ActivityResultCallback<O> {
    public final int mode;
    public final Object owner;

    public ExportCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(O result) {
        // Mode decides both the owner cast and the result cast, so a mismatched owner or result
        // type throws ClassCastException here.
        switch (this.mode) {
            case 0:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                Boolean isGranted = (Boolean) result;
                if (isGranted.booleanValue()) {
                    View view = settingFragment.getView();
                    // The view lifecycle owner is read only when getView() is non-null; with no
                    // view the code falls through to the exception below.
                    LifecycleOwner lifecycleOwner = view != null ? settingFragment.getViewLifecycleOwner() : null;
                    if (lifecycleOwner != null) {
                        // The coroutine runs in the view's lifecycle scope, so it is cancelled
                        // when that view is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionGrantedTask(settingFragment, null));
                        return;
                    }
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
                return;
            default:
                TrackerActivity trackerActivity = (TrackerActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                // -1 equals Activity.RESULT_OK; any other code, such as a cancel, shows nothing.
                if (activityResult.getResultCode() == -1) {
                    new CheckDialog(new RatingPromptAction(trackerActivity)).show(trackerActivity.getSupportFragmentManager(), "CheckDialog");
                    return;
                }
                return;
        }
    }
}
