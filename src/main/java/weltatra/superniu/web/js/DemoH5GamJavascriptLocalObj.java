/*
 * Exposed to the page's JavaScript. Each @JavascriptInterface method passes its arguments
 * unchanged to the callback and returns what the callback returns, so all behaviour lives in the
 * callback. WebView calls these methods on a background thread, not the main thread, so the
 * callback must switch threads before it touches views.
 */
package weltatra.superniu.web.js;

import android.webkit.JavascriptInterface;

/**
 * The game page's JavaScript object (window.nngame_obj): every call is handed to the callback.
 */
public class DemoH5GamJavascriptLocalObj {

    public interface DemoH5GameJavascriptCallback {
        void onUserAgree(String type);

        String getNetHeadInfo();

        void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN);

        void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN, String PW);

        void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN, String CT, long PW);

        void sdkPay(String GC, String EX, int PA, int PM, String desc);

        void sdkPay(String GC, String EX, int PA, int PM, String desc, String PE, int GNum, String currencyName, String orderDesc);

        void sdkLogin();

        void sdkLogout();

        void sdkExit();

        void showUserAgree();

        void showPrivatePolicy();

        void showThirdSdk();

        void reportAction(String type);

        void sendLog(String log);
    }

    /**
     * Set once in the constructor and used by every bridge method, so it must not be null.
     */
    public DemoH5GameJavascriptCallback callback;

    public DemoH5GamJavascriptLocalObj(DemoH5GameJavascriptCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onUserAgree(String type) {
        callback.onUserAgree(type);
    }

    /**
     * This is the only bridge method that returns a value. The string goes back to the page's
     * script synchronously, so the page waits until the callback returns.
     */
    @JavascriptInterface
    public String getNetHeadInfo() {
        return callback.getNetHeadInfo();
    }

    /**
     * The page picks among the three sdkRoleInfo overloads by how many arguments it passes: five,
     * six or seven.
     */
    @JavascriptInterface
    public void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN) {
        callback.sdkRoleInfo(ID, NM, LV, SI, SN);
    }

    @JavascriptInterface
    public void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN, String PW) {
        callback.sdkRoleInfo(ID, NM, LV, SI, SN, PW);
    }

    /**
     * In this seven-argument form the last argument is a long, while in the six-argument form it
     * is a String.
     */
    @JavascriptInterface
    public void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN, String CT, long PW) {
        callback.sdkRoleInfo(ID, NM, LV, SI, SN, CT, PW);
    }

    /**
     * The two sdkPay overloads take five and nine arguments. PA and PM arrive as Java ints
     * converted from JavaScript numbers.
     */
    @JavascriptInterface
    public void sdkPay(String GC, String EX, int PA, int PM, String desc) {
        callback.sdkPay(GC, EX, PA, PM, desc);
    }

    @JavascriptInterface
    public void sdkPay(String GC, String EX, int PA, int PM, String desc, String PE, int GNum, String currencyName, String orderDesc) {
        callback.sdkPay(GC, EX, PA, PM, desc, PE, GNum, currencyName, orderDesc);
    }

    @JavascriptInterface
    public void sdkLogin() {
        callback.sdkLogin();
    }

    @JavascriptInterface
    public void sdkLogout() {
        callback.sdkLogout();
    }

    @JavascriptInterface
    public void sdkExit() {
        callback.sdkExit();
    }

    @JavascriptInterface
    public void showUserAgree() {
        callback.showUserAgree();
    }

    @JavascriptInterface
    public void showPrivatePolicy() {
        callback.showPrivatePolicy();
    }

    @JavascriptInterface
    public void showThirdSdk() {
        callback.showThirdSdk();
    }

    @JavascriptInterface
    public void reportAction(String type) {
        callback.reportAction(type);
    }

    /**
     * The page's log text is passed on as is; what happens to it is up to the callback.
     */
    @JavascriptInterface
    public void sendLog(String log) {
        callback.sendLog(log);
    }
}
