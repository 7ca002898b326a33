/*
 * Performs SDK start-up setup and applies channel-dependent toast rules, reading settings through
 * AppUtil.getMetaDataValue. initSdk stores the context, package name, channels and app credentials
 * in ConfigManager and three service addresses in ApiUrls. handleToast checks one of two switches
 * before it shows a short toast.
 */
package c.a.a.a.ui;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.channel.core.config.ApiUrls;
import app.sdk.channel.core.config.ConfigManager;
import app.sdk.AppUtil;
import app.sdk.JsonCodec;

public class ChannelManager {
    public static ChannelManager instance;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    /**
     * A non-empty value under NIUSUPER_CHANNEL wins; otherwise the channel passed in is returned
     * unchanged.
     */
    public String resolveChannel(String channel) {
        String resolved = channel;
        String fileChannel = AppUtil.getMetaDataValue(AppUtil.getContext(), "NIUSUPER_CHANNEL");
        if (!TextUtils.isEmpty(fileChannel)) { //渠道号有值，以渠道号为准
            resolved = fileChannel;
        }
        return resolved;
    }

    /**
     * sdk初始化接口
     */
    public void initSdk(Context context, int appId, String appKey, String channel) {

        // This runs first because resolveChannel and the toast checks read the context back
        // through AppUtil.getContext().
        AppUtil.setContext(context);
        String packageName = context.getApplicationContext().getPackageName();
        ConfigManager.getInstance().setPackageName(packageName);

        String friendlyChannel = AppUtil.getChannel(context);
        ConfigManager.getInstance().setChannel(friendlyChannel);
        ConfigManager.getInstance().setAppId(appId);
        ConfigManager.getInstance().setAppKey(appKey);

        // The custom channel is stored separately from the channel that AppUtil.getChannel derived
        // above.
        ConfigManager.getInstance().setCustomChannel(ChannelManager.getInstance().resolveChannel(channel));
        // Each of the three addresses is decoded from a value AppUtil returns for this context
        // before ApiUrls stores it.
        ApiUrls.getInstance().setSdkUrl(JsonCodec.decodeWithPrefix("0", 0, AppUtil.getSdkChannel(context)));
        ApiUrls.getInstance().setSdkrUrl(JsonCodec.decodeWithPrefix("0", 0, AppUtil.getSdkrChannel(context)));
        ApiUrls.getInstance().setInsUrl(JsonCodec.decodeWithPrefix("0", 0, AppUtil.getInsChannel(context)));
    }

    /**
     * 按类型决定是否弹出提示
     * type 这里是下面的“登录、支付”
     * msg 这里填入提示的语
     * */
    public void handleToast(String type, String msg) {
        // An empty or null message skips both checks; a type other than "login" or "pay" shows
        // nothing.
        if (TextUtils.isEmpty(msg)) return;
        switch (type) {
            case "login": {
                if (isLoginToastSet()) {
                    AppUtil.showShortToast(msg);
                }
            }
            break;
            case "pay": {
                if (shouldShowPayToast()) {
                    AppUtil.showShortToast(msg);
                }
            }
        }
    }

    /**
     * 是否配置了登录提示
     */
    public boolean isLoginToastSet() {
        Context context = AppUtil.getContext();
        String setting = AppUtil.getMetaDataValue(context, "NIUSUPER_LOGIN_TOAST");
        // Any non-empty value turns login toasts on; an absent or empty value leaves them off.
        if (TextUtils.isEmpty(setting)) {
            return false;
        }
        return true;
    }

    /**
     * 功能说明：如果设置了此项，不弹出相关toast框
     */
    public boolean shouldShowPayToast() {
        Context context = AppUtil.getContext();
        String setting = AppUtil.getMetaDataValue(context, "NIUSUPER_PAY_NOT_TOAST");
        // 如果没设置的话就是 true
        if (TextUtils.isEmpty(setting)) {
            return true;
        } else {
            return false;
        }
    }
}
