/*
 * Shows one transported car's details and photos. From here the user can upload insurance and
 * delivery documents or share an inspection invite to a WeChat mini program. The car and order ids
 * come from the launching intent. onReload fetches the detail, and bindCarInfo fills the text
 * fields and rebuilds three photo grids (trade documents, body photos, accessories), hiding any
 * section whose list is empty. A RefreshEvent from RxBus reloads at once in the foreground, or
 * sets needsReload so the next onResume reloads. Tapping an insurance or delivery document opens
 * UpPaperActivity for a result, then submitUpload posts the returned paths and reloads on success.
 */
package honda.logistics.com.honda.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.ExamCarImgAdapter;
import honda.logistics.com.honda.databinding.ActivityCarDetailBinding;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.CarImages;
import honda.logistics.com.honda.data.CarInfo;
import honda.logistics.com.honda.data.MassLossImage;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.event.RefreshEvent;
import honda.logistics.com.honda.request.order.DeliveryImageRequest;
import honda.logistics.com.honda.request.order.InsuranceImageRequest;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.WeChatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆详情
 */

public class CarDetailActivity extends AbsActivity {

    /**
     * These request codes are passed to startActivityForResult in openUploadPage. onActivityResult
     * switches on them to decide which document the returned paths belong to.
     */
    private static final int REQ_UPLOAD_INSURANCE = 1;
    private static final int REQ_UPLOAD_BILL = 2;

    private ActivityCarDetailBinding carBinding;

    /**
     * Both ids default to -1 when the intent lacks the extra, and that value is still sent with
     * every detail and upload request.
     */
    private long carId;
    private long orderId;
    /**
     * This holds the last detail loaded with a non-null result. bindCarInfo, the item click
     * handlers and shareMiniProgram all read it, and those handlers are only attached once a bind
     * has run.
     */
    private CarInfo carInfo;

    /**
     * These lists are rebuilt on each bind and handed to their adapters in the same order, so a
     * click position indexes straight back into the matching list.
     */
    private List<TextOrUrl> tradeItems;
    private List<TextOrUrl> bodyItems;
    private List<TextOrUrl> accessoryItems;

    /**
     * It starts true so the first onResume triggers the initial load. It is set again when a
     * refresh arrives while the screen is in the background.
     */
    private boolean needsReload = true;

