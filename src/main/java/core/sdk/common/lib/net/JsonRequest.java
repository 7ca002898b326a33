/*
 * Sends a GET with no form parameters as soon as it is constructed.
 */
package core.sdk.common.lib.net;

/**
 * A GET whose answer is a JSON object.
 */
public class JsonRequest extends BaseRequest {

    public JsonRequest(String url, String userAgent, ResponseCallback callback) {
        super(url, TYPE_GET, userAgent, null, callback);
    }
}
