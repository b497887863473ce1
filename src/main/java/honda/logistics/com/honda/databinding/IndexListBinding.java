/*
 * Holds the region list and its IndexLayout as final fields filled by the generated
 * implementation. The layout has no variables, so there is no setter.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import honda.logistics.com.honda.views.IndexLayout;

/**
 * Region list with a letter index bar at its side; no variables.
 */
public abstract class IndexListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView chooseCityList;
    @NonNull
    public final IndexLayout indexLayout;

    /**
     * The two views have different types, so swapping the arguments fails to compile.
     */
    protected IndexListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView chooseCityList, IndexLayout indexLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chooseCityList = chooseCityList;
        this.indexLayout = indexLayout;
    }
}
