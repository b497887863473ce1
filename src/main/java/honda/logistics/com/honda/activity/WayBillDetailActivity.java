/*
 * Shows one transport order's details: it fetches the order by the id passed in the intent, fills
 * the bound views, and wires each section to a detail screen, the contract photo picker or a
 * WeChat share. Reloads all run through onReload, which is triggered by the RxBus refresh
 * subscription, by onResume and by a successful contract upload. The needsReload flag is shared
 * between the event handler and onResume, so refreshes that arrive while the screen is in the
 * background are applied once on return. The loaded order is held in waybill. Every click handler
 * reads from it and is attached only in bindDetails, after a successful load.
 */
package honda.logistics.com.honda.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.KeyValueAdapter;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.CarInspectionOrder;
import honda.logistics.com.honda.data.CarStatistic;
import honda.logistics.com.honda.data.ChargeItem;
import honda.logistics.com.honda.data.NameValue;
import honda.logistics.com.honda.request.order.OrderIdRequest;
import honda.logistics.com.honda.request.order.OrderUrlsRequest;
import honda.logistics.com.honda.databinding.WayBillDetailBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.upload.RefreshEvent;
import honda.logistics.com.honda.utils.ClipboardUtil;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.utils.WeChatHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WayBillDetailActivity extends AbsActivity {
    private WayBillDetailBinding binding;

    /**
     * The id travels under the "transport_order_id" key, which onContentCreated reads back with 0
     * as the fallback when the extra is absent.
     */
    public static Intent newIntent(Context context, long transportOrder) {
        return new Intent(context, WayBillDetailActivity.class)
                .putExtra("transport_order_id", transportOrder);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int layoutId) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, null, false);
        return binding.getRoot();
    }

    @Override
    protected void onContentCreated() {
        super.onContentCreated();

        // Every RefreshEvent posted on the bus while this screen exists goes to onDataChanged. The
        // subscription is registered through addDisposable, like the network calls.
        addDisposable(RxBus.getInstance().toObservable(RefreshEvent.class)
                .subscribe(event -> onDataChanged(event)));

        transportOrderId = getIntent().getLongExtra("transport_order_id", 0L);
        showTitle("运单详情");
    }

    /**
     * Reloads at once when the screen is visible. Otherwise it only sets needsReload, so onResume
     * performs a single reload however many events arrived in the meantime.
     */
    private void onDataChanged(RefreshEvent event) {
        if (isForeground()) {
            onReload();
        } else {
            needsReload = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only after the reload is issued, so a refresh deferred in the
        // background produces exactly one request on return.
        if (needsReload) {
            onReload();
            needsReload = false;
        }
    }


    /**
     * Starts true, so the first onResume after creation performs the initial load.
     */
    private boolean needsReload = true;
    /**
     * The last successfully loaded order. It is replaced only when a response carries a non-null
     * result, so a null response keeps the previous one.
     */
    private CarInspectionOrder waybill;
    private long transportOrderId;

    @Override
    protected void onReload() {
        super.onReload();
        showLoading();
        OrderIdRequest request = new OrderIdRequest();
        request.orderId = transportOrderId;
        // Every reload issues a fresh request; the loading view stays until the response handler
        // calls showContent.
        addDisposable(ApiClient.getInstance().getWayBillDetail(request)
                .compose(RequestTransformer.create(this))
                .subscribe(response -> onWayBillLoaded(response), new ErrorStateConsumer()));
    }

    /**
     * A null result switches to the placeholder and leaves waybill and the already bound views
     * unchanged.
     */
    private void onWayBillLoaded(BaseResponse<CarInspectionOrder> response) {
        showContent();
        if (response.result != null) {
            waybill = response.result;
            bindDetails();
        } else {
            showPlaceholder();
        }
    }

    /**
     * Runs after each successful load and rebuilds every section from scratch, including a new
     * statistics adapter, so repeated loads never append duplicate rows.
     */
    private void bindDetails() {
        // 基本信息
        binding.orderNoText.setText(waybill.orderNo);
        // A transportType of 1 maps to the first label. Any other value, including 0, shows the
        // second.
        binding.transportTypeText.setText(waybill.transportType == 1 ? "大板车" : "救援车");
        binding.createTimeText.setText(waybill.createTime);

        // 验车信息
        binding.inspectionAddressText.setText(waybill.pickCheckCarInfo.pickCarAddress);
        binding.inspectionLayout.setOnClickListener(this::showInspectionInfo);

        // 交车信息
        binding.deliveryAddressText.setText(waybill.deliveryAddress);
        binding.deliveryLayout.setOnClickListener(this::showDeliveryInfo);

        // 运输合同
        binding.contractStatusText.setText(StringUtil.isEmpty(waybill.carriageContractImgUrl) ? "未上传" : "已上传");
        // onContractClick applies the same emptiness test on carriageContractImgUrl, so the status
        // label and the click behaviour always agree.
        binding.contractLayout.setOnClickListener(this::onContractClick);

        // 车辆信息
        binding.carStatisticsRecycler.setLayoutManager(createLayoutManager());
        binding.carStatisticsRecycler.setNestedScrollingEnabled(false);
        List<NameValue> nameValues = new ArrayList<>();
        // Each statistic becomes one row in list order, so adapter position i matches
        // carStatisticsInfo index i, which openCarInfo relies on. For entries 待验车 with 3 and
        // another status with 2, the rows read "3辆" and "2辆" and inspectionStatus becomes 3.
        for (CarStatistic statistic : waybill.carStatisticsInfo) {
            NameValue nameValue = new NameValue();
            nameValue.name = statistic.bizStatusDesc;
            nameValue.value = statistic.total + "辆";
            // The count of the entry whose description equals 待验车 is stored in inspectionStatus.
            // That value later decides whether sharing is offered and appears in the share title.
            if ("待验车".equals(statistic.bizStatusDesc)) {
                waybill.inspectionStatus = statistic.total;
            }

            nameValues.add(nameValue);
        }
        KeyValueAdapter carStatisticsAdapter = new KeyValueAdapter(this);
        binding.carStatisticsRecycler.setAdapter(carStatisticsAdapter);
        carStatisticsAdapter.addAll(nameValues);
        carStatisticsAdapter.setOnItemClickListener(this::openCarInfo);

        // 费用
        binding.totalChargeText.setText(String.format("%s元", waybill.totalChargeDesc));

        binding.feeLayout.setOnClickListener(this::showFeeInfo);
        binding.customerLayout.setOnClickListener(this::showCustomerInfo);
        // The operation-code row is hidden when the code is empty. Its click handler still repeats
        // the emptiness check before copying.
        binding.operationCodeLayout.setVisibility(StringUtil.isEmpty(waybill.operationCode) ? View.GONE : View.VISIBLE);
        binding.operationCodeText.setText(waybill.operationCode);
        binding.operationCodeLayout.setOnClickListener(this::copyOperationCode);
        // Sharing is offered only when at least one car awaits inspection: a count of 3 shows the
        // button, and 0 hides it.
        if (waybill.inspectionStatus > 0) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.shareButton.setOnClickListener(this::shareToWeChat);
        } else {
            binding.shareButton.setVisibility(View.GONE);
        }
    }

    private void showInspectionInfo(View view) {
        startActivity(ShowExtraInfoActivity.newIntent(this, "验车信息",
                String.format("验车人姓名:\t\t%s\n\n联系方式:\t\t%s\n\n验车地址:\t\t%s",
                        waybill.pickCheckCarInfo.contactName, waybill.pickCheckCarInfo.contactPhone, waybill.pickCheckCarInfo.pickCarAddress)));
    }

    private void showDeliveryInfo(View view) {
        startActivity(ShowExtraInfoActivity.newIntent(this, "交车信息", String.format("交车地址:\t\t%s", waybill.deliveryAddress)));
    }


    /**
     * 点击运输合同事件,根据合同上传状态做出不同选择
     */
    private void onContractClick(View v) {
        // An empty URL string means no contract has been uploaded yet, so the picker opens.
        // Otherwise the stored contract images are shown.
        if (StringUtil.isEmpty(waybill.carriageContractImgUrl)) {
            pickContractPhotos();
        } else {
            openContractImages();
        }
    }

    private void openCarInfo(int position) {
        // position comes from the statistics adapter and indexes carStatisticsInfo directly,
        // relying on the row order built in bindDetails.
        startActivity(CarInfoListActivity.createIntent(this, transportOrderId, waybill.carStatisticsInfo.get(position).bizStatusCode));
    }

    /**
     * 显示费用信息
     */
    private void showFeeInfo(View view) {
        // Each empty fee description falls back to "0", so every line shows a number. Extra
        // charges follow in the order the server listed them, and the total comes last.
        StringBuilder sb = new StringBuilder(String.format("基础运费:\t\t%s元\n\n保险费:\t\t\t\t\t%s元\n\n验车费:\t\t\t\t\t%s元\n\n",
                StringUtil.isEmpty(waybill.freightDesc) ? "0" : waybill.freightDesc,
                StringUtil.isEmpty(waybill.insuranceChargeDesc) ? "0" : waybill.insuranceChargeDesc,
                StringUtil.isEmpty(waybill.checkCarChargeDesc) ? "0" : waybill.checkCarChargeDesc));

        for (ChargeItem extra : waybill.extraCharges) {
            sb.append(String.format("%s:\t\t\t\t\t%s元\n\n",
                    extra.chargeTypeDesc,
                    StringUtil.isEmpty(extra.chargeFeeDesc) ? "0" : extra.chargeFeeDesc));
        }
        sb.append(String.format("总价:\t\t\t\t\t\t\t%s元", StringUtil.isEmpty(waybill.totalChargeDesc) ? "0" : waybill.totalChargeDesc));
        startActivity(ShowExtraInfoActivity.newIntent(this, "费用信息", sb.toString()));
    }

    private void showCustomerInfo(View view) {
        startActivity(ShowExtraInfoActivity.newIntent(this, "客户信息",
                String.format("客户公司:\t\t%s\n\n客户姓名:\t\t%s\n\n联系方式:\t\t%s",
                        StringUtil.isEmpty(waybill.customInfo.customerName) ? "" : waybill.customInfo.customerName,
                        StringUtil.isEmpty(waybill.customInfo.contactName) ? "" : waybill.customInfo.contactName,
                        StringUtil.isEmpty(waybill.customInfo.contactPhone) ? "" : waybill.customInfo.contactPhone)));
    }

    private void copyOperationCode(View view) {
        if (StringUtil.isEmpty(waybill.operationCode)) {
            return;
        }
        ClipboardUtil.copyToClipboard(this, "", waybill.operationCode);
        ToastUtil.showToast("已成功复制到剪贴板");
    }

    private void shareToWeChat(View view) {
        // Builds a mini-program share card whose page path comes from waybill.qrCode. The title
        // carries the to-be-inspected count, so a count of 3 gives a title ending in 共3辆.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://miniprogram.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = waybill.qrCode.jumpUrlForInspect;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "快来验车了，共" + waybill.inspectionStatus + "辆";                    // 小程序消息title
        msg.description = "验车详情";               // 小程序消息desc

        // The thumbnail is rendered from the order number and the qrCode contact and address, then
        // encoded as PNG bytes.
        msg.thumbData = WeChatHelper.toPngBytes(WeChatHelper.createShareImage(this, waybill.orderNo, waybill.qrCode.contactName, waybill.qrCode.contactPhone, waybill.qrCode.specificAddress));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        // WXSceneSession sends the card to a single chat rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        WeChatHelper.getWxApi().sendReq(req);
    }


    public void openContractImages() {
        // Rewrites the stored URL list from '|' to ';' separators before handing it to the viewer.
        // The change stays in waybill, and repeating it on a later click leaves the string
        // unchanged.
        waybill.carriageContractImgUrl = waybill.carriageContractImgUrl.replace("|", ";");
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.EXTRA_TITLE, "运输合同");
        intent.putExtra(ImageViewerActivity.EXTRA_URLS, waybill.carriageContractImgUrl);
        startActivity(intent);
    }

    /**
     * 选择运输合同照片
     */
    public void pickContractPhotos() {
        Intent intent = new Intent(this, ChoosePicActivity.class);
        intent.putExtra("title", "上传运输合同");
        intent.putExtra("subtitle", "运输合同");
        intent.putExtra("JUST_LOOK", false);
        intent.putExtra("SHOW_WATER", false);
        // Request code 1 is the value onActivityResult checks before submitting the picked
        // contract images.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so no upload starts and data is never read.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (1 == requestCode) {
            // The picker returns its image URLs as one ';'-joined string. They are split into a
            // list and submitted together with this order's id.
            String url = data.getStringExtra("result_urls");
            String[] urls = url.split(";");
            OrderUrlsRequest request = new OrderUrlsRequest();
            request.urls = Arrays.asList(urls);
            request.orderId = transportOrderId;
            showLoadingDialog("运输合同提交中");
            addDisposable(ApiClient.getInstance().submitUrl(request)
                    .compose(RequestTransformer.create(this))
                    .subscribe(response -> onSaveSuccess(response), new ErrorToastConsumer(), new HideLoadingAction()));
        }
    }

    /**
     * The reload fetches the order again, so the contract status label and click behaviour update
     * from the server's new data.
     */
    private void onSaveSuccess(BaseResponse response) {
        ToastUtil.showToast("保存成功");
        onReload();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_way_bill_detail;
    }
}
