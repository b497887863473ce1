/*
 * Concrete QR code binding. The public constructor has mapBindings build a three-slot array from
 * the root: the RelativeLayout at 0, iv_qr_code at 1 and tv_remark at 2. The private constructor
 * hands slots 1 and 2 to the superclass. With nothing bound, the dirty flag only tracks whether
 * invalidateAll was called since the last executeBindings.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;

public class QrCodeBindingImpl extends QrCodeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_qr_code, 1);
    sViewsWithIds.put(R.id.tv_remark, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public QrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private QrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared after lookup, and setRootTag then attaches this binding to the
    // root view.
    mboundView0.setTag(null);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The reset happens under the same lock as invalidateAll, so a concurrent invalidation is
      // either caught in this snapshot or left pending for the next pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
