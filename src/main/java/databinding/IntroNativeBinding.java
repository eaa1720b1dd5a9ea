package databinding;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the native-ad slot (layout/native_ref_layout.xml) included in activity_intro. */
public final class IntroNativeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout adNativeContainer;

    public IntroNativeBinding(FrameLayout rootView, FrameLayout adNativeContainer) {
        this.rootView = rootView;
        this.adNativeContainer = adNativeContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
