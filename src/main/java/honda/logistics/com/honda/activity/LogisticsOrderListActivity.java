/*
 * Shows a paged, pull-to-refresh list of orders for one status, taken from the "order_page_status"
 * extra, with the status label in the title. Every load goes through loadOrders, with the page
 * held in currentPage. onRefresh, the retry button and any OrderRefreshEvent reset it to 1, and
 * onLoadMore advances it. The success and error handlers check whether currentPage is 1: on the
 * first page they replace the list or show the empty or progress state, and on later pages they
 * append or end paging.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.OrderAdapter;
import honda.logistics.com.honda.databinding.PullRecycleBinding;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.base.ListResponse;
import honda.logistics.com.honda.enums.OrderStatus;
import honda.logistics.com.honda.request.order.OrderSearchRequest;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.upload.OrderRefreshEvent;
import honda.logistics.com.honda.utils.RxBus;

public class LogisticsOrderListActivity extends AbsActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private int currentPage = 1;
    private PullRecycleBinding listBinding;
    private OrderAdapter adapter;
    private int pageStatus;

    /**
     * The status goes into the extra that readPageStatus and loadOrders read back; a missing extra
     * reads as 0.
     */
    public static Intent createIntent(Context context, int status) {
        return new Intent(context, LogisticsOrderListActivity.class)
                .putExtra("order_page_status", status);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_pull_recycle;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        // Must run first, because the title and setupRecyclerView both use pageStatus.
        readPageStatus();
        binding.setTitle(String.format("%s运单列表", OrderStatus.fromCode(pageStatus).getLabel()));
        listBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);

        setRightText("搜索运单", this::openSearch);

        setupRecyclerView();

        // Any OrderRefreshEvent posted on the bus reloads the list from page 1.
        addDisposable(RxBus.getInstance().toObservable(OrderRefreshEvent.class)
                .subscribe(this::onOrderRefreshEvent));
        // Initial load of page 1 while the view is still being built.
        loadOrders();

        return listBinding.getRoot();

    }

    private void openSearch(View view) {
        startActivity(OrderSearchActivity.createIntent(this, pageStatus));
    }

    private void onOrderRefreshEvent(OrderRefreshEvent event) {
        onRefresh();
    }

    private void readPageStatus() {
        pageStatus = getIntent().getIntExtra("order_page_status", 0);
    }


    private void setupRecyclerView() {
        adapter = new OrderAdapter(this);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_no_more);
        adapter.setOrderStatus(this.pageStatus);
        listBinding.pullRecycleView.setLayoutManager(createLayoutManager());
        listBinding.pullRecycleView.setEmptyView(R.layout.abs_empty);
        listBinding.pullRecycleView.setProgressView(R.layout.view_progress);
        listBinding.pullRecycleView.setErrorView(R.layout.view_error);
        // A swipe-to-refresh gesture calls onRefresh.
        listBinding.pullRecycleView.setRefreshListener(this);
        listBinding.pullRecycleView.findViewById(R.id.reload).setOnClickListener(this::onRetryClick);
        listBinding.pullRecycleView.setAdapter(adapter);
    }

    private void onRetryClick(View view) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and a failure steps it back.
        currentPage++;
        loadOrders();
    }

    private void loadOrders() {
        // Only the first page swaps in the full-screen progress view; later pages load under the
        // existing list.
        if (currentPage == 1) {
            listBinding.pullRecycleView.showProgress();
        }
        OrderSearchRequest request = new OrderSearchRequest();
        // The same extra as pageStatus, read again here.
        request.orderHomePageStatus = getIntent().getIntExtra("order_page_status", 0);
        request.pageNo = currentPage;
        addDisposable(ApiClient.getInstance().getOrderList(request)
                .compose(RequestTransformer.create(this))
                .subscribe(this::onOrdersLoaded, this::onOrdersError));
    }

    private void onOrdersLoaded(BaseResponse data) {
        // Example: page 1 with items clears the adapter and fills it, an empty page 1 shows the
        // empty view, and an empty page 3 shows the no-more state while keeping pages 1 and 2.
        ListResponse list = (ListResponse) data.result;
        listBinding.pullRecycleView.showRecycler();
        if (currentPage == 1)
            adapter.clear();
        if (list.items != null && list.items.size() > 0) {
            if (currentPage == 1)
                adapter.clear();
            adapter.addAll(list.items);
        } else {
            if (currentPage == 1) {
                listBinding.pullRecycleView.showEmpty();
            } else {
                listBinding.pullRecycleView.showNoMore();
            }
        }
        // Runs on every success path, so the swipe spinner always stops.
        listBinding.pullRecycleView.stopRefreshing();
    }

    private void onOrdersError(Throwable throwable) {
        if (throwable instanceof HttpBizException) {
            // The flag passed is true only for page 1; business errors also pass the server's
            // message.
            listBinding.pullRecycleView.showError(currentPage == 1, ((HttpBizException) throwable).getErrorMessage());
        } else {
            listBinding.pullRecycleView.showError(currentPage == 1);
        }
        // A failed later page is asked for again on the next load-more.
        if (currentPage > 1) currentPage--;
    }
}
