/*
 * Reads the body as text and parses it as an HttpResult wrapping the requested type. It returns
 * only the data field, and throws ServerException when the code is not 200. getParameterType and
 * assemblyParameterizedType rebuild the requested type, nested generics included, as HttpResult's
 * type argument through TypeBuilder, so Gson fills data with the right type.
 */
package com.jalvavik.youcan.loader.netloader.converter;

import com.google.gson.Gson;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.exception.ServerException;
import com.jalvavik.youcan.loader.netloader.reflect.TypeBuilder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Retrofit转换器：处理服务器返回的数据
 */

public class HttpResultResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Gson mGson;
    private Type mType;

    public HttpResultResponseBodyConverter(Gson gson, Type type) {
        mGson = gson;
        mType = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() reads the whole body into memory and consumes it, so the body cannot be read
        // again.
        String absResult = responseBody.string();
        HttpResult<T> httpResult = mGson.fromJson(absResult, getParameterType(mType));
        System.out.println("okhttp3-->json:" + absResult);
        // Any code except 200, including other 2xx codes, becomes a ServerException carrying the
        // server's code and msg.
        if (httpResult.code != 200) {
            throw new ServerException(httpResult.code, httpResult.msg);
        }
        return httpResult.data;
    }

    /**
     * A plain class User gives HttpResult<User>; List<User> takes the parameterized branch and
     * gives HttpResult<List<User>>.
     */
    private Type getParameterType(Type dataType) {
        TypeBuilder builder = TypeBuilder.newInstance(HttpResult.class);
        if (dataType instanceof ParameterizedType) {
            assemblyParameterizedType(builder, (ParameterizedType) dataType);
        } else {
            builder.addTypeParam(dataType);
        }
        return builder.build();
    }

    private void assemblyParameterizedType(TypeBuilder builder, ParameterizedType dataType) {
        // Each generic level opens a sub-builder that must be closed by endSubType. For
        // Map<String, List<Item>> the steps are: open Map, add String, open List, add Item, close
        // List, close Map.
        TypeBuilder subBuilder = builder.beginSubType((Class<?>) dataType.getRawType());
        Type[] types = dataType.getActualTypeArguments();
        for (Type type : types) {
            if (type instanceof ParameterizedType) {
                assemblyParameterizedType(subBuilder, (ParameterizedType) type);
            } else {
                subBuilder.addTypeParam(type);
            }
        }
        subBuilder.endSubType();
    }

}
