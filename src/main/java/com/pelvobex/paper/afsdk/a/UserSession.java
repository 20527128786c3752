/*
 * Process-wide holder, reached through getInstance, for the app key, app id, current user id and
 * an auth key, shared by the helper and the network model. Each field starts as an empty string
 * rather than null, and the setters overwrite it without checks.
 */
package com.pelvobex.paper.afsdk.a;

public class UserSession {
    private String appKey = "";
    private String appId = "";
    private String userId = "";
    private String authKey = "";

    private static UserSession instance;

    /**
     * Created lazily and never reset, so values outlive PelvoBexHelper.clearUserInfo.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * There is no setter in this class, so authKey is read here but never assigned.
     */
    public String getAuthKey() {
        return authKey;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {

        return appKey;

    }

    public String getAppId() {
        return appId;
    }

}
