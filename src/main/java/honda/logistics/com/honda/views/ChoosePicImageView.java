/*
 * Shows one picture slot that moves between four visual states: choose (example layout shown),
 * upload progress, loaded image, and error with a retry tap. A picture arrives either through
 * setImage or through an UploadRecord posted on RxBus whose label equals chooseTag. Remote URLs
 * are displayed at once. Local paths are shown from the file, then uploaded after a token request,
 * and the progress and completion callbacks switch the states. imageItem is the shared record: its
 * loading flag blocks a second upload start, and its uploadedUrl is what the default preview
 * opens. The bus subscription and token requests live in disposables, subscribed on attach and
 * cleared on detach.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.ImageViewerActivity;
import honda.logistics.com.honda.activity.PhotoWallActivity;
import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.ApiObserver;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.upload.UploadRecord;
import honda.logistics.com.honda.utils.ImageUtil;
import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.utils.glide.FileCopyHelper;
import honda.logistics.com.honda.utils.glide.ImageLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 上传打水印的图片的选择控件。
 * <p>
 * 因为选择和删除以及预览图片的控件都已经集成，需要对事件进行监听的话，可以通过监听器实现。
 */
public class ChoosePicImageView extends FrameLayout {
    /**
     * Holds the RxBus subscription and every token request, so that clearing it on detach stops
     * their callbacks from reaching this view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ImageView mainImage;
    private ImageView deleteButton;
    private ProgressBar progressBar;
    private TextView waterText;
    private FrameLayout exampleContainer;
    private View exampleView;
    private View shadowView;
    private TextView errorText;
    private TextView remarkText;
    /**
     * Layout inflated into exampleContainer when no exampleView is set; 0 leaves the container's
     * current children in place.
     */
    private int exampleLayoutId;
    private String waterContent;
    /**
     * A color resource id, not a color value; updateRemark resolves it through ContextCompat each
     * time.
     */
    private int remarkColor;
    private String remarkContent;
    /**
     * May stay null until getImageItem, setImage or a matching UploadRecord creates a record.
     */
    private TextOrUrl imageItem;
    /**
     * Polled by the upload options and checked in onUploadComplete; when true the completion
     * result is ignored and the view state is left as it is.
     */
    private boolean uploadCancelled = false;
    // 是否需要水印
    private boolean needWaterView;
    // 是否仅用于预览，不需要删除或者选择图片
    private boolean justPreview;
    private OnChoosePicClickListener choosePicListener;
    private OnPreviewClickListener previewListener;
    private OnDeleteClickListener deleteListener;
    // chooseTag 选择图片的标识，如果一个界面上有多个ChoosePicImageView，需要设置标签
    private String chooseTag;

    public ChoosePicImageView(@NonNull Context context) {
        this(context, null);
    }

