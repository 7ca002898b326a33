/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): reads the DJ server's JSON answer.
 */
package com.dj.tools.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DJ_UserInfoParser {

    public DJ_ResponseResultVO parse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        DJ_ResponseResultVO result = new DJ_ResponseResultVO();
        result.transType = json.getString("transType");
        result.code = json.getInt("code");
        result.msg = json.optString("msg");
        result.notice = json.optString("notice");
        result.userId = json.optString("userId");
        result.token = json.optString("token");
        result.orderId = json.optString("orderId");
        result.ext = json.optString("ext", "{}");
        return result;
    }
}
