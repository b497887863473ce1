/*
 * Links this device to the Alibaba Cloud push service and routes tapped push payloads into the
 * app. bindAccount and unbindAccount attach or detach the signed-in user id and only log the
 * result. launchPushTarget checks whether the app is in the foreground, then either starts
 * PushTransferActivity or sends a local "push_arrived" broadcast, each carrying the raw extraMap
 * JSON string. handlePushPayload parses such a string into a string map and opens the screen
 * selected by its "type" code.
 */
package honda.logistics.com.honda.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import honda.logistics.com.honda.activity.MainActivity;
import honda.logistics.com.honda.activity.PushTransferActivity;
import honda.logistics.com.honda.activity.WayBillDetailActivity;
import honda.logistics.com.honda.ui.OrderFragment;
import honda.logistics.com.honda.upload.AnnouncementEvent;
import honda.logistics.com.honda.utils.ActivityStack;
import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
    private static final String TAG = "PushHelper";

    /**
     * 绑定推送服务到当前用户
     */
    public static void bindAccount(String userId) {
        // A null service or an empty user id makes the call a silent no-op, with no callback and
        // no log line.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (pushService != null && StringUtil.isNotEmpty(userId)) {
            // Binding is asynchronous and both callbacks only log, so callers get no signal of
            // success or failure.
            pushService.bindAccount(userId, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Logger.logDebug(TAG, "绑定阿里云推送账号成功  " + s);
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    Logger.logDebug(TAG, String.format("绑定阿里云推送账号失败\n\tErrorCode: %s ------ ErrorMsg: %s", errorCode, errorMsg));
                }
            });
        }
    }

    public static void unbindAccount() {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        if (service != null) {
            service.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.logDebug(TAG, "解绑阿里云推送账号成功  " + response);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Logger.logDebug(TAG, String.format("解绑阿里云推送账号失败\n\tErrorCode: %s ------ ErrorMsg: %s", errorCode, errorMessage));
                }
            });
        }
    }

    public static void launchPushTarget(Context context, String extraMap) {
        // In the background the payload goes to PushTransferActivity. FLAG_ACTIVITY_NEW_TASK is
        // needed because Android requires it when an activity is started from a non-activity
        // context such as a receiver's, and NO_HISTORY keeps the transfer screen out of the back
        // stack.
        if (!ActivityStack.isAppInForeground()) {
            Intent mIntent = new Intent(context, PushTransferActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("extraMap", extraMap);
            Logger.logDebug(TAG, extraMap);
            context.startActivity(mIntent);
        } else {
            // In the foreground the payload stays inside this process as a "push_arrived"
            // broadcast under the same "extraMap" key, and whichever receiver is registered
            // decides what to do with it.
            Intent localIntent = new Intent("push_arrived");
            localIntent.putExtra("extraMap", extraMap);
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
        }
    }

    /**
     * 根据推送参数跳转到指定界面
     */
    public static void handlePushPayload(Activity activity, String params) {
        // An empty or null payload, or a null activity, does nothing.
        if (!TextUtils.isEmpty(params) && activity != null) {
            Map<String, String> attachInfo = new HashMap<>();
            JSONObject jsonObject = null;
            try {
                // Every top-level value is read with getString, so numbers arrive as text:
                // {"type":"101","transportOrderId":42} gives type "101" and id "42".
                jsonObject = new JSONObject(params);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    attachInfo.put(key, jsonObject.getString(key));
                }

                // A payload without "type" passes null to fromCode, which falls back to receive_order.
                PushMessageType messageType = PushMessageType.fromCode(attachInfo.get("type"));
                switch (messageType) {
                    case order_detail:
                        // Code 101 requires transportOrderId to be a decimal long. For example,
                        // "42" opens the waybill detail for order 42.
                        activity.startActivity(WayBillDetailActivity.newIntent(activity, Long.parseLong(attachInfo.get("transportOrderId"))));
                        break;
                    // Code 102 is recognised but opens nothing.
                    case car_list:
                        break;
                    case receive_order:
                        activity.startActivity(MainActivity.createIntent(activity, OrderFragment.TAG));
                        break;
                    case open_billboard:
                        // Code 105 posts the announcement event first and then opens the main
                        // screen on the order tab.
                        RxBus.getInstance().post(new AnnouncementEvent());
                        activity.startActivity(MainActivity.createIntent(activity, OrderFragment.TAG));
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and no screen is opened.
                e.printStackTrace();
            }
        }
    }

}
