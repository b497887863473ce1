/*
 * Robolectric tests that run app screens against a local BackendServer: account safety pages and
 * log-off, the update check and APK download on the login screen, routing of clicked push
 * notifications, cleanup of local receivers, and the QR code page. setUp starts the server and
 * clears static state left by earlier tests; tearDown stops it and resets the session,
 * LoginActivity.firstLaunch and UpdateChecker's updateStarted flag. Posted UI work runs only when
 * the main looper is idled, so helpers idle it after each click before reading started intents or
 * dialogs, and TestBackend.waitUntil waits for results that arrive asynchronously.
 */
package honda.logistics.com.honda;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import honda.logistics.com.honda.activity.AccountSafeActivity;
import honda.logistics.com.honda.activity.LegalAgreementActivity;
import honda.logistics.com.honda.activity.LogOffActivity;
import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.activity.MainActivity;
import honda.logistics.com.honda.activity.PrivacySettingActivity;
import honda.logistics.com.honda.activity.PushTransferActivity;
import honda.logistics.com.honda.activity.QrCodeActivity;
import honda.logistics.com.honda.activity.WayBillDetailActivity;
import honda.logistics.com.honda.base.BaseFragmentActivity;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.request.order.VersionCheckRequest;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.ui.MineFragment;
import honda.logistics.com.honda.ui.OrderFragment;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.update.ApkDownloader;
import honda.logistics.com.honda.update.AppPrefs;
import honda.logistics.com.honda.update.UpdateChecker;
import honda.logistics.com.honda.update.DownloadProgress;
import honda.logistics.com.honda.update.DownloadThread;
import honda.logistics.com.honda.update.ProgressDialog;
import honda.logistics.com.honda.views.dialog.AnnouncementDialog;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 account safety, J25 update check, J26 push, J27 QR code page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;
    /**
     * The Robolectric application, used to send broadcasts, grant permissions and read toasts and
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Static state other tests leave behind: FileProvider's cached roots (each test has new
        // folders) and the bus with the progress listeners of their update checks.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        field(RxBus.class, "instance").set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Statics outlive a test in the same process, so each one a test changes is reset: the
        // user is logged out, the next LoginActivity counts as a first launch and UpdateChecker's
        // updateStarted is false again.
        UserSession.getInstance().setUserInfo(null);
        LoginActivity.firstLaunch = true;
        field(UpdateChecker.class, "updateStarted").set(null, false);
    }

    @Test
    public void accountSafetyLogsOffShowsPermissionsAndLegalPages() throws Exception {
        TestBackend.login(server);
        // Opens the main screen directly on the mine tab, where the legal and account entries are
        // clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, MineFragment.TAG)).setup().get();
        Activity legal = follow(main, R.id.btn_legal_agreement, LegalAgreementActivity.class);
        // Each legal button starts a page whose data string ends in the pathName of its protocol.
        assertTrue(click(legal, R.id.btn_legal_register).getDataString().endsWith("pathName=userProtocol"));
        assertTrue(click(legal, R.id.btn_legal_privacy).getDataString().endsWith("pathName=privateProtocol"));

        Activity safe = follow(main, R.id.btn_account, AccountSafeActivity.class);
        // Camera is granted before the privacy page is built and photo access is not, so one row
        // reads as enabled and the other offers to open settings.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity privacy = follow(safe, R.id.btn_privacy_setting, PrivacySettingActivity.class);
        assertEquals("已开启", ((TextView) privacy.findViewById(R.id.privacy_camera)).getText().toString());
        assertEquals("去设置", ((TextView) privacy.findViewById(R.id.privacy_photo)).getText().toString());
        // The unset row opens the system details page for this app's package.
        Intent settings = click(privacy, R.id.privacy_photo);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        Activity logOff = follow(safe, R.id.btn_account_logoff, LogOffActivity.class);
        // The log-off button shows a confirmation alert; idling the looper shows it before its
        // positive button is clicked.
        logOff.findViewById(R.id.logoff_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitUntil(logOff::isFinishing);
        // Requests still running on the main screen may toast the ended session after this one.
        assertTrue(shadowOf(app).getShownToasts().stream().anyMatch(t -> "账号注销成功".contentEquals(
                ((TextView) t.getView().findViewById(R.id.toast_alert_txt)).getText())));
        // After log-off the session is empty, the login screen is next, and the backend rejects a
        // verify code for the staff mobile as not registered.
        assertTrue(UserSession.getInstance().getSession().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(logOff).getNextStartedActivity().getComponent().getClassName());
        VersionCheckRequest again = new VersionCheckRequest();
        again.mobile = TestBackend.STAFF_MOBILE;
        assertEquals("该手机号未注册为承运商员工", ApiClient.getInstance().sendVerifyCode(again).blockingFirst().errorDescription);
    }

    @Test
    public void updateDialogFollowsTheVersionData() throws Exception {
        // With the default version data, a first launch of the login screen shows no update offer
        // even after waiting a second.
        startLogin();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog("立刻更新"));

        // Version 2 with minimum 0 makes the update optional; declining it keeps the login screen
        // and leaves firstLaunch false.
        setVersion(2, 0, null, null);
        LoginActivity.firstLaunch = true;
        startLogin();
        AlertDialog optional = awaitDialog("立刻更新");
        assertEquals("暂不更新", optional.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginActivity.firstLaunch);

        // Raising the minimum to 2 makes the update forced; its negative button reads
        // cancel-and-exit and finishes the login screen.
        setVersion(2, 2, null, null);
        Activity login = startLogin().get();
        AlertDialog forced = awaitDialog("立刻更新");
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消并退出", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(login.isFinishing());

        // An errDesc in the version data fails the check, and the retry dialog's message starts
        // with that text.
        setVersion(2, 2, "errDesc", "版本服务维护中");
        startLogin();
        assertEquals("版本服务维护中，检查更新失败，是否重试？", message(awaitDialog("确定")));

        // Clears errDesc, since a null value removes the key, then sets an md5 and expects the
        // started download to end in the hijack-warning dialog.
        setVersion(2, 2, "errDesc", null);
        setVersion(2, 2, "md5", "00000000000000000000000000000000");
        startLogin();
        awaitDialog("立刻更新").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitDialog("安装包可能已被运营商劫持");

        // A download that cannot reach the server ends in the same failure dialog.
        startLogin();
        AlertDialog offer = awaitDialog("立刻更新");
        server.stop();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitDialog("安装包可能已被运营商劫持");
    }

    @Test
    public void downloadPartsThatCannotFinishEndTheDownload() throws Exception {
        // A thread-safe list, because the bus subscriber adds to it while waitUntil reads it.
        List<Float> progress = new CopyOnWriteArrayList<>();
        RxBus.getInstance().toObservable(DownloadProgress.class).subscribe(p -> progress.add(p.getProgress()));
        ApkDownloader downloader = new ApkDownloader();
        // Swaps the downloader's client for one that fails every request carrying a RANGE header,
        // so each ranged part fails while other requests pass through.
        field(ApkDownloader.class, "client").set(downloader, new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().header("RANGE") != null) throw new IOException("connection lost");
            return chain.proceed(chain.request());
        }).build());
        downloader.download(ApkDownloader.getApkPath(app), server.getBaseUrl() + "files/app_update.apk");
        // The download still posts a progress of 100 although every ranged part fails.
        TestBackend.waitUntil(() -> progress.contains(100f));

        List<Integer> errors = new ArrayList<>();
        // A single part, bytes 0 to 9, run on this thread into a folder that does not exist, must
        // report exactly one error, with code -1.
        DownloadThread.create(0, server.getBaseUrl() + "files/app_update.apk", app.getFilesDir() + "/missing/part.apk", 0, 9,
                new DownloadThread.DownloadListener() {
                    public void onProgress(int id, long loadSize, boolean complete) {
                    }

                    public void onError(int id, int errorCode) {
                        errors.add(errorCode);
                    }
                }).run();
        assertEquals(Collections.singletonList(-1), errors);
    }

    @Test
    public void updateRetriedAfterDeadServerDownloadsInThreePartsAndInstalls() throws Exception {
        // Starting and then stopping a server yields a base URL nothing answers, so the first
        // version check fails with a network error.
        BackendServer dead = new BackendServer(0).start();
        String deadUrl = dead.getBaseUrl();
        dead.stop();
        ApiClient.setBaseUrl(deadUrl);
        setVersion(2, 2, null, null);
        ActivityController<LoginActivity> controller = startLogin();
        Activity login = controller.get();
        AlertDialog retry = awaitDialog("确定");
        assertEquals("网络异常，检查更新失败，是否重试？", message(retry));
        // Points the client back at the live server before the retry is clicked.
        ApiClient.setBaseUrl(server.getBaseUrl());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitDialog("立刻更新").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the install screen to be started, which follows the finished download.
        TestBackend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The APK is handed to the installer through the app's FileProvider authority.
        assertEquals("honda.logistics.com.honda.android.fileprovider", install.getData().getAuthority());
        // Only one install intent was started.
        assertNull(shadowOf(login).getNextStartedActivity());
        List<String> ranges = server.getApkRanges();
        // Parts may request in any order, so the recorded Range headers are sorted before
        // comparing; they show three consecutive 102400-byte parts.
        Collections.sort(ranges);
        assertEquals(Arrays.asList("bytes=0-102399", "bytes=102400-204799", "bytes=204800-307199"), ranges);
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertTrue(progress.isShowing());
        // The progress dialog stays showing at 100 / 100 after the install starts.
        assertEquals("100 / 100", ((TextView) progress.findViewById(R.id.tv_loading_pro)).getText().toString());

        // The retried check ends with the screen: a later progress event installs nothing more.
        controller.destroy();
        RxBus.getInstance().post(new DownloadProgress(100));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void clickedPushOpensItsTargetInFrontAndFromBackground() throws Exception {
        TestBackend.login(server);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Type 101 opens the waybill detail, with the order id parsed from its JSON string into a
        // long extra.
        push("{\"type\":\"101\",\"transportOrderId\":\"90003\"}");
        Intent waybill = shadowOf(main).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), waybill.getComponent().getClassName());
        assertEquals(90003L, waybill.getLongExtra("transport_order_id", 0));

        // A payload without a type opens the order tab, as an unknown type does.
        push("{\"transportOrderId\":\"90003\"}");
        assertEquals(OrderFragment.TAG, shadowOf(main).getNextStartedActivity().getStringExtra("page_tag"));

        // Type 105 both shows an announcement dialog and opens the order tab.
        push("{\"type\":\"105\"}");
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);
        assertEquals(OrderFragment.TAG, shadowOf(main).getNextStartedActivity().getStringExtra("page_tag"));

        // An empty process list makes the app look as if it runs in the background, so type 111
        // starts PushTransferActivity from the application, which forwards to the main screen's
        // order tab and finishes.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        push("{\"type\":\"111\"}");
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(PushTransferActivity.class.getName(), transfer.getComponent().getClassName());
        Activity handler = Robolectric.buildActivity(PushTransferActivity.class, transfer).setup().get();
        Intent tab = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(OrderFragment.TAG, tab.getStringExtra("page_tag"));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void destroyedScreenUnregistersEachOfItsLocalReceivers() throws Exception {
        TestBackend.login(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // An array so the anonymous receiver can increment the count.
        int[] received = {0};
        // Looked up on BaseFragmentActivity by reflection, with setAccessible, and invoked on the
        // main screen.
        Method register = BaseFragmentActivity.class.getDeclaredMethod("registerLocalReceiver", BroadcastReceiver.class, IntentFilter.class);
        register.setAccessible(true);
        register.invoke(main.get(), new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { received[0]++; }
        }, new IntentFilter("screen_event"));
        // Destroying the screen must unregister the receiver, so the broadcast sent afterwards
        // reaches nothing and the count stays 0.
        main.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("screen_event"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received[0]);
    }

    @Test
    public void qrCodePageShowsTitleRemarkAndCodeFromIntent() throws Exception {
        // The code image URL points at a file served by the test backend.
        Intent intent = new Intent(app, QrCodeActivity.class).putExtra("title", "验车二维码")
                .putExtra("remark", "请验车员扫码").putExtra("code_url", server.getBaseUrl() + "files/qr/YC1.png");
        Activity qr = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        // The load counts as done once the image holds a TransitionDrawable whose second layer is
        // a bitmap.
        TestBackend.waitUntil(() -> image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();
        // The title is read as the third child of the toolbar header.
        assertEquals("验车二维码", ((TextView) ((ViewGroup) qr.findViewById(R.id.toolbar_header)).getChildAt(2)).getText().toString());
        assertEquals("请验车员扫码", ((TextView) qr.findViewById(R.id.tv_remark)).getText().toString());
    }

    /** Clicks a view and returns the intent it started. */
    private static Intent click(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // Runs the posted click work first; the result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks a view and starts the screen it opens, which must be cls. */
    private static Activity follow(Activity from, int viewId, Class<? extends Activity> cls) {
        Intent next = click(from, viewId);
        // Fails the test when the click opened a different screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private void push(String extraMap) {
        // Sends the push SDK's notification-opened broadcast with openType 4 and the given JSON as
        // extraMap, then idles so the app handles it.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_OPENED).putExtra("openType", 4).putExtra("extraMap", extraMap));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setVersion(int code, int minCode, String key, String value) {
        // Holds the server's lock while editing its version JSON.
        synchronized (server) {
            JsonObject version = server.getData().getAsJsonObject("version");
            version.addProperty("versionCode", code);
            version.addProperty("minVersionCode", minCode);
            // A non-null value sets key, a null value with a key removes it, and a null key leaves
            // the object as it is.
            if (value != null) version.addProperty(key, value); else if (key != null) version.remove(key);
        }
    }

    private static ActivityController<LoginActivity> startLogin() {
        // Each launch starts logged out, with main_show_agreement set to 1, and with Robolectric's
        // dialog list reset so only this launch's dialogs are searched.
        UserSession.getInstance().setUserInfo(null);
        AppPrefs.putInteger("main_show_agreement", 1);
        ShadowDialog.reset();
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** The showing alert dialog whose positive button says text, or whose message starts with it. */
    private static AlertDialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing AlertDialogs count; the message test runs only for dialogs with a
            // message view, so button-only alerts don't fail on a missing view.
            if (d instanceof AlertDialog && d.isShowing() && (text.contentEquals(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText())
                    || d.findViewById(android.R.id.message) != null && message(d).startsWith(text))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static AlertDialog awaitDialog(String text) throws InterruptedException {
        // Looks the dialog up again after waiting, since the wait only reports that one exists.
        TestBackend.waitUntil(() -> dialog(text) != null);
        return dialog(text);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        // getDeclaredField finds fields declared on cls itself, not its superclasses;
        // setAccessible lets private static ones be read and set with a null target.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
