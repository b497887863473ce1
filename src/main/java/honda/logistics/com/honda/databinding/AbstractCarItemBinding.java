/*
 * Holds direct references to the seven views of a car list item (a check image, a detail button, a
 * status image row and four text views), so callers can fill them without looking them up by id.
 * No bindable property is declared, so the subclass has no data to push into these views.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractCarItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkButton;
    @NonNull
    public final LinearLayout detailButton;
    @NonNull
    public final LinearLayout imageStatusLayout;
    @NonNull
    public final TextView carDescText;
    @NonNull
    public final TextView carNameText;
    @NonNull
    public final TextView carUniqueText;
    @NonNull
    public final TextView statusText;

    /**
     * Each view arrives already resolved by the subclass and is kept in a final field, so the
     * references never change after construction.
     */
    protected AbstractCarItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView checkButton
        , LinearLayout detailButton
        , LinearLayout imageStatusLayout
        , TextView carDescText
        , TextView carNameText
        , TextView carUniqueText
        , TextView statusText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkButton = checkButton;
        this.detailButton = detailButton;
        this.imageStatusLayout = imageStatusLayout;
        this.carDescText = carDescText;
        this.carNameText = carNameText;
        this.carUniqueText = carUniqueText;
        this.statusText = statusText;
    }


}
