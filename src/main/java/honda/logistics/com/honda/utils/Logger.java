package honda.logistics.com.honda.utils;

/**
 * @description 日志管理工具类，日志输出已关闭
 */
public class Logger{
    /**
     * Default tag for logger.
     */
    private static String logTag = "honda";

    /**
     * 换行符.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * @param msg text information
     */
    public static void logVerbose(String msg) {
    }

    /**
     * @param tag tag for this log
     * @param msg text information
     */
    public static void logVerbose(String tag, String msg) {
    }

    /**
     * @param msg text information
     */
    public static void logDebug(String msg) {
    }

    /**
     * @param tag tag for this log
     * @param msg text information
     */
    public static void logDebug(String tag, String msg) {
    }

    /**
     * @param msg text information
     */
    public static void logInfo(String msg) {
    }

    /**
     * @param tag tag for this log
     * @param msg text information
     */
    public static void logInfo(String tag, String msg) {
    }

    /**
     * @param tag tag for this log
     * @param msg text information
     */
    public static void logWarning(String tag, String msg) {
    }

    /**
     * @param tag tag for this log
     * @param msg text information
     */
    public static void logError(String tag, String msg) {
    }


}
