// Stand-in for the Alibaba Sophix hotfix SDK: the stub application that hands its onCreate on to the real application.
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
    Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }
}
