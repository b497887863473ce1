package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.views.RoundedButton;

/**
 * Holds the title, subtitle, container and retry button of the error state layout. Every view is
 * supplied once by a subclass constructor and is never null.
 */
public abstract class AbsErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RoundedButton actionButton;

    protected AbsErrorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, RelativeLayout container, RoundedButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.actionButton = actionButton;
    }
}
