/*
 * Wraps one process-wide SharedPreferences file behind a lazily created singleton. init must run
 * before any get, put or remove, because those calls go through the static prefs field, which
 * stays null until then. Reads turn the ClassCastException raised for a non-string value under a
 * key into a BaseException, while writes commit synchronously.
 */
package honda.logistics.com.honda.manager;

import android.content.Context;
import android.content.SharedPreferences;

import honda.logistics.com.honda.utils.exception.BaseException;
import honda.logistics.com.honda.utils.exception.ErrorCode;

final public class PreferenceStore {
    /**
     * Static, so every caller shares it, and a later init call switches the file for all of them.
     */
    private static SharedPreferences prefs = null;

    public void init(Context context, String appPreferences) {
        prefs = context.getSharedPreferences(appPreferences,
                Context.MODE_PRIVATE);
    }

    private PreferenceStore() {
    }

    private static PreferenceStore instance;

    public synchronized static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private Context context = null;

    private BaseException toException(Throwable tr) {
        return new BaseException(ErrorCode.SHAREDPREFS_FAILED,
                "sharedprefs failed", tr);
    }


    /**
     * The default is returned only when the key is absent; a value of another type is reported as
     * SHAREDPREFS_FAILED.
     */
    public String getString(String key, String def) throws BaseException {
        try {
            return prefs.getString(key, def);
        } catch (ClassCastException e) {
            throw toException(e);
        }
    }

    public void putString(String key, String value) {
        // commit writes before returning, unlike apply, so a read right after sees the new value.
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key){
        prefs.edit().remove(key).commit();
    }

}
