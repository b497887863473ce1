/*
 * Hides the soft keyboard through the system input method service, using the window token of
 * either a given EditText or the Activity's currently focused view.
 */
package honda.logistics.com.honda.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void hideKeyboard(Context ctx, EditText editText) {
        // A null EditText is ignored.
        if(editText != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardFor(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager mInputKeyManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus or the service is unavailable.
        if(focus != null && mInputKeyManager != null) {
            mInputKeyManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

}
