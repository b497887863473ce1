/*
 * Binds the image detail layout, where one boolean controls two views. setLoading stores the
 * value, raises bit 1 and requests a rebind, and executeBindings turns it into the progress bar's
 * visibility and the button's enabled state. Bit 2 marks a full rebind, and the views are updated
 * whenever either bit is set.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.views.RoundedButton;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageDetailBindingImpl extends ImageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The image view and the control layout are found by id in slots 3 and 4; slots 0 to 2
        // hold the root, the progress bar and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_detail_image, 3);
        sViewsWithIds.put(R.id.ll_control, 4);
    }

    /**
     * The rounded button in slot 2. It has no field in the base class and is enabled only while
     * not loading.
     */
    @NonNull
    private final RoundedButton mboundView2;
    private long dirtyFlags = -1L;

    public ImageDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ImageViewTouch) bindings[3]
                , (ProgressBar) bindings[1]
                , (LinearLayout) bindings[4]
        );
        this.frameLayout.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView2 = (RoundedButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean Loading = this.mLoading;
        int LoadingViewVISIBLEViewGONE = 0;
        boolean LoadingBoolean = false;

        // Mask 3 covers the loading bit and the full-rebind bit. Example: setLoading(true) leaves
        // the flags at 1, so the bar becomes VISIBLE and the button is disabled; setLoading(false)
        // gives GONE and enabled.
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                if (Loading) {
                    // These bits change only the local copy read by this method; the field was
                    // already cleared above.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }


            // read Loading ? View.VISIBLE : View.GONE
            LoadingViewVISIBLEViewGONE = (Loading) ? View.VISIBLE : View.GONE;
            // read !Loading
            LoadingBoolean = !Loading;
        }
        // GONE, rather than INVISIBLE, takes the bar out of the layout while nothing is loading.
        if ((dirtyFlags & 3) != 0) {
            this.progressBar.setVisibility(LoadingViewVISIBLEViewGONE);
            this.mboundView2.setEnabled(LoadingBoolean);
        }
    }
}
