/*
 * Keeps a shared static list of Activity objects, oldest first and newest at the end, and reports
 * whether the app's process is in the foreground. getActivityStack hands out the live list, so
 * whatever callers add or remove is what getTopActivity later sees. isAppInForeground asks the
 * system instead of the list.
 */
package honda.logistics.com.honda.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import honda.logistics.com.honda.HondaApp;

import java.util.LinkedList;
import java.util.List;

/**
 * @descption Activity栈管理
 */

public class ActivityStack {

    static LinkedList<Activity> activityStack = new LinkedList<>();

    /**
     * 获取Activity栈
     */
    public static LinkedList<Activity> getActivityStack() {
        // Recreates the list if the field was set to null, so callers always get a non-null list;
        // the same instance is returned, not a copy.
        if (activityStack == null) {
            activityStack = new LinkedList<>();
        }
        return activityStack;
    }

    /**
     * 返回栈顶Activity
     */
    public static Activity getTopActivity() {

        if(activityStack != null && !activityStack.isEmpty()) {

            // The top is the last element; a null or empty list yields null.
            return activityStack.get(activityStack.size() - 1);
        } else {

            return null;
        }
    }

    /**
     * 判断程序是否处在前台
     */
    public static boolean isAppInForeground() {

        // 获取Activity管理者
        ActivityManager am = (ActivityManager) HondaApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // 获取包名
        String packageName = HondaApp.getInstance().getPackageName();

        // 获取进程信息
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (procInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
            // A process counts only when its name equals the package name, so processes under any
            // other name never make the app foreground.
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;
            }
        }
        return false;
    }
}
