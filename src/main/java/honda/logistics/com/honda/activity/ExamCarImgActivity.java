/*
 * Lets the user attach inspection photos for one car on a transport order and submit them. There
 * are two grids. One is a fixed eleven-slot grid filled one slot at a time. The other is a
 * damage-photo grid whose adapter and picker both use the limit 20. Both are filled by launching
 * PhotoWallActivity and reading its result in onActivityResult, with clickedIndex carrying the
 * chosen slot across that round trip. On submit, the fixed slots go out together with the damage
 * photos when hasNormalImages is set; otherwise only the damage photos are sent. Success posts
 * ImagesSavedEvent on RxBus and closes the screen.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.BaseRecyclerAdapter;
import honda.logistics.com.honda.adapter.ExamCarImgAdapter;
import honda.logistics.com.honda.adapter.PicChooseAdapter;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.CarImages;
import honda.logistics.com.honda.data.MassLossImage;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.request.order.CarImageRequest;
import honda.logistics.com.honda.request.order.CarMassLossImageRequest;
import honda.logistics.com.honda.databinding.SubmitPageBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.upload.ImagesSavedEvent;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.views.dialog.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExamCarImgActivity extends AbsActivity implements BaseRecyclerAdapter.OnItemClickListener, ExamCarImgAdapter.OnChooseListener {

    private SubmitPageBinding submitBinding;
    /**
     * Backs secondaryRecycler, the fixed-slot grid; abnormalAdapter backs primaryRecycler, the
     * damage grid.
     */
    private ExamCarImgAdapter normalAdapter;
    private PicChooseAdapter abnormalAdapter;
    /**
     * Both ids default to 0 when the launching intent lacks them and are sent unchanged in either
     * request.
     */
    private long carId;
    private long orderId;
    /**
     * Read once at creation; it picks both the bottom container's visibility and which request
     * submitImages builds.
     */
    private boolean hasNormalImages;
    private List<TextOrUrl> imageItems;
    /**
     * Slot index from the last onChooseClick; onActivityResult writes the picked path there, so it
     * must be set before the picker is launched.
     */
    private int clickedIndex = 0;

    /**
     * These extra keys must match the ones read in readIntentExtras. hasNormalImages decides
     * whether the fixed photo grid is required on submit.
     */
    public static Intent createIntent(Context context, long orderId, long carId, boolean hasNormalImages) {
        return new Intent(context, ExamCarImgActivity.class)
                .putExtra("transport_car_id", carId)
                .putExtra("transport_order_id", orderId)
                .putExtra("extra_has_normal", hasNormalImages);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exam_car_img;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        // Inflated first because initViews and initAdapters configure views on this binding;
        // readIntentExtras must run before initViews since the visibility choice reads
        // hasNormalImages.
        submitBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        readIntentExtras();
        initViews();
        return submitBinding.getRoot();
    }

    private void readIntentExtras() {
        carId = getIntent().getLongExtra("transport_car_id", 0);
        orderId = getIntent().getLongExtra("transport_order_id", 0);
        // A missing flag defaults to true, so callers that omit it get the fixed-slot mode.
        hasNormalImages = getIntent().getBooleanExtra("extra_has_normal", true);
    }

    private void initViews() {
        binding.setTitle("验车照片");
        if (hasNormalImages)
            submitBinding.bottomContainer.setVisibility(View.VISIBLE);
        else
            submitBinding.bottomContainer.setVisibility(View.GONE);
        // Both grids use three columns, with nested scrolling turned off on each.
        submitBinding.secondaryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        submitBinding.secondaryRecycler.setNestedScrollingEnabled(false);

        submitBinding.primaryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        submitBinding.primaryRecycler.setNestedScrollingEnabled(false);

        submitBinding.primaryButton.setOnClickListener(v -> onSubmitClick(v));
        initAdapters();
    }

    private void onSubmitClick(View v){
        submitImages();
    }

    private void initAdapters() {
        normalAdapter = new ExamCarImgAdapter(this);
        normalAdapter.setChooseListener(this);
        submitBinding.secondaryRecycler.setAdapter(normalAdapter);

        // The 20 here is the same limit subtracted in onClick when asking the picker for more
        // damage photos.
        abnormalAdapter = new PicChooseAdapter(this, 20, false);
        abnormalAdapter.setItemClickListener(this);
        abnormalAdapter.setShowRemarkButton(true);
        submitBinding.primaryRecycler.setAdapter(abnormalAdapter);

        // Items must be built before addAll; their order fixes the indexes read in submitImages.
        buildDefaultImageItems();
        normalAdapter.addAll(imageItems);
    }

    private void buildDefaultImageItems() {
        imageItems = new ArrayList<>();
        // Indexes 0 to 9 are the required slots, mapped one-to-one to CarImages fields in
        // submitImages; index 10 is the optional custom slot.
        imageItems.add(TextOrUrl.createResource("左前45度", R.drawable.ic_front_img_default));
        imageItems.add(TextOrUrl.createResource("左前门A柱", R.drawable.ic_ldfp_img_default));
        imageItems.add(TextOrUrl.createResource("左后门B柱", R.drawable.ic_ldcp_img_default));
        imageItems.add(TextOrUrl.createResource("右后45度", R.drawable.ic_back_img_default));
        imageItems.add(TextOrUrl.createResource("右前门A柱", R.drawable.ic_rdfp_img_default));
        imageItems.add(TextOrUrl.createResource("发动机舱", R.drawable.ic_engine_img_default));
        imageItems.add(TextOrUrl.createResource("铭牌", R.drawable.ic_plate_img_default));
        imageItems.add(TextOrUrl.createResource("中控台", R.drawable.ic_inner_img_default));
        imageItems.add(TextOrUrl.createResource("仪表盘", R.drawable.ic_odometer_img_default));
        imageItems.add(TextOrUrl.createResource("轮毂", R.drawable.ic_wheel_img_default));
        imageItems.add(TextOrUrl.createResource("自定义(选填)", R.drawable.content_icon_photo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early for both request codes, leaving the grids as they
        // were.
        if (resultCode != RESULT_OK) return;
        // Code 18 comes from onChooseClick: a single path is written to the slot saved in
        // clickedIndex, and an absent or empty path is ignored.
        if (requestCode == 18) {
            if (data == null || StringUtil.isEmpty(data.getStringExtra("path"))) return;
            if (normalAdapter != null) {
                normalAdapter.notifyUrlChanged(data.getStringExtra("path"), clickedIndex);
            }
        } else if (requestCode == 19) {
            // Code 19 comes from the add cell in onClick; an absent or empty list changes nothing.
            if (data != null && data.getStringArrayListExtra("path") != null &&
                    data.getStringArrayListExtra("path").size() > 0) {
                if (abnormalAdapter != null) {
                    abnormalAdapter.setUrls(data.getStringArrayListExtra("path"));
                    // Posted so the scroll runs after the current message, letting the new photos
                    // be laid out first; the page then ends at the bottom.
                    submitBinding.scrollView.post(() -> scrollToBottom());
                }
            }
        }
    }

    private void scrollToBottom() {
        submitBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void submitImages() {
        if (hasNormalImages) {
            // The custom photo (last item) is optional and only counted when present
            if (StringUtil.isNotEmpty(normalAdapter.getItem(10).url)) {
                // Example: with the custom slot filled, all 11 items need a url, so getUrls() must
                // report 11; with it empty the target is 11 - 1 = 10, so nine filled fixed slots
                // fail with a toast.
                if (normalAdapter.getAllData().size() != normalAdapter.getUrls().size()) {
                    ToastUtil.showToast("请检查常规照片是否已经全部上传或者缓存完毕！");
                    return;
                }
            } else {
                if (normalAdapter.getAllData().size() - 1 != normalAdapter.getUrls().size()) {
                    ToastUtil.showToast("请检查常规照片是否已经全部上传或者缓存完毕！");
                    return;
                }
            }
            // Damage photos are checked only after the fixed slots pass, so the first failing
            // check is the one toasted.
            if (!abnormalAdapter.isAllFilled()) {
                ToastUtil.showToast("请检查异常照片是否已经缓存完毕！");
                return;
            }
            CarImages request = new CarImages();
            // Each field takes the item's uploadedUrl, not its url, at the index set in
            // buildDefaultImageItems.
            request.frontImageUrl = normalAdapter.getItem(0).uploadedUrl;
            request.leftFrontDoorPillarImage = normalAdapter.getItem(1).uploadedUrl;
            request.leftRearDoorCenterPillarImage = normalAdapter.getItem(2).uploadedUrl;
            request.behindImageUrl = normalAdapter.getItem(3).uploadedUrl;
            request.rightFrontDoorPillarImage = normalAdapter.getItem(4).uploadedUrl;
            request.engineCompartmentImage = normalAdapter.getItem(5).uploadedUrl;
            request.nameplateImageUrl = normalAdapter.getItem(6).uploadedUrl;
            request.innerImageUrl = normalAdapter.getItem(7).uploadedUrl;
            request.odometerImageUrl = normalAdapter.getItem(8).uploadedUrl;
            request.wheelImage = normalAdapter.getItem(9).uploadedUrl;
            // customImage takes slot 10 even when that slot was skipped, so the field then carries
            // whatever that item holds.
            request.customImage = normalAdapter.getItem(10).uploadedUrl;
            // Each damage photo is sent as its uploadedUrl paired with its key.
            List<MassLossImage> massLossImages = new ArrayList<>();
            for (TextOrUrl item : abnormalAdapter.getItems()) {
                massLossImages.add(new MassLossImage(item.uploadedUrl, item.key));
            }
            request.massLossImages = massLossImages;

            CarImageRequest carImageRequest = new CarImageRequest();
            carImageRequest.transportCarId = carId;
            carImageRequest.transportOrderId = orderId;
            carImageRequest.carImgInfo = request;
            // Loading is shown before subscribing; the request passes through RequestTransformer,
            // then to the success, error and completion handlers, and the subscription is handed
            // to addDisposable.
            showDefaultLoading();
            addDisposable(
                    ApiClient.getInstance().uploadCarImages(carImageRequest)
                            .compose(RequestTransformer.create(this))
                            .subscribe(response -> onSaveSuccess(response),
                                    new ErrorToastConsumer(),
                                    new HideLoadingAction())
            );
        } else {
            // Without fixed slots, only the damage grid is checked and sent, through a separate
            // endpoint and request type.
            if (!abnormalAdapter.isAllFilled()) {
                ToastUtil.showToast("请检查异常照片是否已经缓存完毕！");
                return;
            }
            List<MassLossImage> massLossImages = new ArrayList<>();
            for (TextOrUrl item : abnormalAdapter.getItems()) {
                massLossImages.add(new MassLossImage(item.uploadedUrl, item.key));
            }
            CarMassLossImageRequest carMassLossImageRequest = new CarMassLossImageRequest();
            carMassLossImageRequest.transportCarId = carId;
            carMassLossImageRequest.transportOrderId = orderId;
            carMassLossImageRequest.carMassLossImgUrl = massLossImages;
            showDefaultLoading();
            addDisposable(
                    ApiClient.getInstance().uploadMassLossImages(carMassLossImageRequest)
                            .compose(RequestTransformer.create(this))
                            .subscribe(response -> onUploadSuccess(response),
                                    new ErrorToastConsumer(),
                                    new HideLoadingAction())
            );
        }
    }

    /**
     * Announces the save on RxBus, then closes; onUploadSuccess does the same for the damage-only
     * path.
     */
    private void onSaveSuccess(BaseResponse response) {
        ToastUtil.showToast("保存成功");
        RxBus.getInstance().post(new ImagesSavedEvent());
        finish();
    }

    private void onUploadSuccess(BaseResponse response) {
        ToastUtil.showToast("保存成功");
        RxBus.getInstance().post(new ImagesSavedEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the screen closes only through the dialog's confirm button;
        // the cancel button has no listener.
        new ConfirmDialogBuilder(this)
                .init()
                .setMessage("若退出当前页面，已上传的图片将不会保存，是否退出?")
                .setCancelable(true)
                .setPositiveButton("确认", v -> onConfirmExit(v))
                .setNegativeButton("取消", null)
                .show();
    }

    private void onConfirmExit(View v) {
        finish();
    }

    @Override
    public void onChooseClick(int position) {
        // Stored before launching so the single returned path lands in this slot.
        clickedIndex = position;
        startActivityForResult(PhotoWallActivity.createMultiIntent(this,
                1, false, true, true), 18);
    }

    @Override
    public void onClick(int pos) {
        // A position equal to the photo count is the cell after the last photo, which opens the
        // picker for more; e.g. with 5 photos, position 5 asks for 20 - 5 = 15.
        if (pos == abnormalAdapter.size()) {
            startActivityForResult(PhotoWallActivity.createMultiIntent(this,
                    20 - abnormalAdapter.size(), true, true, true), 19);
        } else {
            // Any other position opens the viewer on the full url list, starting at the tapped
            // index.
            Intent intent = new Intent(this, ImageViewerActivity.class);
            intent.putExtra(ImageViewerActivity.CAR_MASS_LOSS_URLS_EXTRA, (ArrayList) abnormalAdapter.getAllUrls());
            intent.putExtra(ImageViewerActivity.CAR_MASS_LOSS_POS_EXTRA, pos);
            startActivity(intent);
        }
    }
}
