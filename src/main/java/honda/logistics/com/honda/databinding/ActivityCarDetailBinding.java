/*
 * Holds typed handles to the car detail screen's fifteen views, each assigned once in the
 * constructor. The class has no variables and no bind logic of its own.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Car detail screen: the car's facts and three image grids (trade, body, accessory), each in its
 * own section, plus the share button. No variables.
 */
public abstract class ActivityCarDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnShare;
    /**
     * The section layouts are fields separate from the lists, so a whole section can be shown or
     * hidden apart from filling its list.
     */
    @NonNull
    public final LinearLayout layoutAccessory;
    @NonNull
    public final LinearLayout layoutBody;
    @NonNull
    public final LinearLayout layoutTrade;
    /**
     * This class sets no adapter or layout manager on the three lists; whoever uses the binding
     * must supply them.
     */
    @NonNull
    public final RecyclerView rvAccessoryImages;
    @NonNull
    public final RecyclerView rvBodyImages;
    @NonNull
    public final RecyclerView rvTradeImages;
    @NonNull
    public final TextView tvCarName;
    /**
     * These TextViews have no bound expression, so their text comes only from code outside the
     * binding.
     */
    @NonNull
    public final TextView tvColor;
    @NonNull
    public final TextView tvDeparture;
    @NonNull
    public final TextView tvDestination;
    @NonNull
    public final TextView tvEngineNumber;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvVin;

    /**
     * Parameters follow the field order exactly. The types catch only part of a wrong order,
     * because any TextView can stand in for another and would land in the wrong field.
     */
    protected ActivityCarDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnShare, LinearLayout layoutAccessory, LinearLayout layoutBody, LinearLayout layoutTrade
        , RecyclerView rvAccessoryImages, RecyclerView rvBodyImages, RecyclerView rvTradeImages
        , TextView tvCarName, TextView tvColor, TextView tvDeparture, TextView tvDestination
        , TextView tvEngineNumber, TextView tvMileage, TextView tvStatus, TextView tvVin
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnShare = btnShare;
        this.layoutAccessory = layoutAccessory;
        this.layoutBody = layoutBody;
        this.layoutTrade = layoutTrade;
        this.rvAccessoryImages = rvAccessoryImages;
        this.rvBodyImages = rvBodyImages;
        this.rvTradeImages = rvTradeImages;
        this.tvCarName = tvCarName;
        this.tvColor = tvColor;
        this.tvDeparture = tvDeparture;
        this.tvDestination = tvDestination;
        this.tvEngineNumber = tvEngineNumber;
        this.tvMileage = tvMileage;
        this.tvStatus = tvStatus;
        this.tvVin = tvVin;
    }
}
