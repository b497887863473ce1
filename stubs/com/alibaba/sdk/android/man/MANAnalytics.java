// Stand-in for Alibaba MAN mobile analytics: the analytics host is not reached; custom hits stay with the default tracker.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    private final MANTracker tracker = new MANTracker();

    public MANTracker getDefaultTracker() {
        return tracker;
    }

    public void init(Application application, Context context) {
    }

    public void turnOffCrashHandler() {
    }

    public void turnOffAutoPageTrack() {
    }
}
