/*
 * Shows order-status tiles from OrderHomeStats. Each tile gets an icon picked by its status code,
 * a label from OrderStatus and a red count badge. Tapping a tile opens LogisticsOrderListActivity
 * for that status code. The click listener is set again on every bind, so it always refers to the
 * current position.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.LogisticsOrderListActivity;
import honda.logistics.com.honda.data.OrderHomeStats;
import honda.logistics.com.honda.enums.OrderStatus;

import java.util.Locale;

public class OrderCenterAdapter extends RecyclerArrayAdapter<OrderHomeStats> {

    public OrderCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderCenterHolder(parent, R.layout.item_order_center);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        OrderCenterHolder orderHolder = (OrderCenterHolder) holder;
        OrderHomeStats data = getItem(position);
        // Codes 101 to 106 each choose an icon; any other code leaves whatever icon the recycled
        // tile last showed.
        switch (data.orderHomePageStatus) {
            case 101: //待计划
                orderHolder.icon.setImageResource(R.drawable.ic_order_plan);
                break;
            case 102: //待审核
                orderHolder.icon.setImageResource(R.drawable.ic_order_wait_check);
                break;
            case 103: //待运输
                orderHolder.icon.setImageResource(R.drawable.ic_order_wait_transport);
                break;
            case 104: //运输中
                orderHolder.icon.setImageResource(R.drawable.ic_order_on_road);
                break;
            case 105: //到达中
                orderHolder.icon.setImageResource(R.drawable.ic_order_arrive);
                break;
            case 106: //已到达
                orderHolder.icon.setImageResource(R.drawable.ic_order_finish);
                break;
        }
        // OrderStatus.fromCode maps the same code to the text shown as the tile's name.
        orderHolder.name.setText(OrderStatus.fromCode(data.orderHomePageStatus).getLabel());
        // The badge appears only for a positive count, so a count of 0 hides it.
        orderHolder.count.setVisibility(data.orderNum > 0 ? View.VISIBLE : View.GONE);
        // Counts above 9 have two or more digits and get the rectangular background; counts of 1
        // to 9 get the oval.
        if (data.orderNum > 9)
            orderHolder.count.setBackgroundResource(R.drawable.shape_rect_no_color);
        else
            orderHolder.count.setBackgroundResource(R.drawable.shape_oval_no_color);
        orderHolder.count.setText(String.format(Locale.getDefault(), "%d", data.orderNum));
        // Both shape backgrounds must inflate to GradientDrawable for this cast. mutate() gives
        // this view its own drawable state, so the color set next does not change other views that
        // use the same resource.
        GradientDrawable drawable = (GradientDrawable) orderHolder.count.getBackground();
        drawable.mutate();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.red_FF5500));
        // The listener captures the position being bound, and the next bind of this holder
        // replaces it.
        orderHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Reads the status code again from the item at the tapped position and passes it to the
     * activity's intent factory.
     */
    private void onItemClick(int position, View view) {
        Context context = getContext();
        context.startActivity(LogisticsOrderListActivity.createIntent(context, getItem(position).orderHomePageStatus));
    }

    /**
     * Holds the name, icon and badge views of one item_order_center tile.
     */
    class OrderCenterHolder extends BaseViewHolder<OrderHomeStats> {

        private TextView name;
        private ImageView icon;
        private TextView count;

        OrderCenterHolder(ViewGroup parent, int res) {
            super(parent, res);
            name = itemView.findViewById(R.id.tv_item_name);
            icon = itemView.findViewById(R.id.iv_item_icon);
            count = itemView.findViewById(R.id.tv_item_count);

        }
    }
}
