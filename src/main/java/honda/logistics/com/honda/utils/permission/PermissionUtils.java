/*
 * Public entry point that forwards to PermissionHelper. The hosting activity must pass its
 * onRequestPermissionsResult arguments to onRequestPermissionsResult here, or callbacks never fire
 * and queued requests stall. The storage and camera helpers each request one permission with a
 * fixed rationale text.
 */
package honda.logistics.com.honda.utils.permission;

import android.Manifest;
import android.app.Activity;

public class PermissionUtils {

    public interface PermissionCallback {
        /**
         * Receives false when any permission is refused or the result arrays are empty.
         */
        void onPermissionGranted(final boolean allGranted);
    }

    public static void requestPermission(Activity activity, String rationale, String[] permissions, PermissionCallback callback) {
        PermissionHelper.requestPermissions(activity, rationale, permissions, callback);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.handleResult(requestCode, permissions, grantResults);
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        requestPermission(activity, "需要读取手机存储,是否授权?",
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
    }

    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        requestPermission(activity, "需要访问手机相机,是否授权?",
                new String[] {Manifest.permission.CAMERA}, callback);
    }
}
