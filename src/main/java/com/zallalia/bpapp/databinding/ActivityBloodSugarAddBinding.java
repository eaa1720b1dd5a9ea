/*
 * Holds typed references to the views of layout activity_blood_sugar_add: an EditText for the
 * value, two unit labels, date, time and note texts, a status card with its text, a RecyclerView,
 * a save button and an ad FrameLayout. Both inflate overloads end in bind, which resolves every ID
 * and throws on the first one that the inflated tree lacks.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zallalia.bpapp.R;

/** View binding of R.layout.activity_blood_sugar_add. */
public final class ActivityBloodSugarAddBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText bsEditText;
    public final TextView bsUnitMgDlText;
    public final TextView bsUnitMoollText;
    public final TextView bsStateText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView noteAction;
    public final MaterialCardView statusBackground;
    public final TextView statusText;
    public final RecyclerView progressRecyclerView;
    public final MaterialButton saveButton;
    public final FrameLayout adBottomContainer;

    /**
     * Takes the views as given; nothing here checks them for null or for belonging to one tree.
     */
    public ActivityBloodSugarAddBinding(LinearLayout rootView, EditText bsEditText, TextView bsUnitMgDlText, TextView bsUnitMoollText, TextView bsStateText, TextView dateText, TextView timeText, TextView noteAction, MaterialCardView statusBackground, TextView statusText, RecyclerView progressRecyclerView, MaterialButton saveButton, FrameLayout adBottomContainer) {
        this.rootView = rootView;
        this.bsEditText = bsEditText;
        this.bsUnitMgDlText = bsUnitMgDlText;
        this.bsUnitMoollText = bsUnitMoollText;
        this.bsStateText = bsStateText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteAction = noteAction;
        this.statusBackground = statusBackground;
        this.statusText = statusText;
        this.progressRecyclerView = progressRecyclerView;
        this.saveButton = saveButton;
        this.adBottomContainer = adBottomContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBloodSugarAddBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller adds getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActivityBloodSugarAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true, the root is added
        // afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_blood_sugar_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBloodSugarAddBinding bind(View rootView) {
        // The RecyclerView is looked up as progress_recycler_view; renaming it in the XML without
        // changing this line makes bind throw.
        return new ActivityBloodSugarAddBinding((LinearLayout) rootView,
                find(rootView, R.id.bs_edit_text),
                find(rootView, R.id.bs_unit_mg_dl_text),
                find(rootView, R.id.bs_unit_mooll_text),
                find(rootView, R.id.bs_state_text),
                find(rootView, R.id.date_text),
                find(rootView, R.id.time_text),
                find(rootView, R.id.note_action),
                find(rootView, R.id.status_background),
                find(rootView, R.id.status_text),
                find(rootView, R.id.progress_recycler_view),
                find(rootView, R.id.save_button),
                find(rootView, R.id.adBottomContainer));
    }

    private static <V extends View> V find(View root, int id) {
        // findChildViewById returns null for an absent ID instead of throwing, and this check
        // turns that into a NullPointerException naming the resource; a present view of the wrong
        // class fails instead with a ClassCastException where bind passes it on.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
