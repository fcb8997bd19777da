/*
 * Converts a List<Long> property to a single comma-separated TEXT value and back for greenDAO,
 * with null mapping to null in both directions. For example, [3, 15, 7] is stored as "3,15,7" and
 * read back as the same list.
 */
package com.jalvavik.youcan.greendao;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of ids as one comma-separated text column.
 */
public class LongConverter implements PropertyConverter<List<Long>, String> {

    @Override
    public List<Long> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        for (String value : databaseValue.split(",")) {
            // Skipping empty pieces makes an empty string read back as an empty list and turns
            // "1,,2" into [1, 2]. Any other non-numeric piece makes Long.valueOf throw
            // NumberFormatException.
            if (!value.isEmpty()) {
                list.add(Long.valueOf(value));
            }
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Long> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Long value : entityProperty) {
            // A comma is added only before the second and later values, so there is no leading or
            // trailing separator.
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
