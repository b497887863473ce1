/*
 * Starts the system package installer for a downloaded APK and computes a file's MD5 as lowercase
 * hex. install does nothing for an empty path or a missing file. On API 24 and later it shares the
 * file through a FileProvider content URI with read permission, since plain file URIs cannot be
 * passed to other apps there; older versions get a file URI with the APK MIME type.
 */
package honda.logistics.com.honda.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import honda.logistics.com.honda.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class ApkInstaller {

    public static void install(Context context, String filePath) {
        Logger.logInfo("installApp filePath = " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            return;
        }

        // 通过Intent安装APK文件
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            //参数1 上下文, 参数2 Provider主机地址, 参数3 共享的文件
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            // The authority must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, "honda.logistics.com.honda.android.fileprovider", apkFile);
            intent.setData(apkUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            // NEW_TASK lets the installer start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android" +
                    ".package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * md5 加密校验
     *
     * @param file
     * @return 返回32位字符串
     */
    public static String computeMd5(File file) {
        // Returns null for directories and missing files, and also when opening or reading fails.
        if (!file.isFile()) {
            return null;
        }
        byte[] b = new byte[1024];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            int len;
            while ((len = in.read(b, 0, 1024)) != -1) {
                digest.update(b, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 reads the digest as unsigned, so the hex has no minus sign but drops leading
        // zeros, which the loop restores: a digest whose first byte is 0x0a gives 31 digits and
        // gets one '0' in front.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String value = bigInt.toString(16);
        if (value.length() < 32) {
            while (value.length() < 32) {
                value = "0" + value;
            }
        }
        return value;
    }
}
