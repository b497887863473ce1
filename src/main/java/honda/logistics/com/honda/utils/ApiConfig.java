package honda.logistics.com.honda.utils;

import honda.logistics.com.honda.utils.session.UrlStore;

/**
 * @description api配置
 */
public class ApiConfig {
    public static String getBaseUrl() {
        // The stored address (developer switch) wins; the fixed address is the default.
        return StringUtil.defaultIfEmpty(UrlStore.getCurrentUrl(), "https://tms.example/");
    }
}
