/*
 * Concrete remark binding that sends save-button clicks to RemarkActivity.save. setActivity
 * records the activity, sets dirty bit 0x1 and requests a rebind. Whenever bit 0x1 or the
 * full-invalidate bit 0x2 is set, executeBindings points a cached SaveClickListener at the
 * activity and installs it on the button. The listener instance is created once and then reused.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.RemarkActivity;

public class RemarkBindingImpl extends RemarkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only ed_notice is found by id, at index 2; mapBindings resolves the save button at index 1
    // without this table, and the constructor clears its tag.
    sViewsWithIds.put(R.id.ed_notice, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  private RemarkBindingImpl.SaveClickListener mActivitySaveAndroidViewViewOnClickListener;

  public RemarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RemarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (honda.logistics.com.honda.views.RoundedButton) bindings[1]
        , (honda.logistics.com.honda.views.LimitCountEditTextView) bindings[2]
        );
    this.saveButton.setTag(null);
    mboundView0 = (android.widget.RelativeLayout) bindings[0];
    mboundView0.setTag(null);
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
  public void setActivity(@Nullable RemarkActivity Activity) {
    this.mActivity = Activity;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // activity
    RemarkActivity activity = mActivity;
    RemarkBindingImpl.SaveClickListener activitySaveAndroidViewViewOnClickListener = null;
    // Example: invalidateAll sets 0x2, and 0x2 & 0x3 is nonzero, so with an activity present the
    // listener is refreshed; without one the local listener stays null.
    if (((dirtyFlags & 0x3L) != 0) && (activity != null)) {
      activitySaveAndroidViewViewOnClickListener = (((mActivitySaveAndroidViewViewOnClickListener == null) ? (mActivitySaveAndroidViewViewOnClickListener = new RemarkBindingImpl.SaveClickListener()) : mActivitySaveAndroidViewViewOnClickListener).setValue(activity));
    }
    // This check sits outside the null test, so a null activity removes the listener from the
    // button.
    if ((dirtyFlags & 0x3L) != 0) {
      this.saveButton.setOnClickListener(activitySaveAndroidViewViewOnClickListener);
    }
  }
  public static class SaveClickListener implements android.view.View.OnClickListener{
    private RemarkActivity value;
    public RemarkBindingImpl.SaveClickListener setValue(RemarkActivity value) {
      this.value = value;
      // A null target yields a null listener, so the button is left without one.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The clicked view, which here is only ever the save button, is passed through to save.
        value.save(arg0) ;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
