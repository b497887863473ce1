/*
 * Declares typed handles to the two setting entries and the activity variable. A generated
 * subclass fills the fields from the inflated layout and implements setActivity.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import honda.logistics.com.honda.activity.AccountSafeActivity;

/**
 * Account safety screen: the log-off and privacy setting entries.
 */
public abstract class AccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAccountLogoff;
    @NonNull
    public final TextView btnPrivacySetting;
    @Bindable
    protected AccountSafeActivity activity;

    protected AccountSafeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnAccountLogoff
        , TextView btnPrivacySetting
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAccountLogoff = btnAccountLogoff;
        this.btnPrivacySetting = btnPrivacySetting;
    }

    /**
     * Accepts null, which clears the stored activity.
     */
    public abstract void setActivity(@Nullable AccountSafeActivity activity);
}
