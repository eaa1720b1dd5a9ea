/*
 * Binds layout activity_main: a ViewPager2, a BottomNavigationView and a ViewStub placeholder
 * under a LinearLayout, looked up with unchecked findViewById calls in the private constructor.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zallalia.bpapp.R;

/** View binding of layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewStub bottomAdsHolder;
    public final BottomNavigationView navView;
    public final ViewPager2 viewPager;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A ViewStub removes itself from the tree when it is inflated, so afterwards this field
        // still points at the detached stub, and the inflated view must be taken from the return
        // value of ViewStub.inflate.
        bottomAdsHolder = rootView.findViewById(R.id.bottom_ads_holder);
        navView = rootView.findViewById(R.id.nav_view);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View view) {
        // bind performs no ID checks, so absent views become null fields.
        return new ActivityMainBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
