/*
 * Read-only view of the logged-in account held by ConfigManager. Each getter fetches its value at
 * call time and stores nothing, and the nickname, user id and token getters return an empty string
 * when the value is missing. getInstance hands out one shared instance.
 */
package weltatra.superniu.android.sdk.open;

import app.sdk.channel.core.config.ConfigManager;
import app.sdk.CommonUtil;

/**
 * 获取用户信息.
 */

public class NiuSuperUserInfo {
    /**
     * Created on the first getInstance call; since no state lives here, every instance behaves the
     * same.
     */
    public static NiuSuperUserInfo instance;

    public static NiuSuperUserInfo getInstance() {
        if (instance == null) {
            instance = new NiuSuperUserInfo();
        }
        return instance;
    }

    /**
     * 获取渠道
     *
     * @return String
     */
    public String getChannel() {
        return ConfigManager.getInstance().getChannel();
    }

    /**
     * 获取第二渠道
     *
     * @return String
     */
    public String getChannel2() {
        return ConfigManager.getInstance().getChannel2();
    }

    /**
     * 获取昵称.
     *
     * @return String
     */
    public String getNickName() {
        if (CommonUtil.isNotNull(ConfigManager.getInstance().getNickName())
                && CommonUtil.isNotEmpty(ConfigManager.getInstance().getNickName())) {
            return ConfigManager.getInstance().getNickName();
        }
        return "";
    }

    /**
     * 获取用户ID.
     *
     * @return String
     */
    public String getUserId() {
        // Returns "" when ConfigManager has no user id. Otherwise it appends "_[]" and the channel
        // unless the id already contains "_[]". For example, id 123 with channel c1 gives
        // 123_[]c1, and 123_[]c1 comes back unchanged, so the suffix is never added twice.
        if (CommonUtil.isNotNull(ConfigManager.getInstance().getUserId())
                && CommonUtil.isNotEmpty(ConfigManager.getInstance().getUserId())) {
            if (ConfigManager.getInstance().getUserId().contains("_[]"))
                return ConfigManager.getInstance().getUserId();
            return ConfigManager.getInstance().getUserId() + "_[]"
                    + ConfigManager.getInstance().getChannel();
        }
        return "";
    }

    /**
     * 获取用户TOKEN.
     *
     * @return String
     */
    public String getUserToken() {
        if (CommonUtil.isNotNull(ConfigManager.getInstance().getUserToken())
                && CommonUtil.isNotEmpty(ConfigManager.getInstance().getUserToken())) {
            return ConfigManager.getInstance().getUserToken();
        }
        return "";
    }

    /**
     * 根据年龄获取是否成人.
     *
     * @return boolean
     */
    public boolean isAdult() {
        // The threshold is inclusive: an age of 18 gives true and 17 gives false.
        int age = ConfigManager.getInstance().getUserAge();
        if (age >= 18)
            return true;
        return false;
    }

    /**
     * 是否实名.
     *
     * @return boolean
     */
    public boolean isIdVerify() {
        return ConfigManager.getInstance().isIdVerify();
    }

    /**
     * 获取年龄.
     *
     * @return int
     */
    public int getUserAge() {
        return ConfigManager.getInstance().getUserAge();
    }
}
