/*
 * Exposes a single PullRecycleView as a final field set by the generated implementation; there are
 * no variables to set.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import honda.logistics.com.honda.views.PullRecycleView;

/**
 * A single PullRecycleView (view_pull_recycle); no variables.
 */
public abstract class PullRecycleBinding extends ViewDataBinding {
    @NonNull
    public final PullRecycleView pullRecycleView;

    protected PullRecycleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , PullRecycleView pullRecycleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.pullRecycleView = pullRecycleView;
    }
}
