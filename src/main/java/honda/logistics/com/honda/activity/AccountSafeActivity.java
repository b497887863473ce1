/*
 * Shows the account-security screen: it inflates a data-bound layout, sets the title and wires two
 * buttons, each of which starts its own screen (account cancellation and privacy settings). The
 * layout id comes from getContentLayoutId, and createContentView returns the bound root view.
 */
package honda.logistics.com.honda.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.AccountSafeBinding;
import honda.logistics.com.honda.base.AbsActivity;

/**
 * 账户安全
 */

public class AccountSafeActivity extends AbsActivity {
    AccountSafeBinding accountSafeBinding;


    @Override
    protected View createContentView(Bundle savedInstanceState, int layoutResID) {

        // The binding is inflated with no parent and not attached. Its root is what this method
        // returns as the content view.
        accountSafeBinding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false);
        // This gives layout expressions a reference to the activity. The two buttons below are
        // still wired in code.
        accountSafeBinding.setActivity(this);
        showTitle("账号安全");
        accountSafeBinding.btnAccountLogoff.setOnClickListener(v -> openLogOff(v));
        accountSafeBinding.btnPrivacySetting.setOnClickListener(view -> openPrivacySetting(view));
        return accountSafeBinding.getRoot();
    }

    //注销账户
    private void openLogOff(View view) {
        startActivity(new Intent(AccountSafeActivity.this, LogOffActivity.class));
    }

    //隐私设置
    private void openPrivacySetting(View view) {
        startActivity(new Intent(AccountSafeActivity.this, PrivacySettingActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_safe;
    }

    // 不处理指针捕获变化
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
