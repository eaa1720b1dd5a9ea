/*
 * Wraps one FrameLayout and is built only through bind, which FragmentInfoBinding and
 * ItemInfoNativeAdsBinding call on their nativeRefLayout child.
 */
package com.zallalia.bpapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/native_ref_layout.xml, the native-ad slot: its root is the ad container. */
public final class NativeRefLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout adNativeContainer;

    public NativeRefLayoutBinding(FrameLayout rootView, FrameLayout adNativeContainer) {
        this.rootView = rootView;
        this.adNativeContainer = adNativeContainer;
    }

    public static NativeRefLayoutBinding bind(View view) {
        FrameLayout root = (FrameLayout) view;
        // Both fields get the same object. A non-FrameLayout view throws ClassCastException, while
        // null passes the cast and leaves both fields null.
        return new NativeRefLayoutBinding(root, root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
