/*
 * Concrete privacy settings binding. mapBindings fills a three-slot array with the root
 * LinearLayout at 0, privacy_camera at 1 and privacy_photo at 2. The private constructor passes
 * slots 1 and 2 on as cameraText and photoText. setActivity only stores the activity in the
 * superclass field and executeBindings only clears the dirty flag, so the two views are set up
 * purely by id lookup.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.PrivacySettingActivity;

public class PrivacySettingBindingImpl extends PrivacySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.privacy_camera, 1);
    sViewsWithIds.put(R.id.privacy_photo, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, makes hasPendingBindings report true until
        // executeBindings clears it.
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
  public void setActivity(@Nullable PrivacySettingActivity Activity) {
    // Unlike the other setters in this package, it sets no dirty bit, sends no property change and
    // requests no rebind.
    this.mActivity = Activity;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
