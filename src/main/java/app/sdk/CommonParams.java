/*
 * Builds the query string of shared request parameters from ConfigManager, the device identifiers
 * and the build information, then encrypts it through UrlCodec for a request header. Every call
 * reads the current user and role again, so a call made after login or after a role change carries
 * the new values.
 */
package app.sdk;

import android.content.Context;
import android.os.Build;

import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.ui.DeviceId;

/**
 * 每个请求附带的公共参数：应用、用户、角色与设备信息
 */
public class CommonParams {

    /**
     * @return 公共参数的查询串，例如 app_id=7108&amp;channel=jiuyou&amp;...
     */
    public static String buildParams() {
        Context context = AppUtil.getContext();
        ConfigManager config = ConfigManager.getInstance();
        // Each text value is URL-encoded on its own so that an '&' or '=' inside it cannot split
        // the string. app_id, device_id, device_flag and os are appended as returned. The oaid is
        // the preference stored under NNGAME_MIIT_MDID, or "" when none has been saved.
        return "app_id=" + config.getAppId()
                + "&channel=" + UrlCodec.urlEncode(config.getChannel())
                + "&channel2=" + UrlCodec.urlEncode(config.getChannel2())
                + "&user_id=" + UrlCodec.urlEncode(config.getUserId())
                + "&token=" + UrlCodec.urlEncode(config.getToken())
                + "&role_id=" + UrlCodec.urlEncode(config.getRoleId())
                + "&server_id=" + UrlCodec.urlEncode(config.getServerId())
                + "&android_id=" + UrlCodec.urlEncode(DeviceIds.getAndroidId())
                + "&imei=" + UrlCodec.urlEncode(DeviceIds.getDeviceId())
                + "&device_id=" + new DeviceId(context).getId()
                + "&mac=" + UrlCodec.urlEncode(AppUtil.getMacAddress())
                + "&oaid=" + UrlCodec.urlEncode(PreferenceStore.getInstance().getString("NNGAME_MIIT_MDID", ""))
                + "&device_flag=" + AppUtil.getDeviceFlag()
                + "&model=" + UrlCodec.urlEncode(Build.MODEL)
                + "&os=" + Build.VERSION.SDK_INT
                + "&version=" + UrlCodec.urlEncode(AppUtil.getVersionName())
                + "&package=" + UrlCodec.urlEncode(context.getPackageName());
    }

    /**
     * @return 公共参数加密后的十六进制串，放在请求头 User-Agent1 中
     */
    public static String getEncryptedParams() {
        // Builds the string anew on each call, so the header always follows the latest
        // ConfigManager state.
        return UrlCodec.encrypt(buildParams());
    }
}
