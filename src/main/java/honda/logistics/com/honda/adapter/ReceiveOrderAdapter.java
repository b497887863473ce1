/*
 * Shows received order inquiries with a countdown for quoting, a car list that expands past five
 * entries, and a quote button that reports to an OnQuoteListener. The constructor starts an Rx
 * interval that ticks every second on the main thread. Each tick lowers remainTime on every item
 * still above zero and posts a change with a payload. Payload binds go through bindPartial, which
 * touches only the countdown text and the quote views, while a full bind rebuilds the row. The
 * interval keeps running until stopTimer is called.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.BaseQuoteBinding;
import honda.logistics.com.honda.data.ReceiveOrderInfo;
import honda.logistics.com.honda.utils.DurationFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The adapter is declared without a type argument, so items come back as Object, hence the
 * ReceiveOrderInfo casts throughout.
 */
public class ReceiveOrderAdapter extends RecyclerArrayAdapter {

    //用于更新报价按钮倒计时显示
    private Disposable timer;

    /**
     * RecyclerView calls this overload on every bind; sending it to bindPartial lets the timer's
     * payload updates refresh only the countdown instead of rebinding the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPartial((BaseViewHolder) holder, position, payloads);
    }

    public interface OnQuoteListener {
        void onQuote(ReceiveOrderInfo inquiry);
    }

    /**
     * Read only when a holder is created, so rows created before setOnQuoteListener keep the
     * listener they were given.
     */
    private OnQuoteListener listener;

    public void setOnQuoteListener(OnQuoteListener listener) {
        this.listener = listener;
    }

    public ReceiveOrderAdapter(Context context) {
        super(context);
        // Ticking starts at construction, before any items exist; ticks over an empty list do
        // nothing.
        startTimer();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseQuoteBinding binding = DataBindingUtil.inflate(LayoutInflater.
                from(parent.getContext()), R.layout.item_receive_order_detail, parent, false);
        ReceiveOrderHolder holder = new ReceiveOrderHolder(binding.getRoot());
        // Hands over the listener current at creation time; a later setOnQuoteListener does not
        // reach this holder.
        holder.setListener(listener);
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        ReceiveOrderHolder orderHolder = (ReceiveOrderHolder) holder;
        ReceiveOrderInfo inquiry = (ReceiveOrderInfo) getItem(position);
        orderHolder.bind(inquiry);
        int status = ((ReceiveOrderInfo) getItem(position)).getQuotationStatusCode();
        String text;
        // 1: the header shows time left or expiry, and the whole quote area hides at 0. 2: only
        // the quote button hides at 0. 3: the button hides and the header is left as is. Each of
        // these sets both the quote area and the button, as a recycled holder may have hidden
        // either; other codes keep the recycled state.
        switch (status) {
            case 1:
                //进行中
                text = ((ReceiveOrderInfo) getItem(position)).remainTime > 0 ?
                        String.format("剩余 %s", DurationFormatter.formatDuration(((ReceiveOrderInfo) getItem(position)).remainTime, false, false, true, true))
                        : "已过期,无法报价";
                // remainTime is lowered by 1 on each one-second tick, so it is read here as
                // seconds left, and the header shows the "剩余" text only while it is above 0.
                orderHolder.binding.headerView.setText(text);
                orderHolder.binding.quoteContainer.setVisibility(((ReceiveOrderInfo) getItem(position)).remainTime > 0 ? View.VISIBLE : View.GONE);
                orderHolder.binding.quoteButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                //待审核
                text = ((ReceiveOrderInfo) getItem(position)).remainTime > 0 ?
                        String.format("剩余 %s", DurationFormatter.formatDuration(((ReceiveOrderInfo) getItem(position)).remainTime, false, false, true, true))
                        : "已报价,等待审核";
                orderHolder.binding.headerView.setText(text);
                orderHolder.binding.quoteContainer.setVisibility(View.VISIBLE);
                orderHolder.binding.quoteButton.setVisibility(((ReceiveOrderInfo) getItem(position)).remainTime > 0 ? View.VISIBLE : View.GONE);
                break;
            case 3:
                orderHolder.binding.quoteContainer.setVisibility(View.VISIBLE);
                orderHolder.binding.quoteButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Null or empty payloads fall back to a full bind through the two-argument onBindViewHolder;
     * any payload, such as the true sent by the timer, refreshes only the countdown views.
     */
    public void bindPartial(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            // The partial path skips bind(), so the holder's car list and expanded state survive
            // every tick.
            ReceiveOrderHolder orderHolder = (ReceiveOrderHolder) holder;
            int status = ((ReceiveOrderInfo) getItem(position)).getQuotationStatusCode();
            String text;
            // Status 3 has no countdown, so partial updates leave it as is; here case 1 leaves the
            // button alone and case 2 leaves the quote area alone, unlike the full bind.
            switch (status) {
                case 1:
                    //进行中
                    text = ((ReceiveOrderInfo) getItem(position)).remainTime > 0 ?
                            String.format("剩余 %s", DurationFormatter.formatDuration(((ReceiveOrderInfo) getItem(position)).remainTime, false, false, true, true))
                            : "已过期,无法报价";
                    orderHolder.binding.headerView.setText(text);
                    // On the tick where remainTime goes from 1 to 0, the header switches to the
                    // expired text and the quote area hides in the same update.
                    orderHolder.binding.quoteContainer.setVisibility(((ReceiveOrderInfo) getItem(position)).remainTime > 0 ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    //待审核
                    text = ((ReceiveOrderInfo) getItem(position)).remainTime > 0 ?
                            String.format("剩余 %s", DurationFormatter.formatDuration(((ReceiveOrderInfo) getItem(position)).remainTime, false, false, true, true))
                            : "已报价,等待审核";
                    orderHolder.binding.headerView.setText(text);
                    orderHolder.binding.quoteButton.setVisibility(((ReceiveOrderInfo) getItem(position)).remainTime > 0 ? View.VISIBLE : View.GONE);
                    break;
            }
        }

    }

    private void startTimer() {
        // interval(0, 1, SECONDS) emits at once and then every second; values are produced on the
        // io scheduler and delivered on the main thread, so item changes and notifications run on
        // the UI thread.
        timer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    onTick(tick);
                });


    }

