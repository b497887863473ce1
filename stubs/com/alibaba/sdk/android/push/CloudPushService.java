// Stand-in for Alibaba Cloud Mobile Push: com.alibaba.sdk.android.push.CloudPushService.
// The push cloud is not reached: register hands out a device id, bindAccount/unbindAccount record
// the account; each answers through its callback.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    private String account;

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) deviceId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAccount() {
        return account;
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            callback.onFailed("ACCOUNT_EMPTY", "account is empty");
            return;
        }
        this.account = account;
        Log.i("CloudPushService", "bind account " + account);
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String old = account;
        account = null;
        Log.i("CloudPushService", "unbind account " + old);
        callback.onSuccess(old);
    }
}
