/*
 * Abstract binding for a screen made of a content LinearLayout, an input EditText, a footer
 * LinearLayout, a submit TextView and a submit RoundedButton, plus a bindable UpLogisticsActivity.
 * Subclasses pass the five views to the constructor in that order and implement setActivity to
 * store the activity.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.activity.UpLogisticsActivity;
import honda.logistics.com.honda.views.RoundedButton;

public abstract class UpLogisticsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final RoundedButton submitButton;

  @Bindable
  protected UpLogisticsActivity mActivity;

  protected UpLogisticsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, EditText inputEdit,
      LinearLayout footerLayout, TextView submitText, RoundedButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.inputEdit = inputEdit;
    this.footerLayout = footerLayout;
    this.submitText = submitText;
    this.submitButton = submitButton;
  }

  public abstract void setActivity(@Nullable UpLogisticsActivity activity);
}
