/*
 * Lists DriverVehicle entries by plate number, one data-bound text row each, and passes a tapped
 * row's vehicle to an optional OnItemClickListener.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.BaseNameLineBinding;
import honda.logistics.com.honda.data.DriverVehicle;

public class SingleTextAdapter extends RecyclerArrayAdapter<DriverVehicle> {

    public interface OnItemClickListener {
        void onClick(DriverVehicle driverVehicle);
    }

    /**
     * Read at tap time rather than at bind time, so setting or replacing it takes effect for rows
     * already shown.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SingleTextAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleTextHolder(parent, R.layout.item_single_text);
    }

    class SingleTextHolder extends BaseViewHolder {
        private BaseNameLineBinding binding;

        public BaseNameLineBinding getBinding() {
            return binding;
        }

        public SingleTextHolder(ViewGroup parent, int res) {
            super(parent, res);
            // DataBindingUtil.bind attaches the generated binding to the row the base holder has
            // already inflated, which gives typed access to nameText.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        SingleTextHolder textHolder = (SingleTextHolder) holder;
        textHolder.getBinding().nameText.setText(getItem(position).plateNumber);
        // The click listener is set again on every bind with the current position; onItemClick
        // looks the item up at tap time.
        textHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        // A tap does nothing while no listener is set.
        if (listener != null) listener.onClick(getItem(position));
    }
}
