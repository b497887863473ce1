/*
 * Keeps the logged-in user's session string, profile and upload image list in memory and mirrors
 * them to PreferenceStore under the keys session, user_info and upload_image. load restores all
 * three from preferences and needs PreferenceStore.init to have run. setUserInfo saves a new login
 * or, given null, clears the stored profile and session. The user id comes from the profile's
 * carrier when one is present and otherwise keeps its last value.
 */
package honda.logistics.com.honda.manager;

import honda.logistics.com.honda.data.EmptyMarker;
import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.utils.JsonUtil;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.exception.BaseException;
import honda.logistics.com.honda.utils.exception.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class UserSession {
    /**
     * Copied from userInfo.carrier.carrierId; stays 0 until a profile with a carrier is set or
     * loaded, and returns to 0 on logout.
     */
    private long userId;
    private String session;//关联 LoginSession 中的 sessionId
    /**
     * Starts as an empty LoginSession and is reset to one on logout, rather than being left null.
     */
    private LoginSession userInfo = new LoginSession();
    private List<EmptyMarker> uploadImages;

    private UserSession() {
    }

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Only a failure while reading the session stops load, and then the profile and images are not
     * read; failures in the later two steps are printed and swallowed.
     */
    public void load() throws BaseException {
        loadSession();
        loadUserInfo();
        loadUploadImages();
    }

    private void loadUploadImages() {
        try {
            String ui = PreferenceStore.getInstance().getString("upload_image", "");
            // A missing or empty value gives an empty list; on a read failure uploadImages keeps
            // its previous value, which is null if it was never loaded.
            if (StringUtil.isEmpty(ui)) {
                uploadImages = new ArrayList<>();
            } else {
                uploadImages = JsonUtil.fromJsonArray(ui, EmptyMarker[].class);
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    private void loadSession() throws BaseException {
        try {
            session = PreferenceStore.getInstance().getString("session", "");
        } catch (BaseException e) {
            e.printStackTrace();
            throw new BaseException(ErrorCode.SHAREDPREFS_FAILED);
        }
    }

    public String getSession() {
        return session;
    }

    /**
     * 保存session
     *
     * @param session
     */
    public void setSession(String session) {
        this.session = session;
        PreferenceStore.getInstance().putString("session", session);
    }

    private void loadUserInfo() {
        try {
            // A null default tells a never-saved profile apart from a stored one; in that case
            // userInfo and userId keep their current values.
            String ui = PreferenceStore.getInstance().getString("user_info", null);
            if (ui == null) {
                return;
            }
            userInfo = JsonUtil.fromJson(ui,  LoginSession.class);
            if(userInfo.carrier!=null){
                userId=userInfo.carrier.carrierId;
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    public LoginSession getUserInfo() {
        return userInfo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserInfo(LoginSession userInfo) {
        // null 时清除保存的用户信息和session
        if (userInfo == null) {
            this.userInfo = new LoginSession();
            userId = 0;
            PreferenceStore.getInstance().remove("user_info");
            // Clears the in-memory session as well as the stored one.
            setSession(null);
            return;
        }
        this.userInfo = userInfo;
        if(userInfo.carrier!=null){
            userId=userInfo.carrier.carrierId;
        }
        // Keeps session equal to the profile's sessionId after every login.
        setSession(userInfo.sessionId);
        PreferenceStore.getInstance().putString("user_info",
                JsonUtil.toJson(this.userInfo));
    }


}
