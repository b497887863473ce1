/*
 * Declares the views an album-list layout exposes, a list and its surrounding linear layout, plus
 * a bindable PhotoWallActivity whose setter each subclass supplies so that a rebind can attach the
 * activity's handlers to those views.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import honda.logistics.com.honda.activity.PhotoWallActivity;

public abstract class AbstractAlbumListBinding extends ViewDataBinding {
    @NonNull
    public final ListView albumList;
    @NonNull
    public final LinearLayout popLayout;
    /**
     * Held here and read by the subclass when it rebinds; the setter accepts null, and a null
     * activity leaves the views without handlers.
     */
    @Bindable
    protected PhotoWallActivity activity;

    protected AbstractAlbumListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ListView albumList
        , LinearLayout popLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.albumList = albumList;
        this.popLayout = popLayout;
    }
    public abstract void setActivity(@Nullable PhotoWallActivity activity);

}
