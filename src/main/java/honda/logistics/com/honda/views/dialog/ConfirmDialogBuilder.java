/*
 * Wraps AlertDialog.Builder in a chained API whose button callbacks receive the clicked button
 * view rather than the dialog. init() creates the underlying builder, so it must run before any
 * setter or show(); calling it again discards earlier settings.
 */
package honda.logistics.com.honda.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 确认对话框：init() 之后链式设置标题、内容、按钮，show() 显示
 */
public class ConfirmDialogBuilder {
    private final Context context;
    private AlertDialog.Builder builder;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public ConfirmDialogBuilder init() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public ConfirmDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, wrap(listener));
        return this;
    }

    public ConfirmDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, wrap(listener));
        return this;
    }

    private DialogInterface.OnClickListener wrap(View.OnClickListener listener) {
        // A null listener stays null, leaving the button to just close the dialog; otherwise the
        // dialog is cast to AlertDialog and the button matching which, such as the positive button
        // for BUTTON_POSITIVE, is passed on.
        return listener == null ? null : (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which));
    }

    public AlertDialog show() {
        return builder.show();
    }
}
