/*
 * Builds a version tag of the form android_<channel>_<versionCode> from the package info, and
 * reads the channel from the application meta-data. getAppVersionTag calls getChannel and caches
 * the whole tag in a static field, while getChannel falls back to a fixed value when the meta-data
 * cannot be used.
 */
package honda.logistics.com.honda.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import honda.logistics.com.honda.HondaApp;

/**
 * @description 应用信息工具类
 */
public class AppInfoUtil {

    /**
     * Cached tag; it stays null until a lookup succeeds.
     */
    private static String versionTag;

    /**
     * app版本标签
     *
     * @return String
     */
    public static String getAppVersionTag() {
        // A failed lookup leaves the cache null, so the next call tries again.
        if (TextUtils.isEmpty(versionTag)) {
            try {
                PackageInfo info = HondaApp.getInstance().getPackageManager().getPackageInfo(HondaApp.getInstance().getPackageName(),
                        0);
                int code = info.versionCode;
                // For example, channel MHCWL and versionCode 12 give "android_MHCWL_12".
                versionTag = String.format("android_%s_%s", getChannel(), code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return versionTag;
    }

    public static String getChannel() {
        ApplicationInfo appInfo = null;
        try {
            // The GET_META_DATA flag is needed for appInfo.metaData to be filled in.
            appInfo = HondaApp.getInstance().getPackageManager()
                    .getApplicationInfo(HondaApp.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "MHCWL" is the fallback when app info or its meta-data cannot be read, or the value is empty.
        if (appInfo == null || appInfo.metaData == null) {
            return "MHCWL";
        }
        String channel = appInfo.metaData.getString("ALIYUN_MAN_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            return "MHCWL";
        }
        return channel;
    }
}
