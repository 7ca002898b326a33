/*
 * Keeps the SDK's settings and the current user and role in one shared instance. Other classes,
 * such as CommonParams when it builds request parameters, read it through getters. Setters replace
 * single values. clearConfig and resetUserInfo return the session fields to their starting values,
 * while appId, appKey, channel and the voucher and privacy flags survive a logout. Several getters
 * are aliases that read the same field, so a change to that field shows through every alias.
 */
package app.sdk.channel.core.config;

/**
 * The SDK's settings and the state of the current user and role, held for the process.
 * Values that nothing has set read as plain defaults: strings "", numbers 0, pay open.
 */
public class ConfigManager {

    /**
     * Public and null until getInstance first runs. Code that assigns this field directly replaces
     * the settings for every reader.
     */
    public static ConfigManager instance;

    /**
     * Creates the object on the first call. Later calls return that same object unless the field
     * is reassigned.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public boolean debug = false;
    public String packageName = "";
    public int appId = 0;
    public String appKey = "";
    public String channel = "";
    public String customChannel = "";
    public boolean payOpen = true;
    public boolean voucherAvailable = false;
    public boolean voucherRetry = false;
    public boolean privacyAccepted = false;
    public String payExpandData = "";
    public String sessionKey = "";

    // user
    public String userId = "";
    public String token = "";
    public String channelUserId = "";
    public String channelUserName = "";
    public boolean loggedIn = false;
    public int loginType = 0;
    public boolean idVerify = false;
    public int userAge = 0;

    // role
    public String roleId = "";
    public String roleName = "";
    public String roleLevel = "";
    public String serverId = "";
    public String serverName = "";

    /**
     * Clears the user and the role data, as after a logout.
     */
    public static void clearConfig() {
        // Runs resetUserInfo first and then clears the role fields, so afterwards no user or role
        // value remains.
        resetUserInfo();
        ConfigManager config = getInstance();
        config.roleId = "";
        config.roleName = "";
        config.roleLevel = "";
        config.serverId = "";
        config.serverName = "";
    }

    /**
     * Clears the user data only.
     */
    public static void resetUserInfo() {
        // Leaves the role fields and the app settings untouched. After a relogin, the previous
        // role and server are therefore still reported until clearConfig runs or new setters
        // replace them.
        ConfigManager config = getInstance();
        config.userId = "";
        config.token = "";
        config.channelUserId = "";
        config.channelUserName = "";
        config.loggedIn = false;
        config.loginType = 0;
        config.idVerify = false;
        config.userAge = 0;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Returns the same field as getAppKey, so setAppKey is the only way to change this value.
     */
    public String getEncryptKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Alias of getChannel; both read channel.
     */
    public String getChannelId() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The "channel2" request parameter comes from customChannel, which setCustomChannel writes.
     * getChannelName reads the same field.
     */
    public String getChannel2() {
        return customChannel;
    }

    public String getChannelName() {
        return customChannel;
    }

    public void setCustomChannel(String customChannel) {
        this.customChannel = customChannel;
    }

    public boolean isPayOpen() {
        return payOpen;
    }

    /**
     * Reads voucherAvailable, the field that setVoucherAvailable writes.
     */
    public boolean isVoucherPay() {
        return voucherAvailable;
    }

    public void setVoucherAvailable(boolean voucherAvailable) {
        this.voucherAvailable = voucherAvailable;
    }

    public void setVoucherRetry(boolean voucherRetry) {
        this.voucherRetry = voucherRetry;
    }

    /**
     * Both privacy setters write the same field. The argument must not be null, because it is
     * unboxed into a boolean.
     */
    public void setPrivacyAccepted(Boolean accepted) {
        this.privacyAccepted = accepted;
    }

    public void setPrivacyAcceptedFlag(Boolean accepted) {
        this.privacyAccepted = accepted;
    }

    public String getPayExpandData() {
        return payExpandData;
    }

    public void setPayExpandData(String payExpandData) {
        this.payExpandData = payExpandData;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Alias of getToken; both read token.
     */
    public String getUserToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    /**
     * getNickName and getNickname both read channelUserName, which setChannelUserName writes.
     */
    public String getNickName() {
        return channelUserName;
    }

    public String getNickname() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * No setter in this class writes idVerify or userAge. They read as false and 0 unless the
     * public fields are assigned directly.
     */
    public boolean isIdVerify() {
        return idVerify;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Alias of getServerId; getAreaServerName likewise reads serverName.
     */
    public String getAreaServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getAreaServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
