/*
 * Inflates or wraps the activity_sugar_history layout and exposes its LinearLayout root plus six
 * children: two ad frames, an add button, a bar chart, a no-data text and a list. inflate passes
 * through bind, and bind resolves each id through find. find throws as soon as a view is absent,
 * so a returned binding never holds a null field.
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

/** View binding of R.layout.activity_sugar_history. */
public final class ActivitySugarHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adBottomContainer;
    public final FrameLayout adContainer;
    public final MaterialButton addTrackerAction;
    public final BarChart chart;
    public final TextView noDataText;
    public final RecyclerView recyclerView;

    public ActivitySugarHistoryBinding(LinearLayout rootView, FrameLayout adBottomContainer, FrameLayout adContainer, MaterialButton addTrackerAction, BarChart chart, TextView noDataText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adBottomContainer = adBottomContainer;
        this.adContainer = adContainer;
        this.addTrackerAction = addTrackerAction;
        this.chart = chart;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySugarHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySugarHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given it supplies layout params for the root, but attaching waits for
        // the next step. That way the returned root is the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_sugar_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySugarHistoryBinding bind(View rootView) {
        // The cast assumes the layout's top element is a LinearLayout; any other root type throws
        // ClassCastException before any child is looked up.
        return new ActivitySugarHistoryBinding((LinearLayout) rootView,
                find(rootView, R.id.adBottomContainer),
                find(rootView, R.id.adContainer),
                find(rootView, R.id.add_tracker_action),
                find(rootView, R.id.chart),
                find(rootView, R.id.no_data_text),
                find(rootView, R.id.recyclerView));
    }

    private static <V extends View> V find(View root, int id) {
        // findChildViewById searches the children of root, not root itself. V is inferred from the
        // constructor parameter, so a view of the wrong class fails with ClassCastException at the
        // call in bind.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Example: a layout without chart throws here with a message naming the resource, such
            // as com.zallalia.bpapp:id/chart.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
