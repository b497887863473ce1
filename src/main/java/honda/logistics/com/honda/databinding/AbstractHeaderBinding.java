/*
 * Exposes the seven views of a toolbar header (an icon, four text views, the toolbar and a frame)
 * plus two bindable inputs: a title string and a nullable flag for showing the icon. Subclasses
 * implement the two setters so that each change marks only its own part of the header for the next
 * rebind.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView rightTextTwo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout toolbarHeader;
    /**
     * Written into titleText by the subclass whenever the text bit or the full-invalidation bit is
     * set.
     */
    @Bindable
    protected String text;
    /**
     * Boxed so that three states exist, null, true and false, which the subclass maps to the
     * icon's visibility.
     */
    @Bindable
    protected Boolean showImage;

    protected AbstractHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView leftText
        , TextView rightText
        , TextView rightTextTwo
        , TextView titleText
        , Toolbar toolbar
        , FrameLayout toolbarHeader
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.leftText = leftText;
        this.rightText = rightText;
        this.rightTextTwo = rightTextTwo;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toolbarHeader = toolbarHeader;
    }
    public abstract void setText(@Nullable String text);
    public abstract void setShowImage(@Nullable Boolean showImage);

}
