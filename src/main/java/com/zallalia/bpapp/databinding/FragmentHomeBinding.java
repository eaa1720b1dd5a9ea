/*
 * Holds the home screen's RelativeLayout root and five HomeView entries as public fields. There is
 * no inflate or bind here, so whoever builds it finds the views and passes them in.
 */
package com.zallalia.bpapp.databinding;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.ui.main.home.HomeView;

/** View binding of layout/fragment_home.xml (built by HomeFragment.inflateBinding). */
public final class FragmentHomeBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final HomeView foodBloodSugarView;
    public final HomeView foodHeartRateView;
    public final HomeView foodScannerView;
    public final HomeView trackerView;
    public final HomeView weightBmiView;

    /**
     * Each argument is stored as given, with no lookup or null check. All five entries share one
     * type, so swapped arguments still compile.
     */
    public FragmentHomeBinding(RelativeLayout rootView, HomeView foodBloodSugarView, HomeView foodHeartRateView,
            HomeView foodScannerView, HomeView trackerView, HomeView weightBmiView) {
        this.rootView = rootView;
        this.foodBloodSugarView = foodBloodSugarView;
        this.foodHeartRateView = foodHeartRateView;
        this.foodScannerView = foodScannerView;
        this.trackerView = trackerView;
        this.weightBmiView = weightBmiView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
