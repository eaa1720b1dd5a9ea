/*
 * Holds the info screen's views: a ScrollView root, an ad container, a nested native-ad binding
 * and eight InfoView entries. bind only casts the root, while the private constructor does every
 * lookup, so all inflate paths end there.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import com.zallalia.bpapp.ui.main.info.InfoView;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/fragment_info.xml. */
public final class FragmentInfoBinding implements ViewBinding {
    private final ScrollView rootView;
    public final FrameLayout containerAdsNative;
    public final NativeRefLayoutBinding nativeRefLayout;
    public final InfoView info1, info2, info3, info4, info5, info6, info7, info8;

    private FragmentInfoBinding(ScrollView rootView) {
        this.rootView = rootView;
        containerAdsNative = rootView.findViewById(R.id.container_ads_native);
        // When the nativeRefLayout id is absent, findViewById returns null. The nested bind's cast
        // lets null through, so nativeRefLayout holds null views rather than being null itself.
        nativeRefLayout = NativeRefLayoutBinding.bind(rootView.findViewById(R.id.nativeRefLayout));
        info1 = rootView.findViewById(R.id.info1);
        info2 = rootView.findViewById(R.id.info2);
        info3 = rootView.findViewById(R.id.info3);
        info4 = rootView.findViewById(R.id.info4);
        info5 = rootView.findViewById(R.id.info5);
        info6 = rootView.findViewById(R.id.info6);
        info7 = rootView.findViewById(R.id.info7);
        info8 = rootView.findViewById(R.id.info8);
    }

    public static FragmentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so parent can still give it LayoutParams. Attaching is a
        // separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInfoBinding bind(View view) {
        // A root that is not a ScrollView throws ClassCastException before any lookup runs.
        return new FragmentInfoBinding((ScrollView) view);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
