/*
 * Passes each request down the OkHttp chain unchanged and returns the chain's response. An
 * IOException from the network reaches the caller as thrown.
 */
package c.a.a.a.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The first interceptor of every SDK request; the request goes on as the caller built it.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
