// Stand-in for Alibaba Cloud Mobile Push's Xiaomi channel: com.alibaba.sdk.android.push.register.MiPushRegister.
// There is no Xiaomi push service here; pushes come through the main channel.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
