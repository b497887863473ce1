/*
 * Keeps final references to a hint item's image and description text so callers can set them
 * directly; with no bindable property, a rebind never changes these views.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractHintItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView hintImage;
    @NonNull
    public final TextView descText;

    /**
     * Both views are passed in already resolved.
     */
    protected AbstractHintItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView hintImage
        , TextView descText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.hintImage = hintImage;
        this.descText = descText;
    }


}
