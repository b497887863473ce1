/*
 * Builds the list-state layout from four included layouts: the toolbar inside the root, and the
 * progress, empty and error layouts inside the content frame. The constructor maps six slots.
 * invalidateAll, hasPendingBindings and executeBindings each pass their work on to all four child
 * bindings, while this binding's own flags carry no bound values.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import honda.logistics.com.honda.R;

public class ListStateBindingImpl extends ListStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six slots: 0 is the root LinearLayout and 1 is the content FrameLayout. The
        // toolbar include goes into slot 2 under slot 0, and the three state includes go into
        // slots 3, 4 and 5 under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
        sIncludes.setIncludes(1, new String[]{"abs_progress", "abs_empty", "abs_error"}
                , new int[]{3, 4, 5}, new int[]{R.layout.abs_progress, R.layout.abs_empty, R.layout.abs_error});
        // No view is looked up by id; every slot comes from a tag or an include.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long dirtyFlags = -1L;

    public ListStateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListStateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[1]
                , (EmptyViewBinding) bindings[4]
                , (AbsErrorBinding) bindings[5]
                , (AbsProgressBinding) bindings[3]
                , (AbstractHeaderBinding) bindings[2]
        );
        this.content.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks this binding's own full rebind; the four children are reset too, so
            // none of them is skipped on the next pass.
            dirtyFlags = 16;
        }
        this.toolbar.invalidateAll();
        this.progressState.invalidateAll();
        this.emptyState.invalidateAll();
        this.errorState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work keeps this binding pending, so a change in an included
        // layout is reported here as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (progressState.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each child runs its own pass in the order toolbar, progress, empty, error; this
        // binding's own flags are read only to clear them.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.progressState);
        executeBindingsOn(this.emptyState);
        executeBindingsOn(this.errorState);
    }
}
