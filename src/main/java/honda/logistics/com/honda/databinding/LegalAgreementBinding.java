/*
 * Keeps final references to the legal-agreement layout's two text views and a bindable activity
 * field. Subclasses pass the views in through the constructor and supply the activity through the
 * abstract setActivity.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import honda.logistics.com.honda.activity.LegalAgreementActivity;

public abstract class LegalAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView registerText;

  @Bindable
  protected LegalAgreementActivity activity;

  /**
   * The local field count goes straight to ViewDataBinding, and each view is stored as given and
   * never reassigned.
   */
  protected LegalAgreementBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView privacyText, TextView registerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyText = privacyText;
    this.registerText = registerText;
  }

  public abstract void setActivity(@Nullable LegalAgreementActivity activity);
}
