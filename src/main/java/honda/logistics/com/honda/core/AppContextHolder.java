/*
 * Holds one eagerly created instance whose init passes the context and preferences name on to
 * PreferenceStore. AppInitializer relies on this having run first.
 */
package honda.logistics.com.honda.core;

import android.content.Context;

import honda.logistics.com.honda.manager.PreferenceStore;

/**
 * Opens the app's named preference store at start.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void init(Context context, String prefsName) {
        PreferenceStore.getInstance().init(context, prefsName);
    }
}
