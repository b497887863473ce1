/*
 * Abstract binding for a list screen holding a RecyclerView and a name TextView; subclasses pass
 * both views, already found in the inflated layout, to the constructor, which stores them in final
 * public fields.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class NetListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView netRecycler;

  @NonNull
  public final TextView nameText;

  protected NetListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView netRecycler, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netRecycler = netRecycler;
    this.nameText = nameText;
  }

}
