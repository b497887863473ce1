/*
 * Shows the order-centre entries in a three-column grid. createContentView sets up the
 * RecyclerView, divider and adapter. onContentReady fetches the list with a bare BaseRequest and
 * replaces the adapter contents with the result. onResume calls onContentReady again, so the list
 * reloads every time the fragment comes back to the foreground.
 */
package honda.logistics.com.honda.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.OrderCenterAdapter;
import honda.logistics.com.honda.base.AbsFragment;
import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.databinding.RecycleListBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.views.GridDividerDecoration;

import java.util.Collection;

/**
 * 运单中心
 */
public class OrderCenterFragment extends AbsFragment {
    public static final String TAG = "c";
    private RecycleListBinding binding;
    private OrderCenterAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_center, container, false);

        setupToolbarWithBack("运单中心");
        hideToolbarBack();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.addItemDecoration(new GridDividerDecoration());

        adapter = new OrderCenterAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onContentReady(View contentView) {
        showLoading();
        // showLoading runs before the request and showContent only on success. Failures go to
        // FragmentErrorConsumer instead of showOrders.
        addDisposable(ApiClient.getInstance().getOrderCenterList(new BaseRequest())
                .compose(RequestTransformer.create(getContext()))
                .subscribe(response -> showOrders(response), new FragmentErrorConsumer()));
    }

    private void showOrders(BaseResponse response) {
        showContent();
        // Clearing before addAll stops the repeated loads from onResume from stacking duplicate
        // entries. The result is added through a raw Collection cast.
        adapter.clear();
        adapter.addAll((Collection) response.result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null works because onContentReady does not use its view argument.
        onContentReady(null);
    }
}
