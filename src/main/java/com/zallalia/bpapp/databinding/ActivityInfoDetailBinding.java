/*
 * Binds layout activity_info_detail: a card, an icon, a title and a RecyclerView under a
 * LinearLayout. The private constructor fills the fields with plain findViewById calls, so bind
 * and inflate are the only ways to create one.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/activity_info_detail.xml. */
public final class ActivityInfoDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    private ActivityInfoDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an absent ID and this code does not check, so a missing
        // view shows up later as a null field, not here.
        cardView = rootView.findViewById(R.id.card_view);
        iconImage = rootView.findViewById(R.id.icon_image);
        titleText = rootView.findViewById(R.id.title_text);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public static ActivityInfoDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInfoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind then casts.
        View root = inflater.inflate(R.layout.activity_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInfoDetailBinding bind(View view) {
        // A root that is not a LinearLayout throws a ClassCastException.
        return new ActivityInfoDetailBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
