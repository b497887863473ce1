/*
 * Binds transport car records into item_car_info rows through data binding. The car list and the
 * selected-id list are kept by reference from the constructor, so the caller changes the selection
 * by editing its own list and notifying. The checkbox tap only reports the layout position to
 * OnCarPositionListener. Each bind builds a spec line, a status label, the frame number and a row
 * of photo flags. It also wires taps that open the logistics update screen or the car detail
 * screen.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.CarDetailActivity;
import honda.logistics.com.honda.activity.UpLogisticsActivity;
import honda.logistics.com.honda.databinding.AbstractCarItemBinding;
import honda.logistics.com.honda.data.CarTransportInfo;
import honda.logistics.com.honda.data.NameValue;
import honda.logistics.com.honda.utils.DensityUtil;
import honda.logistics.com.honda.utils.StringUtil;

import java.util.List;

public class CarInfoAdapter extends RecyclerView.Adapter<CarInfoAdapter.CarViewHolder> {
    public interface OnCarPositionListener {
        void onPositionClick(int position);
    }

    /**
     * The holder inflates item_car_info in its own constructor and binds the generated binding to
     * the root view, so onCreateViewHolder only needs the parent.
     */
    static class CarViewHolder extends BaseViewHolder {
        private AbstractCarItemBinding binding;

        AbstractCarItemBinding getBinding() {
            return binding;
        }

        CarViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_car_info);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private Context context;
    private boolean showCheckbox;
    private List<CarTransportInfo> cars;
    private List<Long> selectedIds;
    private OnCarPositionListener listener;

    public void setListener(OnCarPositionListener listener) {
        this.listener = listener;
    }

    public CarInfoAdapter(Context context, boolean showCheckbox, List<CarTransportInfo> cars, List<Long> selectedIds) {
        this.context = context;
        this.showCheckbox = showCheckbox;
        this.cars = cars;
        this.selectedIds = selectedIds;
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        CarTransportInfo car = getCar(position);
        AbstractCarItemBinding binding = holder.getBinding();
        ImageView checkButton = binding.checkButton;
        binding.carNameText.setText(car.fakeModelName);

        // The color part and its trailing separator appear only when the outer color is non-empty,
        // and the inner color appears only with it. For example, spec "S", outer "White", no inner
        // color and price 12.5 give "S\t\t|\t\tWhite\t\t|\t\t指导价:\t\t12.5万".
        String carSpecs = car.specName + "\t\t|\t\t";

        if (StringUtil.isNotEmpty(car.outerColorName)) {
            carSpecs += car.outerColorName;
            if (StringUtil.isNotEmpty(car.innerColorName))
                carSpecs += "\t/\t" + car.innerColorName;
            carSpecs += "\t\t|\t\t";
        }
        carSpecs += "指导价:\t\t" + car.guidePrice + "万";

        binding.carDescText.setText(carSpecs);

        int transportStatus = car.transportStatus;
        // Only status 6 shows the location label in blue or red, and makes it tappable to open
        // UpLogisticsActivity for this one order and a one-element car id array.
        if (transportStatus == 6) {
            if (car.isLocationChanged()) {
                binding.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_6C94F7));
                binding.statusText.setText("已更新");
            } else {
                binding.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_FF5B2C));
                binding.statusText.setText("未更新位置");
            }
            binding.statusText.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), UpLogisticsActivity.class)
                    .putExtra("EXTRA_TRANSPORT_ORDER_ID", car.transportOrderId).putExtra("EXTRA_TRANSPORT_CAR_IDS", new long[]{car.transportCarId})));
        } else {
            binding.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF8903));
            binding.statusText.setText(car.transportStatusName);
            // The tap is cleared because a recycled holder may still carry the status-6 listener
            // from another car.
            binding.statusText.setOnClickListener(null);
        }

        binding.carUniqueText.setText(String.format("车架号:\t\t%s", StringUtil.isEmpty(car.uniqueCode) ? "" : car.uniqueCode));

        // Flag views are added on every bind, so the old ones are removed first; otherwise they
        // would pile up on recycled rows.
        binding.imageStatusLayout.removeAllViews();

        for (NameValue item : car.imageExistence) {
            // Inflated without a parent, so addView gives the view default LinearLayout params;
            // that is why the cast after addView works and the 15dp right margin can be set on
            // them.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_car_img_status, null);
            TextView tv = v.findViewById(R.id.tv_name);
            ImageView iv = v.findViewById(R.id.iv_check);
            tv.setText(item.name);
            // A flag counts as present when its value is non-empty, and the name and icon share
            // that selected state.
            tv.setSelected(StringUtil.isNotEmpty(item.value));
            iv.setSelected(StringUtil.isNotEmpty(item.value));
            binding.imageStatusLayout.addView(v);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.setMargins(0, 0, DensityUtil.dpToPx(15), 0);
            v.setLayoutParams(params);
        }

        checkButton.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // The check state comes from whether this car's transportCarId is in the shared
        // selectedIds list, not from anything stored in the holder.
        checkButton.setSelected(selectedIds.contains(car.transportCarId));

        checkButton.setOnClickListener(v -> {
            if (this.listener != null) {
                // The layout position is read at tap time rather than captured at bind, so the
                // reported index follows the row's current place.
                listener.onPositionClick(holder.getLayoutPosition());
            }
        });

        // The detail screen gets both the car id and its order id from the car bound here.
        binding.detailButton.setOnClickListener(v -> getContext().startActivity(CarDetailActivity.newIntent(getContext(), car.transportCarId, car.transportOrderId)));
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    private Context getContext() {
        return context;
    }

    private CarTransportInfo getCar(int position) {
        return cars.get(position);
    }
}
