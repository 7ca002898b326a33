/*
 * Sends inputs as a form POST, with the given header value, as soon as it is built.
 */
package core.sdk.common.lib.net;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * A form POST whose answer is a JSON object.
 */
public class FormRequest extends BaseRequest {

    public FormRequest(String url, List<NameValuePair> inputs, String userAgent, ResponseCallback callback) {
        super(url, TYPE_POST, userAgent, inputs, callback);
    }
}
