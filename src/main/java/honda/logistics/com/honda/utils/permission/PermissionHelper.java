/*
 * Requests Android runtime permissions and handles one system request at a time. A new request
 * registers its callback under a request code in a shared static map. If no system request is
 * outstanding, it checks the current grants: it either answers the callback at once or asks the
 * system and records the code in pendingRequestCode. If a request is outstanding, the new one is
 * queued as an observer of changeNotifier. handleResult must receive the activity's permission
 * results. It answers and removes the matching callback, clears the pending code, and notifies the
 * queue so that queued requests retry in turn.
 */
package honda.logistics.com.honda.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

class PermissionHelper {

    // Always reports a change so that notifyObservers() reaches every waiting request.
    public static final Observable changeNotifier = new Observable() {
        @Override
        public boolean hasChanged() {
            return true;
        }
    };

    /**
     * Queued request, retried on every notification. It unsubscribes once tryRequestPermissions
     * returns true, which means it was either answered or handed to the system.
     */
    private static class PendingRequest implements Observer {
        private Activity activity;
        private String rationale;
        private String[] permissions;
        private int requestCode = 0;
        private PermissionUtils.PermissionCallback callback;

        public PendingRequest(Activity activity, String rationale,
                              String[] permissions, int requestCode,  PermissionUtils.PermissionCallback callback) {
            this.activity = activity;
            this.rationale = rationale;
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.callback = callback;
        }

        @Override
        public void update(Observable observable, Object data) {
            if(tryRequestPermissions(this.activity, this.rationale, this.permissions, this.requestCode, this.callback)) {
                changeNotifier.deleteObserver(this);
            }
        }
    }

    /**
     * Maps each request code to the callback still waiting for an answer. An entry is removed when
     * the result arrives or when all permissions were already held.
     */
    private static HashMap<Integer, PermissionUtils.PermissionCallback> callbacks = new HashMap<>();

    /**
     * Grows by one for each new request. The code used is this value modulo 256, so codes cycle
     * through 0 to 255: the 257th request reuses code 0.
     */
    private static int requestCounter = 0;

    /**
     * -1 when no system request is outstanding; otherwise the code of the request the system is
     * currently handling.
     */
    private static int pendingRequestCode = -1;

    static void requestPermissions(Activity activity, String rationale, String[] permissions, PermissionUtils.PermissionCallback callback) {
        // A negative code tells tryRequestPermissions to allocate a new one.
        tryRequestPermissions(activity, rationale, permissions, -1, callback);
    }

    static void handleResult(int request_code, String[] permissions, int[] grantResults) {
        // Null or empty arrays, as an interrupted request may deliver, report false. Otherwise the
        // result is true only when every entry is PERMISSION_GRANTED.
        boolean granted_all = false;
        if(permissions != null && grantResults != null && permissions.length != 0 && grantResults.length != 0) {
            granted_all = true;
            for(int i=0; i<grantResults.length; i++) {
                if(i < grantResults.length) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted_all = false;
                    }
                }
            }
        }
        // An unknown code still reaches notifyObservers, so queued requests retry anyway.
        if(callbacks.get(request_code) != null) {
            callbacks.get(request_code).onPermissionGranted(granted_all);
            // Also clears pendingRequestCode, which lets the notification below start a queued
            // request.
            removeCallback(request_code);
        }
        changeNotifier.notifyObservers();
    }

    private static boolean tryRequestPermissions(Activity activity, String rationale, String[] permissions, int code, PermissionUtils.PermissionCallback callback) {
        if(activity == null || ((permissions == null) || (permissions.length == 0)) || callback == null) {
            return false;
        }
        // Map updates and the pending-code check run under the map's lock. Java monitors are
        // reentrant, so retries triggered by notifyObservers inside this block run on the same
        // thread without blocking.
        synchronized (callbacks) {
            String rationale_str = TextUtils.isEmpty(rationale) ? "需要相应的权限，是否授权？" : rationale;
            boolean requested = false;
            // A retry from PendingRequest finds its code already registered, so requested stays
            // false and it is neither given a new code nor queued twice. A first call with code -1
            // and requestCounter 0 gets code 0.
            if(!callbacks.containsKey(code)) {
                if(code < 0) {
                    code = requestCounter % 256;
                    ++requestCounter;
                }
                callbacks.put(code, callback);
                requested = true;
            }
            // Another request is in progress: queue this one until a result arrives.
            if(pendingRequestCode >= 0) {
                // Only a newly registered request is queued. A retry returns false here and stays
                // subscribed.
                if(requested) {
                    changeNotifier.addObserver(new PendingRequest(activity, rationale_str, permissions, code, callback));
                }
                return false;
            }
            if(requested) {
                boolean all_granted = true;
                for(int i=0; i<permissions.length; i++) {
                    if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        all_granted = false;
                    }
                }
                if(all_granted) {
                    // The permissions are already held, so the system is not asked. Notifying
                    // afterwards gives queued requests their chance.
                    callback.onPermissionGranted(true);
                    removeCallback(code);
                    changeNotifier.notifyObservers();
                }
                else {
                    checkRationale(activity, rationale_str, permissions, code);
                }
            }
            else {
                // A retried request skips the self-check and goes straight to the system.
                checkRationale(activity, rationale_str, permissions, code);
            }
            // True means the request was answered or handed to the system.
            return true;
        }
    }

    // The rationale text is not displayed; the permissions are requested directly.
    private static void requestAfterRationale(Activity activity, String rationale, String[] permissions, int requestCode) {
        requestDirectly(activity, permissions, requestCode);
    }

    private static void checkRationale(Activity activity, String rationale, String[] permissions, int requestCode) {
        // Recorded before the system is asked, so that later requests queue until handleResult
        // clears it.
        pendingRequestCode = requestCode;
        boolean should_show_rationale = false;
        for(int i=0; i<permissions.length; i++) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                should_show_rationale = true;
            }
        }
        if(should_show_rationale) {
            requestAfterRationale(activity, rationale, permissions, requestCode);
        }
        else {
            requestDirectly(activity, permissions, requestCode);
        }
    }

    private static void requestDirectly(Activity activity, String[] permissions, int requestCode) {
        if(permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static void removeCallback(int requestCode) {
        callbacks.remove(requestCode);
        if(pendingRequestCode == requestCode) {
            pendingRequestCode = -1;
        }
    }
}
