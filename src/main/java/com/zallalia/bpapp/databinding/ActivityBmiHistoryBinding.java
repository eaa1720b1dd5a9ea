/*
 * Binds layout activity_bmi_history: a RecyclerView, an empty-state TextView and an ad FrameLayout
 * under a LinearLayout root. inflate feeds bind, which resolves the three IDs and throws if any is
 * absent.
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
import com.zallalia.bpapp.R;

/** View binding of R.layout.activity_bmi_history. */
public final class ActivityBmiHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final FrameLayout adBottomContainer;

    public ActivityBmiHistoryBinding(LinearLayout rootView, RecyclerView recyclerView, TextView emptyView, FrameLayout adBottomContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.adBottomContainer = adBottomContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBmiHistoryBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached; the caller must add getRoot() to a parent or set it as
        // content.
        return inflate(inflater, null, false);
    }

    public static ActivityBmiHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bmi_history, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBmiHistoryBinding bind(View rootView) {
        // recyclerView comes from the camel-case ID recyclerView and emptyView from empty_view;
        // both spellings must match the XML exactly.
        return new ActivityBmiHistoryBinding((LinearLayout) rootView,
                find(rootView, R.id.recyclerView),
                find(rootView, R.id.empty_view),
                find(rootView, R.id.adBottomContainer));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The exception text names the missing ID through its resource name, so the failing
            // view can be found without a debugger.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
