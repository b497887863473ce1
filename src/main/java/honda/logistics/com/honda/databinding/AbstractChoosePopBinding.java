/*
 * Declares the two views of a choose popup, a frame used as the dismiss area and a take-picture
 * text, together with a bindable PhotoWallActivity that the subclass stores and turns into click
 * handlers on the next rebind.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import honda.logistics.com.honda.activity.PhotoWallActivity;

public abstract class AbstractChoosePopBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout dismissArea;
    @NonNull
    public final TextView takePictureText;
    @Bindable
    protected PhotoWallActivity activity;

    protected AbstractChoosePopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout dismissArea
        , TextView takePictureText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.dismissArea = dismissArea;
        this.takePictureText = takePictureText;
    }
    /**
     * Implementations must store the value in the activity field before requesting a rebind,
     * because the rebind reads that field.
     */
    public abstract void setActivity(@Nullable PhotoWallActivity activity);

}
