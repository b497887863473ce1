/*
 * Shows alert dialogs in a few fixed layouts (one button, confirm/cancel, two custom buttons, and
 * a titled message with two buttons) and sizes a dialog window in dp. The two showMessageDialog
 * variants first reject a null or finishing context through isContextInvalid, then build a dialog
 * that cannot be cancelled. The styled variant puts the message in a link-aware TextView and grays
 * the negative caption through SpanUtil, and width setting converts dp with DensityUtil. The other
 * builders call show() directly without checking the context.
 */
package honda.logistics.com.honda.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * @description 主要用于各种提示框显示
 */
public class DialogUtil {

    /**
     * A single 确定 button with a null listener only dismisses the dialog, which stays cancelable by
     * the back key and by touches outside it.
     */
    public static void showAlertDialog(Context ctx, String title, String message) {
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 信息提示
     */
    public static void showMessageDialog(Context ctx,
                                         CharSequence title,
                                         final CharSequence message,
                                         CharSequence positiveBtnName,
                                         DialogInterface.OnClickListener positiveBtnLinstener,
                                         CharSequence negativeBtnName,
                                         DialogInterface.OnClickListener negativeBtnListener) {

        // A finishing Activity is skipped so no window is shown for an Activity that is going
        // away.
        if (isContextInvalid(ctx)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The message goes in a TextView instead of setMessage so that LinkMovementMethod can make
        // links and clickable spans in it respond to taps.
        TextView textView = new TextView(ctx);
        textView.setText(message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The four 50s are the left, top, right and bottom padding around the view, in pixels.
        AlertDialog dialog = builder.setTitle(title)
                .setView(textView, 50, 50, 50, 50)
                .setPositiveButton(positiveBtnName, positiveBtnLinstener)
                .setNegativeButton(formatGrayText(negativeBtnName), negativeBtnListener)
                .setCancelable(false)
                .create();

        // setCancelable(false) already blocks the back key; this also stops outside touches, so
        // only a button closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static CharSequence formatGrayText(CharSequence text) {
        // A null or empty caption maps to "" without building any spans.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // The caption becomes one segment colored #626262 over its whole length.
        return SpanUtil.of(text).setForegroundColor(Color.parseColor("#626262")).build();
    }

    /**
     * 确认取消对话框
     */
    public static void showConfirmCancelDialog(Context ctx, String title, String message,
                                               DialogInterface.OnClickListener onConfirmListener,
                                               DialogInterface.OnClickListener onCancelListener) {
        // The cancel caption goes to the negative button and the confirm caption to the positive, the same pairing as
        // the right and left captions in showTwoButtonDialog.
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", onCancelListener)
                .setPositiveButton("确定", onConfirmListener)
                .show();
    }

    /**
     * 单按钮
     */
    public static void showSingleButtonDialog(Context ctx, String title, String message,
                                              String singleBtnCaption,
                                              DialogInterface.OnClickListener onSingleBtnListener) {
        // Not cancelable, so the single button is the only way to close the dialog.
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(singleBtnCaption, onSingleBtnListener)
                .setCancelable(false)
                .show();
    }

    /**
     * 两个按钮
     */
    public static void showTwoButtonDialog(Context ctx, String title, String message,
                                           String btnLeftCaption, DialogInterface.OnClickListener onLeftBtnListener,
                                           String btnRightCaption, DialogInterface.OnClickListener onRightBtnListener) {
        // The right caption is the negative button and the left the positive, as 取消 and 确定 are in
        // showConfirmCancelDialog.
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(btnRightCaption, onRightBtnListener)
                .setPositiveButton(btnLeftCaption, onLeftBtnListener)
                .setCancelable(false)
                .show();
    }

    /**
     * 设置默认的dialog宽度
     *
     * @param dialog 要设置的dialog
     */
    public static void setDefaultDialogWidth(Dialog dialog) {
        // 280 dp, converted to pixels by setDialogWidth.
        setDialogWidth(dialog, 280);
    }

    /**
     * 设置对话框宽度
     *
     * @param dialog 要设置的dialog
     * @param width  宽度 单位dp ，当width小于等于0，采用系统默认宽度
     */
    public static void setDialogWidth(Dialog dialog, int width) {
        // A dialog without a window is left unchanged.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Gravity, width and height all go into the window attributes; the height always wraps its
        // content.
        dialogWindow.setGravity(Gravity.CENTER);
        if (width > 0) {
            // For example, 280 dp at density 2.0 gives 560 px.
            params.width = DensityUtil.dpToPx(width);
        } else {
            // A width of zero or less falls back to wrapping the content.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * 信息提示
     */
    public static void showMessageDialogNoStyle(Context ctx,
                                         CharSequence title,
                                         final CharSequence message,
                                         CharSequence positiveBtnName,
                                         DialogInterface.OnClickListener positiveBtnLinstener,
                                         CharSequence negativeBtnName,
                                         DialogInterface.OnClickListener negativeBtnListener) {

        if (isContextInvalid(ctx)) {
            return;
        }

        // Same flow as showMessageDialog, but with plain setMessage text and an unstyled negative
        // caption.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        AlertDialog dialog = builder
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeBtnName, negativeBtnListener)
                .setPositiveButton(positiveBtnName, positiveBtnLinstener)
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**判断context是否有效
     * @param context
     * @return
     */
    public static boolean isContextInvalid(Context context) {
        // The context is cast to Activity, so a non-null caller must pass an Activity; a null
        // context or a finishing Activity counts as invalid.
        return context == null || ((Activity)context).isFinishing();
    }
}
