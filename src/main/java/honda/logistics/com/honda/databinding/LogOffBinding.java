/*
 * Keeps final references to the log-off layout's account text view and log-off button, both handed
 * in already cast through the constructor. It also holds a bindable activity field that subclasses
 * fill through the abstract setActivity.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import honda.logistics.com.honda.activity.LogOffActivity;

public abstract class LogOffBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountLogOffText;

  @NonNull
  public final Button logOffButton;

  @Bindable
  protected LogOffActivity activity;

  /**
   * The local field count is passed unchanged to ViewDataBinding.
   */
  protected LogOffBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView accountLogOffText, Button logOffButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLogOffText = accountLogOffText;
    this.logOffButton = logOffButton;
  }

  public abstract void setActivity(@Nullable LogOffActivity activity);
}
