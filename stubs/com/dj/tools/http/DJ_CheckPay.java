/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): asks the DJ server for the state of an order, on a worker thread, and answers on
 * the main thread.
 */
package com.dj.tools.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DJ_CheckPay {

    /** the code given when the server can not be asked */
    public static final int NETWORK_ERROR = -1;

    public DJ_CheckPay(Context context) {
    }

    public void checkPayInfo(final String orderId, final DJ_CheckPayCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                try {
                    Map<String, String> request = new HashMap<>();
                    request.put("AppId", DJ_Constants.APP_ID);
                    request.put("OrderId", orderId);
                    JSONObject answer = new JSONObject(DJ_HttpUtils.post(DJ_Constants.URL_CHECK_PAY, DJ_HttpUtils.form(request)));
                    code = answer.getInt("code");
                    msg = answer.optString("msg");
                } catch (Exception e) {
                    code = NETWORK_ERROR;
                    msg = e.toString();
                }
                final int resultCode = code;
                final String resultMsg = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            callback.onSuccess(resultMsg);
                        } else {
                            callback.onFail(resultCode, resultMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
