/*
 * Runs the phone-number and SMS-code login screen, with an agreement checkbox and a one-time
 * privacy dialog. When a saved session exists, onCreate binds the push account and forwards to
 * MainActivity before any other setup. Otherwise it watches network state, starts an update check,
 * builds the clickable agreement text and shows the dialog. sendCode starts a resend countdown on
 * the shared handler and requests a code, while login validates the bound fields and posts the
 * login request. The countdown methods and both request error paths share the handler, the
 * countdown and the send button, and resetSendCodeButton stops a running countdown and restores
 * the button.
 */
package honda.logistics.com.honda.activity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import honda.logistics.com.honda.HondaApp;
import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.developerTool.NetChangeActivity;
import honda.logistics.com.honda.databinding.LoginBinding;
import honda.logistics.com.honda.base.BaseFragmentActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.request.order.VerifyCodeRequest;
import honda.logistics.com.honda.request.order.VersionCheckRequest;
import honda.logistics.com.honda.update.AppPrefs;
import honda.logistics.com.honda.update.UpdateChecker;
import honda.logistics.com.honda.push.PushHelper;
import honda.logistics.com.honda.manager.ActivityLauncher;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.ApiObserver;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.DialogUtil;
import honda.logistics.com.honda.utils.NetworkMonitor;
import honda.logistics.com.honda.utils.NetworkUtils;
import honda.logistics.com.honda.utils.SpanUtil;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * In this class it carries the countdown ticks; resetSendCodeButton and onDestroy clear all of
     * its pending posts.
     */
    public Handler handler = new Handler();
    private LoginBinding binding;
    /**
     * Bound to the layout as loginData; nothing in this class writes its mobile or code, so login
     * and sendCode read whatever the layout bindings have put there.
     */
    private VerifyCodeRequest loginRequest;
    /**
     * Seconds left before the send button is re-enabled; it is 0 while no countdown runs.
     */
    private int countdown = 0;
    /**
     * Static, so it outlives this activity for the whole process. The UpdateChecker callback
     * clears it, and MainActivity reads it to decide whether to run its own update check.
     */
    public static boolean firstLaunch = true;
    private NetworkMonitor networkMonitor;
    private UpdateChecker updateChecker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar tint is applied only from Android M (API 23) up, and older versions keep
        // the theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //需要先允许绘制系统栏背景，才能改变状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_grey));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        loginRequest = new VerifyCodeRequest();
        binding.setLoginData(loginRequest);
        binding.setActivity(this);
        // The first pass writes the null tipText; run it now, before the agreement text is set below.
        binding.executePendingBindings();
        binding.hintTextView.setText(getVersionName());

        networkMonitor = new NetworkMonitor(this);
        updateChecker = new UpdateChecker();

        //判断用户是否登录状态，如果是直接跳转到主界面
        if (!TextUtils.isEmpty(UserSession.getInstance().getSession())) {
            //登录成功绑定阿里推送
            PushHelper.bindAccount(UserSession.getInstance().getUserInfo().phoneNumber);
            // finish removes the login screen from the back stack, and the return skips the
            // network monitor, the update check, the agreement text and the dialog.
            ActivityLauncher.launch(this, MainActivity.class);
            finish();
            return;
        }

        startNetworkMonitor();

        // Lets the keyboard's enter key on the code field submit the login.
        binding.codeEditText.setOnKeyListener(this::onEnterKey);

        // This line is not reached when a saved session returns early above, so on that path
        // nothing here clears firstLaunch and MainActivity runs its own check.
        addDisposable(updateChecker.checkUpdate(this, LoginActivity::clearFirstLaunch));

        // The two spans open the user agreement and the privacy policy pages with an ACTION_VIEW
        // intent, so the system chooses the app that shows them.
        SpannableStringBuilder spannableString = SpanUtil.of("我已经阅读并同意 ")
                .append("用户协议").highlight().setClickableSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.portal.example/sellCar/show.htm?pathName=userProtocol")));
                    }
                })
                .append("与").append("隐私政策").highlight()
                .setClickableSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.portal.example/sellCar/show.htm?pathName=privateProtocol")));
                    }
                }).build();
        binding.loginTipText.setText(spannableString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.loginTipText.setMovementMethod(LinkMovementMethod.getInstance());

        // Shown last, after the screen is set up; it returns early once the user has agreed
        // before.
        showAgreementDialog();
    }

    /**
     * Submits only on ACTION_UP, so one press logs in once. It also submits only while the login
     * button is enabled, so no second request starts while one is in flight, because login
     * disables the button. Returning false leaves the key to the field's default handling.
     */
    private boolean onEnterKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP && binding.loginButton.isEnabled())
            login(binding.codeEditText);
        return false;
    }

    private static void clearFirstLaunch() {
        firstLaunch = false;
    }

    /**
     * 弹隐私政策框
     */
    private boolean showAgreementDialog() {
        // The preference is 0 until the agree button stores 1, so the dialog appears on every
        // launch up to the first agreement and never after. The method returns true only when the
        // dialog was shown.
        if (!(AppPrefs.getInt("main_show_agreement", 0) == 0)) {
            // 有没有过同意
            return false;
        }
        DialogUtil.showMessageDialog(this, "快运通个人信息保护指引",
                SpanUtil.of("感谢您信任并使用快运通的产品和服务。" +
                        " 当您使用本APP前，请仔细阅读《隐私权政策》、《快运通用户注册协议》，了解我们对您个人信息的处理规则及申请权限的目的。\n\n" +
                        "我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《隐私权政策》中规定的用户。为了您更好的使用本APP，请您在使用前仔细阅读并确认您已经充分理解本《隐私权政策》中的内容。\n\n" +
                        "如您同意")
                        .append("《隐私权政策》").highlight().setClickableSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.portal.example/sellCar/show.htm?pathName=privateProtocol")));
                    }
                })
                        .append("、").append("《快运通用户注册协议》").highlight()
                        .setClickableSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.portal.example/sellCar/show.htm?pathName=userProtocol")));
                            }
                        })
                        .append("，请点击“我同意” 继续使用我们的产品和服务").build(), "同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppPrefs.putInteger("main_show_agreement", 1);
                    }
                },
                "不同意并退出", this::onAgreementRejected);
        return true;
    }

    private void onAgreementRejected(DialogInterface dialog, int which) {
        killApp();
    }

    // 向系统杀掉自己
    private void killApp() {
        // Asks the system to kill this package's background processes, then kills the current
        // process by its own pid.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null) {
            am.killBackgroundProcesses(getPackageName());
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void startNetworkMonitor() {
        // The callback receives availability and a network type, and only availability is used.
        networkMonitor.register(this::setNetworkBannerVisible);
    }

    /**
     * Shows logoImage while the network is unavailable and hides it once the network is available;
     * type is ignored.
     */
    private void setNetworkBannerVisible(boolean isAvailable, int type) {
        if (isAvailable)
            binding.logoImage.setVisibility(View.GONE);
        else
            binding.logoImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not just the first, so the update checker gets another chance
        // each time the user returns to this screen.
        updateChecker
                .installIfDownloaded(this);
    }

    public void netChange(View view) {
        startActivity(NetChangeActivity.newIntent(this));
    }

    public void login(View view) {
        // The checks run in order: network, phone, code, then the agreement checkbox. Each failure
        // shows a toast and returns before the button is disabled, so nothing needs undoing.
        if (!NetworkUtils.isConnected(HondaApp.getInstance())) {
            ToastUtil.showToast(R.string.warn_net_no_connect);
            return;
        }
        if (StringUtil.isEmpty(loginRequest.mobile)) {
            ToastUtil.showToast(R.string.warn_phone_number_invalid);
            return;
        }
        if (StringUtil.isEmpty(loginRequest.code)) {
            ToastUtil.showToast(R.string.warn_valid_code_empty);
            return;
        }
        if (!binding.alreadyReadCheckBox.isChecked()) {
            ToastUtil.showToast("请先阅读并同意隐私协议");
            return;
        }
        // The button stays disabled for the whole request: success finishes the activity, and the
        // error path re-enables it.
        binding.loginButton.setEnabled(false);
        addDisposable(ApiClient.getInstance().login(loginRequest)
                .compose(RequestTransformer.create(this))
                .subscribe(this::onLoginSuccess, new ApiObserver() {
                    @Override
                    public void accept(Object error) {
                        // Errors passed to accept are forwarded to onError, so both entry points
                        // do the same reset.
                        onError((Throwable) error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Also stops any running resend countdown, so after a failed login the
                        // send button can be used at once.
                        resetSendCodeButton();
                        binding.loginButton.setEnabled(true);  //登录接口报错，应该置为可点击状态
                    }
                }));
    }

    //登录成功
    private void onLoginSuccess(BaseResponse data) {
        // data.result is cast to LoginSession and stored as the user info, and its phone number
        // becomes the push account.
        UserSession.getInstance().setUserInfo((LoginSession) data.result);
        //登录成功绑定阿里推送
        PushHelper.bindAccount(((LoginSession) data.result).phoneNumber);
        ActivityLauncher.launch(this, MainActivity.class);
        // finish keeps the back key from returning to the login screen.
        finish();
    }

    /**
     * Only the network and the phone number are checked here; the code field and the agreement
     * checkbox matter only to login.
     */
    public void sendCode(View view) {
        //有无网络
        if (!NetworkUtils.isConnected(HondaApp.getInstance())) {
            ToastUtil.showToast(R.string.warn_net_no_connect);
            return;
        }

        //对手机号码进行校验
        if (StringUtil.isEmpty(loginRequest.mobile)) {
            ToastUtil.showToast(R.string.warn_phone_number_invalid);
            return;
        }

        // The countdown starts before the request, so the button is disabled at once, and the
        // error path stops it again.
        startCountdown();

        VersionCheckRequest versionCheckRequest = new VersionCheckRequest();
        // If the package lookup fails, version keeps whatever the request's field held, and the
        // code is still requested.
        try {
            versionCheckRequest.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCheckRequest.mobile = loginRequest.mobile;
        addDisposable(ApiClient.getInstance().sendVerifyCode(versionCheckRequest)
                .compose(RequestTransformer.create(this))
                .subscribe(LoginActivity::ignoreResponse, new ApiObserver() {
                    @Override
                    public void accept(Object error) {
                        onError((Throwable) error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets the button before anything else, so every failure, including the
                        // update case, ends the countdown.
                        resetSendCodeButton();
                        if (e instanceof HttpBizException) {
                            // 1111：需要更新版本
                            if ("1111".equals(((HttpBizException) e).getCode())) {
                                // Returning here skips super.onError, so this case gets the update
                                // dialog instead of the base error handling.
                                showUpdateDialog();
                                return;
                            }
                        }

                        super.onError(e);
                    }
                }));
    }

    /**
     * The success body is not needed; the running countdown keeps the send button disabled.
     */
    private static void ignoreResponse(BaseResponse data) {
    }

    private String getVersionName() {
        // A fixed label for hintTextView, whereas sendCode reads the version it sends to the
        // server from the package info.
        return "v2.6.1";
    }

    private void showUpdateDialog() {
        // setCanceledOnTouchOutside(false) keeps a stray tap from dismissing the dialog, and the
        // cancel button has no listener, so it only closes it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示更新")
                .setMessage("新版本已发布，点击确定前往市场下载最新版本")
                .setPositiveButton("确定", (dialogInterface, i) -> openDownloadPage(dialogInterface, i))
                .setNegativeButton("取消", null).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void openDownloadPage(DialogInterface dialogInterface, int i) {
        // Opens the download page through an ACTION_VIEW intent.
        Uri uri = Uri.parse("https://fir.im/YOUR_APP_ID");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void startCountdown() {
        // tickCountdown decrements before showing the label, so 61 gives labels 60 down to 1, one
        // per second, and the reset comes on the 61st tick, about 61 seconds in all.
        countdown = 61;
        binding.sendCodeButton.setEnabled(false);
        scheduleCountdownTick();
    }

    public void scheduleCountdownTick() {
        // Each tick posts the next one, so exactly one tick is pending while a countdown runs.
        handler.postDelayed(this::tickCountdown, 1000);
    }

    private void tickCountdown() {
        countdown -= 1;
        // Trace: at countdown 2 the tick makes it 1, shows "1秒后重新发送" and schedules the next tick;
        // that tick makes it 0, takes the else branch and resets the button.
        if (countdown > 0) {
            binding.sendCodeButton.setText(String.format("%s秒后重新发送", Integer.toString(countdown)));
            scheduleCountdownTick();
        } else {
            resetSendCodeButton();
        }
    }

    private void resetSendCodeButton() {
        // Passing null removes every pending post on this handler, so a queued tick cannot disable
        // or relabel the button again after the reset.
        handler.removeCallbacksAndMessages(null);
        binding.sendCodeButton.setText("重新获取");
        binding.sendCodeButton.setEnabled(true);
        // The pending tick is dropped above, so a new countdown never runs two tick chains.
        countdown = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkMonitor.unregister();
        // Drops a pending countdown tick, which would otherwise keep reposting itself.
        handler.removeCallbacksAndMessages(null);
    }
}
