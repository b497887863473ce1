// Stand-in for the Alibaba Sophix hotfix SDK: no patch service is reachable, so no patch is loaded;
// initialize creates and attaches the @SophixEntry application, as the SDK does.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.lang.reflect.Method;

public class SophixManager {
    private static final SophixManager instance = new SophixManager();
    private Application context;

    public static SophixManager getInstance() {
        return instance;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    /**
     * The version, debug and log settings are ignored in this stub.
     */
    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    /**
     * The listener is dropped and never called, whereas the SDK reports patch load results to it.
     */
    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
        for (Class<?> c : context.getClass().getDeclaredClasses()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            if (entry == null) {
                continue;
            }
            try {
                Application app = entry.value().newInstance();
                Method attach = Application.class.getDeclaredMethod("attach", Context.class);
                attach.setAccessible(true);
                attach.invoke(app, context.getBaseContext());
                ((SophixApplication) context).realApplication = app;
            } catch (Exception e) {
                throw new RuntimeException("SophixEntry " + entry.value().getName(), e);
            }
        }
    }

    public void queryAndLoadNewPatch() {
    }
}
