/*
 * Declares the picture-picking screen's views as final fields for the generated subclass to fill,
 * plus the activity variable whose setter that subclass implements to wire the save button.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import honda.logistics.com.honda.activity.ChoosePicActivity;
import honda.logistics.com.honda.views.RoundedButton;

/**
 * Picture picking screen: a subtitle, the picture grid and a save button whose click goes to the
 * activity's save.
 */
public abstract class ChoosePicBinding extends ViewDataBinding {
    @NonNull
    public final RoundedButton btnSave;
    @NonNull
    public final RecyclerView choosePicGrid;
    @NonNull
    public final TextView tvSubtitle;
    /**
     * While this is null, the implementation leaves the save button without a click listener.
     */
    @Bindable
    protected ChoosePicActivity mActivity;

    protected ChoosePicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundedButton btnSave, RecyclerView choosePicGrid, TextView tvSubtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.choosePicGrid = choosePicGrid;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * The implementation stores the activity, marks it dirty and schedules a rebind, so the
     * listener changes on the next pass, not at once.
     */
    public abstract void setActivity(@Nullable ChoosePicActivity activity);
}
