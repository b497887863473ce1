/*
 * Binds a layout whose root is a PullRecycleView to two values held in RefreshListBinding: a
 * RecyclerView layout manager and a SwipeRefreshLayout refresh listener. Each setter stores its
 * value, sets its own dirty bit and requests a rebind, and executeBindings passes only the changed
 * values on to the view.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.views.PullRecycleView;

public class PullRecycleViewBinding extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The single view is the root, found by its binding tag at index 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * 0x1 marks the layout manager, 0x2 the refresh listener and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PullRecycleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private PullRecycleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PullRecycleView) bindings[0]
            );
        // The root's lookup tag is cleared before setRootTag stores this binding on it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setRefreshListener(@Nullable android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = this.layoutManager;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = this.refreshListener;
        // 0x5 means the layout manager changed or everything was invalidated. For example, after
        // only setRefreshListener the flags are 0x2, this test fails and the layout manager is not
        // reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // 0x6 is the matching test for the refresh listener, which again includes the
        // full-invalidation bit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setRefreshListener(refreshListener);
        }
    }
}
