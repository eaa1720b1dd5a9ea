/*
 * Binds layout activity_notify_screen_11am5pm, whose RelativeLayout root holds a close button,
 * time and date texts, and two CardViews. notifyType1 carries three clickable LinearLayouts for
 * pressure, sugar and BMI; notifyType2 carries one pressure row and one sugar row, each with
 * value, time, detail and empty texts plus an add LinearLayout. bind fills all twenty fields with
 * findViewById and never checks the results.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout activity_notify_screen_11am5pm. */
public final class ActivityNotifyScreen11am5pmBinding implements ViewBinding {
    private final android.widget.RelativeLayout rootView;
    public final android.widget.ImageView btnClose;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvDate;
    public final androidx.cardview.widget.CardView notifyType1;
    public final android.widget.LinearLayout btnPressure1;
    public final android.widget.LinearLayout btnSugar1;
    public final android.widget.LinearLayout btnBmi1;
    public final androidx.cardview.widget.CardView notifyType2;
    public final android.widget.LinearLayout btnPressure2;
    public final android.widget.TextView tvValuePressure2;
    public final android.widget.TextView tvTimePressure2;
    public final android.widget.TextView tvDetailPressure2;
    public final android.widget.TextView tvEmptyPressure2;
    public final android.widget.LinearLayout btnAddPressure2;
    public final android.widget.LinearLayout btnSugar2;
    public final android.widget.TextView tvValueSugar2;
    public final android.widget.TextView tvTimeSugar2;
    public final android.widget.TextView tvDetailSugar2;
    public final android.widget.TextView tvEmptySugar2;
    public final android.widget.LinearLayout btnAddSugar2;

    /**
     * There are twenty-one positional parameters, many of the same type, so the order here and in
     * bind must stay identical or views land in the wrong fields with no compile error; for
     * example, swapping tvValuePressure2 and tvTimePressure2 in bind would still compile.
     */
    public ActivityNotifyScreen11am5pmBinding(android.widget.RelativeLayout rootView, android.widget.ImageView btnClose, android.widget.TextView tvTime, android.widget.TextView tvDate, androidx.cardview.widget.CardView notifyType1, android.widget.LinearLayout btnPressure1, android.widget.LinearLayout btnSugar1, android.widget.LinearLayout btnBmi1, androidx.cardview.widget.CardView notifyType2, android.widget.LinearLayout btnPressure2, android.widget.TextView tvValuePressure2, android.widget.TextView tvTimePressure2, android.widget.TextView tvDetailPressure2, android.widget.TextView tvEmptyPressure2, android.widget.LinearLayout btnAddPressure2, android.widget.LinearLayout btnSugar2, android.widget.TextView tvValueSugar2, android.widget.TextView tvTimeSugar2, android.widget.TextView tvDetailSugar2, android.widget.TextView tvEmptySugar2, android.widget.LinearLayout btnAddSugar2) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.notifyType1 = notifyType1;
        this.btnPressure1 = btnPressure1;
        this.btnSugar1 = btnSugar1;
        this.btnBmi1 = btnBmi1;
        this.notifyType2 = notifyType2;
        this.btnPressure2 = btnPressure2;
        this.tvValuePressure2 = tvValuePressure2;
        this.tvTimePressure2 = tvTimePressure2;
        this.tvDetailPressure2 = tvDetailPressure2;
        this.tvEmptyPressure2 = tvEmptyPressure2;
        this.btnAddPressure2 = btnAddPressure2;
        this.btnSugar2 = btnSugar2;
        this.tvValueSugar2 = tvValueSugar2;
        this.tvTimeSugar2 = tvTimeSugar2;
        this.tvDetailSugar2 = tvDetailSugar2;
        this.tvEmptySugar2 = tvEmptySugar2;
        this.btnAddSugar2 = btnAddSugar2;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityNotifyScreen11am5pmBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent; the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityNotifyScreen11am5pmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root, not the parent, which the
        // cast in bind relies on.
        View root = inflater.inflate(R.layout.activity_notify_screen_11am5pm, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotifyScreen11am5pmBinding bind(View rootView) {
        // Unlike the bindings that use ViewBindings.findChildViewById, these lookups can match the
        // root itself and return null for absent IDs without stopping, so any field may be null if
        // the XML changes. findViewById is generic, so each result is cast to its parameter's
        // type, and a view of another class, such as btn_close not being an ImageView, throws a
        // ClassCastException here. The IDs mix spellings: the first card uses btn_pressure_1 with
        // an underscore before the digit, the second btn_pressure2 without, and each must match
        // the XML as written.
        return new ActivityNotifyScreen11am5pmBinding((android.widget.RelativeLayout) rootView,
                rootView.findViewById(R.id.btn_close),
                rootView.findViewById(R.id.tv_time),
                rootView.findViewById(R.id.tv_date),
                rootView.findViewById(R.id.notify_type1),
                rootView.findViewById(R.id.btn_pressure_1),
                rootView.findViewById(R.id.btn_sugar_1),
                rootView.findViewById(R.id.btn_bmi_1),
                rootView.findViewById(R.id.notify_type2),
                rootView.findViewById(R.id.btn_pressure2),
                rootView.findViewById(R.id.tv_value_pressure2),
                rootView.findViewById(R.id.tv_time_pressure2),
                rootView.findViewById(R.id.tv_detail_pressure2),
                rootView.findViewById(R.id.tv_empty_pressure2),
                rootView.findViewById(R.id.btn_add_pressure2),
                rootView.findViewById(R.id.btn_sugar2),
                rootView.findViewById(R.id.tv_value_sugar2),
                rootView.findViewById(R.id.tv_time_sugar2),
                rootView.findViewById(R.id.tv_detail_sugar2),
                rootView.findViewById(R.id.tv_empty_sugar2),
                rootView.findViewById(R.id.btn_add_sugar2));
    }
}
