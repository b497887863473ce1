/*
 * Puts plain text on the system clipboard as its primary clip, under the given label, replacing
 * the clip that was there.
 */
package honda.logistics.com.honda.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 功能描述：剪切板
 */
public class ClipboardUtil {

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        assert clipboard != null;
        clipboard.setPrimaryClip(clip);
    }
}
