/*
 * Converts a response body to the requested type: a String target gets the raw text, and any other
 * type is parsed from JSON by Gson.
 */
package c.a.a.a.net.convert;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public Gson gson;

    public Type type;

    public GsonResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() reads the whole body at once, so value is the only copy of it.
        String value = responseBody.string();
        if (type == String.class) {
            return (T) value;
        }

        return gson.fromJson(value, type);
    }
}
