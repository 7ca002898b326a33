/*
 * Builds one Retrofit per base url, each with its own OkHttp client, caches it, and creates
 * service proxies from it.
 */
package c.a.a.a.net;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import c.a.a.a.net.convert.GsonConverterFactory;

public class RetrofitProvider {

    /**
     * Keyed by base url; an entry is built on first use and reused after that, so a later change
     * to interceptor only affects urls not yet cached.
     */
    public HashMap<String, Retrofit> retrofits = new HashMap<>();
    public Interceptor interceptor = null;

    public final OkHttpClient buildClient() {

        // OkHttp runs application interceptors in the order they are added, so RequestInterceptor
        // acts on the request before the logging interceptor sees it.
        OkHttpClient.Builder build = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)  //设置出现错误进行重新连接
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor());

        build.addInterceptor(interceptor == null ? new LoggingInterceptor() : interceptor);

        return build.build();
    }

    public <T> T createService(Class<T> service, String baseUrl) {

        if (retrofits.get(baseUrl) == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl).client(buildClient())
                    .addConverterFactory(GsonConverterFactory.createDefault());
            retrofits.put(baseUrl, builder.build());
        }

        return retrofits.get(baseUrl).create(service);
    }
}
