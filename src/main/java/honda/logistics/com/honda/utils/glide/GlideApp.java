/*
 * Returns Glide's request manager for the context cast to AppRequestManager, so callers get
 * AppRequestBuilder chains with error(int) and dontAnimate.
 */
package honda.logistics.com.honda.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {

    /* 获取自定义的AppRequestManager */
    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
