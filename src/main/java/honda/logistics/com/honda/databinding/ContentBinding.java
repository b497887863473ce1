/*
 * Abstract view binding for a layout with a single TextView: a subclass finds the view and passes
 * it in, and the constructor stores it in a final public field after handing the rest to
 * ViewDataBinding.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  protected ContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

}
