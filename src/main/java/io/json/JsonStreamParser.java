/*
 * Reads an OkHttp ResponseBody fully as a string and parses it with one shared Gson instance into
 * a JsonObject, which it returns.
 */
package io.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import java.io.IOException;

public class JsonStreamParser implements IoFunction {
    public static final Gson GSON = new GsonBuilder().create();

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        try {
            Object fromJson = GSON.fromJson(responseBody.string(), JsonObject.class);
            return (JsonObject) fromJson;
        } finally {
            responseBody.close();
        }
    }
}
