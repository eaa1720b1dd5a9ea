/*
 * Serves as three unrelated callbacks, each of which casts the stored context to a different type.
 * On a consent-info update failure it logs the error and moves the splash screen on. On an
 * activity result it shows a CheckDialog in the history screen. On completion of a Boolean task it
 * copies remote settings from SettingsProvider into local SharedPreferences. An instance therefore
 * works only for the callback whose expected type matches the context it was built with; any other
 * call throws ClassCastException.
 */
package app.startup;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPreferences;

import com.zallalia.bpapp.BloodPressureTrackerApplication;
import com.zallalia.bpapp.ui.splash.SplashActivity;
import com.zallalia.bpapp.ui.tracker_history.HistoryActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;


import dialog.CheckDialog;

import kotlinx.coroutines.Job;

import settings.SettingsProvider;

public final class RemoteConfigSaver implements OnCompleteListener<Boolean>, ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback<ActivityResult> {
    /**
     * Stored as ContextWrapper and narrowed to SplashActivity, HistoryActivity or the application
     * class by whichever callback runs.
     */
    public final ContextWrapper context;

    public RemoteConfigSaver(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        SplashActivity splashActivity = (SplashActivity) this.context;
        // Logs the error as "code: message".
        String format = String.format("%s: %s", error.getErrorCode(), error.getMessage());
        // Logged as a warning only; the failure does not stop the app from leaving the splash
        // screen.
        Log.w("@@@XXX", format);
        Job timeoutJob = splashActivity.getTimeoutJob();
        // A null job means no timeout is pending, so there is nothing to cancel.
        if (timeoutJob != null) {
            timeoutJob.cancel(null);
        }
        // Cancelling before navigating stops the pending timeout job from running its remaining
        // work after this navigation.
        splashActivity.navigateToNextScreen();
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        FragmentActivity activity = (HistoryActivity) this.context;
        // Any other result shows no dialog.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The dialog gets a null action here, unlike the tracker result path, which passes a
            // RatingPromptAction.
            new CheckDialog(null).show(activity.getSupportFragmentManager(), "CheckDialog");
        }
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // The cast value is not used further; it only fails fast with ClassCastException if the
        // context is not the application.
        BloodPressureTrackerApplication bloodPressureTrackerApplication = (BloodPressureTrackerApplication) this.context;
        Log.i("@@@SplashActivity-RC", "addOnCompleteListener");
        // The task's result is never read, so every value below is read and stored whether the
        // task succeeded or not. Each remote key is stored under the local key returned by
        // getFirst() on the matching AppPreferences entry.
        boolean intersSplash = SettingsProvider.getInstance().getBoolean("inters_splash");
        // AppPreferences.preferences must already be initialised when this runs. Each value uses
        // its own editor and apply(), which updates the in-memory preferences at once and writes
        // to disk in the background.
        SharedPreferences.Editor edit = AppPreferences.preferences.edit();
        edit.putBoolean(AppPreferences.intersSplash.getFirst(), intersSplash);
        edit.apply();
        boolean nativeAdsLanguage = SettingsProvider.getInstance().getBoolean("v14_native_ads_language");
        SharedPreferences.Editor edit2 = AppPreferences.preferences.edit();
        edit2.putBoolean(AppPreferences.nativeAdsLanguage.getFirst(), nativeAdsLanguage);
        edit2.apply();
        // Every block below repeats the same read, edit and apply pattern; the blocks are
        // independent, so their order does not matter.
        boolean openAppAds = SettingsProvider.getInstance().getBoolean("open_app_ads");
        SharedPreferences.Editor edit3 = AppPreferences.preferences.edit();
        edit3.putBoolean(AppPreferences.openAppAds.getFirst(), openAppAds);
        edit3.apply();
        boolean intersAdsInfo = SettingsProvider.getInstance().getBoolean("v14_inters_ads_info");
        SharedPreferences.Editor edit4 = AppPreferences.preferences.edit();
        edit4.putBoolean(AppPreferences.intersAdsInfo.getFirst(), intersAdsInfo);
        edit4.apply();
        boolean nativeAdsInfoDetail = SettingsProvider.getInstance().getBoolean("native_ads_info_detail");
        SharedPreferences.Editor edit5 = AppPreferences.preferences.edit();
        edit5.putBoolean(AppPreferences.nativeAdsInfoDetail.getFirst(), nativeAdsInfoDetail);
        edit5.apply();
        boolean nativeAdsInfo = SettingsProvider.getInstance().getBoolean("v14_native_ads_info");
        SharedPreferences.Editor edit6 = AppPreferences.preferences.edit();
        edit6.putBoolean(AppPreferences.nativeAdsInfo.getFirst(), nativeAdsInfo);
        edit6.apply();
        boolean intersAdsHome = SettingsProvider.getInstance().getBoolean("v14_inters_ads_home");
        SharedPreferences.Editor edit7 = AppPreferences.preferences.edit();
        edit7.putBoolean(AppPreferences.intersAdsHome.getFirst(), intersAdsHome);
        edit7.apply();
        boolean bannerInHome = SettingsProvider.getInstance().getBoolean("v14_banner_ads_bottom_inhome");
        SharedPreferences.Editor edit8 = AppPreferences.preferences.edit();
        edit8.putBoolean(AppPreferences.bannerInHome.getFirst(), bannerInHome);
        edit8.apply();
        boolean bannerInTracker = SettingsProvider.getInstance().getBoolean("banner_ads_in_bp");
        SharedPreferences.Editor edit9 = AppPreferences.preferences.edit();
        edit9.putBoolean(AppPreferences.bannerInTracker.getFirst(), bannerInTracker);
        edit9.apply();
        boolean bannerInAddTracker = SettingsProvider.getInstance().getBoolean("banner_ads_in_add_bp");
        SharedPreferences.Editor edit10 = AppPreferences.preferences.edit();
        edit10.putBoolean(AppPreferences.bannerInAddTracker.getFirst(), bannerInAddTracker);
        edit10.apply();
        boolean bannerInBmi = SettingsProvider.getInstance().getBoolean("banner_ads_in_bmi");
        SharedPreferences.Editor edit11 = AppPreferences.preferences.edit();
        edit11.putBoolean(AppPreferences.bannerInBmi.getFirst(), bannerInBmi);
        edit11.apply();
        boolean bannerInAddBmi = SettingsProvider.getInstance().getBoolean("banner_ads_in_add_bmi");
        SharedPreferences.Editor edit12 = AppPreferences.preferences.edit();
        edit12.putBoolean(AppPreferences.bannerInAddBmi.getFirst(), bannerInAddBmi);
        edit12.apply();
        boolean bannerInSugar = SettingsProvider.getInstance().getBoolean("banner_in_sugar");
        SharedPreferences.Editor edit13 = AppPreferences.preferences.edit();
        edit13.putBoolean(AppPreferences.bannerInSugar.getFirst(), bannerInSugar);
        edit13.apply();
        boolean bannerInAddSugar = SettingsProvider.getInstance().getBoolean("banner_in_add_sugar");
        SharedPreferences.Editor edit14 = AppPreferences.preferences.edit();
        edit14.putBoolean(AppPreferences.bannerInAddSugar.getFirst(), bannerInAddSugar);
        edit14.apply();
        boolean permanentNotification = SettingsProvider.getInstance().getBoolean("show_permanent_notification");
        SharedPreferences.Editor edit15 = AppPreferences.preferences.edit();
        edit15.putBoolean(AppPreferences.permanentNotification.getFirst(), permanentNotification);
        edit15.apply();
        // Read the interval from the remote config; a missing key gives 0
        long interval = SettingsProvider.getInstance().getLong("inters_info_interval");
        // Narrowing keeps only the low 32 bits: a remote value of 4294967301 (2^32 + 5) is stored
        // as 5, and values above Integer.MAX_VALUE can turn negative.
        int intersInfoInterval = (int) interval;
        SharedPreferences.Editor edit16 = AppPreferences.preferences.edit();
        // Stored with putInt, unlike the Boolean settings around it, so it must be read back as an
        // int.
        edit16.putInt(AppPreferences.intersInfoInterval.getFirst(), intersInfoInterval);
        edit16.apply();
        boolean languageGoAtCenter = SettingsProvider.getInstance().getBoolean("v14_language_go_at_center");
        SharedPreferences.Editor edit17 = AppPreferences.preferences.edit();
        edit17.putBoolean(AppPreferences.languageGoAtCenter.getFirst(), languageGoAtCenter);
        edit17.apply();
        boolean nativeAdsIntro = SettingsProvider.getInstance().getBoolean("native_ads_intro");
        SharedPreferences.Editor edit18 = AppPreferences.preferences.edit();
        edit18.putBoolean(AppPreferences.nativeAdsIntro.getFirst(), nativeAdsIntro);
        // Writes made by apply() are not finished when onComplete returns, though reads through
        // the same preferences object already see them.
        edit18.apply();
    }
}
