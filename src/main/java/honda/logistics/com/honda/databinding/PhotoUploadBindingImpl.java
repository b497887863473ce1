/*
 * Binds the photo-upload layout through SubmitPageBinding. mapBindings fills six slots, with the
 * root scroll view at 0 and five id-mapped views at 1 to 5, and the constructor casts them and
 * passes them to the base class. No view reads a bound value, so invalidateAll and executeBindings
 * only set and clear the dirty flags under the instance lock.
 */
package honda.logistics.com.honda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import honda.logistics.com.honda.R;

public class PhotoUploadBindingImpl extends SubmitPageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_normal_container, 1);
        sViewsWithIds.put(R.id.rv_top_img_list, 2);
        sViewsWithIds.put(R.id.view_error_container, 3);
        sViewsWithIds.put(R.id.rv_bottom_img_list, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public PhotoUploadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoUploadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: btn_save from slot 5
        // comes first and the scroll view from slot 0 comes last.
        super(bindingComponent, root, 0
            , (honda.logistics.com.honda.views.RoundedButton) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit is enough, because hasPendingBindings only tests for any set bit
                // and so reports true until the next executeBindings.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
