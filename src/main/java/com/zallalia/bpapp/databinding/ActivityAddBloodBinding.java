/*
 * Gives typed access to the views of layout activity_add_blood: bind looks up every child by ID
 * and fails at once if one is absent, and both inflate variants end in bind. The root must be a
 * LinearLayout, and the fields are final, so one binding always refers to the same view objects.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.shawnlin.numberpicker.NumberPicker;
import com.zallalia.bpapp.R;

/** View binding of R.layout.activity_add_blood. */
public final class ActivityAddBloodBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adBottomContainer;
    public final FrameLayout adContainer;
    public final TextView dateText;
    public final TextView diaText;
    public final NumberPicker diastolicPicker;
    public final TextView noteAction;
    public final RecyclerView progressRecyclerView;
    public final TextView pulText;
    public final NumberPicker pulsePicker;
    public final AppCompatButton saveButton;
    public final CardView statusBackground;
    public final TextView statusDescText;
    public final TextView statusText;
    public final TextView sysText;
    public final NumberPicker systolicPicker;
    public final TextView timeText;

    /**
     * Stores the given views without checking them, so a caller who builds the binding directly
     * must pass the right ones.
     */
    public ActivityAddBloodBinding(LinearLayout rootView, FrameLayout adBottomContainer, FrameLayout adContainer, TextView dateText, TextView diaText, NumberPicker diastolicPicker, TextView noteAction, RecyclerView progressRecyclerView, TextView pulText, NumberPicker pulsePicker, AppCompatButton saveButton, CardView statusBackground, TextView statusDescText, TextView statusText, TextView sysText, NumberPicker systolicPicker, TextView timeText) {
        this.rootView = rootView;
        this.adBottomContainer = adBottomContainer;
        this.adContainer = adContainer;
        this.dateText = dateText;
        this.diaText = diaText;
        this.diastolicPicker = diastolicPicker;
        this.noteAction = noteAction;
        this.progressRecyclerView = progressRecyclerView;
        this.pulText = pulText;
        this.pulsePicker = pulsePicker;
        this.saveButton = saveButton;
        this.statusBackground = statusBackground;
        this.statusDescText = statusDescText;
        this.statusText = statusText;
        this.sysText = sysText;
        this.systolicPicker = systolicPicker;
        this.timeText = timeText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddBloodBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to build LayoutParams
        // from, so they take effect only once something adds the root to a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityAddBloodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater create matching
        // LayoutParams without attaching, so attaching stays under this method's control.
        View root = inflater.inflate(R.layout.activity_add_blood, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddBloodBinding bind(View rootView) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout; lookups
        // run in argument order, so the first missing ID is the one reported.
        return new ActivityAddBloodBinding((LinearLayout) rootView,
                find(rootView, R.id.adBottomContainer),
                find(rootView, R.id.adContainer),
                find(rootView, R.id.date_text),
                find(rootView, R.id.dia_text),
                find(rootView, R.id.diastolic_picker),
                find(rootView, R.id.note_action),
                find(rootView, R.id.progressRecyclerView),
                find(rootView, R.id.pul_text),
                find(rootView, R.id.pulse_picker),
                find(rootView, R.id.save_button),
                find(rootView, R.id.status_background),
                find(rootView, R.id.status_desc_text),
                find(rootView, R.id.status_text),
                find(rootView, R.id.sys_text),
                find(rootView, R.id.systolic_picker),
                find(rootView, R.id.time_text));
    }

    private static <V extends View> V find(View root, int id) {
        // The view type V is inferred from the constructor parameter at each call, so a view whose
        // class does not match fails with a ClassCastException at the call in bind rather than
        // here. findChildViewById searches the root's descendants, not the root itself.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Example: if the layout lost R.id.pulse_picker, bind stops at that argument and the
            // message ends with the ID's full package:id/pulse_picker name.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
