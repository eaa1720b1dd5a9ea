/*
 * Holds the views of the intro screen exactly as given to the constructor: a ViewPager with its
 * dots indicator, a next text, and a native-ad container with the nested binding for its reference
 * layout.
 */
package com.zallalia.bpapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of layout/activity_intro.xml (built by IntroActivity.inflateBinding). */
public final class ActivityIntroBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout containerAdsNative;
    public final DotsIndicator indicator;
    public final NativeRefLayoutBinding nativeRefLayout;
    public final TextView tvNext;
    public final ViewPager viewpager;

    /**
     * No lookup or null check happens here; every field is exactly the reference passed in.
     */
    public ActivityIntroBinding(LinearLayout rootView, RelativeLayout containerAdsNative, DotsIndicator indicator,
            NativeRefLayoutBinding nativeRefLayout, TextView tvNext, ViewPager viewpager) {
        this.rootView = rootView;
        this.containerAdsNative = containerAdsNative;
        this.indicator = indicator;
        this.nativeRefLayout = nativeRefLayout;
        this.tvNext = tvNext;
        this.viewpager = viewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
