/*
 * One distance goal option for a picker, stored in kilometres and shown in miles when
 * CommonUtil.isPublicMetric() returns false.
 */
package com.caldatro.haylou.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;

public class GoalDistanceBean implements IPickerViewData {

    private int id;
    private String title;
    private float distance;
    private String content;

    public GoalDistanceBean(int id, String title, float distance) {
        this.id = id;
        this.title = title;
        this.distance = distance;
    }
    /**
     * id stays 0 with this constructor.
     */
    public GoalDistanceBean(String title, float distance) {
        this.title = title;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Turns the stored value into text, converting it with NumUtil.km2Mi first when metric is off,
     * then formatting it with CommonUtil.str2Number.
     */
    public String getDistance() {
        String distanceText = String.valueOf(distance);
        if (!CommonUtil.isPublicMetric()) {
            distanceText = String.valueOf(NumUtil.km2Mi(distance));
        }
        return CommonUtil.str2Number(distanceText);
    }

    public float getOriginalDistance() {
        return distance;
    }

    /**
     * Rebuilds content on every call from the current unit setting. Only the kilometre text goes
     * through str2Number; the mile value is appended exactly as km2Mi returns it.
     */
    public String getContent() {
        if (CommonUtil.isPublicMetric()) {
            content = CommonUtil.str2Number(String.valueOf(distance)) + Utils.getString(R.string.kilometre);//千米
        } else {
            content = NumUtil.km2Mi(distance) + Utils.getString(R.string.mi);//英里
        }
        return content;
    }

    /**
     * Uses the raw stored distance with no unit conversion, so 5.0 shows as "5.0" whatever the
     * unit setting.
     */
    @Override
    public String getPickerViewText() {
        return Float.toString(distance);
    }
}