    private void onTick(Long tick) {
        refreshCountdowns();
    }

    /**
     * The isDisposed check skips a second dispose; nothing here starts the timer again afterwards.
     */
    public void stopTimer() {
        if (timer != null && !timer.isDisposed()) timer.dispose();
    }

    private void refreshCountdowns() {
        List<ReceiveOrderInfo> items = getAllData();

        for (int i = 0; i < items.size(); i++) {
            ReceiveOrderInfo inquiry = items.get(i);
            // Null items, null remainTime and counters already at 0 are skipped, so a countdown
            // stops at 0 and then stops sending updates.
            if (inquiry != null && inquiry.remainTime != null && inquiry.remainTime > 0) {
                --inquiry.remainTime;
                // The true payload makes RecyclerView pass this update to bindPartial rather than
                // a full bind.
                notifyItemChanged(i, true);
            }
        }
    }

    /**
     * Holds one row's binding, its car sub-list and whether that list is expanded. The binding is
     * set right after construction, and bind must run before onClick or toggleCarList, as both use
     * the fields it fills.
     */
    public class ReceiveOrderHolder extends BaseViewHolder {
        ReceiveOrderHolder(View view) {
            super(view);
        }

        BaseQuoteBinding binding;

        private OrderCarInfoAdapter carInfoAdapter;

        void setBinding(BaseQuoteBinding binding) {
            this.binding = binding;
        }

        private OnQuoteListener listener;

        void setListener(OnQuoteListener listener) {
            this.listener = listener;
        }

        private ReceiveOrderInfo inquiry;

        private List<ReceiveOrderInfo.CarDescItem> carModels = new ArrayList<>();
        private List<ReceiveOrderInfo.CarDescItem> moreCarModels = new ArrayList<>();
        private boolean expanded = false;

        void bind(ReceiveOrderInfo data) {
            // Registers this holder as the layout's action handler so the layout's bindings can
            // call back into it.
            binding.setActionHandler(this);
            this.inquiry = data;
            binding.setOrder(data);
            // A new car adapter on each bind drops any expanded list the recycled holder had, and
            // expanded is reset to match.
            this.carInfoAdapter = new OrderCarInfoAdapter(getContext());
            binding.setCarAdapter(carInfoAdapter);
            expanded = false;
            binding.moreCarButton.setText("查看更多车型");
            carModels.clear();
            moreCarModels.clear();
            // The first five cars are shown at once and the rest are held back for toggleCarList;
            // e.g. 7 cars give 5 shown and 2 in moreCarModels.
            for (int i = 0; i < data.carDescList.size(); i++) {
                if (i < 5) {
                    carModels.add(data.carDescList.get(i));
                } else {
                    moreCarModels.add(data.carDescList.get(i));
                }
            }
            carInfoAdapter.addItems(carModels);

        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_more_car:
                    toggleCarList();
                    break;
                case R.id.btn_quote:
                    if (listener != null) listener.onQuote(inquiry);
                    break;
            }
        }

        /**
         * Expanding adds the held-back cars from index 5 on, and collapsing removes them again.
         * With 7 cars, expanding inserts 2 at position 5; collapsing finds 7 - 5 = 2 and removes
         * indices 6 and then 5. With no extra cars, expanding inserts nothing but still flips the
         * button text.
         */
        public void toggleCarList() {
            binding.moreCarButton.setText(expanded ? "查看更多车型" : "收起全部车型");
            if (expanded) {
                int size = carInfoAdapter.getItemCount() - 5;
                if (size > 0) {
                    carInfoAdapter.notifyItemRangeRemoved(5, size);
                    // Removes from the end backwards, so the lower indices stay valid while items
                    // are taken out.
                    for (int i = carInfoAdapter.getItems().size() - 1; i >= 5; i--) {
                        carInfoAdapter.getItems().remove(i);
                    }
                }
            } else {
                carInfoAdapter.getItems().addAll(moreCarModels);
                carInfoAdapter.notifyItemRangeInserted(5, moreCarModels.size());
            }
            expanded = !expanded;
        }

    }

}
