/*
 * Holds the two views of a tabbed layout, a ViewPagerCompat and a TabLayout, which the constructor
 * stores after the base class has taken the root.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;

import honda.logistics.com.honda.views.ViewPagerCompat;

public abstract class TabsBinding extends ViewDataBinding {
    @NonNull
    public final ViewPagerCompat pager;
    @NonNull
    public final TabLayout tabs;

    /**
     * The pager comes before the tabs here, the reverse of their slot order in TabsBindingImpl.
     */
    protected TabsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ViewPagerCompat pager
            , TabLayout tabs
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }

}
