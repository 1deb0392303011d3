/*
 * Packs a list of LatlngPoint into one string, writing each point as latitude_longitude and
 * joining the points with commas, then parses that string back into a new list. An empty or null
 * string reads as null, while an empty or null list writes an empty string.
 */
package com.caldatro.haylou.db.converter;

import android.text.TextUtils;

import com.caldatro.haylou.bean.LatlngPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LatlngConverter implements PropertyConverter<List<LatlngPoint>, String> {

    final static String SEPARATOR = "_";
    final static String SEPARATOR1 = ",";

    @Override
    public List<LatlngPoint> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            String[] strings = databaseValue.split(SEPARATOR1);
            List<LatlngPoint> list = new ArrayList<>();
            for (String s : strings) {
                // Empty pieces, as from consecutive commas, are skipped. Each remaining piece
                // needs both halves, so a piece without an underscore throws on sx[1].
                if(!TextUtils.isEmpty(s)){
                    String[] sx = s.split(SEPARATOR);
                    list.add(new LatlngPoint(Double.valueOf(sx[0]), Double.valueOf(sx[1])));
                }
            }
            return list;
        }
    }

    @Override
    public String convertToDatabaseValue(List<LatlngPoint> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (LatlngPoint point : entityProperty) {
                sb.append(point.getLatitude()+SEPARATOR+point.getLongitude());
                sb.append(SEPARATOR1);
            }
            // Removes the final comma, e.g. one point (1.5, 2.5) yields "1.5_2.5".
            sb.delete(sb.length() - 1, sb.length());
            return sb.toString();
        }
    }
}
