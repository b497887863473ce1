/*
 * Gives a list screen's layout a toolbar, a content frame and three state layouts (progress, empty
 * and error), each an included binding held as a field. The constructor registers every included
 * binding as contained in this one. ListStateBindingImpl then invalidates, checks and runs them
 * from its own methods.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ListStateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final EmptyViewBinding emptyState;
    @NonNull
    public final AbsErrorBinding errorState;
    @NonNull
    public final AbsProgressBinding progressState;
    @NonNull
    public final AbstractHeaderBinding toolbar;

    protected ListStateBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout content
            , EmptyViewBinding emptyState
            , AbsErrorBinding errorState
            , AbsProgressBinding progressState
            , AbstractHeaderBinding toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.emptyState = emptyState;
        // ListStateBindingImpl reaches all four included bindings through these same fields.
        setContainedBinding(this.emptyState);
        this.errorState = errorState;
        setContainedBinding(this.errorState);
        this.progressState = progressState;
        setContainedBinding(this.progressState);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

}
