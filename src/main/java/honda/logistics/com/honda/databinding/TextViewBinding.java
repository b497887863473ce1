/*
 * Copies a bindable title string into the only text view, which is also the root. invalidateAll
 * sets bit 0x2, and executeBindings writes the title whenever its snapshot of the flags shares a
 * bit with 0x3.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TextViewBinding extends AbstractTextViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No ids are looked up; the view is found by its tag at index 0, so one slot is mapped.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;

    public TextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so the first rebind always writes the title, even
                // while it is still null.
                mDirtyFlags = 0x2L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // This class declares no title setter, so calling invalidateAll is its own way to get the
        // title written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
