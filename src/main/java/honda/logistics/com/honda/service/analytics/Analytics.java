package honda.logistics.com.honda.service.analytics;

import android.content.Context;

/**
 * 自定义事件统计。MAN与百度统计的替身没有自定义事件的入口，这里不记录任何内容。
 */
public class Analytics {

    public static void onEvent(Context context, String eventId) {
    }
}
