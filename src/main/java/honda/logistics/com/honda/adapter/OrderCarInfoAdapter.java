/*
 * Lists ReceiveOrderInfo.CarDescItem entries through data binding. onCreateViewHolder inflates
 * item_order_car_info into a BaseCarCountBinding held by a CarInfoHolder, and onBindViewHolder
 * hands the item at the position to that binding. The constructor is package-private, and the
 * order rows in ReceiveOrderAdapter create one each time they bind.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.BaseCarCountBinding;
import honda.logistics.com.honda.data.ReceiveOrderInfo;

public class OrderCarInfoAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CarInfoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    OrderCarInfoAdapter(Context context) {
        super(context);
    }

    public CarInfoHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; the RecyclerView attaches it later.
        BaseCarCountBinding binding = DataBindingUtil.inflate(LayoutInflater.
                from(parent.getContext()), R.layout.item_order_car_info, parent, false);
        CarInfoHolder holder = new CarInfoHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(CarInfoHolder holder, int position) {
        // Every item must be a CarDescItem, since getItem's result is cast before it is bound.
        holder.bind((ReceiveOrderInfo.CarDescItem) getItem(position));
    }

    class CarInfoHolder extends BaseViewHolder {

        CarInfoHolder(View view) {
            super(view);
        }


        /**
         * Set by createHolder right after construction, and bind needs it to be set.
         */
        private BaseCarCountBinding binding;

        void setBinding(BaseCarCountBinding binding) {
            this.binding = binding;
        }

        void bind(ReceiveOrderInfo.CarDescItem data) {
            binding.setCar(data);
        }
    }

}
