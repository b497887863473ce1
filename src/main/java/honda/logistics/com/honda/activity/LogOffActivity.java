/*
 * Lets a signed-in staff member delete their account. The button opens a confirm dialog, and
 * confirming calls logOff. logOff sends the stored staff id. On a successful response, the saved
 * user and session are cleared and the app restarts at the login screen in a new task.
 */
package honda.logistics.com.honda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.request.order.CarrierStaffRequest;
import honda.logistics.com.honda.databinding.LogOffBinding;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.DialogUtil;
import honda.logistics.com.honda.utils.ToastUtil;

public class LogOffActivity extends AbsActivity {
    LogOffBinding logOffBinding;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        logOffBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        logOffBinding.setActivity(this);
        showTitle("账号注销");
        // The request is not sent straight from the button; it first passes through
        // confirmLogOff's dialog.
        logOffBinding.logOffButton.setOnClickListener(v -> confirmLogOff(v));
        return logOffBinding.getRoot();
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean b) {

    }
    private void confirmLogOff(View v){
        // The dialog has an empty title, and only the positive choice has a handler; the null
        // second handler means cancelling runs no code here.
        DialogUtil.showConfirmCancelDialog(this,
                "",
                "确认要注销当前账户么？",
                (dialog, which) -> onLogOffConfirmed(dialog, which),
                null);
    }

    /**
     * The dialog and button arguments are ignored; any call here starts the request.
     */
    private void onLogOffConfirmed(DialogInterface dialog, int which) {
        logOff();
    }

    private void logOff() {
        showDefaultLoading();
        // getUserInfo must return a session here, since staffId is read from it directly.
        LoginSession loginSession = UserSession.getInstance().getUserInfo();
        CarrierStaffRequest request = new CarrierStaffRequest();
        request.carrierStaffId = loginSession.staffId;
        // Loading is shown before subscribing; the error and completion handlers follow the
        // success handler, and the subscription is handed to addDisposable.
        addDisposable(ApiClient.getInstance().logOff(request)
                .compose(RequestTransformer.create(this))
                .subscribe(response -> onLogOffSuccess(response),
                        new ErrorToastConsumer(),
                        new HideLoadingAction()));
    }

    /**
     * Clears the stored user and session before opening the login screen, so it starts signed out.
     * CLEAR_TASK drops every screen of the deleted account (MainActivity unbinds push as it goes).
     */
    private void onLogOffSuccess(BaseResponse response) {
        ToastUtil.showToast("账号注销成功");
        UserSession.getInstance().setUserInfo(null);
        UserSession.getInstance().setSession("");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Closes this screen after the login screen has been started.
        finish();
    }


}