    public ChoosePicImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePicImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
        refreshViews();
        if (isInEditMode()) return;
    }

    public void setChooseTag(String chooseTag) {
        // An empty tag is ignored, so the id-based tag set in initViews stays in place.
        if (!StringUtil.isNotEmpty(chooseTag)) {
            return;
        }
        this.chooseTag = chooseTag;
    }

    public void setOnChoosePicClickListener(OnChoosePicClickListener listener) {
        this.choosePicListener = listener;
    }

    public void setOnPreviewClickListener(OnPreviewClickListener listener) {
        this.previewListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    /**
     * 是否仅用于预览
     */
    public void setJustPreview(boolean justPreview) {
        // Only stores the flag; the delete button follows it the next time showImageState runs.
        this.justPreview = justPreview;
    }

    /**
     * 是否需要显示水印的内容
     */
    public void setNeedWaterView(boolean needWaterView) {
        // Only stores the flag; the watermark text follows it in showImageState, and the default
        // preview passes it to the viewer.
        this.needWaterView = needWaterView;
    }

    /**
     * 设置图片为空时展示的内容
     */
    public void setExampleView(@NonNull View exampleView) {
        this.exampleView = exampleView;
        updateExampleView();
    }

    /**
     * 设置图片为空时展示的内容
     */
    public void setExampleLayoutId(int layoutId) {
        this.exampleLayoutId = layoutId;
        updateExampleView();
    }

    /**
     * 获取备注的内容
     */
    public String getRemarkContent() {
        return remarkContent;
    }

    /**
     * 设置图片下面的备注的文字颜色
     */
    public void setRemarkTxtColor(int color) {
        this.remarkColor = color;
        // 0 falls back to the default grey resource, because updateRemark treats remarkColor as a
        // resource id.
        if (this.remarkColor == 0) {
            this.remarkColor = R.color.grey_AFAFAF;
        }
        updateRemark();
    }

    /**
     * 设置水印字的内容
     */
    public void setWaterContent(String waterContent) {
        // Stored only; the text view picks it up the next time showImageState runs.
        this.waterContent = StringUtil.isEmpty(waterContent)
                ? "图片仅用于\n示例平台审核" : waterContent;
    }

    /**
     * 设置备注的内容
     */
    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
        updateRemark();
    }

    public TextOrUrl getImageItem() {
        // Lazily creates an empty record so callers never receive null.
        if (imageItem == null) {
            imageItem = new TextOrUrl();
        }
        return imageItem;
    }

    /**
     * 清空图片回到选择状态（列表复用时用），换成新的空数据，不改动原来的数据
     */
    public void clear() {
        imageItem = new TextOrUrl();
        // The progress bar and watermark are hidden here because showChooseState does not touch
        // them.
        mainImage.setImageDrawable(null);
        waterText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        errorText.setVisibility(GONE);
        showChooseState();
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_choose_pic_image_view, this);
        mainImage = findViewById(R.id.view_main); // 主图
        exampleContainer = findViewById(R.id.view_example); // 示例图
        shadowView = findViewById(R.id.view_shadow); // 阴影图，只有在加载图片和加载失败之后出现
        deleteButton = findViewById(R.id.btn_delete); // 删除按钮
        progressBar = findViewById(R.id.view_progress);
        waterText = findViewById(R.id.view_water); // 水印字
        errorText = findViewById(R.id.view_error); // 加载失败点击重试
        remarkText = findViewById(R.id.view_remark); // 备注文字
        mainImage.setOnClickListener(this::onImageClick);
        exampleContainer.setOnClickListener(this::onAddClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
        errorText.setOnClickListener(this::onErrorClick);
        // Attribute defaults: not preview-only, no watermark, grey remark color and the default
        // example layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChoosePicImageView);
        justPreview = typedArray.getBoolean(R.styleable.ChoosePicImageView_justPreview, false);
        needWaterView = typedArray.getBoolean(R.styleable.ChoosePicImageView_needWaterView, false);
        waterContent = typedArray.getString(R.styleable.ChoosePicImageView_waterContent);
        remarkContent = typedArray.getString(R.styleable.ChoosePicImageView_remark);
        remarkColor = typedArray.getResourceId(R.styleable.ChoosePicImageView_remarkColor, R.color.grey_AFAFAF);
        exampleLayoutId = typedArray.getResourceId(R.styleable.ChoosePicImageView_exampleLayout,
                R.layout.view_choose_example_default); // 默认的上传示例
        typedArray.recycle();
        // chooseTag is still null during construction, so the tag always starts as the view id as
        // text (id 42 gives "42"); setChooseTag can replace it later.
        if (StringUtil.isEmpty(chooseTag)) {
            chooseTag = getId() + "";
            Logger.logDebug("tagId", chooseTag);
        }
    }

    /**
     * 查看图片
     */
    private void onImageClick(View view) {
        // Without a listener, the viewer opens only once uploadedUrl is set. That happens for
        // remote images and after a successful upload.
        if (previewListener == null) { // 没有监听器
            if (StringUtil.isNotEmpty(getImageItem().uploadedUrl)) {
                getContext().startActivity(ImageViewerActivity.newIntent(getContext(), "", imageItem.uploadedUrl, needWaterView));
            }
        } else {
            previewListener.onPreview();
        }
    }

    /**
     * 添加图片
     */
    private void onAddClick(View view) {
        // Without a listener the photo wall opens in single-pick mode, carrying chooseTag;
        // onUploadRecord accepts only records whose label equals this same tag.
        if (choosePicListener == null) { // 没有监听器
            Intent intent = new Intent(getContext(), PhotoWallActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("is_multiple", false);
            intent.putExtra("tag", chooseTag);
            getContext().startActivity(intent);
        } else {
            choosePicListener.onChoose();
        }
    }

    /**
     * 删除图片
     */
    private void onDeleteClick(View view) {
        // Resets the record in place, so a caller holding this TextOrUrl sees the removal, whereas
        // clear swaps in a new record.
        imageItem.reset();
        showChooseState();
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
    }

    /**
     * 加载失败时重新加载
     */
    private void onErrorClick(View view) {
        // Retry starts again from the token request and uploads imageItem.url under a new random
        // key.
        showProgress(0);
        getUploadToken();
    }

    private void refreshViews() {
        // In preview-only mode the add area is hidden, so there is nothing to tap for choosing.
        exampleContainer.setVisibility(justPreview ? GONE : VISIBLE);
        updateExampleView();
        waterText.setVisibility(needWaterView ? VISIBLE : GONE);
        waterText.setText(StringUtil.isEmpty(waterContent) ? "图片仅用于\n示例平台审核" : waterContent);
        updateRemark();
    }

    public void setImage(TextOrUrl imageItem) {
        // A null record or one without a url is ignored and the current state is kept.
        if (imageItem == null || StringUtil.isEmpty(imageItem.url)) return;
        this.imageItem = imageItem;
        // A remote url is shown as a thumbnail and used directly as uploadedUrl, with no upload. A
        // local path is shown from the file and then uploaded.
        if (this.imageItem.isUrl()) {
            if (this.imageItem.isUrl()) {
                this.imageItem.uploadedUrl = this.imageItem.url;
            }
            ImageLoader.loadImage(getContext(), ImageUtil.getThumbnailUrl(this.imageItem.url),
                    R.color.grey_F3F4F5, mainImage);
            showImageState();
        } else {
            ImageLoader.loadImage(getContext(), new File(this.imageItem.url),
                    R.color.grey_F3F4F5, mainImage);
            // loading stops a second upload when the same record is set again while its upload is
            // still running.
            if (!this.imageItem.loading) {
                this.imageItem.loading = true;
                showProgress(0);
                getUploadToken();
            }
        }
    }

    /**
     * 获取七牛云的上传地址和密钥之类的内容
     */
    private void getUploadToken() {
        // On success the token goes straight to uploadFile; on failure the error text appears as
        // the retry target and the progress bar is hidden.
        Disposable disposable = ApiClient.getInstance().getUploadToken(new BaseRequest())
                .compose(RequestTransformer.create(getContext()))
                .subscribe(this::onUploadTokenReceived, new ApiObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        errorText.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 获取到七牛云的上传地址和密钥之类的内容之后的回调
     */
    private void onUploadTokenReceived(BaseResponse response) {
        // The token is cast from response.result, and the path is read from imageItem when the
        // callback runs, not when the request was made.
        uploadFile(imageItem.url, (String) response.result);
    }

    /**
     * 上传七牛云
     */
    private void uploadFile(String path, String token) {
        // A random UUID key keeps uploads from overwriting each other. The same key later becomes
        // the last path segment of uploadedUrl.
        String name = UUID.randomUUID().toString() + ".jpg";
        // A new UploadManager is made for each upload; the options pass no extra params or mime
        // type, no CRC check, the progress handler and the cancel check.
        UploadManager manager = new UploadManager();
        try {
            // The cache copy is uploaded, not the original path. If the copy fails, the message is
            // shown as a toast, no upload starts and the error state offers a retry.
            manager.put(FileCopyHelper.copyFileToCacheSafely(path), name, token,
                    this::onUploadComplete, new UploadOptions(null, null, false,
                            this::onUploadProgress, this::isUploadCancelled));
        } catch (IOException e) {
            // Only a failed cache copy lands here; loading is cleared so a later setImage can
            // start the upload again.
            ToastUtil.showToast(e.getMessage());
            imageItem.loading = false;
            showErrorState();
        }
    }

    /**
     * 上传到七牛云之后的回调
     */
    private void onUploadComplete(String key, ResponseInfo response, JSONObject json) {
        // loading is cleared before any branch, so every completion, accepted or ignored, allows a
        // later upload of this record.
        imageItem.loading = false;
        if (!uploadCancelled) {
            if (response.isOK()) {
                showImageState();
                // uploadedUrl now holds the public URL built from the upload key. This is the
                // value the default preview opens.
                imageItem.uploadedUrl = "https://img.photos.example/" + key;
            } else {
                // A non-OK response shows the error state, whose retry tap requests a fresh token.
                showErrorState();
            }
        }
    }

    /**
     * 上传七牛云的进度监听
     */
    private void onUploadProgress(String key, double percent) {
        // percent is scaled by 100 and truncated, so 0.375 becomes 37.
        showProgress((int) (percent * 100));
    }

    /**
     * 七牛云上传是否停止
     */
    private boolean isUploadCancelled() {
        // Polled by the upload while it runs; returning true asks it to stop.
        if (uploadCancelled) {
            Log.i("wsr", "取消上传");
        }
        return uploadCancelled;
    }

    /**
     * 更新默认示例图片
     */
    private void updateExampleView() {
        // A set exampleView takes precedence over exampleLayoutId; with neither, the container
        // keeps what it has.
        if (exampleView != null) {
            exampleContainer.removeAllViews();
            exampleContainer.addView(exampleView);
        } else if (exampleLayoutId != 0) {
            exampleContainer.removeAllViews();
            View exampleView = inflate(getContext(), exampleLayoutId, null);
            exampleContainer.addView(exampleView);
        }
    }

    private void updateRemark() {
        if (StringUtil.isNotEmpty(remarkContent)) {
            remarkText.setVisibility(VISIBLE);
            remarkText.setText(remarkContent);
            remarkText.setTextColor(ContextCompat.getColor(getContext(), remarkColor));
        } else {
            remarkText.setVisibility(GONE);
        }
    }

    /**
     * Leaves mainImage, progressBar and waterText as they are; callers that need them hidden do it
     * themselves, as clear does.
     */
    private void showChooseState() {
        deleteButton.setVisibility(GONE);
        errorText.setVisibility(GONE);
        exampleContainer.setVisibility(VISIBLE);
        shadowView.setVisibility(GONE);
    }

    /**
     * 显示进度
     */
    private void showProgress(int progress) {
        // Every call sets all visibilities again, so the same method serves the first 0% step and
        // each later progress tick.
        waterText.setVisibility(GONE);
        exampleContainer.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        shadowView.setVisibility(VISIBLE);
        errorText.setVisibility(GONE);
        progressBar.setProgress(progress);
    }

    /**
     * 显示最终加载完成的图片
     */
    private void showImageState() {
        // Delete is offered unless preview-only; the text only changes for a non-empty
        // waterContent, otherwise the text set in refreshViews stays.
        waterText.setVisibility(needWaterView ? VISIBLE : GONE);
        if (StringUtil.isNotEmpty(waterContent)) waterText.setText(waterContent);
        deleteButton.setVisibility(justPreview ? GONE : VISIBLE);
        exampleContainer.setVisibility(GONE);
        shadowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    private void showErrorState() {
        deleteButton.setVisibility(VISIBLE);
        waterText.setVisibility(GONE);
        exampleContainer.setVisibility(GONE);
        shadowView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes on every attach; detach clears disposables, so the view hears the bus only
        // while attached.
        Disposable disposable = RxBus.getInstance().toObservable(UploadRecord.class).subscribe(this::onUploadRecord);
        disposables.add(disposable);
    }

    private void onUploadRecord(UploadRecord uploadRecord) {
        if (imageItem == null) {
            imageItem = new TextOrUrl();
        }
        // Only a non-empty label equal to chooseTag is taken; a count of 1 uses text, otherwise
        // the first of urls, so urls [a, b, c] shows only a, and an empty url is then ignored by
        // setImage after the reset.
        if (StringUtil.isNotEmpty(uploadRecord.label) && uploadRecord.label.equals(chooseTag)) {
            Logger.logDebug("tagCallback", uploadRecord.label);
            imageItem.reset();
            String url = "";
            if (uploadRecord.count == 1) {
                url = uploadRecord.text;
            } else if (uploadRecord.urls != null && uploadRecord.urls.size() > 0) {
                url = uploadRecord.urls.get(0);
            }
            imageItem.url = url;
            setImage(imageItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear rather than dispose keeps the container usable for the subscription added on the
        // next attach.
        disposables.clear();
    }

    /**
     * When set, replaces the default launch of the image viewer.
     */
    public interface OnPreviewClickListener {

        void onPreview();
    }

    /**
     * When set, replaces the default launch of the photo wall.
     */
    public interface OnChoosePicClickListener {

        void onChoose();
    }

    /**
     * Called after the record has been reset and the choose state shown.
     */
    public interface OnDeleteClickListener {

        void onDelete();
    }
}
