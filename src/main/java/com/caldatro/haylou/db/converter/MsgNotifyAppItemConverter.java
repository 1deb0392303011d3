/*
 * Converts a list of MsgNotifyAppItem to a comma-joined string of each item's toString, and back
 * again. Reading expects each entry as appId--appName--appIcon--sw--order, with the first, fourth
 * and fifth fields numeric. A null string reads as an empty list.
 */
package com.caldatro.haylou.db.converter;

import com.caldatro.haylou.db.entity.MsgNotifyAppItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * MsgNotifyAppItem列表与字符串之间的转换器
 */
public class MsgNotifyAppItemConverter implements PropertyConverter<List<MsgNotifyAppItem>, String> {

    @Override
    public List<MsgNotifyAppItem> convertToEntityProperty(String databaseValue) {
        List<MsgNotifyAppItem> list = new ArrayList<>();
        if(databaseValue == null){
            return list;
        }
        String[] strings = databaseValue.split(",");
        for (String s : strings) {
            String[] fields = s.split("--");
            // Entries with fewer than five fields are skipped instead of failing, so an empty
            // string gives an empty list. Fields past the fifth are ignored.
            if(fields.length >= 5) {
                int appId = Integer.parseInt(fields[0]);
                String appName = fields[1];
                String appIcon = fields[2];
                int sw = Integer.parseInt(fields[3]);
                int order = Integer.parseInt(fields[4]);
                list.add(new MsgNotifyAppItem(appId, appName, appIcon, sw, order));
            }
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<MsgNotifyAppItem> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (MsgNotifyAppItem item : entityProperty) {
                // The comma goes before each item and substring(1) drops the first one, so two
                // items a and b become "a,b".
                sb.append(",");
                sb.append(item.toString());
            }
            String s = sb.toString();
            return s.substring(1);
        }
    }
}
