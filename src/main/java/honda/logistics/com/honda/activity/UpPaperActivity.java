/*
 * Lets the user pick one photo, preview it and upload it to Qiniu cloud storage, then returns the
 * resulting image URL to the caller. The photo picker opens as soon as the content is created. A
 * returned path is previewed, and cancelling while no image has been picked yet closes the screen.
 * Saving asks for confirmation, fetches an upload token from the API, uploads a cache copy under a
 * random key and finishes with RESULT_OK and the URL, which callers read with getReturnUrl.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.databinding.ImageDetailBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.ApiObserver;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.utils.glide.FileCopyHelper;
import honda.logistics.com.honda.utils.glide.ImageLoader;
import honda.logistics.com.honda.views.dialog.ConfirmDialogBuilder;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

public class UpPaperActivity extends AbsActivity {

	private ImageDetailBinding upPaperBinding;
	/**
	 * Caller-supplied label that is spliced into the title and into every dialog text.
	 */
	private String imageType;
	/**
	 * Path of the picked photo. It stays empty until the picker returns, and onBackPressed and
	 * onActivityResult use that emptiness to decide whether there is unsaved work.
	 */
	private String imagePath;

	public static Intent newIntent(Context context, String imageType) {
		return new Intent(context, UpPaperActivity.class)
				.putExtra("EXTRA_IMAGE_TYPE", imageType);
	}

	/**
	 * Reads the URL that onUploadComplete puts in the result intent, under the same key.
	 */
	public static String getReturnUrl(Intent intent) {
		return intent.getStringExtra("EXTRA_RETURN_URL");
	}


	@Override
	protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
		upPaperBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
		readIntentExtras();
		initView();
		return upPaperBinding.getRoot();
	}

	private void readIntentExtras() {
		imageType=getIntent().getStringExtra("EXTRA_IMAGE_TYPE");
	}

	/**
	 * 初始化
	 */
	private void initView() {
		showTitle("上传" + imageType);
		upPaperBinding.setLoading(false);
		upPaperBinding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	}

	@Override
	protected void onContentCreated() {
		super.onContentCreated();
		// The picker opens right after the content exists; passing a null view is fine because
		// reloadUp ignores its argument.
		reloadUp(null);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_up_paper;
	}

	private void loadSelectedImage() {
		upPaperBinding.setLoading(true);
		// The custom target puts the drawable on the zoomable view itself and clears the loading
		// flag whenever a drawable is set.
		ImageLoader.loadImage(this, new File(imagePath), R.color.no_color, new com.bumptech.glide.request.target.ImageViewTarget(upPaperBinding.imageView) {
			@Override
			protected void setResource(@Nullable Object resource) {
				setDrawable((Drawable) resource);
			}

			@Override
			public void setDrawable(@Nullable Drawable drawable) {
				super.setDrawable(drawable);
				upPaperBinding.imageView.setImageDrawable(drawable);
				upPaperBinding.setLoading(false);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches go straight to the window and then to onTouchEvent, so unlike the default
		// Activity dispatch, onUserInteraction is not called.
		return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
	}

	/**
	 * 获取上传token
	 */
	private void submitPaper() {
		upPaperBinding.setLoading(true);
		addDisposable(ApiClient.getInstance()
				.getUploadToken(new BaseRequest())
				.compose(RequestTransformer.create(this))
				.subscribe(response -> onUploadTokenReceived(response), new ApiObserver() {
					@Override
					public void accept(Object o) {
						onError((Throwable) o);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						upPaperBinding.setLoading(false);
					}
				}));
	}

	private void onUploadTokenReceived(BaseResponse response) {
		// The token request's result is taken to be the token string itself.
		uploadImage((String) response.result);
	}


	/**
	 * 通过七牛SDK上传文件
	 */
	public void uploadImage(String uploadToken) {
		// The random key makes each upload a new stored object, and the same key later forms the
		// returned URL.
		String key = UUID.randomUUID().toString() + ".jpg";
		UploadManager uploadManager = new UploadManager();
		try {
			// A copy of the chosen file in the cache is uploaded, not imagePath itself. If copying
			// throws, the exception message is shown as a toast and loading ends.
			uploadManager.put(FileCopyHelper.copyFileToCacheSafely(imagePath), key, uploadToken, (key1, info, response) -> onUploadComplete(key1, info, response), null);
		} catch (IOException e) {
			ToastUtil.showToast(e.getMessage());
			upPaperBinding.setLoading(false);
		}
	}

	private void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
		// On success, the URL is the fixed CDN prefix followed by the upload key; for example, key
		// abc.jpg gives the prefix plus abc.jpg.
		if (info.isOK()) {
			upPaperBinding.setLoading(false);
			String returnUrl = "https://img.cdn.example/" + key;
			Intent data = new Intent();
			data.putExtra("EXTRA_RETURN_URL", returnUrl);
			setResult(RESULT_OK, data);
			finish();
		} else
			runOnUiThread(() -> onUploadFailed());
	}

	private void onUploadFailed() {
		upPaperBinding.setLoading(false);
		ToastUtil.showToast("上传失败！");
	}

	public void save(View view) {
		new ConfirmDialogBuilder(this).init()
				.setTitle("保存" + imageType)
				.setMessage(imageType + "一旦保存将无法修改，是否确认保存？")
				.setCancelable(true)
				.setPositiveButton("确认", this::onConfirmSave)
				.setNegativeButton("取消", null)
				.show();
	}

	private void onConfirmSave(View v) {
		submitPaper();
	}

	/**
	 * Used both at start and as a reload action. Request code 108 links the result back to
	 * onActivityResult.
	 */
	public void reloadUp(View view) {
		startActivityForResult(PhotoWallActivity.createIntent(this, 1, true), 108);
	}

	@Override
	public void onBackPressed() {
		// With no image picked there is nothing to lose, so back works normally; otherwise the
		// user must confirm leaving the unsaved image.
		if (StringUtil.isEmpty(imagePath)) {
			super.onBackPressed();
		} else {
			new ConfirmDialogBuilder(this).init()
					.setTitle("您上传的" + imageType + "还未保存，是否退出？")
					.setCancelable(true)
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", this::onConfirmExit)
					.show();
		}
	}

	private void onConfirmExit(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 108) {
			// A new path replaces the previous one and is previewed. A cancel keeps any earlier
			// image, and only a cancel with no image at all closes the screen, because the picker
			// opened at start.
			if (resultCode == RESULT_OK && data != null) {
				imagePath = data.getStringExtra("path");
				loadSelectedImage();
			} else if (StringUtil.isEmpty(imagePath)) {
				finish();
			}
		}
	}
}
