/*
 * Lists the cars of one transport order that are in a given status, lets the user filter them by
 * code, and for statuses 103 and 104 lets the user select cars to act on. The status and order id
 * arrive as intent extras, built by createIntent and read once in onContentCreated. They decide
 * which footer buttons appear and which requests onReload sends. Each reload, search change,
 * select-all or row tap rewrites displayCars and the two parallel selection lists, notifies the
 * adapter and recomputes the footer. Status 104 shares the selection to WeChat, status 103 submits
 * a pickup through a dialog, and a RefreshCarListEvent on the RxBus triggers a reload.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.CarInfoAdapter;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.CarTransportInfo;
import honda.logistics.com.honda.data.CarryVehicleInfo;
import honda.logistics.com.honda.data.ColorOption;
import honda.logistics.com.honda.request.order.CarStatusRequest;
import honda.logistics.com.honda.request.order.DeliveryImageRequest;
import honda.logistics.com.honda.request.order.DriverCarInfo;
import honda.logistics.com.honda.databinding.SearchPageBinding;
import honda.logistics.com.honda.enums.OrderStatus;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.upload.RefreshCarListEvent;
import honda.logistics.com.honda.utils.DialogUtil;
import honda.logistics.com.honda.utils.PinyinHelper;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.SpanUtil;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.utils.WeChatHelper;
import honda.logistics.com.honda.views.DistributeVehicleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CarInfoListActivity extends AbsActivity implements CarInfoAdapter.OnCarPositionListener {

    /**
     * allCars holds the full result of the last status query. displayCars is the filtered subset
     * handed to the adapter at construction; it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<CarTransportInfo> allCars = new ArrayList<>();
    private List<CarTransportInfo> displayCars = new ArrayList<>();

    private CarInfoAdapter adapter;
    /**
     * Holds the status code from the intent, or 0 when the extra is absent. It picks the buttons,
     * the requests and which cars may be selected.
     */
    private int carStatus;
    /**
     * selectedIds and selectedPaths are parallel lists: entry i of each belongs to the same car.
     * Every add, remove and clear touches both, and shareToWeChat reads them by shared index.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();
    private SearchPageBinding carListBinding;
    /**
     * True only for statuses 103 and 104. It controls footer visibility and is passed to the
     * adapter.
     */
    private boolean selectable;
    private long transportOrderId;
    /**
     * Filled by a separate request that is sent only for status 103, and handed to the pickup
     * dialog. It stays null if the dialog opens before that response arrives.
     */
    private CarryVehicleInfo pickupInfo;

    /**
     * The extra keys here must match the ones read in readIntentExtras.
     */
    public static Intent createIntent(Context context, long orderId, int carStatus) {
        return new Intent(context, CarInfoListActivity.class)
                .putExtra("car_status", carStatus)
                .putExtra("transport_order_id", orderId);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int containerId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        carListBinding = DataBindingUtil.inflate(inflater, containerId, null, false);
        return carListBinding.getRoot();
    }

    @Override
    protected void onContentCreated() {
        super.onContentCreated();
        // The extras must be read before initViews, because the adapter, the footer and the
        // buttons are all set up from selectable and carStatus.
        readIntentExtras();
        initViews();
        showTitle(String.format("%s车辆", OrderStatus.fromCode(carStatus).getLabel()));

        // Any RefreshCarListEvent reloads the list, including the ones this screen posts after a
        // confirm or an upload succeeds.
        addDisposable(RxBus.getInstance().toObservable(RefreshCarListEvent.class).subscribe(this::onRefreshEvent));

        onReload();
    }

    private void onRefreshEvent(RefreshCarListEvent event) {
        onReload();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With the default 0, selectable is false and none of the button branches in initViews
        // match.
        carStatus = intent.getIntExtra("car_status", 0);
        transportOrderId = intent.getLongExtra("transport_order_id", 0);
        // only statuses 103 and 104 allow selecting cars
        selectable = carStatus == 103 ||
                carStatus == 104;
    }

    private void initViews() {
        carListBinding.rvList.setLayoutManager(createLayoutManager());
        // The adapter receives the same selectedIds list that this class mutates, so
        // notifyDataSetChanged is enough to redraw the checked state.
        adapter = new CarInfoAdapter(this, selectable, displayCars, selectedIds);
        adapter.setListener(this);
        carListBinding.rvList.setAdapter(adapter);

        carListBinding.btnSearchClear.setOnClickListener(this::onClearSearchClick);

        // The debounce collapses fast typing into one filter call. Typing "a" then "b" within 300
        // ms filters once with "ab", on the main thread. The first emission of the current text
        // reaches filterCars while allCars is still empty, so that call returns early.
        addDisposable(RxTextView.textChanges(carListBinding.etSearch).debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(CharSequence::toString).subscribe(this::filterCars));

        if (selectable) {
            carListBinding.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            carListBinding.bottomContainer.setVisibility(View.GONE);
        }

        carListBinding.btnCheck.setOnClickListener(this::onSelectAllClick);

        // Only one action button is shown per status: 104 shares to WeChat and 103 distributes.
        // Status 105 hides both, and any other status keeps the layout's defaults under a hidden
        // footer.
        if (carStatus == 104) {
            carListBinding.btnUpload.setVisibility(View.VISIBLE);
            carListBinding.btnDistribute.setVisibility(View.GONE);
            carListBinding.btnUpload.setOnClickListener(this::shareToWeChat);
        }
        else if (carStatus == 105) {
            carListBinding.btnUpload.setVisibility(View.GONE);
            carListBinding.btnDistribute.setVisibility(View.GONE);
        }
        else if (carStatus == 103) {
            carListBinding.btnUpload.setVisibility(View.GONE);
            carListBinding.btnDistribute.setVisibility(View.VISIBLE);
            carListBinding.btnDistribute.setOnClickListener(this::onDistributeClick);
        }
    }

    /**
     * Clearing the text also fires the debounced text watcher, so filterCars("") runs again about
     * 300 ms later and rebuilds the same full list.
     */
    private void onClearSearchClick(View view) {
        carListBinding.etSearch.getText().clear();
        carListBinding.btnSearchClear.setVisibility(View.GONE);
        carListBinding.rvList.setVisibility(View.VISIBLE);
        displayCars.clear();
        displayCars.addAll(allCars);
        selectedIds.clear();
        selectedPaths.clear();
        adapter.notifyDataSetChanged();
        updateSelectionFooter();
    }

    /**
     * Returns early when nothing is loaded, leaving displayCars and the selection untouched. A car
     * matches when its uniqueCode contains the keyword or when the pinyin of the code starts with
     * it; for example, "12" matches "AB123". The selection is cleared so that no hidden car stays
     * selected.
     */
    private void filterCars(String keywords) {
        if (allCars == null || allCars.size() == 0) {
            return;
        }
        displayCars.clear();

        if (StringUtil.isEmpty(keywords)) {
            displayCars.addAll(allCars);
        } else {
            for (CarTransportInfo item : allCars) {
                String uniqueCode = item.uniqueCode;
                if (uniqueCode.contains(keywords) ||
                        PinyinHelper.getInstance().toPinyin(uniqueCode).startsWith(keywords)) {
                    displayCars.add(item);
                }
            }
        }

        selectedIds.clear();
        selectedPaths.clear();
        adapter.notifyDataSetChanged();
        updateSelectionFooter();
    }

    /**
     * The checkbox state before the click decides the direction. Turning it on selects every
     * displayed car except, under status 103, those with transportStatus 7. Turning it off leaves
     * the selection empty. For example, 5 displayed cars with 2 blocked gives 3 selected, and the
     * footer then shows the box checked because 3 selectable equals 3 selected.
     */
    private void onSelectAllClick(View view) {
        boolean selected = carListBinding.ivCheck.isSelected();
        carListBinding.ivCheck.setSelected(!selected);

        selectedIds.clear();
        selectedPaths.clear();

        if (!selected) {
            selectedIds.clear();
            selectedPaths.clear();
            for (final CarTransportInfo item : displayCars) {
                if (carStatus == 103) {
                    // status 7: payment not yet received, the car cannot be released
                    if (item.transportStatus == 7) {
                        continue;
                    }
                }
                selectedIds.add(item.transportCarId);
                selectedPaths.add(item.encryptCarId);
            }
        }

        adapter.notifyDataSetChanged();
        updateSelectionFooter();
    }

    /**
     * Requires between 1 and 10 selected cars and WeChat installed. The path joins the encrypted
     * ids, read by shared index, with commas. For example, paths "a" and "b" give
     * /pages/moveCar/index?q1=a,b&isArr=1. The card title carries the selected count.
     */
    private void shareToWeChat(View view) {
        if (selectedIds.size() > 0) {
            if (!WeChatHelper.isWeChatInstalled(this)) {
                ToastUtil.showToast("请先安装微信");
                return;
            }
            if (selectedIds.size() > 10) {
                ToastUtil.showToast("收车最多只能选择10辆车");
                return;
            }

            StringBuilder pathBuilder = new StringBuilder("/pages/moveCar/index?q1=");

            for (int i = 0; i < selectedIds.size(); i++) {
                pathBuilder.append(selectedPaths.get(i));
                if (i != selectedIds.size() - 1) {
                    pathBuilder.append(",");
                }
            }

            pathBuilder.append("&isArr=1");

            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = "http://mini.example";
            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObject.path = pathBuilder.toString();

            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
            msg.title = "快来收车了，共" + selectedIds.size() + "辆车";
            msg.description = "收车详情";

            // The card thumbnail is the generated promo image encoded as PNG bytes.
            msg.thumbData = WeChatHelper.toPngBytes(WeChatHelper.createPromoImage(this));

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "miniProgram";
            req.message = msg;
            // WXSceneSession sends the card to a chat session rather than to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            WeChatHelper.getWxApi().sendReq(req);
        } else {
            ToastUtil.showToast("请选中收车车辆");
        }
    }

    private void onDistributeClick(View view) {
        showPickupDialog();
    }

    /**
     * For status 103, the pickup-info request and the car-list request run independently, with no
     * ordering between their responses. Errors from either go to ErrorStateConsumer.
     */
    @Override
    protected void onReload() {
        showLoading();
        if (carStatus == 103) {
            addDisposable(ApiClient.getInstance().getCarryVehicleInfo(new BaseRequest())
                    .compose(RequestTransformer.create(this))
                    .subscribe(this::setPickupInfo, new ErrorStateConsumer()));
        }
        CarStatusRequest request = new CarStatusRequest();
        request.carStatusCode = carStatus;
        request.transportOrderId = transportOrderId;
        addDisposable(ApiClient.getInstance().getCarsByStatus(request)
                .compose(RequestTransformer.create(this))
                .subscribe(this::onCarsLoaded, new ErrorStateConsumer()));
    }

    private void setPickupInfo(BaseResponse response) {
        pickupInfo = (CarryVehicleInfo) response.result;
    }

    /**
     * Everything is cleared first, so a failed or empty load never shows stale rows or a stale
     * selection. Reapplying the current search text keeps the user's filter across reloads. A null
     * or empty result shows the placeholder.
     */
    private void onCarsLoaded(BaseResponse response) {
        allCars.clear();
        displayCars.clear();
        selectedIds.clear();
        selectedPaths.clear();

        if (response.result != null && ((List) response.result).size() > 0) {
            showContent();
            allCars.addAll((List<CarTransportInfo>)response.result);
            filterCars(carListBinding.etSearch.getText().toString());
        } else {
            showPlaceholder();
        }
        adapter.notifyDataSetChanged();
        updateSelectionFooter();
    }

    @Override
    public void onPositionClick(int position) {
        // The position indexes displayCars, which is the list the adapter renders.
        CarTransportInfo item = displayCars.get(position);
        if (carStatus == 103 && item.transportStatus == 7) {
            ToastUtil.showToast("该车辆尚未回款，无法放车！");
            return;
        }
        if (selectedIds.contains(item.transportCarId)) {
            // Long.valueOf makes this call List.remove(Object), so it removes the matching id
            // rather than an entry by index. The path is removed by value to keep both lists the
            // same length.
            selectedIds.remove(Long.valueOf(item.transportCarId));
            selectedPaths.remove(item.encryptCarId);
        } else {
            selectedIds.add(item.transportCarId);
            selectedPaths.add(item.encryptCarId);
        }
        adapter.notifyDataSetChanged();
        updateSelectionFooter();
    }

    /**
     * Recomputes the footer from the selection. Select-all shows checked when every selectable car
     * (status 103 skips transportStatus 7) is selected, which includes none. The label shows the
     * count, and distribute is enabled only with a selection.
     */
    public void updateSelectionFooter() {
        int selectableCount = 0;
        for (CarTransportInfo item : displayCars) {
            if (carStatus != 103 || item.transportStatus != 7) {
                selectableCount++;
            }
        }
        // An empty list counts as fully selected, because 0 selectable equals 0 selected.
        carListBinding.ivCheck.setSelected(selectableCount == selectedIds.size());
        // The label reads as select-all, a separator, then the selected count in brackets, for
        // example [3].
        carListBinding.tvCheckHint.setText(
                SpanUtil.of("全选\t").append("|").setForegroundColor(ContextCompat.getColor(this, R.color.black_AFAFAF))
                        .append("\t已选\t").append(String.format(Locale.getDefault(), "[%d]", selectedIds.size())).setForegroundColor(ContextCompat.getColor(this, R.color.orange_FF8903)).build());
        carListBinding.btnDistribute.setEnabled(selectedIds.size() > 0);
    }

    /**
     * The dialog calls back into submitPickup with the plate, plate colour, driver name and phone
     * the user entered.
     */
    private void showPickupDialog() {
        if (selectedIds.size() == 0) {
            ToastUtil.showToast("请选择需要提车的车辆");
            return;
        }
        DistributeVehicleDialog dialog =
                new DistributeVehicleDialog(this, this::submitPickup);
        dialog.setTexts("运输车辆信息", "完成提车");
        dialog.setVehicleInfo(pickupInfo);
        dialog.show();
    }

    /**
     * Sends the selected cars with nowShip set to true. transportCarIds is assigned the
     * selectedIds list itself; it is not copied here. On success the list reloads, which clears
     * the selection. On error a toast is shown, and HideLoadingAction runs on completion.
     */
    private void submitPickup(String plateCode, ColorOption colorOption, String driverName, String phone) {
        showLoadingDialog("提交中...");
        DriverCarInfo request = new DriverCarInfo();
        request.driverName = driverName;
        request.nowShip = true;
        request.phoneNumber = phone;
        request.plateNumber = plateCode;
        request.vehiclePlateColorCode = colorOption.id;
        request.transportCarIds = selectedIds;
        request.transportOrderId = transportOrderId;
        addDisposable(ApiClient.getInstance().pickUpCars(request)
                .compose(RequestTransformer.create(this))
                .subscribe(this::onPickupSuccess, new ErrorToastConsumer(), new HideLoadingAction()));
    }

    private void onPickupSuccess(BaseResponse response) {
        ToastUtil.showToast("提车成功");
        onReload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 2 and non-null data carries the delivery image URLs
        // forward.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            if (data != null) {
                String urls = UpPaperActivity.getReturnUrl(data);
                uploadAndSubmit(urls);
            }
        }
    }

    /**
     * Status 104 confirms receipt with the images. Every other status only uploads the delivery
     * images. Both success paths post RefreshCarListEvent, which reloads through the subscription
     * made in onContentCreated.
     */
    private void uploadAndSubmit(String urls) {
        final DeliveryImageRequest request = new DeliveryImageRequest();
        request.transportCarIds = selectedIds;
        request.imgDelivery = urls;
        showLoadingDialog("提交中...");
        final Disposable disposable;
        if (carStatus == 104) {
            disposable = ApiClient.getInstance().confirmReceipt(request)
                    .compose(RequestTransformer.create(this))
                    .subscribe(this::onOperationSuccess, new ErrorToastConsumer() {
                        @Override
                        public void accept(Object o) {
                            showErrorToast((Throwable) o);
                        }

                        @Override
                        public void showErrorToast(Throwable throwable) {
                            if (throwable instanceof HttpBizException) {
                                HttpBizException exception = (HttpBizException) throwable;
                                // code 2037 is shown as an alert instead of a toast
                                if ("2037".equals(exception.getCode())) {
                                    DialogUtil.showAlertDialog(CarInfoListActivity.this, "", exception.getErrorMessage());
                                    return;
                                }
                            }
                            super.showErrorToast(throwable);
                        }
                    }, new HideLoadingAction());
        } else {
            disposable = ApiClient.getInstance().uploadDeliveryImages(request).compose(RequestTransformer.create(this))
                    .subscribe(CarInfoListActivity::onUploadSuccess, new ErrorToastConsumer(), new HideLoadingAction());
        }
        addDisposable(disposable);
    }

    /**
     * Closes the loading dialog here as well as through HideLoadingAction on completion.
     */
    private void onOperationSuccess(BaseResponse response) {
        dismissLoadingDialog();
        ToastUtil.showToast("操作成功");
        RxBus.getInstance().post(new RefreshCarListEvent());
    }

    /**
     * Static because it touches no instance state; the refresh reaches this screen only through
     * the RxBus event.
     */
    private static void onUploadSuccess(BaseResponse response) {
        ToastUtil.showToast("交车单上传成功");
        RxBus.getInstance().post(new RefreshCarListEvent());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_info_list;
    }
}
