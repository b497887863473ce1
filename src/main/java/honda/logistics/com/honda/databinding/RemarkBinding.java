/*
 * Abstract binding for the remark screen, holding a save RoundedButton, a LimitCountEditTextView
 * for the text and a bindable RemarkActivity. Subclasses supply both views and implement
 * setActivity, which the implementation uses to route save-button clicks to the activity.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import honda.logistics.com.honda.activity.RemarkActivity;
import honda.logistics.com.honda.views.LimitCountEditTextView;
import honda.logistics.com.honda.views.RoundedButton;

public abstract class RemarkBinding extends ViewDataBinding {
  @NonNull
  public final RoundedButton saveButton;

  @NonNull
  public final LimitCountEditTextView remarkEdit;

  /**
   * When this is null, the save button gets no click listener on the next rebind.
   */
  @Bindable
  protected RemarkActivity mActivity;

  protected RemarkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedButton saveButton, LimitCountEditTextView remarkEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.remarkEdit = remarkEdit;
  }

  public abstract void setActivity(@Nullable RemarkActivity activity);
}
