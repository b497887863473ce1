/*
 * Builds the account tab: a data-bound layout showing the session's user info and a fixed version
 * label, with buttons that open the account-safety and legal-agreement screens. logout is reached
 * from the layout through the presenter binding. It clears the session before returning to the
 * login screen.
 */
package honda.logistics.com.honda.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.AccountSafeActivity;
import honda.logistics.com.honda.activity.LegalAgreementActivity;
import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.base.AbsFragment;
import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.databinding.AccountBinding;
import honda.logistics.com.honda.manager.ActivityLauncher;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.push.PushHelper;

public class MineFragment extends AbsFragment {
    public static final String TAG = "b";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        AccountBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);

        setupToolbarWithBack("我的");
        // setupToolbarWithBack sets the title, and the back button is then hidden again, so only
        // the title remains.
        hideToolbarBack();


        binding.setInfo(UserSession.getInstance().getUserInfo());
        // The shown text is the fixed label from getVersionLabel; it is not read from the installed
        // package.
        binding.setText(getVersionLabel());
        // Passing this as presenter exposes its public methods, such as logout, to the
        // layout.
        binding.setPresenter(this);
        // Lambdas forward to private methods that ignore the clicked view and just start the
        // matching activity.
        binding.accountButton.setOnClickListener(view -> openAccountSafe(view));
        binding.legalAgreementButton.setOnClickListener(view -> openLegalAgreement(view));
        return binding.getRoot();
    }

    private void openAccountSafe(View view) {
        startActivity(new Intent(getContext(), AccountSafeActivity.class));
    }

    private void openLegalAgreement(View view) {
        startActivity(new Intent(getContext(), LegalAgreementActivity.class));
    }

    /**
     * The push account is unbound and the stored user info and session are cleared before
     * LoginActivity starts, so nothing from the old account remains when login opens. The host
     * activity is then finished so Back cannot return here. getActivity is null-checked before
     * finish because the fragment may already be detached.
     */
    public void logout(View view) {
        PushHelper.unbindAccount();
        UserSession.getInstance().setUserInfo((LoginSession) null);
        UserSession.getInstance().setSession("");
        ActivityLauncher.launch(getActivity(), LoginActivity.class);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private String getVersionLabel() {
        return "V2.6.1";
    }

    @Override
    public void onContentReady(View contentView) {
    }

}
