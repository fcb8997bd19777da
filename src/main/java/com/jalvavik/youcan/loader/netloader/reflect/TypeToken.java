/*
 * Reads the type argument of the anonymous subclass in the constructor, so that new
 * TypeToken<List<Word>>() {} keeps List<Word> for getType() despite erasure.
 */
package com.jalvavik.youcan.loader.netloader.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for Gson: new TypeToken<List<Word>>() {}.getType().
 */
public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
