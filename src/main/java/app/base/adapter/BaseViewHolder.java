/*
 * Base row holder that keeps the binding and takes its context from the binding's root view.
 */
package app.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder that keeps the row's view binding and its context; bind shows one row's data.
 */
public abstract class BaseViewHolder<T, B extends ViewBinding> extends RecyclerView.ViewHolder {
    public final B binding;
    public final Context context;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    /**
     * Does nothing here. It takes Object, so a subclass that shows data must cast it.
     */
    public void bind(Object data) {
    }
}
