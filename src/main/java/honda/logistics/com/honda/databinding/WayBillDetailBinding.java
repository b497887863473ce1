/*
 * Holds one final reference per view of the waybill detail layout, so screen code can reach each
 * row, text and list directly instead of looking views up. The constructor hands the root view and
 * local field count to ViewDataBinding, then stores each view argument in the field of the same
 * name. Nothing is reassigned after that, and the class keeps no other state.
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
 * Waybill detail screen (activity_way_bill_detail): basic facts, the inspection, delivery,
 * contract, fee, customer and operation code rows, the car statistics list and the WeChat share
 * row. No variables.
 */
public abstract class WayBillDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contractLayout;
    @NonNull
    public final LinearLayout customerLayout;
    @NonNull
    public final LinearLayout deliveryLayout;
    @NonNull
    public final LinearLayout feeLayout;
    @NonNull
    public final LinearLayout operationCodeLayout;
    /**
     * Although it is named as a button, this is a LinearLayout, so a click listener set here
     * applies to the layout as a whole.
     */
    @NonNull
    public final LinearLayout shareButton;
    @NonNull
    public final LinearLayout inspectionLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * A RecyclerView shows nothing until screen code gives it a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView carStatisticsRecycler;
    @NonNull
    public final TextView carInfoTitleText;
    @NonNull
    public final TextView contractStatusText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView customInfoText;
    @NonNull
    public final TextView deliveryAddressText;
    @NonNull
    public final TextView totalChargeText;
    @NonNull
    public final TextView operationCodeText;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final TextView inspectionAddressText;
    @NonNull
    public final TextView transportTypeText;

    /**
     * Arguments are stored by position, and eight are LinearLayout and eleven are TextView.
     * Swapping two of the same type still compiles but puts the wrong view in a field.
     */
    protected WayBillDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout contractLayout, LinearLayout customerLayout, LinearLayout deliveryLayout
        , LinearLayout feeLayout, LinearLayout operationCodeLayout, LinearLayout shareButton
        , LinearLayout inspectionLayout, LinearLayout contentLayout, RecyclerView carStatisticsRecycler
        , TextView carInfoTitleText, TextView contractStatusText, TextView createTimeText
        , TextView customInfoText, TextView deliveryAddressText, TextView totalChargeText
        , TextView operationCodeText, TextView shareText, TextView orderNoText
        , TextView inspectionAddressText, TextView transportTypeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contractLayout = contractLayout;
        this.customerLayout = customerLayout;
        this.deliveryLayout = deliveryLayout;
        this.feeLayout = feeLayout;
        this.operationCodeLayout = operationCodeLayout;
        this.shareButton = shareButton;
        this.inspectionLayout = inspectionLayout;
        this.contentLayout = contentLayout;
        this.carStatisticsRecycler = carStatisticsRecycler;
        this.carInfoTitleText = carInfoTitleText;
        this.contractStatusText = contractStatusText;
        this.createTimeText = createTimeText;
        this.customInfoText = customInfoText;
        this.deliveryAddressText = deliveryAddressText;
        this.totalChargeText = totalChargeText;
        this.operationCodeText = operationCodeText;
        this.shareText = shareText;
        this.orderNoText = orderNoText;
        this.inspectionAddressText = inspectionAddressText;
        this.transportTypeText = transportTypeText;
    }
}
