/*
 * Builds the settings rows for one watch model from the local database and shared preferences. The
 * first list holds health, heart-rate and message-notification rows. The second summarises
 * no-disturb, alarms, sitting reminder, call reminder, wrist raise, screen time, time format and
 * weather. Message settings are loaded by the device address given to the constructor, and the
 * other rows by the shared default key.
 */
package com.caldatro.haylou.ui.device.watch;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.build.MsgNotifyEntityDao;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchConfigImplLs02 extends WatchConfigImpl {

    String address;
    final String bondAddress = IWatchConfig.DEFAULT_DB_KEY;

    public WatchConfigImplLs02(String address) {
        this.address = address;
    }

    @Override
    public List<WatchItem> getItmes1() {
        List<WatchItem> items = new ArrayList<>();
        items.add(convertDefaultItem(R.string.watch_item17, R.mipmap.ic_health));
        // The heart-rate row is built with its visibility flag set to false.
        items.add(convertTextItem(R.string.watch_item8, R.mipmap.ic_heart, Utils.getString(R.string.heart_check_content),false));

        // the stored notify text is only shown when it was saved in the current system language
        MsgNotifyEntityDao msgNotifyEntityDao = DBManager.getInstance().getMsgNotifyEntityDao();
        // A missing DAO is treated like a missing row, which leaves the closed text.
        MsgNotifyEntity msgNotifyEntity = msgNotifyEntityDao == null ? null : msgNotifyEntityDao.load(address);
        boolean isSameLanguage = msgNotifyEntity != null && CommonUtil.getSysLanguage().equals(msgNotifyEntity.getLanguage());
        String showText = Utils.getString(R.string.close);
        showText = isSameLanguage ? msgNotifyEntity.getShowText() : showText;
        items.add(convertTextItem(R.string.watch_item5, R.mipmap.ic_message, showText));

        return items;
    }

    @Override
    public List<WatchItem> getItmes2() {
        List<WatchItem> items = new ArrayList<>();
        NoDisturbModeEntity noDisturbEntity = DBManager.getInstance().getNoDisturbModeEntityDao()
                .load(IWatchConfig.DEFAULT_DB_KEY);

        String unOpenText = Utils.getString(R.string.close);
        // Shows "start-end": a start of 22:00 and an end of 07:00 give "22:00-07:00". A missing
        // row, or an enable value of zero or less, shows the closed text.
        String disturbContent =noDisturbEntity != null && noDisturbEntity.getEnable() > 0 ? noDisturbEntity.getStartTIme() + "-" + noDisturbEntity.getEndTime() :unOpenText;

        items.add(convertTextItem(R.string.watch_item7, R.mipmap.ic_do_not_disturb, disturbContent));

        // Counts enabled alarm rows stored under the default key; one or more shows the open text.
        long countEable = DBManager.getInstance().getAlarmEntityDao().queryBuilder()
                .where(AlarmEntityDao.Properties.Address.eq(IWatchConfig.DEFAULT_DB_KEY))
                .where(AlarmEntityDao.Properties.Enable.eq("1"))
                .count();

        String alarmVal = countEable > 0 ? Utils.getString(R.string.open) : unOpenText ;
        items.add(convertTextItem(R.string.watch_item2, R.mipmap.ic_alarm, alarmVal));

        StandReminderEntity standData  = DBManager.getInstance().getStandReminderEntityDao().load(DEFAULT_DB_KEY);
        int enable = standData == null ? 0 : standData.getEnable();
        // Without a stored row the reminder counts as off with a 60-minute duration; an enabled
        // row with 45 gives "45" followed by the minute string.
        int durtion = standData == null ? 60 : standData.getSitDurtion();
        String standerContent = enable == 0 ? unOpenText : durtion + Utils.getString(R.string.minute);
        items.add(convertTextItem(R.string.watch_item3, R.mipmap.ic_long_sit, standerContent));

        if (!PermissionUtils.hasGrantedCallPermission()){ //没权限自动关闭
            SpUtil.put("watch_call_reminder",0);
        }
        // Read after the permission reset above, so the row reflects that reset.
        int callCheckState = SpUtil.getInt("watch_call_reminder",0);
        items.add(convertButtonItem(R.string.watch_item1,R.mipmap.ic_call ,callCheckState));

        // Defaults to 1 when nothing is stored; the value is passed as the check state, so the
        // string's default is consulted only if it equals -1.
        int wristState =  SpUtil.getInt("watch_enable_screen_when_wristup",1);
        items.add(convertButtonItem(R.string.watch_item10, R.mipmap.ic_raise_wrist,wristState));

        // Stored in seconds with a default of 5, which displays as "5s".
        int screenDur =  SpUtil.getInt("watch_screen_bright_dur",5);
        items.add(convertTextItem(R.string.watch_item13, R.mipmap.ic_bright, screenDur+"s"));

        // Built with the visibility flag false, like the heart-rate row.
        items.add(convertTextItem(R.string.watch_item9, R.mipmap.ic_time_format, Utils.getString(R.string.time_foramt_content),false));

        items.add(convertDefaultItem(R.string.watch_item16, R.mipmap.ic_weather_sync));
        return items;
    }
}
