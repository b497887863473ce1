/*
 * Base for ListView-style adapters that hold a typed list and take their count, item and id (the
 * position) from it. addItems appends and notifies; clearItems empties the list without notifying,
 * so callers must call notifyDataSetChanged themselves. onClick is an empty hook that subclasses
 * may override.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter implements View.OnClickListener {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items = new ArrayList<>();

    public ObjectListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItems(List<T> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getCount() {
        // Expects items to be non-null; neither addItems nor clearItems sets it to null.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
