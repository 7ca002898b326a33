/*
 * Exposes two methods to a WebView page's JavaScript and forwards each one to the listener given
 * at construction. With a null listener, both calls do nothing.
 */
package c.a.a.a.bridge;

import android.webkit.JavascriptInterface;

public class JsBridge {
    public JsBridge.BridgeListener listener;

    public interface BridgeListener {
        void onPay(String jsonData);

        void onClose();
    }

    public JsBridge(JsBridge.BridgeListener listener) {
        this.listener = listener;
    }

    /**
     * WebView calls these methods on its own background thread, not on the UI thread.
     */
    @JavascriptInterface
    public void onpay(String jsonData) {
        if (this.listener != null) {
            this.listener.onPay(jsonData);
        }
    }

    @JavascriptInterface
    public void closeweb() {
        if (this.listener != null) {
            this.listener.onClose();
        }
    }
}
