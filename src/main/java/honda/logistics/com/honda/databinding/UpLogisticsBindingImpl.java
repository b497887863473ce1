/*
 * Binds the logistics upload layout to an activity. setActivity stores the activity, raises bit 1
 * and requests a rebind, and executeBindings then attaches two click listeners that forward to it.
 * The submit text calls the activity's choiceCity and the submit button calls its onSave, while a
 * null activity leaves both views without listeners.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.UpLogisticsActivity;
import honda.logistics.com.honda.views.RoundedButton;

public class UpLogisticsBindingImpl extends UpLogisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The type row and the notice field are found by id in slots 3 and 4; slots 0 to 2 are the
        // root, the submit text and the submit button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_type, 3);
        sViewsWithIds.put(R.id.ed_notice, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    private long dirtyFlags = -1L;

    public UpLogisticsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpLogisticsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 0, then 4, 3, 1
        // and 2.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (RoundedButton) bindings[2]
        );
        this.contentLayout.setTag(null);
        this.submitText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit and overwrites any pending activity bit. That loses
            // nothing, because executeBindings() tests both bits with mask 3.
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
    public void setActivity(@Nullable UpLogisticsActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Observers are notified before the rebind is requested; the views change only on the next
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setActivity call during this
            // pass raises a fresh bit for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpLogisticsActivity activity = this.mActivity;
        SaveClickListener activityOnSaveAndroidViewViewOnClickListener = null;
        CityClickListener activityChoiceCityAndroidViewViewOnClickListener = null;

        // Example: setActivity(a) after the first pass leaves the flags at 1, so 1 & 3 is non-zero
        // and both listeners are pointed at a.
        if ((dirtyFlags & 3) != 0) {


            if (activity != null) {
                // read activity::choiceCity
                if (cityListener == null) {
                    activityChoiceCityAndroidViewViewOnClickListener = new CityClickListener();
                    cityListener = activityChoiceCityAndroidViewViewOnClickListener;
                }
                // Each cached listener is created once and then only retargeted, so later passes
                // reattach the same object.
                activityChoiceCityAndroidViewViewOnClickListener = cityListener.setActivity(activity);
                // read activity::onSave
                if (saveListener == null) {
                    activityOnSaveAndroidViewViewOnClickListener = new SaveClickListener();
                    saveListener = activityOnSaveAndroidViewViewOnClickListener;
                }
                activityOnSaveAndroidViewViewOnClickListener = saveListener.setActivity(activity);
            }
        }
        // When the activity is null, both locals are still null here, which removes any listener
        // set by an earlier pass.
        if ((dirtyFlags & 3) != 0) {
            this.submitText.setOnClickListener(activityChoiceCityAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(activityOnSaveAndroidViewViewOnClickListener);
        }
    }

    /**
     * Null until the first pass with a non-null activity.
     */
    private CityClickListener cityListener;

    private SaveClickListener saveListener;

    public static class CityClickListener implements View.OnClickListener {
        private UpLogisticsActivity activity;

        /**
         * Returns null for a null activity, so the result can go straight to setOnClickListener.
         */
        public CityClickListener setActivity(UpLogisticsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the activity's choiceCity method.
            this.activity.choiceCity(arg0);
        }
    }

    /**
     * Follows the same pattern as CityClickListener, but a click goes to the activity's onSave
     * method.
     */
    public static class SaveClickListener implements View.OnClickListener {
        private UpLogisticsActivity activity;

        public SaveClickListener setActivity(UpLogisticsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.activity.onSave(arg0);
        }
    }
}
