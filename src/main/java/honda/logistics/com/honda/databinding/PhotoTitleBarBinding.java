/*
 * Connects the photo wall title bar's three clickable views to a PhotoWallActivity: the back image
 * calls backAction, the commit text calls commit and the choose-album text calls chooseAlbum.
 * setActivity stores the activity and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears these bits under the lock, then points three reusable
 * listener objects at the current activity and installs them. The container frame is held but gets
 * no handler.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import honda.logistics.com.honda.activity.PhotoWallActivity;

public class PhotoTitleBarBinding extends AbstractPhotoTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * All four views carry binding tags (container at 0, back image at 1, choose-album text at 2,
     * commit text at 3), which is why four slots are mapped.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Each listener is allocated on the first rebind that has a non-null activity and is kept for
     * later rebinds.
     */
    private BackActionListener mActivityBackAction;
    private CommitListener mActivityCommitAction;
    private ChooseAlbumListener mActivityChooseAlbumAction;
    private long mDirtyFlags = -1L;

    public PhotoTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private PhotoTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 feeds commitText and index 2 feeds chooseAlbumText, so the argument order
        // differs from the index order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears each lookup tag now that the views are held in fields.
        this.container.setTag(null);
        this.backImage.setTag(null);
        this.commitText.setTag(null);
        this.chooseAlbumText.setTag(null);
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
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoWallActivity activity = this.activity;
        BackActionListener activityBackAction = null;
        ChooseAlbumListener activityChooseAlbumAction = null;
        CommitListener activityCommitAction = null;

        // Either setActivity or a full invalidation refreshes all three listeners at once; no view
        // has a bit of its own.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null activity leaves all three locals null, so the rebind removes the click
                // listeners from the views.
                if (activity != null) {
                    // read activity.backAction
                    activityBackAction = (((mActivityBackAction == null) ? (mActivityBackAction = new BackActionListener()) : mActivityBackAction).setValue(activity));
                    // read activity.chooseAlbum
                    activityChooseAlbumAction = (((mActivityChooseAlbumAction == null) ? (mActivityChooseAlbumAction = new ChooseAlbumListener()) : mActivityChooseAlbumAction).setValue(activity));
                    // read activity.commit
                    activityCommitAction = (((mActivityCommitAction == null) ? (mActivityCommitAction = new CommitListener()) : mActivityCommitAction).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backImage.setOnClickListener(activityBackAction);
            this.commitText.setOnClickListener(activityCommitAction);
            this.chooseAlbumText.setOnClickListener(activityChooseAlbumAction);
        }
    }
    /**
     * setValue returns null for a null activity, so the caller installs nothing; otherwise it
     * returns this same instance, pointed at the new activity.
     */
    public static class BackActionListener implements android.view.View.OnClickListener{
        private PhotoWallActivity value;
        public BackActionListener setValue(PhotoWallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backAction(arg0);
        }
    }
    /**
     * Same pattern as the back listener, forwarding clicks to commit.
     */
    public static class CommitListener implements android.view.View.OnClickListener{
        private PhotoWallActivity value;
        public CommitListener setValue(PhotoWallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.commit(arg0);
        }
    }
    /**
     * Same pattern again, forwarding clicks to chooseAlbum.
     */
    public static class ChooseAlbumListener implements android.view.View.OnClickListener{
        private PhotoWallActivity value;
        public ChooseAlbumListener setValue(PhotoWallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAlbum(arg0);
        }
    }

}
