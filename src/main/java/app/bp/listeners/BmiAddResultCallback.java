/*
 * Handles the result of the BMI add/edit screen by showing a confirmation dialog over the BMI
 * screen.
 */
package app.bp.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zallalia.bpapp.ui.bmi.BMIActivity;

import dialog.CheckDialog;

/**
 * The BMI screen's add/edit result: a saved entry is confirmed with the check dialog.
 */
public final class BmiAddResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BMIActivity activity;
    public BmiAddResultCallback(BMIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // The check dialog only appears after a successful result.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // The dialog is added to the BMI screen's fragment manager under the tag CheckDialog,
            // which findFragmentByTag can look up.
            new CheckDialog(null).show(activity.getSupportFragmentManager(), "CheckDialog");
        }
    }
}
