/*
 * Abstract binding for a quote card that carries three bindable inputs (a click handler, a
 * car-list adapter and the order) plus seven public views. The order drives the texts and
 * visibilities, the handler becomes the click listener of the more-cars and quote buttons, and the
 * adapter is set on the car list; QuoteBinding tracks each input with its own dirty bit.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.adapter.OrderCarInfoAdapter;
import honda.logistics.com.honda.adapter.ReceiveOrderAdapter;
import honda.logistics.com.honda.data.ReceiveOrderInfo;
import honda.logistics.com.honda.views.RoundedButton;

public abstract class BaseQuoteBinding extends ViewDataBinding {
    /**
     * Receives clicks from both buttons through QuoteBinding's listener wrapper; a null handler
     * clears both listeners.
     */
    @Bindable
    protected ReceiveOrderAdapter.ReceiveOrderHolder actionHandler;
    @Bindable
    protected OrderCarInfoAdapter carAdapter;
    @Bindable
    protected ReceiveOrderInfo order;
    @NonNull
    public final TextView moreCarButton;
    @NonNull
    public final RoundedButton quoteButton;
    @NonNull
    public final RelativeLayout quoteContainer;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView transportText;

    protected BaseQuoteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView moreCarButton, RoundedButton quoteButton, RelativeLayout quoteContainer
        , TextView orderNoText, TextView headerView, TextView statusText, TextView transportText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreCarButton = moreCarButton;
        this.quoteButton = quoteButton;
        this.quoteContainer = quoteContainer;
        this.orderNoText = orderNoText;
        this.headerView = headerView;
        this.statusText = statusText;
        this.transportText = transportText;
    }

    public abstract void setActionHandler(@Nullable ReceiveOrderAdapter.ReceiveOrderHolder actionHandler);

    public abstract void setCarAdapter(@Nullable OrderCarInfoAdapter carAdapter);

    /**
     * Each call marks the order dirty even when the same object is passed again, so all
     * order-dependent views are rebound in one pass.
     */
    public abstract void setOrder(@Nullable ReceiveOrderInfo order);
}
