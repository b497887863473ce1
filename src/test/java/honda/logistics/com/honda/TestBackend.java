package honda.logistics.com.honda;

import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.request.order.VerifyCodeRequest;
import honda.logistics.com.honda.request.order.VersionCheckRequest;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.utils.session.UrlStore;
import server.BackendServer;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in on a free loopback port, with the app pointed at it. */
public final class TestBackend {
    public static final String STAFF_MOBILE = "13800138000";

    private TestBackend() {
    }

    /** Starts the stand-in and stores its address the way the developer screen does. */
    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer(0).start();
        UrlStore.setCurrentUrl(server.getBaseUrl());
        ApiClient.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** Logs the staff member in through ApiClient and stores the session as LoginActivity does. */
    public static LoginSession login(BackendServer server) {
        VersionCheckRequest send = new VersionCheckRequest();
        send.mobile = STAFF_MOBILE;
        send.version = "2.6.1";
        ApiClient.getInstance().sendVerifyCode(send).blockingFirst();
        VerifyCodeRequest login = new VerifyCodeRequest();
        login.mobile = STAFF_MOBILE;
        login.code = server.getSmsCode(STAFF_MOBILE);
        LoginSession session = ApiClient.getInstance().login(login).blockingFirst().result;
        UserSession.getInstance().setUserInfo(session);
        return session;
    }

    /** Runs the main looper until the condition holds (requests run on Rx's io threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The text of the latest toast (the app's toasts use their own view), or null. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_alert_txt)).getText().toString();
    }
}
