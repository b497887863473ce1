/*
 * Tests the login screen: requesting a code, logging in, skipping straight to the main screen with
 * a stored session, logging out from the Mine tab, and switching servers from the developer
 * screen. setUp starts a backend and stores the agreement flag as 1 so the privacy guide stays
 * away. It also clears the user info and unbinds the push account, so each test starts logged out.
 * The start helper builds an activity and drains the main looper. The binding helper fetches the
 * data binding from the content view's first child.
 */
package honda.logistics.com.honda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.activity.MainActivity;
import honda.logistics.com.honda.activity.developerTool.NetChangeActivity;
import honda.logistics.com.honda.databinding.LoginBinding;
import honda.logistics.com.honda.manager.PreferenceStore;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.push.PushHelper;
import honda.logistics.com.honda.ui.MineFragment;
import honda.logistics.com.honda.update.AppPrefs;
import honda.logistics.com.honda.utils.session.UrlStore;
import server.BackendServer;

import static honda.logistics.com.honda.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 send code, J3 log in, J4 stored session, J22 log out, J24 server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = TestBackend.STAFF_MOBILE;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Value 1 is what accepting the guide stores, so the login screen opens without the dialog
        // over it.
        AppPrefs.putInteger("main_show_agreement", 1);
        UserSession.getInstance().setUserInfo(null);
        PushHelper.unbindAccount();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendCodeCountsDownAndRefusesNoNetworkEmptyPhoneAndDeadServer() throws Exception {
        LoginBinding b = binding(start(LoginActivity.class, null));
        b.sendCodeButton.performClick();
        assertEquals(str(R.string.warn_phone_number_invalid), toast());

        b.phoneEditText.setText(PHONE);
        // The active network is saved, set to null for one click, and then restored. If it were
        // not restored, every later request in this test would see no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        b.sendCodeButton.performClick();
        assertEquals(str(R.string.warn_net_no_connect), toast());
        shadowOf(cm).setActiveNetworkInfo(net);

        b.sendCodeButton.performClick();
        // The wait ends once the backend has recorded a code for the phone. One second of looper
        // time then shows the countdown at 60 with the button disabled, and 61 more seconds run it
        // out and re-enable the button.
        TestBackend.waitUntil(() -> server.getSmsCode(PHONE) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60秒后重新发送", b.sendCodeButton.getText().toString());
        assertFalse(b.sendCodeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", b.sendCodeButton.getText().toString());
        assertTrue(b.sendCodeButton.isEnabled());

        // With the server stopped, the request fails on a background thread, so the test waits for
        // the error toast. It then checks that the button was enabled again.
        server.stop();
        b.sendCodeButton.performClick();
        TestBackend.waitUntil(() -> str(R.string.warn_net_error).equals(toast()));
        assertTrue(b.sendCodeButton.isEnabled());
    }

    @Test
    public void outdatedVersionShowsUpdateDialog() throws Exception {
        synchronized (server) {
            // With minVersionName raised to 2.7.0, the code request shows an AlertDialog instead
            // of sending. The button stays enabled and the backend records no code.
            server.getData().getAsJsonObject("version").addProperty("minVersionName", "2.7.0");
        }
        LoginBinding b = binding(start(LoginActivity.class, null));
        b.phoneEditText.setText(PHONE);
        b.sendCodeButton.performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(b.sendCodeButton.isEnabled());
        assertNull(server.getSmsCode(PHONE));
    }

    @Test
    public void loginRefusesMissingInputShowsServerErrorThenOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        LoginBinding b = binding(login);
        // Login checks run in order: phone, code, then the agreement checkbox, and only after
        // those does the request reach the server.
        assertTrue(b.loginTipText.getText().toString().contains("用户协议"));
        b.loginButton.performClick();
        assertEquals(str(R.string.warn_phone_number_invalid), toast());
        b.phoneEditText.setText(PHONE);
        b.loginButton.performClick();
        assertEquals(str(R.string.warn_valid_code_empty), toast());
        b.sendCodeButton.performClick();
        TestBackend.waitUntil(() -> server.getSmsCode(PHONE) != null);
        b.codeEditText.setText("0");
        b.loginButton.performClick();
        assertEquals("请先阅读并同意隐私协议", toast());

        b.alreadyReadCheckBox.setChecked(true);
        b.loginButton.performClick();
        // The server rejects code "0". The test waits for the button to come back, and the session
        // is then still empty.
        TestBackend.waitUntil(() -> b.loginButton.isEnabled());
        assertEquals("验证码错误或已失效", toast());
        assertTrue(TextUtils.isEmpty(UserSession.getInstance().getSession()));

        // The real code logs in. The session is stored, the push account is bound to the phone,
        // and MainActivity is started.
        b.codeEditText.setText(server.getSmsCode(PHONE));
        b.loginButton.performClick();
        TestBackend.waitUntil(login::isFinishing);
        assertTrue(PreferenceStore.getInstance().getString("session", "").length() > 0);
        assertEquals(PHONE, PushServiceFactory.getCloudPushService().getAccount());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedSessionGoesStraightToMainWhichAloneOffersTheUpdate() throws Exception {
        // This stores a session and raises versionCode to 2, which makes an update available.
        TestBackend.login(server);
        synchronized (server) {
            server.getData().getAsJsonObject("version").addProperty("versionCode", 2);
        }
        UserSession.getInstance().load(); // what the next start's HondaApp does
        LoginActivity login = start(LoginActivity.class, null);
        // With a stored session, LoginActivity finishes during setup and forwards to MainActivity,
        // binding the push account on the way.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, PushServiceFactory.getCloudPushService().getAccount());

        MainActivity main = start(MainActivity.class, next);
        // After the first dialog appears, the 300 ms sleep and an idle give any further dialog
        // time to show, so a count of one is meaningful.
        TestBackend.waitUntil(() -> !ShadowDialog.getShownDialogs().isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Context owner = ShadowDialog.getLatestDialog().getContext();
        // The dialog's context may wrap its owner. Walking the base contexts until an Activity is
        // found shows that MainActivity, not LoginActivity, offered the update.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertEquals(main, owner);
    }

    @Test
    public void logoutFromMineReturnsToLoginAndStaysThere() throws Exception {
        TestBackend.login(server);
        LoginActivity login = start(LoginActivity.class, null);
        MainActivity main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        main.findViewById(R.id.main_bottom_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG);
        ArrayList<View> found = new ArrayList<>();
        // Both searches append to the same list, so size 2 means the user's name and the logout
        // entry were each found once. Index 1 is the logout entry.
        mine.getView().findViewsWithText(found, "王建国", View.FIND_VIEWS_WITH_TEXT);
        mine.getView().findViewsWithText(found, "退出登录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        found.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logging out finishes the main screen, unbinds the push account, empties the stored
        // session and starts LoginActivity.
        assertTrue(main.isFinishing());
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
        assertEquals("", PreferenceStore.getInstance().getString("session", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After reloading the now-empty session, the new LoginActivity stays open and forwards
        // nowhere.
        UserSession.getInstance().load();
        LoginActivity again = start(LoginActivity.class, next);
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void developerSwitchSendsTheNextRequestToTheEditedAddress() throws Exception {
        // Port 0 gives this second backend a free port.
        BackendServer other = new BackendServer(0).start();
        try {
            LoginActivity login = start(LoginActivity.class, null);
            binding(login).netChangeText.performClick();
            NetChangeActivity net = start(NetChangeActivity.class, shadowOf(login).getNextStartedActivity());
            RecyclerView list = net.findViewById(R.id.rv_net);
            // The list has four server entries. The fourth opens a dialog with an editable
            // address, and confirming it stores the new address in UrlStore and starts
            // LoginActivity again.
            assertEquals(4, list.getAdapter().getItemCount());
            list.getChildAt(3).findViewById(R.id.tv_name).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView address = dialog.findViewById(R.id.edit_write);
            assertEquals("http://127.0.0.1:8080/", address.getText().toString());
            address.setText(other.getBaseUrl());
            dialog.findViewById(R.id.sure).performClick();
            assertEquals(other.getBaseUrl(), UrlStore.getCurrentUrl());

            Intent restart = shadowOf(net).getNextStartedActivity();
            LoginBinding b = binding(start(LoginActivity.class, restart));
            b.phoneEditText.setText(PHONE);
            b.sendCodeButton.performClick();
            TestBackend.waitUntil(() -> other.getSmsCode(PHONE) != null);
            // The new code request reached the other backend, and the first backend recorded none.
            assertNull(server.getSmsCode(PHONE));
        } finally {
            other.stop();
        }
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume. The idle then runs the work
        // those steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LoginBinding binding(LoginActivity login) {
        return DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
