/*
 * Searches orders by keyword and shows the results in a paged list with load-more. A search, from
 * the button or the Enter key, rejects an empty keyword, resets to page 1 and calls loadOrders.
 * loadOrders sends the page status from the intent, the page number and the keyword. Results go to
 * onOrdersLoaded and failures to onLoadError. The shared pageNumber field decides whether a
 * response replaces the list or is appended to it, and whether the full-screen progress, empty and
 * error views are used.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.OrderAdapter;
import honda.logistics.com.honda.databinding.SearchListBinding;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.base.ListResponse;
import honda.logistics.com.honda.request.order.OrderSearchRequest;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.KeyboardUtil;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;

import java.util.List;

/**
 * 订单搜索
 */
public class OrderSearchActivity extends AbsActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    //根据页面的Status判断各个页面
    private int pageStatus;
    /**
     * 1-based page of the latest request. It is set to 1 for a new search, incremented by
     * onLoadMore and stepped back by onLoadError when a later page fails, so the next load-more
     * asks for the same page again.
     */
    private int pageNumber = 1;
    private OrderAdapter adapter;
    private SearchListBinding binding ;

    /**
     * The status travels under "order_page_status". readPageStatus reads it back and falls back to
     * 0 when the extra is absent.
     */
    public static Intent createIntent(Context context,int status){
        return new Intent(context,OrderSearchActivity.class)
                .putExtra("order_page_status",status);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int layoutId) {
        // Must run before initViews, which hands pageStatus to the adapter.
        readPageStatus();
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),layoutId,null,false);
        initViews();
        return binding.getRoot();
    }

    private void readPageStatus() {
        pageStatus = getIntent().getIntExtra("order_page_status", 0);
    }

    private void initViews() {
        hideToolbar();
        adapter = new OrderAdapter(this);
        adapter.setOrderStatus(pageStatus);
        // This activity, as the OnLoadMoreListener, is registered together with the load-more
        // layout; onLoadMore below is its override.
        adapter.setMore(R.layout.view_load_more,this);
        adapter.setNoMore(R.layout.view_no_more);
        binding.listView.setLayoutManager(createLayoutManager());
        binding.listView.setEmptyView(R.layout.abs_empty);
        binding.listView.setProgressView(R.layout.view_progress);
        binding.listView.setErrorView(R.layout.view_error);
        // R.id.reload is looked up inside listView, so it must come from one of the state
        // layouts set just above.
        binding.listView.findViewById(R.id.reload).setOnClickListener(this::onRetryClick);
        binding.listView.setAdapter(adapter);

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.clearButton.setOnClickListener(this::onClearClick);
        // 关键字搜索
        binding.searchEdit.setOnKeyListener(this::onSearchKey);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied search box hides the list and drops the old results, just as the
                // clear button does, so stale results never sit under an empty keyword.
                if (StringUtil.isEmpty(s.toString())) {
                    binding.clearButton.setVisibility(View.GONE);
                    binding.listView.setVisibility(View.GONE);
                    adapter.clear();
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A retry always restarts from page 1, even when a later page was the one that failed.
     */
    private void onRetryClick(View view){
        resetAndLoad();
    }

    private void onBackClick(View view) {
        finish();
    }

    // 点击搜索
    private void onSearchClick(View view) {
        // Blocks an empty keyword, for the button and the Enter key alike; a new search starts at page 1.
        if (StringUtil.isEmpty(binding.searchEdit.getText().toString())){
            ToastUtil.showToast("请输入搜索关键词");
            return ;
        }
        resetAndLoad();
    }

    private void onClearClick(View view) {

        binding.clearButton.setVisibility(View.GONE);
        // Clearing the Editable also fires afterTextChanged above, which repeats the hiding and
        // clearing done here.
        binding.searchEdit.getText().clear();
        binding.listView.setVisibility(View.GONE);
        adapter.clear();
    }

    // 键盘回车搜索
    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up half of Enter searches, so one press runs one search instead of two.
        // Returning true consumes that event, and every other key passes through to normal
        // editing.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
            onSearchClick(view);
            return true;
        }
        return false;
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_search;
    }

    private void resetAndLoad() {
        pageNumber = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        loadOrders();
    }
    private void loadOrders(){
        KeyboardUtil.hideKeyboardFor(this);
        binding.listView.setVisibility(View.VISIBLE);
        // The full-screen progress view is shown only for the first page; later pages use the
        // load-more footer.
        if ( pageNumber == 1){
            binding.listView.showProgress();
        }
        OrderSearchRequest request = new OrderSearchRequest();
        request.orderHomePageStatus = pageStatus;
        request.pageNo = pageNumber;
        // The keyword is read again on every call, so a load-more uses whatever text is in the box
        // at that moment.
        request.keyword = binding.searchEdit.getText().toString();

        addDisposable(ApiClient.getInstance().searchOrders(request)
            .compose(RequestTransformer.create(this))
            .subscribe(this::onOrdersLoaded, this::onLoadError));
    }
    private void onOrdersLoaded(BaseResponse listResponse){
        // The generic response is cast to ListResponse, and its raw items list may be null.
        List orderInfoList = ((ListResponse) listResponse.result).items;
        if (pageNumber == 1){
            adapter.clear();
        }
        // A null or empty list ends paging: on page 1 it shows the empty view, and on a later page
        // the no-more footer. For example, page 3 returning 0 items calls showNoMore and leaves
        // pages 1–2 in place.
        if(orderInfoList != null && orderInfoList.size() > 0){
            if (pageNumber == 1){
                adapter.clear();
            }
            adapter.addAll(orderInfoList);
        }else {
            if (pageNumber == 1){
                binding.listView.showEmpty();
            }else {
                binding.listView.showNoMore();
            }
        }
        binding.listView.stopLoading();
        binding.listView.stopRefreshing();
    }
    private void onLoadError(Throwable throwable){
        // A business error carries a server message, which is shown; any other throwable gets the
        // default error. The first argument is true only on page 1.
        if (throwable instanceof HttpBizException){
            binding.listView.showError(pageNumber == 1 , ((HttpBizException)throwable).getErrorMessage());
        }else {
            binding.listView.showError(pageNumber == 1);
        }
        // For example, if page 2 fails, pageNumber returns to 1, so the next onLoadMore requests
        // page 2 again instead of skipping it.
        if (pageNumber > 1) pageNumber--;
    }
}
