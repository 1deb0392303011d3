/*
 * Produces the settings rows for a third watch model from the database and shared preferences. The
 * first list adds a watch-face row only when the control helper is set and reports online
 * watch-face support, then adds heart-rate and message rows. Message text is looked up by the
 * constructor's address and shown only if it matches the system language. The second list
 * summarises no-disturb, alarms, sitting reminder, call reminder, wrist raise, screen time, time
 * format and weather from rows under the shared default key.
 */
package com.caldatro.haylou.ui.device.watch;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchConfigImplLs05 extends WatchConfigImpl{

    final String bondAddress = IWatchConfig.DEFAULT_DB_KEY;
    private String address;

    public WatchConfigImplLs05(String address) {
        this.address = address;
    }

    @Override
    public List<WatchItem> getItmes1() {
        List<WatchItem> items = new ArrayList<>();
        // With no helper set, or with no online watch-face support, the list starts with the
        // heart-rate row.
        if(mControlHelper!=null &&mControlHelper.isSupportOnlinePlate()){
            items.add(convertDefaultItem(R.string.watch_item15, R.mipmap.ic_watch_ui));
        }
        // The heart-rate row is built with a false visibility flag.
        items.add(convertTextItem(R.string.watch_item8, R.mipmap.ic_heart, Utils.getString(R.string.heart_check_content),false));
        // the stored notify text is only shown when it was saved in the current system language
        MsgNotifyEntity msgNotifyEntity = DBManager.getInstance().getMsgNotifyEntityDao().load(address);
        // A null row leaves the closed text in place.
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
        // An enable value above zero yields "start-end", for example "22:00-07:00"; otherwise the
        // closed text is shown.
        String disturbContent =noDisturbEntity != null && noDisturbEntity.getEnable() > 0 ? noDisturbEntity.getStartTIme() + "-" + noDisturbEntity.getEndTime() :unOpenText;

        items.add(convertTextItem(R.string.watch_item7, R.mipmap.ic_do_not_disturb, disturbContent));

        // Counts enabled alarms under the default key; a count of one or more shows the open text.
        long countEable = DBManager.getInstance().getAlarmEntityDao().queryBuilder()
                .where(AlarmEntityDao.Properties.Address.eq(IWatchConfig.DEFAULT_DB_KEY))
                .where(AlarmEntityDao.Properties.Enable.eq("1"))
                .count();

        String alarmVal = countEable > 0 ? Utils.getString(R.string.open) : unOpenText ;
        items.add(convertTextItem(R.string.watch_item2, R.mipmap.ic_alarm, alarmVal));

        StandReminderEntity standData  = DBManager.getInstance().getStandReminderEntityDao().load(DEFAULT_DB_KEY);
        int enable = standData == null ? 0 : standData.getEnable();
        // A missing row reads as off with a 60-minute default; an enabled row with 90 shows "90"
        // plus the minute string.
        int durtion = standData == null ? 60 : standData.getSitDurtion();
        String standerContent = enable == 0 ? unOpenText : durtion + Utils.getString(R.string.minute);
        items.add(convertTextItem(R.string.watch_item3, R.mipmap.ic_long_sit, standerContent));

        if (!PermissionUtils.hasGrantedCallPermission()){ //没权限自动关闭
            SpUtil.put("watch_call_reminder",0);
        }
        // Read after the reset above, so missing call permission is reflected here.
        int callCheckState = SpUtil.getInt("watch_call_reminder",0);

        items.add(convertButtonItem(R.string.watch_item1,R.mipmap.ic_call ,callCheckState));

        // Defaults to 1 when no value is stored; used directly as the check state.
        int wristState =  SpUtil.getInt("watch_enable_screen_when_wristup",1);
        items.add(convertButtonItem(R.string.watch_item10, R.mipmap.ic_raise_wrist,wristState));

        // Seconds, defaulting to 5, displayed as "5s".
        int screenDur =  SpUtil.getInt("watch_screen_bright_dur",5);
        items.add(convertTextItem(R.string.watch_item13, R.mipmap.ic_bright, screenDur+"s"));

        // Built with the visibility flag false.
        items.add(convertTextItem(R.string.watch_item9, R.mipmap.ic_time_format, Utils.getString(R.string.time_foramt_content),false));
        // The weather row is a default item with no value text.
        items.add(convertDefaultItem(R.string.watch_item16, R.mipmap.ic_weather_sync));

        return items;
    }
}
