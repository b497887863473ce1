/*
 * Abstract binding for a single picture slot that exposes its choose view, delete icon, default
 * icon and description text as public final fields, so callers reach them directly without
 * lookups; it declares no bindable variables and only stores the views its subclass passes in.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import honda.logistics.com.honda.views.ChoosePicImageView;

public abstract class BaseChoosePicImageBinding extends ViewDataBinding {
    @NonNull
    public final ChoosePicImageView chooseButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView defaultIcon;
    @NonNull
    public final TextView descText;

    protected BaseChoosePicImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ChoosePicImageView chooseButton, ImageView deleteButton, ImageView defaultIcon, TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseButton = chooseButton;
        this.deleteButton = deleteButton;
        this.defaultIcon = defaultIcon;
        this.descText = descText;
    }
}
