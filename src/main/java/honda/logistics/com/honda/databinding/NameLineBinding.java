/*
 * Maps the name text and divider line of a row into the base class and binds nothing to them;
 * invalidateAll sets bit 0x1 and executeBindings drains it without any view update.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;

public class NameLineBinding extends BaseNameLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // tv_name fills slot 1 and view_line slot 2, which the constructor casts to TextView and
        // plain View.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.view_line, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public NameLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NameLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
        );

        // The root must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll runs last, after the root tag and every field above have been set.
        invalidateAll();
    }


    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing inside one lock means an invalidateAll from another thread lands
            // either before the read or after the reset, never in between.
            mDirtyFlags = 0;
        }
    }
}
