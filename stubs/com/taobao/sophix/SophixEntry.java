// Stand-in for the Alibaba Sophix hotfix SDK: names the real application class that the stub application starts.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SophixEntry {
    Class<? extends Application> value();
}
