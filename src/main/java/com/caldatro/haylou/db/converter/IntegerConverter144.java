/*
 * Maps an int array property to a comma-joined string column for greenDAO and back; reads return a
 * 144-slot array.
 */
package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter144 implements PropertyConverter<int[], String> {
    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        int[] steps = new int[144];
        if(TextUtils.isEmpty(databaseValue)){
            for (int i = 0; i < steps.length; i++) {
                steps[i] = 0;
            }
        }else {
            String[] strings = databaseValue.split(",");
            // Fields fill the slots in order from index 0, and any slots past the last field stay
            // zero, e.g. "5,7" gives 5, 7 and then 142 zeros.
            for (int i = 0; i < strings.length; i++) {
                steps[i] = Integer.valueOf(strings[i]);
            }
        }
        return steps;
    }

    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        if (entityProperty == null || entityProperty.length == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int value : entityProperty) {
                sb.append(value);
                sb.append(",");
            }
            String str = sb.toString();
            // Drops the trailing comma left by the loop, so {1,2} becomes "1,2".
            return str.substring(0, str.length() - 1);
        }
    }
}
