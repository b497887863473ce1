// Stand-in for Alibaba MAN mobile analytics: hands out the analytics service.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService service = new MANService();

    public static MANService getService() {
        return service;
    }
}
