// Stand-in for Alibaba MAN mobile analytics: the analytics host is not reached, so nothing is sent.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    public void init(Application application, Context context) {
    }

    public void turnOffCrashHandler() {
    }

    public void turnOffAutoPageTrack() {
    }
}
