/*
 * Abstract binding for a picture item with a remark; it holds the remark button, picture view,
 * delete icon and remark text as public final fields that the subclass fills once in the
 * constructor.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import honda.logistics.com.honda.views.ChoosePicImageView;
import honda.logistics.com.honda.views.RoundedButton;

public abstract class BaseChoosePicItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedButton remarkButton;
    @NonNull
    public final ChoosePicImageView choosePicItem;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView remarkText;

    /**
     * Argument order here is fixed; ChoosePicItemBinding passes slots 4, 1, 2 and 3 to match it,
     * so reordering these parameters means reordering those casts too.
     */
    protected BaseChoosePicItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RoundedButton remarkButton, ChoosePicImageView choosePicItem, ImageView deleteIcon, TextView remarkText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remarkButton = remarkButton;
        this.choosePicItem = choosePicItem;
        this.deleteIcon = deleteIcon;
        this.remarkText = remarkText;
    }
}
