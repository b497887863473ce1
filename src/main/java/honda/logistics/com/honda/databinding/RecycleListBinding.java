/*
 * Exposes the single PullRecycleView of a list layout; the base constructor stores the root and
 * the subclass supplies the view.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import honda.logistics.com.honda.views.PullRecycleView;

public abstract class RecycleListBinding extends ViewDataBinding {
    /**
     * Found by id in RecycleListBindingImpl, in slot 1.
     */
    @NonNull
    public final PullRecycleView recyclerView;

    protected RecycleListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , PullRecycleView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
