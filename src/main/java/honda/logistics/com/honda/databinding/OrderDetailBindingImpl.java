/*
 * Maps the order detail layout onto the views declared by WayBillDetailBinding. The constructor
 * fills 21 slots, the root scroll view by tag and twenty views by id, hands them to the base class
 * and requests a pass. The layout has no bound values, so a pass only clears dirtyFlags, and
 * invalidateAll sets the single bit 1.
 */
package honda.logistics.com.honda.databinding;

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

public class OrderDetailBindingImpl extends WayBillDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 20 come from these ids; slot 0 is the root NestedScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_order_no, 2);
        sViewsWithIds.put(R.id.tv_transport_type, 3);
        sViewsWithIds.put(R.id.tv_create_time, 4);
        sViewsWithIds.put(R.id.item_start_address, 5);
        sViewsWithIds.put(R.id.tv_start_address, 6);
        sViewsWithIds.put(R.id.item_end_address, 7);
        sViewsWithIds.put(R.id.tv_end_address, 8);
        sViewsWithIds.put(R.id.item_contract, 9);
        sViewsWithIds.put(R.id.tv_contract_status, 10);
        sViewsWithIds.put(R.id.tv_car_info_title, 11);
        sViewsWithIds.put(R.id.rv_car_list, 12);
        sViewsWithIds.put(R.id.item_fee_detail, 13);
        sViewsWithIds.put(R.id.tv_freight_fee, 14);
        sViewsWithIds.put(R.id.item_customer_info, 15);
        sViewsWithIds.put(R.id.tv_custom_info, 16);
        sViewsWithIds.put(R.id.item_operation_code, 17);
        sViewsWithIds.put(R.id.tv_operation_code, 18);
        sViewsWithIds.put(R.id.item_operation_wx, 19);
        sViewsWithIds.put(R.id.tv_operation_wx, 20);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1.
     */
    private long dirtyFlags = -1L;

    public OrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, one more than the highest slot index, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private OrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, not slot order: the first is slot 9
        // (item_contract) and the last is slot 3 (tv_transport_type). Every LinearLayout and
        // TextView cast succeeds whichever slot it reads, so swapping two arguments of the same
        // type would hand the base a wrong view with no error.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Only the root was located by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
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
        // True from construction until the first pass and after each invalidateAll, since nothing
        // else sets a bit.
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
