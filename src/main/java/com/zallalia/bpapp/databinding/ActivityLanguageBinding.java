/*
 * Binds layout activity_language: a next button, a RadioGroup with eight language RadioButtons,
 * and a native-ad container with a nested NativeRefLayoutBinding. The private constructor resolves
 * all views with findViewById, so missing IDs are not reported here.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/activity_language.xml. */
public final class ActivityLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout containerAdsNative;
    public final NativeRefLayoutBinding nativeRefLayout;
    public final Button nextAct;
    public final RadioGroup rgLanguage;
    public final RadioButton rbLanguageEn;
    public final RadioButton rbLanguageGermany;
    public final RadioButton rbLanguageIndia;
    public final RadioButton rbLanguageJapan;
    public final RadioButton rbLanguageSpanish;
    public final RadioButton rbLanguageFrench;
    public final RadioButton rbLanguagePortugal;
    public final RadioButton rbLanguageKorea;

    private ActivityLanguageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        containerAdsNative = rootView.findViewById(R.id.container_ads_native);
        // The nested binding is built from the view with ID nativeRefLayout, so that subtree must
        // be part of this layout when bind runs.
        nativeRefLayout = NativeRefLayoutBinding.bind(rootView.findViewById(R.id.nativeRefLayout));
        nextAct = rootView.findViewById(R.id.next_act);
        // rgLanguage reports the checked ID through RadioGroup.getCheckedRadioButtonId, which can
        // be compared with the IDs of the eight rbLanguage fields.
        rgLanguage = rootView.findViewById(R.id.rg_language);
        rbLanguageEn = rootView.findViewById(R.id.rb_language_en);
        rbLanguageGermany = rootView.findViewById(R.id.rb_language_germany);
        rbLanguageIndia = rootView.findViewById(R.id.rb_language_india);
        rbLanguageJapan = rootView.findViewById(R.id.rb_language_japan);
        rbLanguageSpanish = rootView.findViewById(R.id.rb_language_spanish);
        rbLanguageFrench = rootView.findViewById(R.id.rb_language_french);
        rbLanguagePortugal = rootView.findViewById(R.id.rb_language_portugal);
        rbLanguageKorea = rootView.findViewById(R.id.rb_language_korea);
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLanguageBinding bind(View view) {
        // Casting the root to LinearLayout throws a ClassCastException for any other root type.
        return new ActivityLanguageBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
