/*
 * Concrete search list binding whose work is all in view lookup. mapBindings fills a seven-slot
 * array from the root LinearLayout, and the private constructor reorders the slots into the
 * superclass's parameter order. invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear the dirty flag, since no expressions are bound.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;

public class SearchListBindingImpl extends SearchListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ids map to indices 1 to 6, leaving 0 for the root, which is why seven slots are
    // requested below.
    sViewsWithIds.put(R.id.view_search_edit, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.btn_search, 3);
    sViewsWithIds.put(R.id.btn_search_clear, 4);
    sViewsWithIds.put(R.id.et_search, 5);
    sViewsWithIds.put(R.id.rv_list, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matters: slot 1, the search bar, goes last because the superclass takes searchBar as
    // its final parameter, while slots 2 to 6 go first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (honda.logistics.com.honda.views.PullRecycleView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        );
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
