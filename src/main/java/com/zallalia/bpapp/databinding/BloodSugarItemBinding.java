/*
 * Binds one blood_sugar_item row: a LinearLayout root holding a status card, texts for status,
 * value, unit, state, date and note, and an edit text view. inflate with a parent and
 * attachToParent false lets the row take its layout params from that parent without being added to
 * it. bind then fetches all eight children through find, which throws on the first absent id, so a
 * built binding holds no null field.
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

/** View binding of R.layout.blood_sugar_item. */
public final class BloodSugarItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed as MaterialCardView, so card-specific setters can be called on it without a cast.
     */
    public final MaterialCardView statusView;
    public final TextView statusText;
    public final TextView bsValueText;
    public final TextView bsUnitText;
    public final TextView stateValueText;
    public final TextView dateText;
    public final TextView noteText;
    public final TextView editAction;

    public BloodSugarItemBinding(LinearLayout rootView, MaterialCardView statusView, TextView statusText, TextView bsValueText, TextView bsUnitText, TextView stateValueText, TextView dateText, TextView noteText, TextView editAction) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.statusText = statusText;
        this.bsValueText = bsValueText;
        this.bsUnitText = bsUnitText;
        this.stateValueText = stateValueText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.editAction = editAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BloodSugarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and false, the parent only supplies layout params and the root comes back
     * detached, ready for a container that adds views itself.
     */
    public static BloodSugarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.blood_sugar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BloodSugarItemBinding bind(View rootView) {
        // The order of the find calls equals the constructor's parameter order. With seven
        // TextView arguments in a row, swapping two would still compile.
        return new BloodSugarItemBinding((LinearLayout) rootView,
                find(rootView, R.id.status_view),
                find(rootView, R.id.status_text),
                find(rootView, R.id.bs_value_text),
                find(rootView, R.id.bs_unit_text),
                find(rootView, R.id.state_value_text),
                find(rootView, R.id.date_text),
                find(rootView, R.id.note_text),
                find(rootView, R.id.edit_action));
    }

    private static <V extends View> V find(View root, int id) {
        // Returns null rather than throwing when the id is absent; this method turns that null
        // into the exception below.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
