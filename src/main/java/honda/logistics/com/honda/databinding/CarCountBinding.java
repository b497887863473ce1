/*
 * Binds one car entry to a row of two texts: setCar stores the item, marks a dirty bit and
 * schedules a rebind, and executeBindings later reads the item and writes the formatted count and
 * the description. Dirty bits live in mDirtyFlags under a lock; bit 0x1 means the car changed and
 * 0x4 means everything must be redrawn.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.data.ReceiveOrderInfo;

public class CarCountBinding extends BaseCarCountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView labelText;

    public CarCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 becomes countText and 2 becomes labelText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        // Each mapped view's tag is cleared, and setRootTag then links the root back to this
        // binding.
        this.rootLayout.setTag(null);

        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
        // invalidateAll sets the all bit so the row is drawn on the first pass even if setCar is
        // never called.
        invalidateAll();
    }


    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setCar(@Nullable ReceiveOrderInfo.CarDescItem car) {
        this.carData = car;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiveOrderInfo.CarDescItem car = this.carData;

        String carDesc = null;
        String countLabel;

        // 0x5 combines the car bit and the all bit, so either setCar or invalidateAll recomputes;
        // with a null car both the description and the count argument are null.
        long carFlags = (dirtyFlags & 0x5L);
        if (carFlags != 0) {
            Integer carCount;
            if (car != null) {
                carDesc = car.carDesc;
                carCount = car.count;
            } else {
                carCount = null;
            }

            countLabel = this.labelText.getResources().getString(R.string.car_count, carCount);
        } else {
            countLabel = null;
        }
        if (carFlags != 0) {
            // The formatted count goes to labelText and the raw description to countText.
            TextViewBindingAdapter.setText(this.labelText, countLabel);
            TextViewBindingAdapter.setText(this.countText, carDesc);
        }
    }
}
