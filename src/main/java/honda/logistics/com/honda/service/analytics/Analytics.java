/*
 * Wraps event reporting in one static call, so screens record an event id through the MAN default
 * tracker without holding a tracker themselves.
 */
package honda.logistics.com.honda.service.analytics;

import android.content.Context;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANServiceProvider;

/**
 * 自定义事件统计，交给MAN的默认tracker
 */
public class Analytics {

    public static void onEvent(Context context, String eventId) {
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker()
                .send(new MANHitBuilders.MANCustomHitBuilder(eventId).build());
    }
}
