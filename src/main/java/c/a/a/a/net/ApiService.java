package c.a.a.a.net;

import java.util.HashMap;

import weltatra.third.net.retrofit2.retrofit.Call;
import weltatra.third.net.retrofit2.retrofit.http.FieldMap;
import weltatra.third.net.retrofit2.retrofit.http.FormUrlEncoded;
import weltatra.third.net.retrofit2.retrofit.http.GET;
import weltatra.third.net.retrofit2.retrofit.http.Header;
import weltatra.third.net.retrofit2.retrofit.http.POST;
import weltatra.third.net.retrofit2.retrofit.http.QueryMap;
import weltatra.third.net.retrofit2.retrofit.http.Url;

public interface ApiService {


    /**
     * The full URL argument replaces the base URL; params go into the query without further
     * encoding, so values must already be encoded.
     */
    @GET
    Call<String> getRequest(@Header("User-Agent1") String userAgent, @Url String url, @QueryMap(encoded = true) HashMap<String, String> parameters);


    /**
     * Params are sent as form fields in the body.
     */
    @FormUrlEncoded
    @POST
    Call<String> postRequest(@Header("User-Agent1") String userAgent, @Url String url, @FieldMap HashMap<String, String> parameters);
}
