package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Base that holds the title TextView; the subclass writes title into it.
 */
public abstract class AbstractTextViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    /**
     * Read by the subclass on its next executeBindings; assigning the field alone marks nothing
     * dirty.
     */
    @Bindable
    protected String title;

    protected AbstractTextViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }


}
