/*
 * Reads the SDK server's common reply fields from a parsed JSON object. isSuccess is true only for
 * code 0, and a reply without "code" reads as -1, which counts as a failure.
 */
package app.model;

import org.json.JSONObject;

/**
 * SDK 服务器的通用结果：{"code":0,"msg":"..."}，code 为 0 表示成功
 */
public class BaseResult {

    public int code;
    public String message;

    public BaseResult(JSONObject json) {
        code = json.optInt("code", -1);
        message = json.optString("msg");
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
