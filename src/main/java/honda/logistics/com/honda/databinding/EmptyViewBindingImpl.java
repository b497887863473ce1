/*
 * Wires up the empty-state layout. The constructor maps six views, the root container from its tag
 * and five children by id, and then requests one pass. With nothing bound, every pass only clears
 * dirtyFlags, and invalidateAll sets the single bit 1.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.views.RoundedButton;

/**
 * Layout with no binding expressions. It extends EmptyViewBinding, the type ListStateBinding uses
 * for its empty state.
 */
public class EmptyViewBindingImpl extends EmptyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The children found by id take slots 1 to 5; slot 0 is the root RelativeLayout, passed on
        // as the container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view_text, 1);
        sViewsWithIds.put(R.id.empty_view_icon, 2);
        sViewsWithIds.put(R.id.empty_view_desc, 3);
        sViewsWithIds.put(R.id.empty_view_btn, 4);
        sViewsWithIds.put(R.id.tv_bottom, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1.
     */
    private long dirtyFlags = -1L;

    public EmptyViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EmptyViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, so the slots are read as 0, 4, 3, 2, 1, 5
        // rather than in sequence.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RoundedButton) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        // Only the container was found by tag, so it is the only view whose tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first pass, and again after each invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings() returns false afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
