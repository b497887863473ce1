/*
 * Abstract binding for the privacy settings layout, with camera and photo TextViews and a bindable
 * PrivacySettingActivity. Subclasses pass both views to the constructor and implement setActivity.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import honda.logistics.com.honda.activity.PrivacySettingActivity;

public abstract class PrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView photoText;

  /**
   * Stored by setActivity; the implementation's executeBindings does not read it.
   */
  @Bindable
  protected PrivacySettingActivity mActivity;

  protected PrivacySettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cameraText, TextView photoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraText = cameraText;
    this.photoText = photoText;
  }

  public abstract void setActivity(@Nullable PrivacySettingActivity activity);
}
