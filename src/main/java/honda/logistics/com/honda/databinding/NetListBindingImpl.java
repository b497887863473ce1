/*
 * Concrete list binding. mapBindings fills a three-slot array with the root LinearLayout at 0,
 * tv_name at 1 and rv_net at 2. The private constructor passes slots 2 and 1 to the superclass in
 * its parameter order. No data is bound, so invalidateAll and executeBindings only set and clear
 * the dirty flag.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;

public class NetListBindingImpl extends NetListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.rv_net, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public NetListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NetListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must follow the superclass order, recycler first and then name text, which is the
    // reverse of their array indices.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 serves only as a nonzero marker here; hasPendingBindings compares the flags against
        // zero and nothing else.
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
