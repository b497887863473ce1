/*
 * Gives callers a typed RelativeLayout handle to the loading layout's root. The subclass
 * constructor sets it once, and there are no variables or other views.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Loading state layout: only its RelativeLayout root, shown and hidden by the screens.
 */
public abstract class AbsProgressBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    protected AbsProgressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
