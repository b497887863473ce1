/*
 * Locates the views of a picture item with a remark by id and passes them to the base class. No
 * value is bound, so the dirty flag cycle updates nothing: invalidateAll sets bit 0x1 and
 * executeBindings clears it without touching a view.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.views.ChoosePicImageView;
import honda.logistics.com.honda.views.RoundedButton;

public class ChoosePicItemBinding extends BaseChoosePicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Slot numbers here decide the casts below: tv_remark at 3 becomes remarkText and
        // btn_remark at 4 becomes remarkButton, which is passed first because the base constructor
        // lists the button first.
        sViewsWithIds.put(R.id.choose_pic_item, 1);
        sViewsWithIds.put(R.id.choose_pic_item_delete, 2);
        sViewsWithIds.put(R.id.tv_remark, 3);
        sViewsWithIds.put(R.id.btn_remark, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ChoosePicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChoosePicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedButton) bindings[4]
            , (ChoosePicImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // The root is cast to LinearLayout, so the layout's root element must be one; any other
        // type fails with a ClassCastException here.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings pass drains the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
