/*
 * Alert titled as the latest announcement that shows the given text, with one positive button
 * whose click dismisses the dialog.
 */
package honda.logistics.com.honda.views.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 最新公告对话框
 */
public class AnnouncementDialog extends AlertDialog {

    public AnnouncementDialog(Context context, String text) {
        super(context);
        setTitle("最新公告");
        setMessage(text);
        setButton(BUTTON_POSITIVE, "我知道了", (dialog, which) -> dismiss());
    }
}
