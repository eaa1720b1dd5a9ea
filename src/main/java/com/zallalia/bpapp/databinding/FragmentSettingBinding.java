/*
 * Holds the settings screen's ScrollView root and seven TextViews, so callers can hook each entry
 * without searching the tree. Both inflate overloads end in bind, which finds each view by id and
 * passes the seven to the constructor in one fixed order.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout fragment_setting. */
public final class FragmentSettingBinding implements ViewBinding {
    private final android.widget.ScrollView rootView;
    public final android.widget.TextView privacyPolicy;
    public final android.widget.TextView share;
    public final android.widget.TextView rateUs;
    public final android.widget.TextView feedback;
    public final android.widget.TextView yourData;
    public final android.widget.TextView language;
    public final android.widget.TextView exportFile;

    /**
     * All seven parameters are TextView, so the compiler cannot catch two swapped arguments. The
     * order here must match the order of the lookups in bind.
     */
    public FragmentSettingBinding(android.widget.ScrollView rootView, android.widget.TextView privacyPolicy, android.widget.TextView share, android.widget.TextView rateUs, android.widget.TextView feedback, android.widget.TextView yourData, android.widget.TextView language, android.widget.TextView exportFile) {
        this.rootView = rootView;
        this.privacyPolicy = privacyPolicy;
        this.share = share;
        this.rateUs = rateUs;
        this.feedback = feedback;
        this.yourData = yourData;
        this.language = language;
        this.exportFile = exportFile;
    }

    @Override
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams during inflation, and it must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingBinding bind(View rootView) {
        // Lookups use findViewById, so an id absent from the layout gives a null field. A root
        // other than a ScrollView throws ClassCastException.
        return new FragmentSettingBinding((android.widget.ScrollView) rootView,
                rootView.findViewById(R.id.privacy_policy),
                rootView.findViewById(R.id.share),
                rootView.findViewById(R.id.rate_us),
                rootView.findViewById(R.id.feedback),
                rootView.findViewById(R.id.your_data),
                rootView.findViewById(R.id.language),
                rootView.findViewById(R.id.export_file));
    }
}
