/*
 * Holds a native-ad row of the info list: its RelativeLayout root and a nested binding for the ad
 * slot inside it. Only bind builds it, and only from an existing view.
 */
package com.zallalia.bpapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/item_info_native_ads.xml (InfoAdapter builds it after its own view checks). */
public final class ItemInfoNativeAdsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout layoutAdsNative;
    public final NativeRefLayoutBinding nativeRefLayout;

    public ItemInfoNativeAdsBinding(RelativeLayout rootView, RelativeLayout layoutAdsNative, NativeRefLayoutBinding nativeRefLayout) {
        this.rootView = rootView;
        this.layoutAdsNative = layoutAdsNative;
        this.nativeRefLayout = nativeRefLayout;
    }

    public static ItemInfoNativeAdsBinding bind(View view) {
        RelativeLayout root = (RelativeLayout) view;
        // The root is passed twice, so layoutAdsNative and getRoot return the same RelativeLayout
        // object. nativeRefLayout comes from the child with id nativeRefLayout.
        return new ItemInfoNativeAdsBinding(root, root, NativeRefLayoutBinding.bind(view.findViewById(R.id.nativeRefLayout)));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
