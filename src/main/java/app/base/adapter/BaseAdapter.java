/*
 * Holds rows in a public ArrayList and redraws the whole list after each change. The add, set and
 * clear families each have aliases that delegate to one implementation, so they behave the same.
 */
package app.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of rows (mDatas). The add forms append, the set forms replace
 * the rows, and the clear forms empty them; each refreshes the list.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    public final ArrayList<T> mDatas = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getItems() {
        // Returns the live list, not a copy; changes made through it skip notifyDataSetChanged.
        return mDatas;
    }

    public void addItems(Collection<? extends T> items) {
        mDatas.addAll(items);
        // notifyDataSetChanged redraws every row, with no per-item animation.
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) { addItems(items); }

    public void add(Collection<? extends T> items) { addItems(items); }

    public void submit(Collection<? extends T> items) { addItems(items); }

    public void setItems(Collection<? extends T> items) {
        // Clearing and then adding means one refresh. Passing getItems() itself ends with an empty
        // list, because the list is cleared before it is copied.
        mDatas.clear();
        addItems(items);
    }

    public void setData(Collection<? extends T> items) { setItems(items); }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clearData() { clear(); }

    public void clearItems() { clear(); }
}
