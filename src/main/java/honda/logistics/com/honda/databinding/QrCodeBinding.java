/*
 * Abstract binding for a QR code screen that keeps an ImageView for the code and a remark
 * TextView, both supplied by a subclass constructor and stored in final public fields.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class QrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView remarkText;

  protected QrCodeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView qrCodeImage, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImage = qrCodeImage;
    this.remarkText = remarkText;
  }

}
