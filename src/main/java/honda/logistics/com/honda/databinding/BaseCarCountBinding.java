/*
 * Abstract binding for a single car row: the constructor takes the one text view it names, and
 * subclasses implement setCar to store the item in carData and redraw.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import honda.logistics.com.honda.data.ReceiveOrderInfo;

public abstract class BaseCarCountBinding extends ViewDataBinding {
    @Bindable
    protected ReceiveOrderInfo.CarDescItem carData;
    @NonNull
    public final TextView countText;

    protected BaseCarCountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
    }

    /**
     * Null is accepted; CarCountBinding then binds a null description and a null count argument.
     */
    public abstract void setCar(@Nullable ReceiveOrderInfo.CarDescItem car);
}
