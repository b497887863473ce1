/*
 * Abstract binding for a search screen made of a search bar RelativeLayout, back, search and clear
 * controls, a search EditText and a PullRecycleView for results. All six views come from the
 * subclass constructor and are kept in final public fields. No bindable variables are declared, so
 * callers drive the screen only through these view references.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.views.PullRecycleView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final PullRecycleView listView;

  @NonNull
  public final RelativeLayout searchBar;

  protected SearchListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView searchButton, ImageView clearButton,
      EditText searchEdit, PullRecycleView listView, RelativeLayout searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.clearButton = clearButton;
    this.searchEdit = searchEdit;
    this.listView = listView;
    this.searchBar = searchBar;
  }

}
