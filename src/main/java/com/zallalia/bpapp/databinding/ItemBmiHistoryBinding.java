/*
 * Holds one BMI history row under a LinearLayout root: a status card and its text, weight with its
 * unit, BMI, height, date, note and an edit action. bind fetches all nine children through find
 * and passes them to a constructor that only stores them, so a binding made by bind has no null
 * field.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zallalia.bpapp.R;

/** View binding of R.layout.item_bmi_history. */
public final class ItemBmiHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialCardView statusView;
    public final TextView statusText;
    public final TextView weightValueText;
    public final TextView weightUnitText;
    public final TextView bmiValueText;
    public final TextView heightValueText;
    public final TextView dateText;
    public final TextView noteText;
    public final TextView editAction;

    /**
     * Eight of the nine views are TextView, so argument order is not type-checked. It must stay in
     * step with the find calls in bind.
     */
    public ItemBmiHistoryBinding(LinearLayout rootView, MaterialCardView statusView, TextView statusText, TextView weightValueText, TextView weightUnitText, TextView bmiValueText, TextView heightValueText, TextView dateText, TextView noteText, TextView editAction) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.statusText = statusText;
        this.weightValueText = weightValueText;
        this.weightUnitText = weightUnitText;
        this.bmiValueText = bmiValueText;
        this.heightValueText = heightValueText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.editAction = editAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBmiHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBmiHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the list's parent with attachToParent false gives the row that parent's
        // LayoutParams without adding it, which suits a RecyclerView because it adds rows itself.
        // With attachToParent true, the row is added here instead.
        View root = inflater.inflate(R.layout.item_bmi_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBmiHistoryBinding bind(View rootView) {
        return new ItemBmiHistoryBinding((LinearLayout) rootView,
                find(rootView, R.id.status_view),
                find(rootView, R.id.status_text),
                find(rootView, R.id.weight_value_text),
                find(rootView, R.id.weight_unit_text),
                find(rootView, R.id.bmi_value_text),
                find(rootView, R.id.height_value_text),
                find(rootView, R.id.date_text),
                find(rootView, R.id.note_text),
                find(rootView, R.id.edit_action));
    }

    /**
     * findChildViewById searches only below the root, so the root's own id never matches. A null
     * result becomes an exception naming the id, such as package:id/note_text, and the first
     * absent id in bind's order is the one reported.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
