/*
 * Static helpers over the app's default SharedPreferences, looked up from HondaApp's instance on
 * first use and then cached. Writes use apply, which updates memory at once and saves to disk in
 * the background, so a write may not yet be on disk when the method returns.
 */
package honda.logistics.com.honda.update;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import honda.logistics.com.honda.HondaApp;

public class AppPrefs {

    private static SharedPreferences prefs;
    public static SharedPreferences getPrefs() {

        if (prefs == null) {
            // Needs HondaApp's instance, so it cannot run before the application object exists.
            prefs = PreferenceManager.getDefaultSharedPreferences(HondaApp.getInstance());
        }
        return prefs;
    }

    public static void putBoolean(String key,Boolean value){

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
        // The editor's changes were already applied, so this clear only empties the editor object
        // and removes nothing stored.
        editor.clear();

    }

    public static void putString(String key,String value){

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
        editor.clear();
    }

    public static void putInteger(String key,Integer value){

        SharedPreferences.Editor editor = getPrefs().edit();
        // The Integer is unboxed here, so a null value throws.
        editor.putInt(key, value);
        editor.apply();
        editor.clear();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }


    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }
}
