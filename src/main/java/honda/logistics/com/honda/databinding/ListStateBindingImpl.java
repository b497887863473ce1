package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import honda.logistics.com.honda.R;

/**
 * List-state layout with no expressions of its own. It only passes rebinds and pending-change
 * checks on to its four included bindings.
 */
public class ListStateBindingImpl extends ListStateBinding {

    @Nullable
    private static final ViewDataBinding.b sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots. include_toolbar takes slot 2 under slot 0, and abs_progress, abs_empty and
        // abs_error take slots 3 to 5 under slot 1.
        sIncludes = new ViewDataBinding.b(6);
        sIncludes.a(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
        sIncludes.a(1, new String[]{"abs_progress", "abs_empty", "abs_error"}
                , new int[]{3, 4, 5}, new int[]{R.layout.abs_progress, R.layout.abs_empty, R.layout.abs_error});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long dirtyFlags = -1L;

    public ListStateBindingImpl(@Nullable android.databinding.e bindingComponent, @NonNull View root) {
        this(bindingComponent, root, a(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListStateBindingImpl(android.databinding.e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[1]
                , (BottomBarBinding) bindings[4]
                , (BaseActionRowBinding) bindings[5]
                , (AbsProgressBinding) bindings[3]
                , (AbstractHeaderBinding) bindings[2]
        );
        this.content.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        a(root);
        // rebind dirty flags
        c();
    }

    @Override
    public void c() {
        synchronized (this) {
            // Bit 16 is the full-rebind bit. Each included binding is also reset, so the whole
            // tree rebinds.
            dirtyFlags = 16;
        }
        this.toolbar.c();
        this.progressState.c();
        this.emptyState.c();
        this.errorState.c();
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or any included one has unapplied changes; the first that
        // does ends the check.
        if (toolbar.d()) {
            return true;
        }
        if (progressState.d()) {
            return true;
        }
        if (emptyState.d()) {
            return true;
        }
        if (errorState.d()) {
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nothing of its own is bound here. The included bindings are handed on in toolbar,
        // progress, empty, error order.
        a(this.toolbar);
        a(this.progressState);
        a(this.emptyState);
        a(this.errorState);
    }
}
