/*
 * Handles SpO2 readings pushed by the watch. Each reading becomes an hour-minute item that is
 * merged into that day's record in the database. The SpO2 content URI is then notified so
 * observers reload. With no doEvent override, all the work happens when parsed data arrives.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Date;

import protocol.PbApi;

public class SyncRealSpo2Event extends HaylouCmdEvent{

    private static final String TAG = SyncRealSpo2Event.class.getSimpleName();

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(cmdId, hlCmds);
        if(hlCmds.getSetUpdateSpo2Data() != null){
            int spo2Value = hlCmds.getSetUpdateSpo2Data().getMSpo2Value();
            long time = hlCmds.getSetUpdateSpo2Data().getMSeconds();
            // The watch sends seconds, so they are scaled to milliseconds and formatted before
            // being parsed back into a Date.
            String date = DateUtils.millis2String(time*1000, "yyyy-MM-dd HH:mm:ss");
            Date parse = DateUtils.parseDay2ChinaDate(date, false);
            // The time is rendered as "HH--mm" and split; a 09:30 reading gives hour 9 and minute
            // 30.
            String hourMinute = DateUtils.formatDate(parse, "HH--mm");
            int hour = Integer.parseInt(hourMinute.split("--")[0]);
            int minute = Integer.parseInt(hourMinute.split("--")[1]);

            LogUtil.d("spo2Value is " + spo2Value + ", time:" + time);
            SpO2Item item = new SpO2Item(hour, minute, spo2Value);
            SpO2Entity spO2Entity = CommonUtil.getSpO2EntityByDate(parse);
            // With no record for that day, a new one is created and dated by parsing the same
            // string with the flag set to true.
            if(spO2Entity == null){
                spO2Entity = new SpO2Entity();
                spO2Entity.setRecordDate(DateUtils.parseDay2ChinaDate(date, true));
            }

            // Matching relies on SpO2Item's equals; a matching item only has its value replaced.
            if(!spO2Entity.getItems().contains(item)){
                spO2Entity.getItems().add(item);
            } else {
                int index = spO2Entity.getItems().indexOf(item);
                if(index >= 0 && index <= spO2Entity.getItems().size()){
                    ((SpO2Item) spO2Entity.getItems().get(index)).setSpo2(item.getSpo2());
                }
            }

            // The record is passed to insertSpo2Entity2DB whether it was new or already stored.
            CommonUtil.insertSpo2Entity2DB(spO2Entity);

            //同步实时页面数据
            ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_SPO2, null);
        }
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
