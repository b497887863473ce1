/*
 * Shows a title and a block of text passed in the intent; newIntent builds an intent carrying the
 * two extras this screen reads.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.databinding.ContentBinding;
import honda.logistics.com.honda.utils.StringUtil;

public class ShowExtraInfoActivity extends AbsActivity {

    /**
     * Puts the title and content under the same keys that createContentView reads back.
     */
    public static Intent newIntent(Context context, String title, String content) {
        return new Intent(context, ShowExtraInfoActivity.class)
                .putExtra("title", title)
                .putExtra("content", content);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        // The content binding stays local because nothing after inflation needs it.
        ContentBinding contentBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        // An empty title extra falls back to a default title, while the content is shown exactly
        // as given.
        binding.setTitle(StringUtil.isEmpty(getIntent().getStringExtra("title")) ? "信息" : getIntent().getStringExtra("title"));
        contentBinding.contentText.setText(getIntent().getStringExtra("content"));
        return contentBinding.getRoot();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_extra_info;
    }
}
