/*
 * Saves and reads the current URL through AppPrefs under one key. When nothing has been saved, the
 * read returns an empty string.
 */
package honda.logistics.com.honda.utils.session;

import honda.logistics.com.honda.update.AppPrefs;

public class UrlStore {

    public static void setCurrentUrl(String url) {
        AppPrefs.putString("current_url", url);
    }

    public static String getCurrentUrl() {
        return AppPrefs.getString("current_url", "");
    }
}
