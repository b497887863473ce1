/*
 * Binds an album-list layout to a PhotoWallActivity so that clicking the outer linear layout calls
 * the activity's dismissPop. setActivity stores the activity, marks it dirty and requests a
 * rebind; executeBindings later reads the dirty bits, points a reusable DismissPopListener at the
 * activity and sets it on the layout. The dirty-flag word is shared by the setter and the rebind
 * and is only touched under the object's lock.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.PhotoWallActivity;

public class AlbumListBinding extends AbstractAlbumListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Only the list is looked up by id; index 0 goes to the tagged root layout, which makes
        // two binding slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.album_list, 1);
    }
    /**
     * Created on first need and reused on later rebinds, with only its target activity changing.
     */
    private DismissPopListener mActivityDismissPopAction;
    /**
     * Bit 0x1 marks the activity as changed and 0x2 forces a full rebind; the constructor's
     * invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AlbumListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private AlbumListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to find this view.
        this.popLayout.setTag(null);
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
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // rebind leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoWallActivity activity = this.activity;
        DismissPopListener activityDismissPopAction = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null activity leaves the local listener null, so the layout loses its click
                // listener.
                if (activity != null) {
                    // read activity.dismissPop
                    activityDismissPopAction = (((mActivityDismissPopAction == null) ? (mActivityDismissPopAction = new DismissPopListener()) : mActivityDismissPopAction).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.popLayout.setOnClickListener(activityDismissPopAction);
        }
    }
    public static class DismissPopListener implements android.view.View.OnClickListener{
        private PhotoWallActivity value;
        public DismissPopListener setValue(PhotoWallActivity value) {
            this.value = value;
            // Returning null for a null activity means the caller installs no listener in that
            // case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismissPop(arg0);
        }
    }
}
