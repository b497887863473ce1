/*
 * Binds the log-off layout to LogOffBinding. mapBindings fills a three-slot array from the root,
 * and the constructor casts slot 1 to the account text view and slot 2 to the button. It then
 * clears the root's tag, stores this binding on the root with setRootTag and invalidates
 * everything. The dirty flags are the only state, and they are guarded by the instance lock;
 * executeBindings copies and resets them without touching any view.
 */
package honda.logistics.com.honda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import honda.logistics.com.honda.R;

public class LogOffBindingImpl extends LogOffBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_account_logoff, 1);
        sViewsWithIds.put(R.id.logoff_btn, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public LogOffBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LogOffBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with a single bit, which is enough for
                // hasPendingBindings to report true until the next executeBindings.
                mDirtyFlags = 0x2L;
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
    public void setActivity(@Nullable honda.logistics.com.honda.activity.LogOffActivity Activity) {
        // Only stores the reference and sets no flag, since executeBindings reads nothing from the
        // activity.
        this.activity = Activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
