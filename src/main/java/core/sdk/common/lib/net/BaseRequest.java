/*
 * Sends one request through ApiClient from inside the constructor, so building a subclass starts
 * the request; there is no separate send call. ApiClient's answer or error is posted to the main
 * looper. There the body is parsed into a JSONObject, and the callback gets onSuccess with it, or
 * onFailure.
 */
package core.sdk.common.lib.net;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.sdk.AppUtil;
import c.a.a.a.net.ApiCallback;
import c.a.a.a.net.ApiClient;

/**
 * A request to the SDK server, sent through ApiClient as soon as it is built. The answer reaches
 * the callback on the main thread; a network error or a body that is no JSON object is a failure.
 */
public abstract class BaseRequest {

    public interface ResponseCallback {
        void onFailure();

        void onSuccess(JSONObject response);
    }

    /** ApiClient's type for a GET; any other type is a form POST */
    public static final int TYPE_GET = 1;
    public static final int TYPE_POST = 2;

    public BaseRequest(String url, int type, String userAgent, List<NameValuePair> params, final ResponseCallback callback) {
        // The handler is bound to the main looper, so the callbacks run on the main thread
        // whichever thread ApiClient answers on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The list is copied, so later changes the caller makes to params do not reach the
        // request. A null list stays null, which is what JsonRequest passes for a GET.
        ArrayList<NameValuePair> paramList = params == null ? null : new ArrayList<>(params);
        ApiClient.getInstance().request(AppUtil.getContext(), url, type, userAgent, paramList, new ApiCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = parse(response);
                        if (json == null) {
                            callback.onFailure();
                        } else {
                            callback.onSuccess(json);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        });
    }

    /**
     * Returns null for a null body or for text that is not a JSON object, such as "[1,2]" or "ok";
     * the callback turns that into onFailure. "{}" parses to an empty object and counts as
     * success.
     */
    public static JSONObject parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return null;
        }
    }
}
