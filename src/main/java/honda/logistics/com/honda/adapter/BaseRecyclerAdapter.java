/*
 * Keeps a generic RecyclerView adapter base: a list of items, an inflater built once from the
 * context, and one optional click listener that reports positions for subclasses to call. addItems
 * and clearItems change the list and then call notifyDataSetChanged, so every visible row is
 * rebound. size, getItemCount and getItem treat a null list as empty.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onClick(int position);
    }

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * A subclass may set items to null, so this rebuilds the list before addItems appends to it.
     */
    private void ensureItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public void addItems(Collection<T> items) {
        ensureItems();
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws from
     * List.get.
     */
    public T getItem(int position) {
        if (items != null) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
