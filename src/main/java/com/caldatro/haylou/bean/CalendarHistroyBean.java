/*
 * Wraps a CalendarHistroyRecordEndity as the data payload of a BaseResult response, with a plain
 * getter and setter.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.db.entity.CalendarHistroyRecordEndity;

public class CalendarHistroyBean extends BaseResult {
    CalendarHistroyRecordEndity data;

    public CalendarHistroyRecordEndity getData() {
        return data;
    }

    public void setData(CalendarHistroyRecordEndity data) {
        this.data = data;
    }
}
