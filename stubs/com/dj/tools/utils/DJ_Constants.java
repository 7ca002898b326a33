/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the DJ server's addresses, from the DJ config.
 */
package com.dj.tools.utils;

import android.content.Context;

public class DJ_Constants {
    public static String APP_ID = "";
    public static String URL_LOGIN = "";
    public static String URL_PAY = "";
    public static String URL_CHECK_PAY = "";
    public static String URL_CHECK_TOKEN = "";

    public static void load(Context context) {
        DJ_DataFromAssets config = new DJ_DataFromAssets(context);
        APP_ID = config.getValue("appId");
        URL_LOGIN = config.getValue("loginUrl");
        URL_PAY = config.getValue("payUrl");
        URL_CHECK_PAY = config.getValue("checkPayUrl");
        URL_CHECK_TOKEN = config.getValue("checkTokenUrl");
    }
}
