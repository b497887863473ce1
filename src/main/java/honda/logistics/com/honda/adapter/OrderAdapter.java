/*
 * Binds TransportOrderDetail rows into item_logistics_order cards on the EasyRecyclerView array
 * adapter. Address and person lines are SpanUtil spans: a grey label followed by a dark value. The
 * orderStatus set from outside applies to every row: it decides whether the location label shows
 * and is passed on to the car list screen. Tapping the car summary opens CarInfoListActivity and
 * tapping the card opens WayBillDetailActivity, both keyed by the row's transportOrderId.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.CarInfoListActivity;
import honda.logistics.com.honda.activity.WayBillDetailActivity;
import honda.logistics.com.honda.data.TransportOrderDetail;
import honda.logistics.com.honda.enums.OrderStatus;
import honda.logistics.com.honda.utils.SpanUtil;

import java.util.Locale;

public class OrderAdapter extends RecyclerArrayAdapter<TransportOrderDetail> {
    /**
     * Shared by all rows; the setter does not notify, so a new value shows only as rows are next
     * bound.
     */
    private int orderStatus = 0;

    public void setOrderStatus(int status) {
        orderStatus = status;
    }

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent, R.layout.item_logistics_order);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

        OrderViewHolder h = (OrderViewHolder) holder;

        TransportOrderDetail orderDetail = getItem(position);
        h.orderNo.setText(String.format("单号:\t%s", orderDetail.orderNo));
        h.createTime.setText(orderDetail.createTime);
        h.checkAddress.setText(SpanUtil
                .of("验车地址:\t\t")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_AFAFAF))
                .append(orderDetail.pickCarLocation)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_373737))
                .build());
        h.checkPerson.setText(SpanUtil
                .of("验车师傅:\t\t")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_AFAFAF))
                .append(orderDetail.consigneeAndPhone)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_373737))
                .build());
        h.endAddress.setText(SpanUtil
                .of("目的地址:\t\t")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_AFAFAF))
                .append(orderDetail.destination)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_373737))
                .build());
        // Cleared first because the summary below is built with append; otherwise a recycled
        // holder would keep the previous order's text.
        h.carDesc.setText("");

        if (orderDetail.carInfos != null && orderDetail.carInfos.size() > 0) {
            h.carListButton.setVisibility(View.VISIBLE);

            // Each car group appends a grey "desc\t:\t\t" and then "N辆\t\t" in the chosen color,
            // followed by an orange "|" separator except after the last group. For example, two
            // groups with totals 3 and 2 show 3 in green and 2 in orange, with one separator
            // between them.
            for (int i = 0; i < orderDetail.carInfos.size(); i++) {
                // Green for the first car type and orange for the rest.
                int color = i == 0 ? ContextCompat.getColor(getContext(), R.color.green_62CD5B) : ContextCompat.getColor(getContext(), R.color.orange_FF8903);

                h.carDesc.append(SpanUtil
                        .of(String.format("%s\t:\t\t", orderDetail.carInfos.get(i).bizStatusDesc))
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black_AFAFAF))
                        .append(String.format(Locale.getDefault(), "%d辆\t\t", orderDetail.carInfos.get(i).total))
                        .setForegroundColor(color)
                        .build());

                if (i != orderDetail.carInfos.size() - 1) {
                    h.carDesc.append(SpanUtil
                            .of("|\t\t")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.orange_FF8903))
                            .build());
                }
            }
        } else {
            // With no car groups, the car-list button is hidden, so its tap cannot open an empty
            // list.
            h.carListButton.setVisibility(View.GONE);
        }

        // Only the on-road status shows the location update state; every other status blanks the
        // label so a recycled holder shows nothing.
        if (OrderStatus.fromCode(orderStatus) == OrderStatus.order_on_road) {
            if (orderDetail.isLocationChanged()) {
                h.arrow.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_6C94F7));
                h.arrow.setText("已更新");
            } else {
                h.arrow.setTextColor(ContextCompat.getColor(getContext(), R.color.red_FF5B2C));
                h.arrow.setText("未更新位置");
            }
        } else {
            h.arrow.setText("");
        }

        // The listener captures this bind's order and the current orderStatus field, which the car
        // list screen receives.
        h.carListButton.setOnClickListener(v -> {
            getContext().startActivity(CarInfoListActivity.createIntent(getContext(), orderDetail.transportOrderId, orderStatus));
        });

        h.itemView.setOnClickListener(v -> {
            getContext().startActivity(WayBillDetailActivity.newIntent(getContext(), orderDetail.transportOrderId));
        });
    }

    /**
     * Looks up each view once in the constructor so binding only sets values.
     */
    class OrderViewHolder extends BaseViewHolder {
        private TextView orderNo;
        private TextView createTime;
        private TextView checkAddress;
        private TextView checkPerson;
        private TextView endAddress;
        private TextView carDesc;
        private View carListButton;
        private TextView arrow;

        OrderViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            orderNo = itemView.findViewById(R.id.tv_order_no);
            createTime = itemView.findViewById(R.id.tv_create_time);
            checkAddress = itemView.findViewById(R.id.tv_check_address);
            checkPerson = itemView.findViewById(R.id.tv_check_person);
            endAddress = itemView.findViewById(R.id.tv_end_address);
            carDesc = itemView.findViewById(R.id.tv_car_desc);
            carListButton = itemView.findViewById(R.id.btn_car_list);
            arrow = itemView.findViewById(R.id.tv_arrow);
        }
    }
}
