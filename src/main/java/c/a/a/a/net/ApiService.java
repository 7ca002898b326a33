/*
 * Declares the two requests whose address is passed in at call time; both return the raw body as a
 * String through the String branch of GsonResponseConverter.
 */
package c.a.a.a.net;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {


    /**
     * encoded = true sends query values as given, without Retrofit percent-encoding them.
     */
    @GET
    Call<String> getRequest(@Header("User-Agent1") String userAgent, @Url String url, @QueryMap(encoded = true) HashMap<String, String> parameters);


    @FormUrlEncoded
    @POST
    Call<String> postRequest(@Header("User-Agent1") String userAgent, @Url String url, @FieldMap HashMap<String, String> parameters);
}
