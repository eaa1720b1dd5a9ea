/*
 * Wraps an already inflated RelativeLayout as a ViewBinding with the root as its only view;
 * callers construct it directly from that layout.
 */
package com.zallalia.bpapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_food_scanner. */
public final class ActivityFoodScannerBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public ActivityFoodScannerBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
