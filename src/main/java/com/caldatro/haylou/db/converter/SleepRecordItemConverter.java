/*
 * Converts a list of SleepRecordItem to a comma-joined string of each item's toString, and back
 * again. Reading splits each entry on double dashes into total, deep, light, awake and offsetMin,
 * in that order. An empty or null string reads as an empty list.
 */
package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import com.caldatro.haylou.db.entity.SleepRecordItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * SleepRecordItem列表与字符串之间的转换器
 */

public class SleepRecordItemConverter implements PropertyConverter<List<SleepRecordItem>, String> {

    @Override
    public List<SleepRecordItem> convertToEntityProperty(String databaseValue) {
        List<SleepRecordItem> list = new ArrayList<>();
        if(TextUtils.isEmpty(databaseValue)){
            return list;
        }
        String[] strings = databaseValue.split(",");
        for (String s : strings) {
            // Unlike the app-item converter, this has no length check. Every entry needs at least
            // five numeric fields, and a shorter or non-numeric entry throws, so no list is
            // returned.
            String[] fields = s.split("--");
            int total = Integer.valueOf(fields[0]);
            int deep = Integer.valueOf(fields[1]);
            int light = Integer.valueOf(fields[2]);
            int awake = Integer.valueOf(fields[3]);
            int offsetMin = Integer.valueOf(fields[4]);
            list.add(new SleepRecordItem(total, deep, light, awake, offsetMin));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<SleepRecordItem> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (SleepRecordItem item : entityProperty) {
                sb.append(",");
                sb.append(item.toString());
            }
            String s = sb.toString();
            return s.substring(1);
        }
    }
}
