/*
 * Converts between an int array entity property and a comma-joined string column for greenDAO.
 * Reading gives a 48-slot array unless the stored string has exactly 24 fields, and writing joins
 * every element with commas.
 */
package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter implements PropertyConverter<int[], String> {
    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        int[] steps = new int[48];
        if(TextUtils.isEmpty(databaseValue)){
            for (int i = 0; i < steps.length; i++) {
                steps[i] = 0;
            }
        }else {
            String[] strings = databaseValue.split(",");
            // A 24-field string gets an array sized exactly 24; any other count fills the 48-slot
            // array from index 0 and leaves the unfilled slots at zero.
            if(strings.length == 24){
                steps = new int[24];
            }
            for (int i = 0; i < strings.length; i++) {
                steps[i] = Integer.parseInt(strings[i]);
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
            return str.substring(0, str.length() - 1);
        }
    }
}
