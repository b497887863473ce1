/*
 * Displays a QR code image loaded from the intent's code_url extra, and takes the title and an
 * optional remark from the intent as well.
 */
package honda.logistics.com.honda.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.databinding.QrCodeBinding;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.glide.ImageLoader;

public class QrCodeActivity extends AbsActivity {

	QrCodeBinding qrCodeBinding;
	@Override
	protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
		qrCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
		// The title goes to the base class binding, not to this screen's own binding.
		binding.setTitle(getIntent().getStringExtra("title"));
		// An empty remark extra is shown as an empty string instead of being passed through.
		qrCodeBinding.remarkText.setText(StringUtil.isNotEmpty(getIntent().getStringExtra("remark"))?getIntent().getStringExtra("remark"):"");
		ImageLoader.loadImage(this,getIntent().getStringExtra("code_url"),qrCodeBinding.qrCodeImage);
		return qrCodeBinding.getRoot();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_qr_code;
	}
}
