/*
 * Declares a list layout with a PullRecycleView and two bindable inputs, a layout manager and a
 * swipe-refresh listener, whose setters are left to a subclass. The constructor only stores the
 * view, so both inputs start null.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import honda.logistics.com.honda.views.PullRecycleView;

public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final PullRecycleView recyclerView;
    /**
     * Protected, so that a subclass can read it when it binds.
     */
    @Bindable
    protected RecyclerView.LayoutManager layoutManager;
    @Bindable
    protected SwipeRefreshLayout.OnRefreshListener refreshListener;

    protected RefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , PullRecycleView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Both setters are annotated to accept null.
     */
    public abstract void setRefreshListener(@Nullable SwipeRefreshLayout.OnRefreshListener refreshListener);

    public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

}
