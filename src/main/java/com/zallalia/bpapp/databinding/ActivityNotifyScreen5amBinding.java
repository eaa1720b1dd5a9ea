/*
 * Bundles the RelativeLayout root of a notification screen with twenty-eight child views
 * (LinearLayout buttons, a close ImageView, four CardViews and a set of TextViews) in public final
 * fields. The class has no inflate or bind factory, so the public constructor is the only way in,
 * and it only stores each argument. The caller must therefore look up every view first and pass
 * them in the declared order. Many neighbouring parameters share a type, so two swapped
 * LinearLayouts or TextViews still compile and bind the wrong view. No argument is checked for
 * null.
 */
package com.zallalia.bpapp.databinding;

import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_notify_screen_5am; NotifyScreen5AMActivity looks the views up and builds it. */
public final class ActivityNotifyScreen5amBinding implements ViewBinding {
    /**
     * Private, so getRoot is the only way out, and it returns the view with its RelativeLayout
     * type so callers need no cast.
     */
    private final android.widget.RelativeLayout rootView;
    /**
     * Each public final field is set once by the constructor and never reassigned. The view it
     * points to stays mutable, so listeners, text or visibility can be set through it.
     */
    public final android.widget.LinearLayout btnAddPressure2;
    public final android.widget.LinearLayout btnAddPressure3;
    public final android.widget.LinearLayout btnAddPressure4;
    public final android.widget.LinearLayout btnAddSugar2;
    public final android.widget.LinearLayout btnAddSugar3;
    public final android.widget.LinearLayout btnAddSugar4;
    public final android.widget.LinearLayout btnBmi1;
    /**
     * The only ImageView; every other tappable entry here is a LinearLayout.
     */
    public final android.widget.ImageView btnClose;
    public final android.widget.LinearLayout btnPressure1;
    public final android.widget.LinearLayout btnSugar1;
    /**
     * Four cards held side by side. This class shows and hides none of them, so which card is
     * visible is left to whoever uses the binding.
     */
    public final androidx.cardview.widget.CardView notifyType1;
    public final androidx.cardview.widget.CardView notifyType2;
    public final androidx.cardview.widget.CardView notifyType3;
    public final androidx.cardview.widget.CardView notifyType4;
    /**
     * This class writes no text into any TextView; what they show comes from the layout or from
     * the caller.
     */
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDetailPressure2;
    public final android.widget.TextView tvDetailPressure4;
    public final android.widget.TextView tvDetailSugar3;
    public final android.widget.TextView tvDetailSugar4;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTimePressure2;
    public final android.widget.TextView tvTimePressure4;
    public final android.widget.TextView tvTimeSugar3;
    public final android.widget.TextView tvTimeSugar4;
    public final android.widget.TextView tvValuePressure2;
    public final android.widget.TextView tvValuePressure4;
    public final android.widget.TextView tvValueSugar3;
    public final android.widget.TextView tvValueSugar4;

    /**
     * Parameter order matches field order, from rootView through tvValueSugar4. A null argument is
     * stored as is and fails only when that field is first used.
     */
    public ActivityNotifyScreen5amBinding(android.widget.RelativeLayout rootView, android.widget.LinearLayout btnAddPressure2, android.widget.LinearLayout btnAddPressure3, android.widget.LinearLayout btnAddPressure4, android.widget.LinearLayout btnAddSugar2, android.widget.LinearLayout btnAddSugar3, android.widget.LinearLayout btnAddSugar4, android.widget.LinearLayout btnBmi1, android.widget.ImageView btnClose, android.widget.LinearLayout btnPressure1, android.widget.LinearLayout btnSugar1, androidx.cardview.widget.CardView notifyType1, androidx.cardview.widget.CardView notifyType2, androidx.cardview.widget.CardView notifyType3, androidx.cardview.widget.CardView notifyType4, android.widget.TextView tvDate, android.widget.TextView tvDetailPressure2, android.widget.TextView tvDetailPressure4, android.widget.TextView tvDetailSugar3, android.widget.TextView tvDetailSugar4, android.widget.TextView tvTime, android.widget.TextView tvTimePressure2, android.widget.TextView tvTimePressure4, android.widget.TextView tvTimeSugar3, android.widget.TextView tvTimeSugar4, android.widget.TextView tvValuePressure2, android.widget.TextView tvValuePressure4, android.widget.TextView tvValueSugar3, android.widget.TextView tvValueSugar4) {
        this.rootView = rootView;
        this.btnAddPressure2 = btnAddPressure2;
        this.btnAddPressure3 = btnAddPressure3;
        this.btnAddPressure4 = btnAddPressure4;
        this.btnAddSugar2 = btnAddSugar2;
        this.btnAddSugar3 = btnAddSugar3;
        this.btnAddSugar4 = btnAddSugar4;
        this.btnBmi1 = btnBmi1;
        this.btnClose = btnClose;
        this.btnPressure1 = btnPressure1;
        this.btnSugar1 = btnSugar1;
        this.notifyType1 = notifyType1;
        this.notifyType2 = notifyType2;
        this.notifyType3 = notifyType3;
        this.notifyType4 = notifyType4;
        this.tvDate = tvDate;
        this.tvDetailPressure2 = tvDetailPressure2;
        this.tvDetailPressure4 = tvDetailPressure4;
        this.tvDetailSugar3 = tvDetailSugar3;
        this.tvDetailSugar4 = tvDetailSugar4;
        this.tvTime = tvTime;
        this.tvTimePressure2 = tvTimePressure2;
        this.tvTimePressure4 = tvTimePressure4;
        this.tvTimeSugar3 = tvTimeSugar3;
        this.tvTimeSugar4 = tvTimeSugar4;
        this.tvValuePressure2 = tvValuePressure2;
        this.tvValuePressure4 = tvValuePressure4;
        this.tvValueSugar3 = tvValueSugar3;
        this.tvValueSugar4 = tvValueSugar4;
    }

    /**
     * Covariant override of the ViewBinding method: the narrower RelativeLayout return type lets
     * callers use layout-specific methods directly.
     */
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
