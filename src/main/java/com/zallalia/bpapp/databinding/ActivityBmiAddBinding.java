/*
 * Maps layout activity_bmi_add to typed fields: height and weight each have a label, an EditText
 * and a unit text, followed by date, time and note texts, a status card with two texts, a
 * RecyclerView, a save button and an ad container. inflate inflates and optionally attaches, then
 * bind checks that every ID exists and casts the root to LinearLayout.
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

/** View binding of R.layout.activity_bmi_add. */
public final class ActivityBmiAddBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView heightText;
    public final EditText heightEditText;
    public final TextView heightUnitText;
    public final TextView weightText;
    public final EditText weightEditText;
    public final TextView weightUnitText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView noteAction;
    public final MaterialCardView statusBackground;
    public final TextView statusText;
    public final TextView statusDescText;
    public final RecyclerView progressRecyclerView;
    public final MaterialButton saveButton;
    public final FrameLayout adBottomContainer;

    /**
     * Parameter order must match the argument order in bind, because neighbours share a type:
     * swapping heightText and heightUnitText would compile but wire the wrong views.
     */
    public ActivityBmiAddBinding(LinearLayout rootView, TextView heightText, EditText heightEditText, TextView heightUnitText, TextView weightText, EditText weightEditText, TextView weightUnitText, TextView dateText, TextView timeText, TextView noteAction, MaterialCardView statusBackground, TextView statusText, TextView statusDescText, RecyclerView progressRecyclerView, MaterialButton saveButton, FrameLayout adBottomContainer) {
        this.rootView = rootView;
        this.heightText = heightText;
        this.heightEditText = heightEditText;
        this.heightUnitText = heightUnitText;
        this.weightText = weightText;
        this.weightEditText = weightEditText;
        this.weightUnitText = weightUnitText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteAction = noteAction;
        this.statusBackground = statusBackground;
        this.statusText = statusText;
        this.statusDescText = statusDescText;
        this.progressRecyclerView = progressRecyclerView;
        this.saveButton = saveButton;
        this.adBottomContainer = adBottomContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBmiAddBinding inflate(LayoutInflater inflater) {
        // A binding made this way is not in any parent, and its root keeps no LayoutParams from
        // the XML until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityBmiAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching happens below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bmi_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBmiAddBinding bind(View rootView) {
        // Every lookup runs before the constructor is called, so a single absent ID means no
        // binding is returned at all.
        return new ActivityBmiAddBinding((LinearLayout) rootView,
                find(rootView, R.id.height_text),
                find(rootView, R.id.height_edit_text),
                find(rootView, R.id.height_unit_text),
                find(rootView, R.id.weight_text),
                find(rootView, R.id.weight_edit_text),
                find(rootView, R.id.weight_unit_text),
                find(rootView, R.id.date_text),
                find(rootView, R.id.time_text),
                find(rootView, R.id.note_action),
                find(rootView, R.id.status_background),
                find(rootView, R.id.status_text),
                find(rootView, R.id.status_desc_text),
                find(rootView, R.id.progress_recycler_view),
                find(rootView, R.id.save_button),
                find(rootView, R.id.adBottomContainer));
    }

    private static <V extends View> V find(View root, int id) {
        // Searches below the root, so an ID that belongs to the root view itself returns null and
        // throws.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message uses getResourceName, which itself throws Resources.NotFoundException if
            // the ID is not a valid resource.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
