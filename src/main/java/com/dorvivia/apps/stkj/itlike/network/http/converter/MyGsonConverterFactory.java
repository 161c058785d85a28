/*
 * Retrofit converter that parses each response body into a JSON tree. If the reply's success field
 * is false, it throws ResultException with the msg text. Otherwise it lets Gson bind the same tree
 * to the type the Retrofit method declares.
 */
package com.dorvivia.apps.stkj.itlike.network.http.converter;

import com.dorvivia.apps.stkj.itlike.network.http.exception.ResultException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

// Gson 转换：success 为 false 时抛出 ResultException(success, msg)，由 BaseObserver 交给 onResultError
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    // The whole body is read into a string and parsed once. The same tree serves
                    // both the success check and the binding.
                    JsonElement json = new JsonParser().parse(value.string());
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        JsonElement success = object.get("success");
                        // Only an explicit false fails the reply. A missing or null success field,
                        // or a body that is not an object (such as an array), goes straight on to
                        // Gson.
                        if (success != null && !success.isJsonNull() && !success.getAsBoolean()) {
                            JsonElement msg = object.get("msg");
                            // msg is turned into text. A JSON string gives its value, an object or
                            // array gives its JSON, and a missing or null msg gives an empty
                            // string. For example, {"success":false,"msg":{"a":1}} throws with
                            // {"a":1}.
                            throw new ResultException(false, msg == null || msg.isJsonNull() ? ""
                                    : msg.isJsonPrimitive() ? msg.getAsString() : msg.toString());
                        }
                    }
                    return gson.fromJson(json, type);
                } finally {
                    // The body is closed in finally, so it is released whether binding succeeds,
                    // fails, or the ResultException is thrown.
                    value.close();
                }
            }
        };
    }
}
