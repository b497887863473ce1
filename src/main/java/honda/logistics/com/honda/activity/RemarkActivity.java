/*
 * Lets the user type a remark and hands it back to the caller. It writes the text into the
 * TextOrUrl passed as the info extra and posts that same object on RxBus.
 */
package honda.logistics.com.honda.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.databinding.RemarkBinding;
import honda.logistics.com.honda.utils.RxBus;

public class RemarkActivity extends AbsActivity {

    RemarkBinding remarkBinding;
    /**
     * Null when the launching intent carries no info extra; saving then just closes the screen.
     */
    private TextOrUrl info;

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        remarkBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        info = (TextOrUrl) getIntent().getSerializableExtra("info");
        remarkBinding.setActivity(this);
        showTitle("备注");
        setRightText(R.string.save, this::onSaveClick);
        setRightTextColor(R.color.black_373737);
        return remarkBinding.getRoot();
    }

    private void onSaveClick(View view) {
        save(null);
    }

    /**
     * The title bar's save text reaches this through onSaveClick, and the view argument is unused.
     * The object is posted even when the edited text is empty, and the screen closes in every
     * case.
     */
    public void save(View view) {
        if (info != null) {
            info.key = remarkBinding.remarkEdit.getText().toString();
            RxBus.getInstance().post(info);
        }
        finish();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remark;
    }
}
