/*
 * Binds the car detail layout, which has no binding expressions. mapBindings walks the inflated
 * tree into a 16-slot array, and the constructor hands the id'd views to the parent's public
 * fields. The dirty flag only records whether the first binding pass has run. invalidateAll sets
 * the single bit and asks for a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it. Because the constructor calls invalidateAll, a new instance
 * reports pending bindings until that first pass.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;

/**
 * Binding of activity_car_detail. No expressions; the 15 id'd views take slots 1 to 15 in
 * layout order.
 */
public class ActivityCarDetailBindingImpl extends ActivityCarDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_car_name, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_vin, 3);
        sViewsWithIds.put(R.id.tv_color, 4);
        sViewsWithIds.put(R.id.tv_engine_number, 5);
        sViewsWithIds.put(R.id.tv_mileage, 6);
        sViewsWithIds.put(R.id.tv_departure, 7);
        sViewsWithIds.put(R.id.tv_destination, 8);
        sViewsWithIds.put(R.id.layout_trade, 9);
        sViewsWithIds.put(R.id.rv_trade_images, 10);
        sViewsWithIds.put(R.id.layout_body, 11);
        sViewsWithIds.put(R.id.rv_body_images, 12);
        sViewsWithIds.put(R.id.layout_accessory, 13);
        sViewsWithIds.put(R.id.rv_accessory_images, 14);
        sViewsWithIds.put(R.id.btn_share, 15);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityCarDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus the 15 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCarDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so btn_share from slot 15
        // comes first. localFieldCount is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            // There is nothing to bind, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
