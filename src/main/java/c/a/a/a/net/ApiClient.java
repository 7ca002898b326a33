/*
 * Sends a name/value parameter list as a GET or POST through the shared Retrofit service and
 * reports the result to an ApiCallback asynchronously. request copies the parameters into a map
 * and builds the call with createApi. enqueue then passes the call to enqueueWithLoading, which
 * registers the Retrofit callback. This class and RetrofitSingleton each keep one lazily created
 * shared instance.
 */
package c.a.a.a.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.apache.http.NameValuePair;

import c.a.a.a.net.log.Logger;

public class ApiClient {

    public static ApiClient instance;

    public ApiClient() {
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public final HashMap<String, String> newParamMap() {
        return new HashMap<>();
    }

    /**
     * A later pair overwrites an earlier pair with the same name, so [a=1, a=2] gives {a=2}; a
     * null list leaves the map empty.
     */
    public final void copyParams(ArrayList<NameValuePair> ps, HashMap<String, String> map) {
        if (ps == null) return;
        for (int i = 0; i < ps.size(); i++) {
            NameValuePair v = ps.get(i);
            map.put(v.getName(), v.getValue());
        }
    }

    public final ApiService createApi(String baseUrl) {
        showLoading();
        String url = "https://api.service.example";
        return RetrofitSingleton.getInstance().createService(ApiService.class, url);
    }

    public final void showLoading() {
    }

    public final void showLoadingDialog(Context context) {
    }

    public final void hideLoading() {
    }

    public final <T> Call enqueue(final Call<T> call, final ApiCallback callback, Context context) {
        enqueueWithLoading(call, callback, false, context);
        return call;
    }


    /**
     * @param call     请求call
     * @param callback 回调
     * @param loading  是否显示加载动画
     */
    public final <T> Call enqueueWithLoading(final Call<T> call, final ApiCallback callback, final Boolean loading, Context context) {
        if (loading) {
            showLoadingDialog(context);
        }

        // Retrofit on Android runs these callbacks on the main thread.
        call.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (loading) {
                    hideLoading();
                }
                // For a non-2xx status Retrofit leaves body() null, so onSuccess then receives
                // null.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();
                // The logging call is wrapped so that an exception there cannot keep onError from
                // running.
                try {
                    Logger.getInstance().log(Logger.TAG, "onFailure:  " + t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback.onError(t);
                if (loading) {
                    hideLoading();
                }
            }

        });

        return call;
    }

    public void request(Context context, String url, int type, String userAgent, ArrayList<NameValuePair> params, ApiCallback apiCallback) {
        HashMap<String, String> paramMap = newParamMap();
        copyParams(params, paramMap);
        Call call;
        // Type 1 sends the parameters as a query string; any other value sends them as a
        // form-encoded POST body.
        if (type == 1) {
            call = createApi(url).getRequest(userAgent, url, paramMap);
        } else {
            call = createApi(url).postRequest(userAgent, url, paramMap);
        }
        enqueue(call, apiCallback, context);
    }
}
