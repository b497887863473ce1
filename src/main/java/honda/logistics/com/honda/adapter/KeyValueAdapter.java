/*
 * Shows NameValue pairs as rows of a name and a value, with a divider under every row except the
 * last.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.data.NameValue;

public class KeyValueAdapter extends RecyclerArrayAdapter<NameValue> {


    public KeyValueAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyValueHolder(parent, R.layout.item_single);
    }

    /**
     * Holds the name, value and divider views of one item_single row, found once when the row is
     * created.
     */
    class KeyValueHolder extends BaseViewHolder {
        private TextView name;
        private TextView value;
        private View line;

        public KeyValueHolder(ViewGroup parent, int res) {
            super(parent, res);
            name = itemView.findViewById(R.id.tv_name);
            value = itemView.findViewById(R.id.tv_value);
            line = itemView.findViewById(R.id.view_line);
        }
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        KeyValueHolder keyValueHolder = (KeyValueHolder) holder;
        keyValueHolder.name.setText(getItem(position).name);
        keyValueHolder.value.setText(getItem(position).value);
        // Only the last row hides its divider; with getCount() of 3, position 2 hides it while 0
        // and 1 show it, and both branches are set because holders are reused at other positions.
        keyValueHolder.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
