/*
 * Records each request's url and decoded body, lets the request proceed, then reads the response
 * body, pretty-prints it with JsonFormatter and passes the whole text block to Logger. Reading the
 * body consumes it, so the method returns a rebuilt response that carries the same text.
 */
package c.a.a.a.net;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import c.a.a.a.net.log.JsonFormatter;
import c.a.a.a.net.log.Logger;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestUrl = request.url().toString();   //把请求的url存起来

        String requestBody = "";
        // A malformed percent escape makes URLDecoder throw IllegalArgumentException, which is
        // caught here and leaves the body logged as "".
        try {
            requestBody = readBody(request.body());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Response response = chain.proceed(request);
        String json = response.body().string();    //response.body只能读取一次

        String bodyString = JsonFormatter.format(json);   //格式化返回的json

        String logText = "\n\n*****请求时间*****" + Logger.getInstance().currentTime()
                + "\n*****url:" + requestUrl
                + "\n*****参数：" + requestBody
                + "\n*****返回值：" + bodyString + "\n\n";
        Logger.getInstance().log(Logger.TAG, logText);


        // Without this copy, later readers such as the Retrofit converter would find the body
        // already consumed.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), json)).build();
    }

    public final String readBody(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            } else {
                return "";
            }
            // For example, the form body "q=a+b%21" is logged as "q=a b!".
            return URLDecoder.decode(buffer.readUtf8(), "utf-8");
        } catch (IOException e) {
            return "did not work";
        }
    }

}
