/*
 * Binds the picture-picking layout to a ChoosePicActivity. setActivity stores the activity, sets
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags under the lock,
 * and when either bit is set it installs a reused SaveClickListener aimed at the activity, or no
 * listener if the activity is null. The constructor's invalidateAll sets 0x2, so the first pass
 * sets the button's listener even before setActivity is called.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.ChoosePicActivity;
import honda.logistics.com.honda.views.RoundedButton;

/**
 * Bits: 0x1 is the activity and 0x2 a full rebind. The save button (slot 1) calls
 * activity.save.
 */
public class ChoosePicBindingImpl extends ChoosePicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.choose_pic_grid, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created on first need and kept, so later passes only retarget it.
     */
    private SaveClickListener mActivitySaveAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ChoosePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the button, the subtitle and the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChoosePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedButton) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.btnSave.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 bit; nothing is lost because executeBindings tests both
            // bits with mask 0x3.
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
    public void setActivity(@Nullable ChoosePicActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3 before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter running during this pass sets bits for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChoosePicActivity activity = mActivity;
        SaveClickListener activitySaveAndroidViewViewOnClickListener = null;
        // A null activity leaves the button without a click listener.
        if (((dirtyFlags & 0x3L) != 0) && (activity != null)) {
            // For example, the first pass with an activity set finds no listener, creates one, and
            // setValue returns it. A later pass with a null activity skips this block, so the
            // local stays null.
            activitySaveAndroidViewViewOnClickListener = (((mActivitySaveAndroidViewViewOnClickListener == null) ? (mActivitySaveAndroidViewViewOnClickListener = new SaveClickListener()) : mActivitySaveAndroidViewViewOnClickListener).setValue(activity));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any listener installed by an earlier pass.
            this.btnSave.setOnClickListener(activitySaveAndroidViewViewOnClickListener);
        }
    }

    public static class SaveClickListener implements View.OnClickListener {
        private ChoosePicActivity value;

        public SaveClickListener setValue(ChoosePicActivity value) {
            this.value = value;
            // Returning null for a null activity keeps a listener with no target from being
            // installed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs only on an installed listener, whose value was non-null when it was bound.
            value.save(arg0);
        }
    }
}
