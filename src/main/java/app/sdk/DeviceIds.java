/*
 * Reads device identifiers, each only when UserAgreementManager reports that no agreement is
 * needed; otherwise, or when nothing can be read, the result is an empty string. Both methods use
 * AppUtil's shared Context, so AppUtil.setContext must have run first.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import c.a.a.a.ui.UserAgreementManager;

public class DeviceIds {


    /**
     * 获取AndroidId如果未授权，则不去获取<br>
     *
     * @return androidId 或 空字符串
     */
    public static String getAndroidId() {
        // The agreement check chooses between the system ANDROID_ID setting and "".
        @SuppressLint("HardwareIds")
        String androidId = UserAgreementManager.getInstance().noAgreementNeeded()
                ? Settings.Secure.getString(AppUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)
                : "";

        return androidId;
    }

    /**
     * 取得获得 IMEI（全称为国际移动设备身份证，International Mobile Equipment Identity）
     * 需要权限 android.permission.READ_PHONE_STATE<br>
     * <p>
     * 如果未授权，则不去获取；取不到值时返回空字符串<br>
     *
     * @return DeviceId | 空字符串
     */
    public final static String getDeviceId() {
        String deviceId = "";
        if (UserAgreementManager.getInstance().noAgreementNeeded()) {
            try {
                TelephonyManager tm = (TelephonyManager) AppUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Without READ_PHONE_STATE this call throws SecurityException. That exception is
                // swallowed by the catch below, leaving "".
                String id = tm.getDeviceId();
                if (id != null) {
                    deviceId = id;
                }
            } catch (Exception e) {

            }
        }

        return deviceId;
    }


}
