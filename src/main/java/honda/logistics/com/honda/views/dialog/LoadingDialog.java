/*
 * A dialog showing a gear animation above an optional message on a rounded translucent panel. All
 * timed closing goes through one main-looper Handler: showForDuration and dismissDelayed post
 * callbacks to it, and show() clears every pending one, so a later show() cancels a scheduled
 * close.
 */
package honda.logistics.com.honda.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.utils.DensityUtil;
import honda.logistics.com.honda.views.GearLoadingView;

/**
 * 加载中对话框：齿轮动画加提示文字
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context, String message) {
        super(context, R.style.Transparent_NoTitle);
        int padding = DensityUtil.dpToPx(16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(DensityUtil.dpToPx(8));
        layout.setBackground(background);
        layout.addView(new GearLoadingView(context));
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        // Runs last because setMessage needs messageText already assigned.
        setMessage(message);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        // A null or empty message hides the text view, leaving only the animation on the panel.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        // 重新显示时取消还没执行的延时关闭
        handler.removeCallbacksAndMessages(null);
        super.show();
    }

    /**
     * 显示 duration 毫秒后关闭并回调
     */
    public void showForDuration(int duration, OnFinishListener listener) {
        // show() runs before posting, so its clearing of pending callbacks does not cancel this
        // close.
        show();
        handler.postDelayed(() -> {
            if (isShowing()) dismiss();
            // The listener runs even if the dialog was already dismissed; a later show() or a
            // second showForDuration removes this callback, and then the listener is never called.
            if (listener != null) listener.onFinish();
        }, duration);
    }

    public void dismissDelayed(int delay) {
        handler.postDelayed(() -> {
            if (isShowing()) dismiss();
        }, delay);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
