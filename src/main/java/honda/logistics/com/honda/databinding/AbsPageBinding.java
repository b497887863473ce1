/*
 * Keeps typed handles to the frame's root layout and its four included layouts, plus the title
 * variable that the subclass pushes into the toolbar. The constructor registers each included
 * binding as contained, which ties its rebinding to this one.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page frame of AbsActivity: the toolbar and the error, loading and empty states are included
 * bindings; the screen's content goes into rootLayout at index 2.
 */
public abstract class AbsPageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AbstractHeaderBinding toolbar;
    @NonNull
    public final AbsErrorBinding absError;
    @NonNull
    public final AbsProgressBinding absProgress;
    @NonNull
    public final EmptyViewBinding absEmpty;
    /**
     * Shown as the toolbar title.
     */
    @Bindable
    protected String title;

    protected AbsPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , AbstractHeaderBinding toolbar
        , AbsErrorBinding absError
        , AbsProgressBinding absProgress
        , EmptyViewBinding absEmpty
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        // setContainedBinding links the include to this binding so they rebind together; each of
        // the four includes gets the same call right after its field is set.
        setContainedBinding(this.toolbar);
        this.absError = absError;
        setContainedBinding(this.absError);
        this.absProgress = absProgress;
        setContainedBinding(this.absProgress);
        this.absEmpty = absEmpty;
        setContainedBinding(this.absEmpty);
    }

    /**
     * Setting the title schedules a rebind instead of updating the toolbar at once.
     */
    public abstract void setTitle(@Nullable String title);
}
