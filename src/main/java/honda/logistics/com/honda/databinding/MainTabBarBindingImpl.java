/*
 * Concrete tab bar binding that routes clicks on all three tabs to MainActivity.clickTab.
 * setActivity stores the activity, sets dirty bit 0x1 and requests a rebind. executeBindings takes
 * a snapshot of the bits, and when 0x1 or the full-invalidate bit 0x2 is set, it installs one
 * shared TabClickListener on every tab. The listener object is cached and reused, and only its
 * target activity changes.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.MainActivity;

public class MainTabBarBindingImpl extends MainTabBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only main_content is looked up by id, at index 4; mapBindings resolves the views at indices
    // 0 to 3 without this table, and the constructor clears their tags afterwards.
    sViewsWithIds.put(R.id.main_content, 4);
  }
  private MainTabBarBindingImpl.TabClickListener mActivityClickTabAndroidViewViewOnClickListener;

  public MainTabBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MainTabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order follows the layout, not the parameter order: 3 is homeTab, 2 is mineTab and 1 is
    // shareTab.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.contentLayout.setTag(null);
    this.homeTab.setTag(null);
    this.mineTab.setTag(null);
    this.shareTab.setTag(null);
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
  public void setActivity(@Nullable MainActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainTabBarBindingImpl.TabClickListener activityClickTabAndroidViewViewOnClickListener = null;
    MainActivity activity = mActivity;
    // Example: after setActivity(a) the bits are 0x1, and 0x1 & 0x3 is nonzero, so the cached
    // listener is pointed at a; with a null activity the local listener stays null.
    if (((dirtyFlags & 0x3L) != 0) && (activity != null)) {
      activityClickTabAndroidViewViewOnClickListener = (((mActivityClickTabAndroidViewViewOnClickListener == null) ? (mActivityClickTabAndroidViewViewOnClickListener = new MainTabBarBindingImpl.TabClickListener()) : mActivityClickTabAndroidViewViewOnClickListener).setValue(activity));
    }
    // This check sits outside the null test, so clearing the activity removes the listener from
    // all three tabs.
    if ((dirtyFlags & 0x3L) != 0) {
      this.homeTab.setOnClickListener(activityClickTabAndroidViewViewOnClickListener);
      this.mineTab.setOnClickListener(activityClickTabAndroidViewViewOnClickListener);
      this.shareTab.setOnClickListener(activityClickTabAndroidViewViewOnClickListener);
    }
  }
  public static class TabClickListener implements android.view.View.OnClickListener{
    private MainActivity value;
    public MainTabBarBindingImpl.TabClickListener setValue(MainActivity value) {
      this.value = value;
      // A null target returns a null listener, so executeBindings installs nothing rather than a
      // listener with no activity behind it.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view, which is the only thing that tells apart the three tabs sharing
        // this listener.
        value.clickTab(arg0) ;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
