/*
 * Gives the photo wall title bar binding its shared shape: final view fields filled once by the
 * constructor, and a bindable activity that the subclass turns into click listeners on the back
 * image, commit text and choose-album text during each rebind.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import honda.logistics.com.honda.activity.PhotoWallActivity;

/**
 * Base for the photo wall's title bar: four views plus the activity whose methods handle their clicks.
 */
public abstract class AbstractPhotoTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView commitText;
    @NonNull
    public final TextView chooseAlbumText;
    /**
     * Stays null until setActivity runs; while it is null, the subclass clears the three click
     * listeners.
     */
    @Bindable
    protected PhotoWallActivity activity;

    protected AbstractPhotoTitleBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , ImageView backImage
        , TextView commitText
        , TextView chooseAlbumText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.backImage = backImage;
        this.commitText = commitText;
        this.chooseAlbumText = chooseAlbumText;
    }
    /**
     * Must record the activity and then request a rebind.
     */
    public abstract void setActivity(@Nullable PhotoWallActivity activity);

}
