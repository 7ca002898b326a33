/*
 * Replaces the WebView's JavaScript alert with a native dialog on the given activity that shows
 * the message and a single confirm button.
 */
package c.a.a.a.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertChromeClient extends WebChromeClient {
    public Activity activity;

    public JsAlertChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        // The dialog cannot be dismissed with back or an outside tap, so the button that calls
        // result.confirm() is the only way out; returning true tells WebView that the alert is
        // handled, and the page waits for that confirm.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
}
