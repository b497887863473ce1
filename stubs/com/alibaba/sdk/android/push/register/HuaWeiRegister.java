// Stand-in for Alibaba Cloud Mobile Push's Huawei channel: com.alibaba.sdk.android.push.register.HuaWeiRegister.
// There is no Huawei push service here; pushes come through the main channel.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
