// Stands in for the EasyRecyclerView library (com.jude:easyrecyclerview): only the members the app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Array-backed adapter. With setMore/setNoMore one footer follows the data: the load-more view
 * (calling onLoadMore when it is shown) or the no-more view after stopMore or an empty page.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_FOOTER = -1000;
    private static final int STATUS_INITIAL = 0, STATUS_MORE = 1, STATUS_NO_MORE = 2, STATUS_PAUSE = 3;

    protected List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private int moreRes, noMoreRes, status = STATUS_INITIAL;
    private boolean loadingMore;
    private OnLoadMoreListener moreListener;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
    }

    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size(), n = collection == null ? 0 : collection.size();
        if (n > 0) {
            mObjects.addAll(collection);
            notifyItemRangeInserted(start, n);
        }
        // An empty page ends loading; a full one arms the load-more footer again.
        if (moreListener != null) {
            if (n > 0) setStatus(STATUS_MORE);
            else if (status == STATUS_INITIAL || status == STATUS_MORE) setStatus(STATUS_NO_MORE);
        } else if (noMoreRes != 0) {
            setStatus(STATUS_NO_MORE);
        }
        loadingMore = false;
    }

    public void clear() {
        mObjects.clear();
        status = STATUS_INITIAL;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public void stopMore() {
        loadingMore = false;
        setStatus(STATUS_NO_MORE);
    }

    public void pauseMore() {
        loadingMore = false;
        setStatus(STATUS_PAUSE);
    }

    public void resumeMore() {
        loadingMore = false;
        setStatus(STATUS_MORE);
        onMoreShown();
    }

    private boolean hasFooter() {
        return moreRes != 0 || noMoreRes != 0;
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (hasFooter()) notifyItemChanged(mObjects.size());
    }

    private void onMoreShown() {
        if (status == STATUS_MORE && !loadingMore && moreListener != null) {
            loadingMore = true;
            moreListener.onLoadMore();
        }
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            footer.addView(moreRes != 0 ? inflater.inflate(moreRes, footer, false) : new View(parent.getContext()));
            footer.addView(noMoreRes != 0 ? inflater.inflate(noMoreRes, footer, false) : new View(parent.getContext()));
            return new BaseViewHolder(footer);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition()));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            OnBindViewHolder(holder, position);
            return;
        }
        ViewGroup footer = (ViewGroup) holder.itemView;
        footer.getChildAt(0).setVisibility(status == STATUS_MORE ? View.VISIBLE : View.GONE);
        footer.getChildAt(1).setVisibility(status == STATUS_NO_MORE ? View.VISIBLE : View.GONE);
        // Posted, so the listener never changes the adapter while the list is laid out.
        if (status == STATUS_MORE) footer.post(this::onMoreShown);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every data row gets type 0 here, unlike the library, where this method hands data
        // positions to an overridable getViewType so rows can differ in type.
        return position < mObjects.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public final int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }
}
