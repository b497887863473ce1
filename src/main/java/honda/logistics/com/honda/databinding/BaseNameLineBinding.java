/*
 * Abstract binding for a name row followed by a divider; it exposes the name text and the divider
 * view, both set once by the subclass constructor and never reassigned.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseNameLineBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View lineView;

    protected BaseNameLineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView nameText, View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.lineView = lineView;
    }
}
