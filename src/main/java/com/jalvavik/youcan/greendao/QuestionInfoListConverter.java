/*
 * Converts a question list to and from one JSON string with a single Gson instance. Null stays
 * null both ways, so a NULL column reads back as a null list.
 */
package com.jalvavik.youcan.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.youcan.data.bean.QuestionInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores the questions of a pass as one JSON text column.
 */
public class QuestionInfoListConverter implements PropertyConverter<List<QuestionInfo>, String> {
    private final Gson gson = new Gson();

    @Override
    public List<QuestionInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type that erasure drops, so the
        // elements come back as QuestionInfo objects.
        return gson.fromJson(databaseValue, new TypeToken<List<QuestionInfo>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<QuestionInfo> entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
