/*
 * Stacks a SwipeRefreshLayout holding a RecyclerView and three state containers (progress, empty,
 * error) in one FrameLayout, and show() makes exactly one of the four visible. Callers switch
 * states explicitly, while an observer registered in setAdapter switches back to the list whenever
 * changes or insertions leave the adapter non-empty. Errors on later pages and the end of paging
 * go to RecyclerArrayAdapter's load-more controls when the adapter is one.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;

/**
 * 下拉刷新列表，带加载中、空页面和错误页面（默认 view_progress、abs_empty、view_error，可替换）。
 * 列表有数据时自动显示列表；加载更多的状态交给 RecyclerArrayAdapter。
 */
public class PullRecycleView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView, emptyView, errorView;

    public PullRecycleView(Context context) {
        this(context, null);
    }

    public PullRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener receives a non-null listener.
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each state layout lives in its own container, so setEmptyView and the other setters can
        // swap the content while show() keeps toggling the same container.
        progressView = addStateView(R.layout.view_progress);
        emptyView = addStateView(R.layout.abs_empty);
        errorView = addStateView(R.layout.view_error);
        // Starts on the list state, which hides the three state containers.
        showRecycler();
    }

    private FrameLayout addStateView(@LayoutRes int layout) {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStateView(container, layout);
        return container;
    }

    private void setStateView(FrameLayout container, @LayoutRes int layout) {
        // Clears the previous layout first; inflate then attaches the new one to the container.
        container.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, container);
    }

    public void setEmptyView(@LayoutRes int layout) {
        setStateView(emptyView, layout);
    }

    public void setProgressView(@LayoutRes int layout) {
        setStateView(progressView, layout);
    }

    public void setErrorView(@LayoutRes int layout) {
        setStateView(errorView, layout);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Passing null disables the pull gesture again.
        refreshLayout.setEnabled(listener != null);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Only changes and insertions are observed, and the switch only goes towards the list, so
        // removing every item never brings up the empty view. Each call registers one more
        // observer.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showRecyclerIfData();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showRecyclerIfData();
            }
        });
        showRecycler();
    }

    private void showRecyclerIfData() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Counts data through getCount for a RecyclerArrayAdapter, otherwise getItemCount; a count
        // of zero leaves the current state, such as progress or error, in place.
        int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (count > 0) showRecycler();
    }

    public void showRecycler() {
        show(refreshLayout);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /**
     * 第一页出错显示错误页面，之后的页暂停加载更多；有错误信息时提示出来
     */
    public void showError(boolean firstPage) {
        showError(firstPage, null);
    }

    public void showError(boolean firstPage, String message) {
        // Ends any refresh spinner before either branch.
        stopRefreshing();
        // The first page replaces the list with the error view; a later page keeps the list and
        // only pauses load-more, which other adapter types skip.
        if (firstPage) {
            show(errorView);
        } else if (recyclerView.getAdapter() instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) recyclerView.getAdapter()).pauseMore();
        }
        // The toast shows for first and later pages alike, but only for a non-empty message.
        if (StringUtil.isNotEmpty(message)) ToastUtil.showToast(message);
    }

    public void showNoMore() {
        if (recyclerView.getAdapter() instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) recyclerView.getAdapter()).stopMore();
        }
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 结束第一页的加载中状态
     */
    public void stopLoading() {
        // Only leaves the progress state; an empty or error view already showing stays.
        if (progressView.getVisibility() == VISIBLE) showRecycler();
    }

    private void show(View view) {
        // Every state, the list included, goes to GONE unless it is the requested one.
        for (View v : new View[]{refreshLayout, progressView, emptyView, errorView}) {
            v.setVisibility(v == view ? VISIBLE : GONE);
        }
    }
}
