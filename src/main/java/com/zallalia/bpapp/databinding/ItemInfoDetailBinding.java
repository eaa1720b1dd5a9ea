/*
 * Holds a detail row's RelativeLayout root and its title text. It offers only bind, so the view
 * must be inflated elsewhere first.
 */
package com.zallalia.bpapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zallalia.bpapp.R;

/** View binding of layout/item_info_detail.xml (InfoAdapter builds it after its own view checks). */
public final class ItemInfoDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView titleText;

    public ItemInfoDetailBinding(RelativeLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    public static ItemInfoDetailBinding bind(View view) {
        // The root is cast to RelativeLayout, and title_text is found with findViewById, which
        // yields null if the id is absent.
        return new ItemInfoDetailBinding((RelativeLayout) view, view.findViewById(R.id.title_text));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
