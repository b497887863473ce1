/*
 * Abstract binding for the main tab bar layout. It holds a content LinearLayout, three tab
 * TextViews, a FrameLayout for page content and a bindable MainActivity that the implementation
 * uses to wire tab clicks. Subclasses pass the views into the constructor and implement
 * setActivity to store the activity and schedule a rebind.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.activity.MainActivity;

public abstract class MainTabBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView homeTab;

  @NonNull
  public final TextView mineTab;

  @NonNull
  public final TextView shareTab;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Read by the implementation's executeBindings; when it is null, the tabs end up with no click
   * listener.
   */
  @Bindable
  protected MainActivity mActivity;

  protected MainTabBarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, TextView homeTab, TextView mineTab,
      TextView shareTab, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.homeTab = homeTab;
    this.mineTab = mineTab;
    this.shareTab = shareTab;
    this.contentFrame = contentFrame;
  }

  public abstract void setActivity(@Nullable MainActivity activity);
}
