/*
 * Shows one paged list of quotations filtered by type, and lets the user submit or change a price.
 * onContentReady requests the current page with status orderType × 10. showOrderList replaces or
 * appends rows, and showError reports failures and undoes a failed page advance. Pull-to-refresh
 * resets to page 1, reaching the footer loads the next page, and the reload view retries. Tapping
 * quote stores that row and opens a shared QuoteDialog; confirming sends a submit for type 1 or a
 * modify otherwise, and refreshes the list on success.
 */
package honda.logistics.com.honda.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.ReceiveOrderAdapter;
import honda.logistics.com.honda.base.AbsFragment;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.ReceiveOrderInfo;
import honda.logistics.com.honda.request.order.QuotationRequest;
import honda.logistics.com.honda.request.order.QuotationStatusRequest;
import honda.logistics.com.honda.request.order.ResultListResponse;
import honda.logistics.com.honda.databinding.RefreshListBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.ApiObserver;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.views.QuoteDialog;

import io.reactivex.Observable;

import java.util.List;

public class ReceiveOrderFragment extends AbsFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener, ReceiveOrderAdapter.OnQuoteListener {
    private RefreshListBinding binding;
    private ReceiveOrderAdapter adapter;

    /**
     * Pages start at 1. onRefresh resets page to 1, and onLoadMore increments it before loading.
     */
    private int page = 1;

    //报价状态类型
    //未报价
    //报价中
    //接单结果
    private int orderType;
    /**
     * Built on the first quote and reused afterwards. Its price field keeps its value until
     * clearPrice runs after a successful quote.
     */
    private QuoteDialog priceDialog;

    /**
     * The row most recently chosen for quoting. submitQuote reads its ids, so onQuote must have
     * set it first.
     */
    private ReceiveOrderInfo quotation;

    public static ReceiveOrderFragment newInstance(int orderType) {
        ReceiveOrderFragment fragment = new ReceiveOrderFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (getArguments() != null) {
            // The default of 1 applies only when the key is missing. With no arguments at all,
            // orderType stays 0.
            orderType = getArguments().getInt("order_type", 1);
        }
        hideToolbar();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_receive_order, container, false);
        binding.setLayoutManager(createLayoutManager());
        adapter = new ReceiveOrderAdapter(getContext());
        // Registers this fragment as the load-more listener, with the given footer layout.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_no_more);
        binding.setRefreshListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The reload view is looked up inside the list widget and retries the current page.
        binding.recyclerView.findViewById(R.id.reload).setOnClickListener(view -> reload(view));
        // The first page is requested here, so loading starts as soon as the view is built.
        onContentReady(null);
        return binding.getRoot();
    }

    private void reload(View view) {
        onContentReady(null);
    }

    @Override
    public void onContentReady(View contentView) {
        // Only the first page shows the full-list progress. Later pages rely on the load-more
        // footer.
        if (page == 1) {
            binding.recyclerView.showProgress();
        }
        QuotationStatusRequest request = new QuotationStatusRequest();
        // Type times 10 gives the status filter: type 1 sends 10, type 2 sends 20, type 3 sends
        // 30.
        request.quotationStatus = orderType * 10;
        request.pageNo = page;

        addDisposable(ApiClient.getInstance().getQuotationList(request)
                .compose(RequestTransformer.create(getContext()))
                .subscribe(response -> showOrderList(response), throwable -> showError(throwable)));
    }

    private void showOrderList(BaseResponse response) {
        // result must be a ResultListResponse. A null inner list is handled the same as an empty
        // page.
        List<ReceiveOrderInfo> orders = ((ResultListResponse) response.result).result;
        binding.recyclerView.stopRefreshing();
        if (orders != null && orders.size() > 0) {
            // On page 1 the old rows are cleared so a refresh replaces them. Later pages append.
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(orders);
            // The quote listener is set again on every non-empty load, always to this same
            // fragment.
            adapter.setOnQuoteListener(this);
        } else {
            //没有数据：第一页显示空页面，否则显示没有更多
            if (page == 1) {
                adapter.clear();
                binding.recyclerView.showEmpty();
            } else {
                binding.recyclerView.showNoMore();
            }
        }
    }

    private void showError(Throwable throwable) {
        if (throwable instanceof HttpBizException) {
            // The first argument is true only on page 1. Business errors also pass the server's
            // message.
            binding.recyclerView.showError(page == 1, ((HttpBizException) throwable).getErrorMessage());
        } else {
            binding.recyclerView.showError(page == 1);
        }
        // Undoes the increment from onLoadMore. A failed load of page 3 leaves page at 2, so the
        // next load-more asks for page 3 again. Page 1 is never decremented.
        if (page > 1) page--;
    }

    @Override
    public void onRefresh() {
        page = 1;
        onContentReady(null);
    }

    @Override
    public void onLoadMore() {
        // page advances before the request; showError steps it back if the request fails.
        page++;
        onContentReady(null);
    }

    @Override
    public void onQuote(ReceiveOrderInfo orderInfo) {
        quotation = orderInfo;
        showPriceDialog();
    }

    private void showPriceDialog() {
        if (getContext() == null) {
            return;
        }
        if (priceDialog == null) {
            priceDialog = new QuoteDialog(getContext(), view -> onQuoteCancel(view), view -> onQuoteConfirm(view));
        }
        priceDialog.show();
    }

    private void onQuoteCancel(View view) {
        priceDialog.cancel();
    }

    private void onQuoteConfirm(View view) {
        submitQuote(priceDialog.getPrice());
    }

    private void submitQuote(String price) {
        if (quotation == null) {
            return;
        }
        QuotationRequest quotationRequest = new QuotationRequest();
        quotationRequest.transportOrderId = quotation.transportOrderId;
        quotationRequest.quotationId = quotation.quotationId;
        // The price must be an integer from 1 to Integer.MAX_VALUE. It is checked as a Long first
        // so Integer.valueOf cannot overflow: "3000000000" and "0" both fail here and show the
        // invalid-price toast.
        if (StringUtil.isInteger(price) && Long.valueOf(price) > 0 && Long.valueOf(price) <= Integer.MAX_VALUE) {
            quotationRequest.totalPrice = Integer.valueOf(price);
        } else {
            ToastUtil.showToast("输入价格非法");
            return;
        }
        Observable<BaseResponse> observable;
        // Type 1 submits a new quotation. Any other type modifies an existing one identified by
        // the stored quotationId.
        if (orderType == 1) {
            observable = ApiClient.getInstance().submitQuotation(quotationRequest);
        } else {
            observable = ApiClient.getInstance().modifyQuotation(quotationRequest);
        }
        if (observable != null) {
            addDisposable(observable.compose(RequestTransformer.create(getContext()))
                    .subscribe(response -> onQuoteSuccess(response), new ApiObserver()));
        }
    }

    private void onQuoteSuccess(BaseResponse response) {
        // The price is cleared before closing so the reused dialog opens empty next time.
        // onRefresh then reloads from page 1 to show the new quote.
        priceDialog.clearPrice();
        priceDialog.cancel();
        ToastUtil.showToast("报价成功");
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if the view was never created. stopTimer is called so the adapter's
        // timer does not run past the fragment's destruction.
        if (adapter != null) {
            adapter.stopTimer();
        }
    }
}
