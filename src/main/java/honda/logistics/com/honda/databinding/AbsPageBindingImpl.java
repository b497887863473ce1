/*
 * Builds the page frame from five slots, the root LinearLayout and four included bindings, and
 * keeps a dirty mask that setTitle and invalidateAll set and executeBindings consumes. One pass
 * updates the toolbar text and then every include.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import honda.logistics.com.honda.R;

/**
 * Bits: 0x1 is title and 0x2 a full rebind. The title is handed to the toolbar's text.
 */
public class AbsPageBindingImpl extends AbsPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The four includes are direct children of the root, in this order; the content view is
        // added between the error and loading states.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"include_toolbar", "abs_error", "abs_progress", "abs_empty"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.include_toolbar, R.layout.abs_error, R.layout.abs_progress, R.layout.abs_empty});
    }
    /**
     * Starts with all bits set, so the first pass pushes the title even if setTitle was never
     * called.
     */
    private long mDirtyFlags = -1L;

    public AbsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AbsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[0]
            , (AbstractHeaderBinding) bindings[1]
            , (AbsErrorBinding) bindings[2]
            , (AbsProgressBinding) bindings[3]
            , (EmptyViewBinding) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, then invalidates each include, so the next pass
            // redoes this frame and all four included layouts.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        absError.invalidateAll();
        absProgress.invalidateAll();
        absEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending if this mask or any include has work, so a bind requested only inside
        // an include still counts.
        return toolbar.hasPendingBindings() || absError.hasPendingBindings()
            || absProgress.hasPendingBindings() || absEmpty.hasPendingBindings();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock, so a setTitle that arrives during the pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // The toolbar gets its text before it binds in this same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // After setTitle the mask is 0x1, and 0x1 & 0x3 is nonzero, so the toolbar gets the
            // text. A pass with mask 0 leaves the text alone.
            this.toolbar.setText(title);
        }
        // executeBindingsOn binds each include now, in this order, instead of waiting for its own
        // scheduled pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(absError);
        executeBindingsOn(absProgress);
        executeBindingsOn(absEmpty);
    }
}
