/*
 * Stores a float array as a comma-joined string and reads it back into a 24-slot float array. Each
 * parsed value is passed through NumUtil.getFloatByDcimal with 0 as its second argument.
 */
package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import com.caldatro.haylou.utils.NumUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter24 implements PropertyConverter<float[], String> {
    @Override
    public float[] convertToEntityProperty(String databaseValue) {
        float[] steps = new float[24];
        if(!TextUtils.isEmpty(databaseValue)){
            String[] strings = databaseValue.split(",");
            try {
                // At most 24 fields are read, so extra fields are ignored. An unparsable field is
                // caught below and ends the loop, keeping the values already set and zeros after
                // them.
                for (int i = 0; i < Math.min(24, strings.length); i++) {
                    steps[i] = NumUtil.getFloatByDcimal(Float.parseFloat(strings[i]), 0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return steps;
    }

    @Override
    public String convertToDatabaseValue(float[] entityProperty) {
        if (entityProperty == null || entityProperty.length == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (float value : entityProperty) {
                // StringBuilder.append(float) writes Java's float text, e.g. 3.0 for 3.
                sb.append(value);
                sb.append(",");
            }
            String str = sb.toString();
            return str.substring(0, str.length() - 1);
        }
    }
}
