/*
 * Finds the car item views by id and hands them to the base class; with no bindable data, a rebind
 * only clears the dirty flags and never touches a view. Construction maps eight slots, casts each
 * one into its typed field and then requests one initial rebind.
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

public class CarItemBinding extends AbstractCarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Indices 1 to 7 come from view ids, and index 0 is left for the root layout, which
        // mapBindings finds by its tag. The slot count passed to mapBindings must stay one above
        // the highest index here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_check, 1);
        viewsWithIds.put(R.id.btn_detail, 2);
        viewsWithIds.put(R.id.tv_car_name, 3);
        viewsWithIds.put(R.id.tv_status, 4);
        viewsWithIds.put(R.id.tv_car_desc, 5);
        viewsWithIds.put(R.id.tv_car_unique, 6);
        viewsWithIds.put(R.id.ll_img_status, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private CarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type at that index; for example, index 7 is the
        // status image row and index 5 the description text.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; it just signals that a rebind is
                // pending.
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
