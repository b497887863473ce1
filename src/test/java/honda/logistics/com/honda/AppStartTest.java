/*
 * Checks under Robolectric that the manifest's application starts and writes through its
 * preference store, and how the first-start privacy guide on LoginActivity behaves. Each test gets
 * a fresh backend from TestBackend.start in setUp, and tearDown stops it. The guide tests open
 * LoginActivity through startLogin, which drains the main looper so the dialog is shown. They then
 * press one of its buttons and check the stored "main_show_agreement" value or whether the process
 * was killed.
 */
package honda.logistics.com.honda;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.manager.PreferenceStore;
import honda.logistics.com.honda.update.AppPrefs;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the start from the manifest and the privacy guide on the first start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void applicationStartsFromManifestAndOpensItsPreferences() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HondaSophixApplication);
        assertNotNull(HondaApp.getInstance());
        PreferenceStore.getInstance().putString("probe", "x");
        // The file "mhcsp_1.5" is read straight through the platform, so this passes only if
        // PreferenceStore writes to that named file in private mode.
        assertEquals("x", RuntimeEnvironment.getApplication()
                .getSharedPreferences("mhcsp_1.5", Context.MODE_PRIVATE).getString("probe", null));
    }

    @Test
    public void acceptedPrivacyGuideIsStoredAndNotShownAgain() {
        AlertDialog guide = startLogin();
        assertTrue(guide.isShowing());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, and idling runs it before the stored flag
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppPrefs.getInt("main_show_agreement", 0));

        // Clearing the recorded dialogs means the count below sees only what the second
        // LoginActivity shows. Without this, the first guide would still be counted.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declinedPrivacyGuideEndsTheApp() {
        startLogin().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining kills the process, which the shadow records, and leaves the flag at its
        // default 0, so the guide would appear again.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(0, AppPrefs.getInt("main_show_agreement", 0));
    }

    /**
     * Returns the first AlertDialog among the shown dialogs; if none was shown, the AssertionError
     * fails the calling test.
     */
    private AlertDialog startLogin() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no privacy guide");
    }
}
