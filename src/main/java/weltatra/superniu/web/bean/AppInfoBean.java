/*
 * Plain mutable holder for an app's id, key, screen value and auto-login flag, filled by the
 * single constructor and read or changed through getters and setters.
 */
package weltatra.superniu.web.bean;

public class AppInfoBean {
    private int appId = 0;
    private String appKey= "";
    private int appScreen = 1;
    /**
     * Boxed Boolean, so it can also hold null; unboxing a null from getAutoLogin into a boolean
     * would throw.
     */
    private Boolean isAutoLogin = false;

    public AppInfoBean(int appId, String appKey, int appScreen, Boolean isAutoLogin) {
        this.appId = appId;
        this.appKey = appKey;
        this.appScreen = appScreen;
        this.isAutoLogin = isAutoLogin;
    }


    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getAppScreen() {
        return appScreen;
    }

    public Boolean getAutoLogin() {
        return isAutoLogin;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppScreen(int appScreen) {
        this.appScreen = appScreen;
    }

    public void setAutoLogin(Boolean autoLogin) {
        isAutoLogin = autoLogin;
    }
}
