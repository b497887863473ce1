/*
 * Holds the image detail screen's views and a loading flag. The flag's setter, implemented in
 * ImageDetailBindingImpl, drives the progress bar and a button on the next binding pass.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public abstract class ImageDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * A zoomable image view; it takes no bound values and is found by id.
     */
    @NonNull
    public final ImageViewTouch imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout controlLayout;
    /**
     * True shows progressBar and disables the layout's rounded button; false hides the bar with
     * GONE and enables the button.
     */
    @Bindable
    protected boolean mLoading;

    protected ImageDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , ImageViewTouch imageView
            , ProgressBar progressBar
            , LinearLayout controlLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.controlLayout = controlLayout;
    }

    public abstract void setLoading(boolean loading);

}
