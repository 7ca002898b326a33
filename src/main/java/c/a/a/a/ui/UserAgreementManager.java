/*
 * Decides whether the agreement dialog must appear, builds the policy page addresses from settings
 * read through AppUtil.getMetaDataValue, and stores acceptance in PreferenceStore under "_xieyi".
 * After a delay, showAgreementDelayed either skips the dialog and reports notShow, or opens
 * PolicyDialog with the privacy and agreement addresses and records the user's answer.
 */
package c.a.a.a.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.sdk.channel.core.config.ConfigManager;
import app.dialog.PolicyDialog;
import app.sdk.AppUtil;
import app.sdk.JsonCodec;
import app.sdk.Logger;
import app.sdk.PreferenceStore;

/**
 * SDK内部用户协议逻辑 (代码)
 */
public class UserAgreementManager {

    public static String agreementLogTag = "用户协议";
    public static UserAgreementManager instance;

    public static UserAgreementManager getInstance() {
        if (instance == null) {
            instance = new UserAgreementManager();
        }
        return instance;
    }

    /**
     * A value without "http" is first decoded by JsonCodec; an empty or null url returns "" before
     * that happens.
     */
    public final String buildUrl(String url) {
        String appName = AppUtil.getAppName();
        if (TextUtils.isEmpty(url)) return "";
        if (!url.contains("http")) {
            url = JsonCodec.decodeWithPrefix("0", 0, url);
        }
        // add more parameters (更多参数)
        String subUrl = url;
        if (subUrl.contains("sdk_privary_policy.php") || subUrl.contains("agreement.html") || subUrl.contains("third_sdk.php") || subUrl.contains("article.php")) {
            // When the url already contains "?name=", no separator is added and the app name is
            // appended straight onto the end of the url.
            if (subUrl.contains("?name=")) {
                subUrl = subUrl + "";
            } else {
                subUrl = subUrl + (subUrl.contains("?") ? "&" : "?") + "name=";
            }

            subUrl = subUrl.concat(appName) + "&app_id=";
            subUrl = subUrl + (ConfigManager.getInstance().getAppId() + "");
            // One fixed channel value is left out of the c parameter.
            if (!ConfigManager.getInstance().getChannel().equals("honor")) {
                subUrl = subUrl + "&c=";
                subUrl = subUrl + ConfigManager.getInstance().getChannel();
            }

            url = subUrl;
            Logger.logInfo(agreementLogTag, subUrl);
        }
        return url;
    }

    /**
     * Reads only the NNCHANNEL_CPYINSIXIEYI setting and is true only for the exact value "YES"; it
     * does not look at the stored "_xieyi" flag.
     */
    public Boolean isPolicyAccepted() {
        String cpyinsisieyi = AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_CPYINSIXIEYI");
        return cpyinsisieyi.equals("YES");
    }

    /**
     * Get PrivacyUrl
     * 获取隐私协议url
     */
    public String getPrivacyUrl() {
        Logger.logInfo(agreementLogTag, "getRuler1");
        String yinsiurl = AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_YINSIURL");
        // When NNCHANNEL_RULERNOTPARAMS is "YES", the setting is returned raw, skipping both the
        // decoding and the extra parameters that buildUrl adds.
        if (AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_RULERNOTPARAMS").equals("YES")) {
            return yinsiurl;
        } else {
            return buildUrl(yinsiurl);
        }
    }

    /**
     * Get AgreementUrl
     * 获取用户协议url
     */
    public String getAgreementUrl() {
        Logger.logInfo(agreementLogTag, "getRuler2");
        String xieyiurl = AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_XIEYIURL");
        if (AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_RULERNOTPARAMS").equals("YES")) {
            return xieyiurl;
        } else {
            String url = buildUrl(xieyiurl);
            Logger.logInfo(agreementLogTag, url);
            return url;
        }
    }


    /**
     * Get ThirdSdkUrl
     * 获取第三方sdk url
     */
    public String getThirdSdkUrl() {
        Logger.logInfo(agreementLogTag, "getRuler3");
        String ThirdSdkUrl = AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_THIRDSDKURL");
        if (AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_RULERNOTPARAMS").equals("YES")) {
            return ThirdSdkUrl;
        } else {
            String url = buildUrl(ThirdSdkUrl);
            Logger.logInfo(agreementLogTag, url);
            return url;
        }
    }

    /**
     * 记录是否已同意协议
     *
     * @param flag 是否已经同意
     */
    public void setPolicyAccepted(Boolean flag) {
        // Stored under the same key that noAgreementNeeded reads, which falls back to false when
        // nothing was saved.
        PreferenceStore.getInstance().putBoolean("_xieyi", flag);
    }

    /**
     * 返回隐私协议是否启用
     **/
    public Boolean isPrivacyEnabled() {
        String yinsixieyi = AppUtil.getMetaDataValue(AppUtil.getContext(), "NNCHANNEL_YINSIXIEYI");

        // Any value other than exactly "NO" keeps the agreement enabled.
        return !yinsixieyi.equals("NO");
    }

    /**
     * 隐私协议未启用时返回 true, 否则返回已保存的同意状态
     */
    public Boolean noAgreementNeeded() {
        Boolean agree = PreferenceStore.getInstance().getBoolean("_xieyi", false);

        // When the agreement is disabled, the saved flag is ignored and no dialog is needed.
        if (!this.isPrivacyEnabled()) {
            return true;
        }

        return agree;
    }


    /**
     * On each showAgreementDelayed run, the code calls notShow when no dialog is needed, otherwise
     * agree or notAgree according to the dialog's result.
     */
    public interface AgreementListener {
        /**
         * 结束回调
         */
        void agree();

        void notAgree();

        void notShow();

    }

    public void showAgreement(final Context context, final AgreementListener listener) {
        // Uses a fixed delay of one second.
        showAgreementDelayed(context, listener, 1000L);
    }

    /**
     * 延迟 delayMs 毫秒后按需显示协议框
     *
     * @param context     当前页面
     * @param delayMs  延迟毫秒数
     */
    public void showAgreementDelayed(final Context context, final AgreementListener listener, Long delayMs) {

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; the Runnable runs on that thread after delayMs.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (UserAgreementManager.getInstance().noAgreementNeeded()) {

                    // When no dialog is needed and NNCHANNEL_CPYINSIXIEYI is not "YES", acceptance
                    // is stored as true before notShow is called.
                    if (!isPolicyAccepted()) {
                        UserAgreementManager.getInstance().setPolicyAccepted(true);
                    }
                    listener.notShow();
                } else {

                    new PolicyDialog(context, UserAgreementManager.getInstance().getPrivacyUrl(), UserAgreementManager.getInstance().getAgreementUrl(), new PolicyDialog.DecisionListener() {
                        @Override
                        public void onResult(boolean agree) {

                            if (agree) {
                                UserAgreementManager.getInstance().setPolicyAccepted(true);
                                listener.agree();
                            } else {
                                // The listener learns of the refusal before AppUtil.killApp runs.
                                listener.notAgree();
                                AppUtil.killApp(context);
                            }
                        }
                    }).show();
                }
            }
        }, delayMs);
    }
}
