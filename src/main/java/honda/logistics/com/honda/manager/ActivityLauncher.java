/*
 * Starts an activity of the given class from any context by building an explicit intent for it.
 */
package honda.logistics.com.honda.manager;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
    public static void launch(Context packageContext, Class<?> cls) {
        packageContext.startActivity(new Intent(packageContext, cls));
    }
}
