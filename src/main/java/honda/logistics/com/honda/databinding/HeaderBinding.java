/*
 * Binds a toolbar header's title text and icon visibility to two inputs, a string and a nullable
 * Boolean. Each setter sets its own dirty bit, 0x1 for text and 0x2 for showImage, while
 * invalidateAll sets 0x4. executeBindings then updates the title when 0x1 or 0x4 is present and
 * the icon when 0x2 or 0x4 is present. The icon logic adds further bits to its local copy of the
 * flags to record which branch the value took.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import honda.logistics.com.honda.R;

public class HeaderBinding extends AbstractHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Ids cover indices 3 to 6, while indices 0 to 2 (toolbar, icon and title) are found by
        // tag, which makes seven slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_header, 3);
        viewsWithIds.put(R.id.left_text, 4);
        viewsWithIds.put(R.id.right_txt2, 5);
        viewsWithIds.put(R.id.right_txt, 6);
    }
    private long mDirtyFlags = -1L;

    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (Toolbar) bindings[0]
            , (FrameLayout) bindings[3]
            );
        // Only the three views found by tag carry binding tags to clear.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x6 and 0x5, so a full invalidation refreshes the
                // title and the icon together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowImage(@Nullable Boolean showImage) {
        this.showImage = showImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        java.lang.Boolean showImage = this.showImage;
        // A null showImage ends with this default.
        int iconVisibility = View.VISIBLE;
        boolean showImageIsNull;

        // Tracing showImage = false: the value is non-null, so 0x20 is set, the unboxed false then
        // sets 0x8, and the visibility below becomes GONE. For true, 0x20 and 0x10 are set and the
        // visibility stays VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                showImageIsNull = showImage == null;
                if((dirtyFlags & 0x6L) != 0) {
                    if(showImageIsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        } else {
                showImageIsNull = false;
        }
        boolean showImageUnboxed;
        // Reached only when 0x20 was set above, which happens only when showImage was non-null.
        if ((dirtyFlags & 0x20L) != 0) {
                // read ViewDataBinding.safeUnbox(showImage)
                showImageUnboxed = ViewDataBinding.safeUnbox(showImage);
                if((dirtyFlags & 0x20L) != 0) {
                    if(showImageUnboxed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x8L) != 0) {
                    if(showImageUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        } else {
                showImageUnboxed = false;
        }
        // a non-null false hides the icon, null or true shows it
        int showImageVisibility = ((dirtyFlags & 0x8L) != 0 && !showImageUnboxed) ? View.GONE : View.VISIBLE;
        // When no non-null value was read, or the value was true, the icon is visible.
        if ((dirtyFlags & 0x20L) == 0 || showImageUnboxed) {
            showImageVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0 && !showImageIsNull) {
            iconVisibility = showImageVisibility;
        }
        // A text-only change (just 0x1) skips this, leaving the icon as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        // Likewise, a showImage-only change (0x2) leaves the title untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }
}
