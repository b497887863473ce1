/*
 * Finds the picture-slot views by id and hands them to the base class without binding any value.
 * Its executeBindings only clears the dirty flags, so hasPendingBindings reports true after
 * construction and false once the first scheduled pass runs.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.views.ChoosePicImageView;

public class ChoosePicImageBinding extends BaseChoosePicImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Ids map to array slots 1 to 4, with slot 0 the root; the constructor's casts rely on
        // these exact numbers, for example btn_delete at slot 3 becomes deleteButton.
        sViewsWithIds.put(R.id.btn_choose, 1);
        sViewsWithIds.put(R.id.iv_default, 2);
        sViewsWithIds.put(R.id.btn_delete, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ChoosePicImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChoosePicImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChoosePicImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll sets the single 0x1 bit and requests a rebind, whose executeBindings later
        // drains it.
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
        // The flags are read and zeroed under the lock but no view is updated, since this layout
        // has no bound variables.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