    /**
     * The extra keys here must match the ones read in readIntentArgs.
     */
    public static Intent newIntent(Context context, long carId, long orderId) {
        return new Intent(context, CarDetailActivity.class)
                .putExtra("transport_car_id", carId)
                .putExtra("transport_order_id", orderId);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int layoutResID) {
        carBinding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false);
        return carBinding.getRoot();
    }

    @Override
    protected void onContentCreated() {
        super.onContentCreated();
        readIntentArgs();
        initRecyclerViews();
        // Every RefreshEvent posted on the shared bus reaches onRefresh, whichever screen posted
        // it.
        addDisposable(RxBus.getInstance().toObservable(RefreshEvent.class)
                .subscribe(event -> onRefresh(event)));
    }

    @SuppressWarnings("unused")
    private void onRefresh(RefreshEvent event) {
        // A hidden screen does not reload right away. The flag makes onResume catch up instead,
        // and several events while hidden still cause just one reload.
        if (isForeground()) {
            onReload();
        } else {
            needsReload = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared once onReload has started, not after it succeeds, so a failed load
        // is not retried on the next resume.
        if (needsReload) {
            onReload();
            needsReload = false;
        }
    }

    private void readIntentArgs() {
        carId = getIntent().getLongExtra("transport_car_id", -1);
        orderId = getIntent().getLongExtra("transport_order_id", -1);
    }


    /**
     * This also sets the title. It runs once from onContentCreated before any data arrives, while
     * the adapters are attached later in bindCarInfo.
     */
    private void initRecyclerViews() {
        showTitle("车辆详情");
        carBinding.rvAccessoryImages.setLayoutManager(new GridLayoutManager(this, 3));
        carBinding.rvAccessoryImages.setNestedScrollingEnabled(false);
        carBinding.rvBodyImages.setLayoutManager(new GridLayoutManager(this, 3));
        carBinding.rvBodyImages.setNestedScrollingEnabled(false);
        carBinding.rvTradeImages.setLayoutManager(new GridLayoutManager(this, 3));
        carBinding.rvTradeImages.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onReload() {
        showLoading();
        // The detail query reuses InsuranceImageRequest, filling only the two ids and leaving the
        // image field unset.
        InsuranceImageRequest request = new InsuranceImageRequest();
        request.transportCarId = carId;
        request.transportOrderId = orderId;
        addDisposable(ApiClient.getInstance().getCarDetail(request)
                .compose(RequestTransformer.create(this))
                .subscribe(response -> onCarDetailLoaded(response), new ErrorStateConsumer()));
    }

    private void onCarDetailLoaded(BaseResponse response) {
        showContent();
        // A response without a result shows the placeholder and leaves carInfo and the grids from
        // any earlier load as they were.
        if (response.result != null) {
            carInfo = (CarInfo) response.result;
            bindCarInfo();
        } else {
            showPlaceholder();
        }
    }

    private void bindCarInfo() {
        // The four parts are joined with no separator, e.g. brand A, series B, model C and spec D
        // give ABCD. A null part prints as the text null.
        carBinding.tvCarName.setText(String.format("%s%s%s%s", carInfo.brandName, carInfo.seriesName, carInfo.modelName, carInfo.specName));
        if (StringUtil.isNotEmpty(carInfo.outerColorName)) {
            // The color is only set when the exterior color is present; otherwise the view keeps
            // its previous text. A missing interior color leaves a trailing slash, e.g. exterior
            // White with no interior gives White/.
            carBinding.tvColor.setText(String.format("%s/%s", StringUtil.isEmpty(carInfo.outerColorName) ? "" :carInfo.outerColorName, StringUtil.isEmpty(carInfo.innerColorName) ? "" : carInfo.innerColorName));
        }
        carBinding.tvVin.setText(carInfo.uniqueCode);
        carBinding.tvEngineNumber.setText(carInfo.productionDate);
        // A value gets the kilometre suffix, e.g. odometer 1200 shows 1200公里, and a blank odometer
        // shows empty text.
        carBinding.tvMileage.setText(StringUtil.isEmpty(carInfo.odometer) ? "" : String.format("%s公里", carInfo.odometer));
        carBinding.tvStatus.setText(carInfo.location);
        carBinding.tvDeparture.setText(carInfo.warehouseName);
        carBinding.tvDestination.setText(carInfo.consigneeAddress);

        // 交车单
        if (buildTradeItems()) {
            carBinding.layoutTrade.setVisibility(View.VISIBLE);
            final ExamCarImgAdapter adapter = new ExamCarImgAdapter(this);
            adapter.setChooseListener(position -> onTradeItemClick(position));
            carBinding.rvTradeImages.setAdapter(adapter);
            adapter.addAll(tradeItems);
        } else {
            carBinding.layoutTrade.setVisibility(View.GONE);
        }

        // 车身
        if (buildBodyItems()) {
            carBinding.layoutBody.setVisibility(View.VISIBLE);
            final ExamCarImgAdapter adapter = new ExamCarImgAdapter(this);
            adapter.setChooseListener(position -> onBodyItemClick(position));
            carBinding.rvBodyImages.setAdapter(adapter);
            adapter.addAll(bodyItems);
            // This hides the share button when body photos exist, but the carInspected check below
            // sets its final visibility either way.
            carBinding.btnShare.setVisibility(View.GONE);
        } else {
            carBinding.layoutBody.setVisibility(View.GONE);
        }

        // 随车附属
        if (buildAccessoryItems()) {
            carBinding.layoutAccessory.setVisibility(View.VISIBLE);
            final ExamCarImgAdapter adapter = new ExamCarImgAdapter(this);
            adapter.setChooseListener(position -> onDamageItemClick(position));
            carBinding.rvAccessoryImages.setAdapter(adapter);
            adapter.addAll(accessoryItems);
        } else {
            carBinding.layoutAccessory.setVisibility(View.GONE);
        }

        // An uninspected car gets the share button whatever the sections above did, with
        // shareMiniProgram as its click listener.
        if (!carInfo.carInspected){
            carBinding.btnShare.setVisibility(View.VISIBLE);

            carBinding.btnShare.setOnClickListener(this::shareMiniProgram);
        }else {
            carBinding.btnShare .setVisibility(View.GONE);
        }


    }

    private void onTradeItemClick(int position) {
        // Only entries tagged insurance or delivery by buildTradeItems open an upload page. The
        // pick-letter entry is not tagged there, so tapping it does nothing here.
        if ("insurance".equals(tradeItems.get(position).type)) {
            openUploadPage(true);
        } else if ("delivery".equals(tradeItems.get(position).type)) {
            openUploadPage(false);
        }
    }

    /**
     * The position is ignored: every body and accessory tap opens the same exam-images screen.
     */
    private void onBodyItemClick(int position) {
        openExamImages();
    }

    private void onDamageItemClick(int position) {
        openExamImages();
    }

    private void shareMiniProgram(View miniProgramBtn) {
        // 小程序跳转路径,点击分享出去的东西跳转那里去。
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // In the WeChat SDK, webpageUrl is the fallback page for clients that cannot open mini
        // programs, and userName identifies the released mini program.
        miniProgramObj.webpageUrl = "http://miniprogram.example";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
        // qrCode is read without a null check, so the server must send it whenever the car is not
        // yet inspected.
        miniProgramObj.path = carInfo.qrCode.jumpUrlForInspect;

        // 小程序消息对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // A null car count is shown as 0, e.g. carCount 3 gives 快来验车了，共3辆 and null gives 共0辆.
        msg.title = "快来验车了，共" + (carInfo.qrCode.carCount == null ? new Integer(0) : carInfo.qrCode.carCount) + "辆";
        msg.description = "验车详情";
        // The thumbnail is an image built by WeChatHelper from the inspection number, contact
        // name, phone and address, then encoded as PNG bytes.
        msg.thumbData = WeChatHelper.toPngBytes(WeChatHelper.createShareImage(this, carInfo.qrCode.inspectNo, carInfo.qrCode.contactName, carInfo.qrCode.contactPhone, carInfo.qrCode.specificAddress));

        // 发送请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        // WXSceneSession targets a chat session rather than Moments or favorites. The request is
        // only handed to the WeChat API, and no result is handled here.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WeChatHelper.getWxApi().sendReq(req);
    }

    private void openExamImages() {
        // Upload is offered only while the car is not inspected and there is no dashboard image. The
        // dashboard image is also what lets the body section show.
        boolean canUpload = !carInfo.carInspected && (carInfo.carrierCarImages == null || StringUtil.isEmpty(carInfo.carrierCarImages.odometerImageUrl));
        Intent intent = ExamCarImgActivity.createIntent(this, orderId, carId,canUpload);
        startActivity(intent);
    }

    /**
     * Returns whether any document image exists. Entries go in the order insurance, delivery, pick
     * letter, so with only a delivery sheet and a pick letter the delivery sheet sits at position
     * 0.
     */
    private boolean buildTradeItems() {
        tradeItems = new ArrayList<>();

        // 保单
        if (!StringUtil.isEmpty(carInfo.insuranceImage)) {
            tradeItems.add(TextOrUrl.createText("保单", carInfo.insuranceImage));
            // This tags the entry just added, at index size() - 1, so onTradeItemClick can tell
            // the documents apart.
            tradeItems.get(tradeItems.size() - 1).type = "insurance";
        }

        // 交车单
        if (!StringUtil.isEmpty(carInfo.deliveryImage)) {
            tradeItems.add(TextOrUrl.createText("交车单", carInfo.deliveryImage));
            tradeItems.get(tradeItems.size() - 1).type = "delivery";
        }

        // 提车函
        if (carInfo.pickLetter != null && StringUtil.isNotEmpty(carInfo.pickLetter.pickLetterImage)) {
            tradeItems.add(TextOrUrl.createText("提车函", carInfo.pickLetter.pickLetterImage));
        }

        return tradeItems.size() > 0;
    }

    /**
     * Nothing is listed unless the dashboard image exists. Then up to eleven fixed views are added
     * in a set order, skipping blank ones, e.g. only dashboard and wheel give two items, dashboard
     * first.
     */
    private boolean buildBodyItems() {
        bodyItems = new ArrayList<>();

        CarImages carImages = carInfo.carrierCarImages;

        if (carImages != null && !StringUtil.isEmpty(carImages.odometerImageUrl)) { // 必须要有仪表盘图
            if (StringUtil.isNotEmpty(carImages.frontImageUrl)) {
                bodyItems.add(TextOrUrl.createText("左前45度", carImages.frontImageUrl));
            }

            if (StringUtil.isNotEmpty(carImages.leftFrontDoorPillarImage)) {
                bodyItems.add(TextOrUrl.createText("左前门A柱", carImages.leftFrontDoorPillarImage));
            }

            if (StringUtil.isNotEmpty(carImages.leftRearDoorCenterPillarImage)) {
                bodyItems.add(TextOrUrl.createText("左后门B柱", carImages.leftRearDoorCenterPillarImage));
            }

            if (StringUtil.isNotEmpty(carImages.behindImageUrl)) {
                bodyItems.add(TextOrUrl.createText("右后45度", carImages.behindImageUrl));
            }

            if (StringUtil.isNotEmpty(carImages.rightFrontDoorPillarImage)) {
                bodyItems.add(TextOrUrl.createText("右前门A柱", carImages.rightFrontDoorPillarImage));
            }

            if (StringUtil.isNotEmpty(carImages.engineCompartmentImage)) {
                bodyItems.add(TextOrUrl.createText("发动机舱", carImages.engineCompartmentImage));
            }

            if (StringUtil.isNotEmpty(carImages.nameplateImageUrl)) {
                bodyItems.add(TextOrUrl.createText("铭牌", carImages.nameplateImageUrl));
            }

            if (StringUtil.isNotEmpty(carImages.innerImageUrl)) {
                bodyItems.add(TextOrUrl.createText("中控台", carImages.innerImageUrl));
            }

            if (StringUtil.isNotEmpty(carImages.odometerImageUrl)) {
                bodyItems.add(TextOrUrl.createText("仪表盘", carImages.odometerImageUrl));
            }

            if (StringUtil.isNotEmpty(carImages.wheelImage)) {
                bodyItems.add(TextOrUrl.createText("轮毂", carImages.wheelImage));
            }

            if (StringUtil.isNotEmpty(carImages.customImage)) {
                bodyItems.add(TextOrUrl.createText("自定义", carImages.customImage));
            }
        }

        return bodyItems.size() > 0;
    }

    /**
     * Adds one grid item per mass-loss image, labelled with its remark, in server order. A null or
     * empty list hides the section.
     */
    public boolean buildAccessoryItems() {
        accessoryItems = new ArrayList<>();
        CarImages carImages = carInfo.carrierCarImages;

        if (carImages != null && carImages.massLossImages != null && carImages.massLossImages.size() > 0) {
            for (MassLossImage item : carImages.massLossImages) {
                accessoryItems.add(TextOrUrl.createText(item.remark, item.massLossImage));
            }
        }

        return accessoryItems.size() > 0;
    }

    /**
     * The title passed to UpPaperActivity names the document, and the request code routes its
     * result.
     */
    private void openUploadPage(boolean isInsurance) {
        if (isInsurance) {
            startActivityForResult(UpPaperActivity.newIntent(this, "保单"), REQ_UPLOAD_INSURANCE);
        } else {
            startActivityForResult(UpPaperActivity.newIntent(this, "交车单"), REQ_UPLOAD_BILL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as backing out of the page, submits nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_UPLOAD_INSURANCE: {
                if (data != null) {
                    // getReturnUrl gives the paths returned by the upload page as a single string,
                    // which is passed unchanged into the request.
                    String paths = UpPaperActivity.getReturnUrl(data);
                    submitUpload(true, paths);
                }
            }
            break;

            case REQ_UPLOAD_BILL: {
                if (data != null) {
                    String paths = UpPaperActivity.getReturnUrl(data);
                    submitUpload(false, paths);
                }
            }
            break;
        }
    }

    /**
     * The insurance request carries both ids, while the delivery request takes a list of car ids
     * (here just this car) and no order id.
     */
    private void submitUpload(boolean isInsurance, String paths) {
        if (isInsurance) {
            InsuranceImageRequest request = new InsuranceImageRequest();
            request.transportOrderId = orderId;
            request.transportCarId = carId;
            request.insuranceImg = paths;
            showLoadingDialog("提交中...");
            // On success this shows a toast and reloads. Errors go to ErrorToastConsumer, and
            // HideLoadingAction is the completion action.
            addDisposable(ApiClient.getInstance().uploadInsurance(request)
                    .compose(RequestTransformer.create(this))
                    .subscribe(response -> onInsuranceUploaded(response), new ErrorToastConsumer(), new HideLoadingAction()));
        } else {
            DeliveryImageRequest request = new DeliveryImageRequest();
            List<Long> carIds = new ArrayList<>();
            carIds.add(carId);
            request.transportCarIds = carIds;
            request.imgDelivery = paths;
            showLoadingDialog("提交中...");
            addDisposable(ApiClient.getInstance().uploadDeliveryBill(request)
                    .compose(RequestTransformer.create(this))
                    .subscribe(response -> onBillUploaded(response), new ErrorToastConsumer(), new HideLoadingAction()));
        }
    }

    private void onInsuranceUploaded(BaseResponse response) {
        ToastUtil.showToast("保单上传成功");
        // The reload fetches the detail again so the new document image and its section appear.
        onReload();
    }

    private void onBillUploaded(BaseResponse response) {
        ToastUtil.showToast("交车单上传成功");
        onReload();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_detail;
    }

}
