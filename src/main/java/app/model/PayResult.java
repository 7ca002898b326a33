/*
 * Copies an order reply from a parsed JSON object into string fields, one per key, and getters
 * return them unchanged. A missing key reads as "" and not null, so callers can compare errorCode
 * with "1" without a null check.
 */
package app.model;

import org.json.JSONObject;

/**
 * SDK 服务器的下单结果；errorcode 为 "1" 表示下单失败，msg 说明原因
 */
public class PayResult {

    public String errorCode;
    public String message;
    public String desc;
    public String orderId;
    public String sign;
    public String goodsName;
    public String goodsDesc;
    public String goodsFee;

    public PayResult(JSONObject json) {
        errorCode = json.optString("errorcode");
        message = json.optString("msg");
        desc = json.optString("desc");
        orderId = json.optString("orderid");
        sign = json.optString("sign");
        goodsName = json.optString("goodsname");
        goodsDesc = json.optString("goodsdesc");
        // goodsfee is kept as the server's text and is not parsed into a number here, so callers
        // must convert it themselves.
        goodsFee = json.optString("goodsfee");
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsFee() {
        return goodsFee;
    }
}
