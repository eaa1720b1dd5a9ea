package app.export;

import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentViewLifecycleOwner;

import app.events.Encoding;
import app.tracker.RatingPromptAction;

import com.zallalia.bpapp.ui.main.setting.SettingFragment;
import com.zallalia.bpapp.ui.tracker.TrackerActivity;

import concurrency.TaskExecutors;

import config.ActivationStep;
import config.ConfigSnapshot;
import config.SettingsProvider;

import coroutines.Coroutines;

import dialog.CheckDialog;

import eventstore.EventStore;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import metrics.DroppedEvent;

import sync.SyncGuard;

import tasks.PendingTask;
import tasks.ResultMapper;
import tasks.SuccessStep;
import tasks.TaskSource;
import tasks.TaskUtils;

import transport.DeliveryContext;

import upload.UploadCoordinator;

import util.Helpers;

/**
 * Each interface method casts owner to a different type, so owner must match the method that is
 * called. mode is read only by onActivityResult.
 */
public final class ExportCallback implements ActivityResultCallback, SyncGuard.Section, EventStore.CursorMapper, SuccessStep, ResultMapper {
    public final int mode;
    public final Object owner;

    public ExportCallback(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public final Object exportAll() {
        UploadCoordinator coordinator = (UploadCoordinator) this.owner;
        // Schedules every active delivery context and returns null because there is no result
        // value.
        for (DeliveryContext deliveryContext : coordinator.store.loadActiveContexts()) {
            coordinator.scheduler.schedule(deliveryContext, 1);
        }
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.owner;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.ENCODING;
        // Each row holds a drop count and its log source
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getInt(0), DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final Object onTaskResult(PendingTask task) {
        TaskSource source = (TaskSource) this.owner;
        ExecutorService executorService = TaskExecutors.EXECUTOR;
        // A successful task passes its result on. A failed one passes its exception, and
        // requireNonNull throws if a failed task carries no exception instead of forwarding null.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        source.setException(exception);
        return null;
    }

    @Override
    public final PendingTask loadRemoteData(Object obj) {
        SettingsProvider settingsProvider = (SettingsProvider) this.owner;
        Void unused = (Void) obj;
        PendingTask<ConfigSnapshot> fetched = settingsProvider.fetchedCache.get();
        PendingTask<ConfigSnapshot> activated = settingsProvider.activatedCache.get();
        // The activation step runs on the provider's executor only after both the fetched and the
        // activated tasks have finished, whether they succeeded or failed.
        return TaskUtils.whenAllComplete(fetched, activated).continueWithTask(settingsProvider.executor, new ActivationStep(settingsProvider, fetched, activated));
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Mode 0 handles the permission result in the settings screen; any other mode handles the
        // tracker screen's activity result.
        switch (this.mode) {
            case 0:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                Boolean isGranted = (Boolean) obj;
                int defaultMode = SettingFragment.DEFAULT_MODE;
                // A denied permission does nothing.
                if (isGranted.booleanValue()) {
                    FragmentViewLifecycleOwner lifecycleOwner = settingFragment.mViewLifecycleOwner;
                    // The view lifecycle owner is null before onCreateView or after onDestroyView;
                    // the result is rejected then.
                    if (lifecycleOwner != null) {
                        Coroutines.launch(Helpers.getLifecycleScope(lifecycleOwner), null, 0, new PermissionGrantedTask(settingFragment, null), 3);
                        return;
                    }
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
                return;
            default:
                TrackerActivity trackerActivity = (TrackerActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultValue = TrackerActivity.DEFAULT_VALUE;
                // -1 is Activity.RESULT_OK; any other result shows no dialog.
                if (activityResult.getResultCode() == -1) {
                    new CheckDialog(new RatingPromptAction(trackerActivity)).show(trackerActivity.getSupportFragmentManager(), "CheckDialog");
                    return;
                }
                return;
        }
    }
}
