/*
 * Serializes a list of SpO2Item to a JSON array string with Gson and parses it back into an
 * ArrayList. An empty or null string reads as an empty list, and an empty or null list writes an
 * empty string.
 */
package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.caldatro.haylou.db.entity.SpO2Item;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SpO2ItemConverter implements PropertyConverter<List<SpO2Item>, String> {
    @Override
    public List<SpO2Item> convertToEntityProperty(String databaseValue) {
        List<SpO2Item> list = new ArrayList<>();
        if(TextUtils.isEmpty(databaseValue)){
            return list;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds SpO2Item objects
        // rather than maps.
        return gson.fromJson(databaseValue, new TypeToken<ArrayList<SpO2Item>>() {

        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<SpO2Item> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            return gson.toJson(entityProperty);
        }
    }
}
