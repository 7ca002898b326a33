/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): requests to the DJ server. A form is posted on a worker thread and the answer
 * handed back on the main thread: start, then end (with the parsed answer) or exception.
 */
package com.dj.tools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dj.tools.manager.DJ_PayParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DJ_HttpUtils {

    public static Map<String, String> getLoginInfoRequest(DJ_UserInfoVo userInfo) {
        Map<String, String> request = new HashMap<>();
        request.put("TransType", DJ_TransType.CREATE_USER.toString());
        request.put("AppId", DJ_Constants.APP_ID);
        request.put("ChannelToken", userInfo.getChannelToken());
        return request;
    }

    public static Map<String, String> getPayInfoRequest(DJ_PayParams payParams, DJ_UserInfoVo userInfo) {
        Map<String, String> request = new HashMap<>();
        request.put("TransType", DJ_TransType.CREATE_ORDER.toString());
        request.put("AppId", DJ_Constants.APP_ID);
        request.put("UserId", userInfo.getUserId());
        request.put("Token", userInfo.getToken());
        request.put("Amount", String.valueOf(payParams.getAmount()));
        request.put("ProductId", payParams.getProductId());
        request.put("ProductName", payParams.getProductName());
        request.put("Body", payParams.getBody());
        request.put("AppOrderId", payParams.getAppOrderId());
        request.put("AppExtInfo", payParams.getAppExtInfo());
        return request;
    }

    public void doPost(Context context, final String url, final Map<String, String> params, final UrlRequestCallBack callBack,
                       final DJ_UserInfoParser parser) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final DJ_CallBackResult result = new DJ_CallBackResult(url, form(params));
        callBack.urlRequestStart(result);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.backString = post(url, result.param);
                    result.obj = parser.parse(result.backString);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.urlRequestEnd(result);
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.urlRequestException(result);
                        }
                    });
                }
            }
        }).start();
    }

    public static String form(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            try {
                form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return form.toString();
    }

    /** posts the form and returns the answer's body; an answer other than 200 is an IOException */
    public static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
