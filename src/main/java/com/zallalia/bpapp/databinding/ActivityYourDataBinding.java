/*
 * Exposes the activity_your_data form under a LinearLayout root as typed fields. They are a back
 * text, a gender radio button, age, height and weight inputs, two unit radio buttons and a save
 * button. bind casts the root and passes eight findViewById results straight into the constructor,
 * which only stores them. An id not in the layout yields a null field rather than an exception, so
 * callers learn of a missing view only when they use it.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout activity_your_data. */
public final class ActivityYourDataBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView btnBack;
    /**
     * A single RadioButton, not its group: the binding holds no RadioGroup, so a caller reads this
     * button's own checked state.
     */
    public final android.widget.RadioButton genderFemale;
    public final android.widget.EditText ageEditText;
    public final android.widget.EditText heightEditText;
    public final android.widget.RadioButton heightUnitFt;
    public final android.widget.EditText weightEditText;
    public final android.widget.RadioButton weightUnitLb;
    public final android.widget.Button saveButton;

    /**
     * Parameters follow the order bind passes its lookups. ageEditText and heightEditText are
     * adjacent EditTexts, so swapping them compiles and mixes up the two inputs.
     */
    public ActivityYourDataBinding(android.widget.LinearLayout rootView, android.widget.TextView btnBack, android.widget.RadioButton genderFemale, android.widget.EditText ageEditText, android.widget.EditText heightEditText, android.widget.RadioButton heightUnitFt, android.widget.EditText weightEditText, android.widget.RadioButton weightUnitLb, android.widget.Button saveButton) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.genderFemale = genderFemale;
        this.ageEditText = ageEditText;
        this.heightEditText = heightEditText;
        this.heightUnitFt = heightUnitFt;
        this.weightEditText = weightEditText;
        this.weightUnitLb = weightUnitLb;
        this.saveButton = saveButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityYourDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityYourDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_your_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityYourDataBinding bind(View rootView) {
        // Each findViewById result is inferred to the matching parameter type, so an id bound to a
        // different widget class throws ClassCastException here.
        return new ActivityYourDataBinding((android.widget.LinearLayout) rootView,
                rootView.findViewById(R.id.btn_back),
                rootView.findViewById(R.id.gender_female),
                rootView.findViewById(R.id.age_edit_text),
                rootView.findViewById(R.id.height_edit_text),
                rootView.findViewById(R.id.height_unit_ft),
                rootView.findViewById(R.id.weight_edit_text),
                rootView.findViewById(R.id.weight_unit_lb),
                rootView.findViewById(R.id.save_button));
    }
}
