/*
 * Shows short messages in one shared, centered Toast with a custom layout, from either a string or
 * a string resource id. Whichever show method runs first creates the Toast on the application
 * context, and later calls reuse it, so each new message replaces the text of the current one. A
 * main-thread Handler can also show a string with a given duration taken from a Message.
 */
package honda.logistics.com.honda.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import honda.logistics.com.honda.HondaApp;
import honda.logistics.com.honda.R;

/**
 * @descption 吐司工具类
 */
public class ToastUtil {

    /**
     * Shared by both show paths; its duration is fixed by the call that creates it, so durations
     * passed later are ignored.
     */
    private static Toast toast;

    public static void showToast(String content){

        // 1500 is passed straight to Toast.setDuration when the toast is first created.
        showToastWithDuration(content, 1500);
    }

    public static void showToast(int content){

        showResToast(content, 1500);
    }

    /**
     * Bound to the main looper, so a Message sent from any thread shows its obj string, with arg1
     * as the duration, on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            showToastWithDuration((String) msg.obj, msg.arg1);
        }
    };

    private static void showToastWithDuration(String content, int duration){

        // Null, empty or whitespace-only text shows nothing.
        if (StringUtil.isEmpty(content)) {
            return;
        }

        if (toast == null) {
            View view = LayoutInflater.from(HondaApp.getInstance()).inflate(R.layout.view_alert_toast_black,null);

            toast = new Toast(HondaApp.getInstance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
        }
        // The layout must contain a TextView with id toast_alert_txt; its text is replaced on
        // every call.
        TextView textView = (TextView) toast.getView().findViewById(R.id.toast_alert_txt);
        textView.setText(content);
        toast.show();
    }

    private static void showResToast(int content, int duration){

        if (toast == null) {
            View view = LayoutInflater.from(HondaApp.getInstance()).inflate(R.layout.view_alert_toast_black,null);

            toast = new Toast(HondaApp.getInstance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
        }
        TextView textView = (TextView) toast.getView().findViewById(R.id.toast_alert_txt);
        // setText(int) looks the id up as a string resource, so content must be a valid resource
        // id; no emptiness check is made here.
        textView.setText(content);
        toast.show();
    }
}
