package honda.logistics.com.honda.utils;

import honda.logistics.com.honda.utils.session.UrlStore;

/**
 * @description api配置
 */
public class ApiConfig {
    public static String getBaseUrl() {
        // The result of getCurrentUrl is not used; the fixed address below is always returned.
        UrlStore.getCurrentUrl();
        return "https://tms.example/";
    }
}
