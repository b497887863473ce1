package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.views.RoundedButton;

/**
 * Holds the six views of the empty state layout. Every field is final and marked non-null, so a
 * subclass must pass all six views to the constructor.
 */
public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoundedButton confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Views are assigned in argument order. Swapping two views of the same type, such as leftText
   * and rightText, still compiles but binds the wrong view.
   */
  protected EmptyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, RoundedButton confirmButton, TextView titleText,
      ImageView iconImage, TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.leftText = leftText;
    this.rightText = rightText;
  }

}
