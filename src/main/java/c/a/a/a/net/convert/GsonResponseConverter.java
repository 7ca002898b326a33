package c.a.a.a.net.convert;

import java.lang.reflect.Type;

import weltatra.third.net.gson.Gson;
import weltatra.third.net.okhttp.ResponseBody;
import weltatra.third.net.retrofit2.retrofit.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public Gson gson;

    public Type type;

    public GsonResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    @Override
    public T convert(ResponseBody responseBody) {
        Type type = this.type;
        // The body can be read only once, so the text is kept for both branches.
        String value = responseBody.string();
        // String targets get the raw text unchanged; every other type is parsed as JSON.
        if (type == String.class) {
            return (T) value;
        }

        return gson.fromJson(value, this.type);
    }
}
