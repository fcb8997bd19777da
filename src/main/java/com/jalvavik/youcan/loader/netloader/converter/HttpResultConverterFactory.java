/*
 * Supplies Retrofit with a converter that unwraps the server's result envelope with Gson. The
 * no-argument create() builds a Gson that reads Date fields from "yyyy-MM-dd HH:mm:ss" strings.
 * responseBodyConverter hands every other requested type to HttpResultResponseBodyConverter.
 */
package com.jalvavik.youcan.loader.netloader.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 解析服务器返回的数据
 */

public class HttpResultConverterFactory extends Converter.Factory {

    private final Gson mGson;

    public static HttpResultConverterFactory create() {
        GsonBuilder builder = new GsonBuilder();
        // A date that fails to parse is logged and becomes null, so one bad date does not fail the
        // whole response.
        builder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
            // A new formatter for each value means no SimpleDateFormat, which is not thread-safe,
            // is shared between concurrent parses.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.PRC);
            try {
                return sdf.parse(json.getAsString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        });
        Gson gson = builder.create();
        return new HttpResultConverterFactory(gson);
    }

    public static HttpResultConverterFactory create(Gson gson) {
        return new HttpResultConverterFactory(gson);
    }

    public HttpResultConverterFactory(Gson gson) {
        // Fails at construction rather than at the first response conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.mGson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory declines raw bodies and Response, so a later
        // factory converts them unchanged.
        if (type == ResponseBody.class || type == Response.class) {
            return null;
        }
        return new HttpResultResponseBodyConverter<>(mGson, type);
    }
}
