/*
 * Holds one history row under a LinearLayout root: a status card with its text, the sys, dia and
 * pul values, date, note and an edit action. inflate builds the row, bind fetches each of the
 * eight children through find, and the constructor only stores them.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallalia.bpapp.R;

/** View binding of R.layout.item_history. */
public final class ItemHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * statusView is a plain androidx CardView here, while the BMI row uses a MaterialCardView.
     * Code shared between the two rows can rely only on CardView methods.
     */
    public final CardView statusView;
    public final TextView statusText;
    public final TextView sysValueText;
    public final TextView diaValueText;
    public final TextView pulValueText;
    public final TextView dateText;
    public final TextView noteText;
    public final TextView editAction;

    public ItemHistoryBinding(LinearLayout rootView, CardView statusView, TextView statusText, TextView sysValueText, TextView diaValueText, TextView pulValueText, TextView dateText, TextView noteText, TextView editAction) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.statusText = statusText;
        this.sysValueText = sysValueText;
        this.diaValueText = diaValueText;
        this.pulValueText = pulValueText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.editAction = editAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history, parent, false);
        // parent must be non-null when attachToParent is true. When it is false, parent only lends
        // LayoutParams.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHistoryBinding bind(View rootView) {
        // The find calls run in the constructor's parameter order, and each result is cast to its
        // parameter's type at this call. A layout that gives sys_value_text a non-TextView view
        // therefore fails here with ClassCastException.
        return new ItemHistoryBinding((LinearLayout) rootView,
                find(rootView, R.id.status_view),
                find(rootView, R.id.status_text),
                find(rootView, R.id.sys_value_text),
                find(rootView, R.id.dia_value_text),
                find(rootView, R.id.pul_value_text),
                find(rootView, R.id.date_text),
                find(rootView, R.id.note_text),
                find(rootView, R.id.edit_action));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
