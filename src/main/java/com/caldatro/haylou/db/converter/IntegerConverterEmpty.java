package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores an int array of any length as comma-separated text. Unlike IntegerConverter, empty text
 * reads back as an empty array, not as zero-filled slots.
 */
public class IntegerConverterEmpty implements PropertyConverter<int[], String> {
    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return new int[0];
        }
        String[] strings = databaseValue.split(",");
        int[] values = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            values[i] = Integer.parseInt(strings[i]);
        }
        return values;
    }

    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        if (entityProperty == null || entityProperty.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int value : entityProperty) {
            sb.append(value).append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }
}
