/*
 * Adapter for the environment list that draws one row per NetEnvironment plus sticky group
 * headers. Headers are keyed by netType through getHeaderId and titled from the item's title. Row
 * separators instead compare the titles of neighbouring items, so the list is expected to keep
 * each group contiguous. A single ChangeAddressDialog is created on the first tap and reused for
 * later taps.
 */
package honda.logistics.com.honda.activity.developerTool;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.BaseRecyclerAdapter;
import honda.logistics.com.honda.data.NetEnvironment;

public class NetListAdapter<T> extends BaseRecyclerAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter {
    /**
     * Created lazily and kept for the adapter's lifetime, so repeated taps reuse one dialog and
     * its views.
     */
    private ChangeAddressDialog addressDialog;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createTitleHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitle((TitleHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    NetListAdapter(Context context) {
        super(context);
    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(parent, R.layout.item_net_choose);
    }

    public void bindItem(@NonNull ItemHolder holder, int position) {
        NetEnvironment netEnvironment = (NetEnvironment) getItem(position);

        holder.nameText.setText(netEnvironment.netName);
        // 只有下一项属于同一分组时才显示分隔线
        if (position == this.size() - 1)
            holder.separator.setVisibility(View.GONE);
        else if (!((NetEnvironment) getItem(position)).title.equals(((NetEnvironment) getItem(position + 1)).title))
            holder.separator.setVisibility(View.GONE);
        else {
            // For titles [A, A, B], position 0 shows its separator. Position 1 hides it because
            // the next title differs, and position 2 hides it as the last row.
            holder.separator.setVisibility(View.VISIBLE);
        }

        holder.nameText.setOnClickListener(view -> showAddressDialog(netEnvironment, view));
    }

    private void showAddressDialog(NetEnvironment netEnvironment, View view) {
        if (addressDialog == null) {
            addressDialog = new ChangeAddressDialog(getContext());
        }
        // show() must come first: the dialog binds its views in onCreate on the first show, and
        // setAddress writes into those views.
        addressDialog.show();
        addressDialog.setAddress(netEnvironment.netUrl);
    }


    public TitleHolder createTitleHolder(ViewGroup parent) {
        return new TitleHolder(parent, R.layout.item_net_change_title);
    }

    public void bindTitle(TitleHolder holder, int position) {
        NetEnvironment netEnvironment = (NetEnvironment) getItem(position);

        holder.nameText.setText(netEnvironment.title);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that share a netType share one header. The decoration titles that header through
        // bindTitle, using the item at the header's position.
        return ((NetEnvironment) getItem(position)).getNetType();
    }

    static class TitleHolder extends BaseViewHolder {
        /**
         * Field initializers run after the BaseViewHolder constructor has inflated the layout, so
         * itemView is already set here.
         */
        private TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);

        TitleHolder(ViewGroup parent, @LayoutRes int resource) {
            super(parent, resource);
        }
    }

    static class ItemHolder extends BaseViewHolder {
        private TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        private View separator = itemView.findViewById(R.id.sep);


        ItemHolder(ViewGroup parent, @LayoutRes int resource) {
            super(parent, resource);
        }
    }
}
