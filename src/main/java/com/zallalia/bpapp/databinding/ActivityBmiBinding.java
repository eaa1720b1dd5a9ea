/*
 * Binds layout activity_bmi: previous and next actions around a classification text, height,
 * weight and BMI value texts with unit labels, an MPAndroidChart BarChart, a RecyclerView with a
 * view-more action, an add button and an ad container. bind fills the fields once and requires
 * every ID to be present.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.zallalia.bpapp.R;

/** View binding of R.layout.activity_bmi. */
public final class ActivityBmiBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView previousAction;
    public final TextView classifyText;
    public final TextView nextAction;
    public final TextView heightValueText;
    public final TextView heightUnitText;
    public final TextView weightValueText;
    public final TextView weightUnitText;
    public final TextView bmiValueText;
    public final BarChart chart;
    public final RecyclerView recyclerView;
    public final TextView viewMoreAction;
    public final MaterialButton addTrackerAction;
    public final FrameLayout adBottomContainer;

    /**
     * Fields are public and final, so callers read them directly and the references never change
     * after construction.
     */
    public ActivityBmiBinding(LinearLayout rootView, TextView previousAction, TextView classifyText, TextView nextAction, TextView heightValueText, TextView heightUnitText, TextView weightValueText, TextView weightUnitText, TextView bmiValueText, BarChart chart, RecyclerView recyclerView, TextView viewMoreAction, MaterialButton addTrackerAction, FrameLayout adBottomContainer) {
        this.rootView = rootView;
        this.previousAction = previousAction;
        this.classifyText = classifyText;
        this.nextAction = nextAction;
        this.heightValueText = heightValueText;
        this.heightUnitText = heightUnitText;
        this.weightValueText = weightValueText;
        this.weightUnitText = weightUnitText;
        this.bmiValueText = bmiValueText;
        this.chart = chart;
        this.recyclerView = recyclerView;
        this.viewMoreAction = viewMoreAction;
        this.addTrackerAction = addTrackerAction;
        this.adBottomContainer = adBottomContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBmiBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach; the result stays detached until the caller adds
        // getRoot().
        return inflate(inflater, null, false);
    }

    public static ActivityBmiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs to cast; attaching afterwards keeps that true in both cases.
        View root = inflater.inflate(R.layout.activity_bmi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBmiBinding bind(View rootView) {
        // The chart ID is looked up as a BarChart; if the XML declared another chart class there,
        // the mismatch surfaces as a ClassCastException during this call.
        return new ActivityBmiBinding((LinearLayout) rootView,
                find(rootView, R.id.previous_action),
                find(rootView, R.id.classify_text),
                find(rootView, R.id.next_action),
                find(rootView, R.id.height_value_text),
                find(rootView, R.id.height_unit_text),
                find(rootView, R.id.weight_value_text),
                find(rootView, R.id.weight_unit_text),
                find(rootView, R.id.bmi_value_text),
                find(rootView, R.id.chart),
                find(rootView, R.id.recyclerView),
                find(rootView, R.id.view_more_action),
                find(rootView, R.id.add_tracker_action),
                find(rootView, R.id.adBottomContainer));
    }

    private static <V extends View> V find(View root, int id) {
        // Returns the first matching descendant found in child order; with duplicate IDs in the
        // layout, the earlier child wins.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Any missing view aborts bind, so callers never get a half-filled binding from this
            // path.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
