/*
 * Concrete photo wall binding that owns four included bindings and forwards activities to them.
 * mapBindings fills a seven-slot array: the root at 0, the includes at 1 to 4 as declared in
 * sIncludes, and the grid and preview text at 5 and 6. Each setter sets one dirty bit, and
 * executeBindings pushes the changed activities into the includes and then runs each include's own
 * bindings. invalidateAll and hasPendingBindings likewise reach into all four includes.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.PhotoWallActivity;

public class PhotoWallBindingImpl extends PhotoWallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 7 matches the slot count passed to mapBindings; index 0 is the root view that holds the
    // includes listed next.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The three arrays are parallel: the nth layout name goes into the nth slot index with the nth
    // layout resource, so abs_progress lands in slot 4.
    sIncludes.setIncludes(0, 
        new String[] {"include_photo_title_bar", "include_photo_wall_album", "include_photo_wall_camera_choose", "abs_progress"},
        new int[] {1, 2, 3, 4},
        new int[] {honda.logistics.com.honda.R.layout.include_photo_title_bar, honda.logistics.com.honda.R.layout.include_photo_wall_album, honda.logistics.com.honda.R.layout.include_photo_wall_camera_choose, honda.logistics.com.honda.R.layout.abs_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photo_wall_grid, 5);
    sViewsWithIds.put(R.id.photo_txt_preview, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public PhotoWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PhotoWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 4 here, unlike the 0 used by the bindings without includes; slots 1
    // to 4 arrive as binding objects, not views.
    super(bindingComponent, root, 4
        , (honda.logistics.com.honda.databinding.AbstractPhotoTitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.GridView) bindings[5]
        , (honda.logistics.com.honda.databinding.AbstractAlbumListBinding) bindings[2]
        , (honda.logistics.com.honda.databinding.AbstractChoosePopBinding) bindings[3]
        , (honda.logistics.com.honda.databinding.AbsProgressBinding) bindings[4]
        );
    mboundView0 = (android.widget.RelativeLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 lies outside the setter bits 0x10 and 0x20 but is part of both masks 0x50 and 0x60,
        // so a full invalidation reapplies both activity assignments.
        mDirtyFlags = 0x40L;
    }
    titleBar.invalidateAll();
    albumLayout.invalidateAll();
    cameraChooseLayout.invalidateAll();
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A change still waiting in any include also counts as pending for this binding.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    if (albumLayout.hasPendingBindings()) {
        return true;
    }
    if (cameraChooseLayout.hasPendingBindings()) {
        return true;
    }
    if (progressBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setAlbumActivity(@Nullable PhotoWallActivity AlbumActivity) {
    this.mAlbumActivity = AlbumActivity;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setPhotoWallActivity(@Nullable PhotoWallActivity PhotoWallActivity) {
    this.mPhotoWallActivity = PhotoWallActivity;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // albumActivity
    PhotoWallActivity albumActivity = mAlbumActivity;
    // photoWallActivity
    PhotoWallActivity photoWallActivity = mPhotoWallActivity;


    // Example: setAlbumActivity alone leaves bit 0x10; 0x10 & 0x50 is nonzero but 0x10 & 0x60 is
    // zero, so only the title bar and album list receive an activity.
    if ((dirtyFlags & 0x50L) != 0) {
      this.titleBar.setActivity(albumActivity);
      this.albumLayout.setActivity(albumActivity);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.cameraChooseLayout.setActivity(photoWallActivity);
    }
    // Includes run after the activities are pushed to them, so they render with the values just
    // set.
    executeBindingsOn(titleBar);
    executeBindingsOn(albumLayout);
    executeBindingsOn(cameraChooseLayout);
    executeBindingsOn(progressBar);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
