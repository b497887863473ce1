/*
 * Binds a choose popup to a PhotoWallActivity: a click on the frame area calls dismissChoosePop,
 * and a click on the take-picture text calls takePicture. setActivity records the activity and
 * sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings takes and clears those bits
 * under the lock before fetching both listeners. Each listener object is kept in a field and
 * pointed at the current activity on every rebind instead of being allocated again.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import honda.logistics.com.honda.activity.PhotoWallActivity;

public class ChoosePopBinding extends AbstractChoosePopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private DismissChoosePopListener mActivityDismissChoosePopAction;
    private TakePictureListener mActivityTakePictureAction;
    private long mDirtyFlags = -1L;

    public ChoosePopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private ChoosePopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Removing the binding tags leaves both views' tags null once lookup is done.
        this.dismissArea.setTag(null);
        this.takePictureText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setActivity(@Nullable PhotoWallActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps a concurrent setActivity
            // from being lost; its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoWallActivity activity = this.activity;
        DismissChoosePopListener activityDismissChoosePopAction = null;
        TakePictureListener activityTakePictureAction = null;

        // Either bit, 0x1 from setActivity or 0x2 from invalidateAll, is enough to refresh both
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    // read activity.dismissChoosePop
                    activityDismissChoosePopAction = (((mActivityDismissChoosePopAction == null) ? (mActivityDismissChoosePopAction = new DismissChoosePopListener()) : mActivityDismissChoosePopAction).setValue(activity));
                    // read activity.takePicture
                    activityTakePictureAction = (((mActivityTakePictureAction == null) ? (mActivityTakePictureAction = new TakePictureListener()) : mActivityTakePictureAction).setValue(activity));
                }
        }
        // With a null activity both locals stay null, so both views' click listeners are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dismissArea.setOnClickListener(activityDismissChoosePopAction);
            this.takePictureText.setOnClickListener(activityTakePictureAction);
        }
    }
    public static class DismissChoosePopListener implements android.view.View.OnClickListener{
        private PhotoWallActivity value;
        /**
         * Returning null for a null activity makes the caller install no listener; otherwise the
         * same instance comes back, pointed at the new activity.
         */
        public DismissChoosePopListener setValue(PhotoWallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismissChoosePop(arg0);
        }
    }
    /**
     * Follows the same pattern as the dismiss listener: setValue returns this for a non-null
     * activity and null otherwise.
     */
    public static class TakePictureListener implements android.view.View.OnClickListener{
        private PhotoWallActivity value;
        public TakePictureListener setValue(PhotoWallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.takePicture(arg0);
        }
    }

}
