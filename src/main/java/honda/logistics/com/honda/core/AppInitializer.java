/*
 * Holds one eagerly created instance whose initialize asks UserSession to load the saved session
 * and lets any BaseException from that load reach the caller.
 */
package honda.logistics.com.honda.core;

import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.utils.exception.BaseException;

/**
 * Loads the saved session at start; needs AppContextHolder.init first.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void initialize() throws BaseException {
        UserSession.getInstance().load();
    }
}
