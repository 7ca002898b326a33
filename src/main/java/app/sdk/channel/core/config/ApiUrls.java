/*
 * Holds the three base addresses of the SDK server in one shared instance and builds each endpoint
 * by appending a fixed path to a base. No slash is added here, so each base must end with one: a
 * base of ".../api/" gives ".../api/login". Until a base is set, its endpoints start with "null".
 */
package app.sdk.channel.core.config;

/**
 * The SDK server's addresses. ChannelManager.initSdk sets the three bases from the manifest;
 * every endpoint is built from one of them.
 */
public class ApiUrls {

    public static ApiUrls instance;

    /**
     * Creates the instance on first use; every later caller shares it. A setter called through one
     * reference therefore changes the endpoints that every caller sees.
     */
    public static ApiUrls getInstance() {
        if (instance == null) {
            instance = new ApiUrls();
        }
        return instance;
    }

    /** reports and update check */
    public String sdkUrl;
    /** voucher and pay */
    public String sdkrUrl;
    /** crash reports */
    public String insUrl;

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    public void setSdkrUrl(String sdkrUrl) {
        this.sdkrUrl = sdkrUrl;
    }

    public void setInsUrl(String insUrl) {
        this.insUrl = insUrl;
    }

    /**
     * The three domain getters return the bases exactly as they were set, with no path added.
     */
    public String getPrimaryDomain() {
        return sdkUrl;
    }

    public String getSecondaryDomain() {
        return sdkrUrl;
    }

    public String getTertiaryDomain() {
        return insUrl;
    }

    public String getDeviceInfoUrl() {
        return sdkUrl + "device";
    }

    public String getLoginInfoUrl() {
        return sdkUrl + "login";
    }

    public String getRoleInfoUrl() {
        return sdkUrl + "role";
    }

    public String getLogoutInfoUrl() {
        return sdkUrl + "logout";
    }

    public String getCheckUpdateUrl() {
        return sdkUrl + "check_update";
    }

    public String getVoucherUrl() {
        return sdkrUrl + "voucher";
    }

    public String getPayOrderUrl() {
        return sdkrUrl + "pay_order";
    }

    /** the voucher pay page */
    public String getPayUrl() {
        return sdkrUrl + "pay_page";
    }

    /** the order submitted from the voucher pay page */
    public String getOrderUrl() {
        return sdkrUrl + "voucher_order";
    }

    public String getCrashUrl() {
        return insUrl + "crash";
    }
}
