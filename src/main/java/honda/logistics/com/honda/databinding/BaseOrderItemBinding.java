/*
 * Abstract binding for one order row, exposing its nine views (order number, creation time,
 * divider, check address and person, end address, car-list button with its arrow, and car
 * description) as public final fields. It declares no bindable variables, so any text or
 * visibility on these views has to be set through the fields.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseOrderItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout carListButton;
    @NonNull
    public final TextView arrowText;
    @NonNull
    public final TextView carDescText;
    @NonNull
    public final TextView checkAddressText;
    @NonNull
    public final TextView checkPersonText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView endAddressText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final View lineView;

    /**
     * Parameters are positional; OrderItemBinding maps them from slots 7, 8, 9, 4, 5, 2, 6, 1 and
     * 3, so a change here must be mirrored there.
     */
    protected BaseOrderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout carListButton, TextView arrowText, TextView carDescText
        , TextView checkAddressText, TextView checkPersonText, TextView createTimeText
        , TextView endAddressText, TextView orderNoText, View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carListButton = carListButton;
        this.arrowText = arrowText;
        this.carDescText = carDescText;
        this.checkAddressText = checkAddressText;
        this.checkPersonText = checkPersonText;
        this.createTimeText = createTimeText;
        this.endAddressText = endAddressText;
        this.orderNoText = orderNoText;
        this.lineView = lineView;
    }
}
