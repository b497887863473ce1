/*
 * Receives Alibaba Cloud push callbacks and mostly just logs them. Notification arrival,
 * pass-through messages, plain opening and removal only write log lines.
 * onNotificationClickedWithNoAction is the one callback that acts: it hands the raw extraMap
 * string to PushHelper.launchPushTarget so the tap can be routed inside the app.
 */
package honda.logistics.com.honda.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import honda.logistics.com.honda.utils.Logger;

import java.util.Map;

public class PushMessageReceiver extends MessageReceiver {

    // 消息接收部分的LOG_TAG
    private static final String TAG = PushMessageReceiver.class.getSimpleName();

    /**
     * 推送通知的回调方法
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Without extra parameters only the title and summary are logged. Otherwise each key/value
        // pair is appended on its own indented line.
        if (extraMap == null) {
            Logger.logInfo(TAG, "[MyReceiver] 接收到推送下来的通知:"
                    + "\n"
                    + "标题: "
                    + title
                    + "\n"
                    + "摘要: " + summary);
        } else {
            // 128 is only the initial capacity, and the builder grows for larger maps.
            StringBuilder builder = new StringBuilder(128);
            builder.append(String.format("[MyReceiver] 接收到推送下来的自定义通知:"
                    + "\n"
                    + "标题: %s"
                    + "\n"
                    + "摘要: %s"
                    + "\n"
                    + "自定义参数:", title, summary));

            for (Map.Entry<String, String> entry :
                    extraMap.entrySet()) {
                builder.append(String.format("\n\tKey: %s\t------\tValue: %s", entry.getKey(), entry.getValue()));
            }
            Logger.logInfo(TAG, builder.toString());
        }
    }

    /**
     * 接收到推送消息时记录日志
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        // A null message is ignored. The message content is logged under the summary label.
        if (message == null) {
            return;
        }
        Logger.logInfo(TAG, String.format("[MyReceiver] 接收到推送下来的消息:"
                + "\n"
                + "ID: %s"
                + "\n"
                + "标题: %s"
                + "\n"
                + "摘要: %s", message.getMessageId(), message.getTitle(), message.getContent()));
    }

    /**
     * 处理推送通知点击事件。
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // This callback does not route the tap. Only onNotificationClickedWithNoAction below
        // passes the payload on.
        Logger.logInfo(TAG, "[MyReceiver] 用户点击打开了通知");
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Logger.logInfo(TAG, "[MyReceiver] 用户点击打开了自定义通知");
        // extraMap is passed on unparsed, in the JSON string form that
        // PushHelper.handlePushPayload accepts.
        PushHelper.launchPushTarget(context, extraMap);
    }

    /**
     * 通知被删除时的回调。
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Logger.logInfo(TAG, String.format("[MyReceiver] 用户删除了通知\tID: %s", messageId));
    }
}
