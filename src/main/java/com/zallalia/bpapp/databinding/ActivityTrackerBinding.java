/*
 * Turns the activity_tracker layout into typed references for its LinearLayout root and eleven
 * children. They are the previous and next action texts, a classify text, the sys, dia and pul
 * value texts, a bar chart, a list, a view-more text, an add button and a bottom ad frame. Control
 * runs from inflate to bind and then to find for each id. The first id not found stops
 * construction with a NullPointerException, so every public field of a built binding is non-null.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.zallalia.bpapp.R;

/** View binding of R.layout.activity_tracker. */
public final class ActivityTrackerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView previousAction;
    public final TextView classifyText;
    public final TextView nextAction;
    public final TextView sysValueText;
    public final TextView diaValueText;
    public final TextView pulValueText;
    public final BarChart chart;
    public final RecyclerView recyclerView;
    public final TextView viewMoreAction;
    public final AppCompatButton addTrackerAction;
    public final FrameLayout adBottomContainer;

    public ActivityTrackerBinding(LinearLayout rootView, TextView previousAction, TextView classifyText, TextView nextAction, TextView sysValueText, TextView diaValueText, TextView pulValueText, BarChart chart, RecyclerView recyclerView, TextView viewMoreAction, AppCompatButton addTrackerAction, FrameLayout adBottomContainer) {
        this.rootView = rootView;
        this.previousAction = previousAction;
        this.classifyText = classifyText;
        this.nextAction = nextAction;
        this.sysValueText = sysValueText;
        this.diaValueText = diaValueText;
        this.pulValueText = pulValueText;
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

    /**
     * Shorthand with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ActivityTrackerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTrackerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tracker, parent, false);
        // attachToParent true needs a non-null parent; with null, addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTrackerBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the LinearLayout cast runs first and then each
        // find in constructor order. Any failure throws before the constructor runs, so no partial
        // binding exists.
        return new ActivityTrackerBinding((LinearLayout) rootView,
                find(rootView, R.id.previous_action),
                find(rootView, R.id.classify_text),
                find(rootView, R.id.next_action),
                find(rootView, R.id.sys_value_text),
                find(rootView, R.id.dia_value_text),
                find(rootView, R.id.pul_value_text),
                find(rootView, R.id.chart),
                find(rootView, R.id.recyclerView),
                find(rootView, R.id.view_more_action),
                find(rootView, R.id.add_tracker_action),
                find(rootView, R.id.adBottomContainer));
    }

    private static <V extends View> V find(View root, int id) {
        // Looks only below root. Because V is erased, the real type check happens where the result
        // meets a typed constructor parameter.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the int id into a readable package:type/entry name for the
            // message. It can itself throw if the id is not a known resource.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
