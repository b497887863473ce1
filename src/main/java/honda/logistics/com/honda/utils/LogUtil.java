package honda.logistics.com.honda.utils;

import android.util.Log;

/**
 * Logcat output; usable before the application instance exists.
 */
public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
