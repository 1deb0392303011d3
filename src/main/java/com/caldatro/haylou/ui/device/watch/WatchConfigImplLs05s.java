/*
 * Builds the two lists of watch-setting rows that a device screen displays. getItmes1 holds
 * feature entries: the NFC, health-warning and watch-menu rows appear only when mControlHelper
 * reports support for them. It also holds the message-notification row, read from the database
 * under the constructor's address. getItmes2 holds setting rows whose displayed value comes from
 * database rows stored under bondAddress (do-not-disturb, alarms, stand reminder) or from
 * SharedPreferences keys through SpUtil. Every row is made by the inherited convertDefaultItem,
 * convertTextItem and convertButtonItem helpers.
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

public class WatchConfigImplLs05s extends WatchConfigImpl {
    /**
     * Fixed database key for the do-not-disturb, alarm and stand-reminder lookups in getItmes2,
     * independent of the address passed to the constructor.
     */
    final String bondAddress = IWatchConfig.DEFAULT_DB_KEY;
    /**
     * Replaced by the constructor argument; used only as the key for loading the
     * message-notification entity.
     */
    private String address = "12345";

    public WatchConfigImplLs05s(String address) {
        this.address = address;
    }

    @Override
    public List<WatchItem> getItmes1() {
        List<WatchItem> watchItems = new ArrayList<>();

        watchItems.add(convertDefaultItem(R.string.watch_item15, R.mipmap.ic_watch_ui));

        // A null mControlHelper omits the optional rows instead of throwing, so the list then
        // starts with only the watch-face, heart and message rows.
        if (mControlHelper != null&&mControlHelper.isSupportNfc()) {
            watchItems.add(convertDefaultItem(R.string.watch_item14, R.mipmap.ic_nfc));
        }
        if (mControlHelper != null&&mControlHelper.isSuportHealthyWarning()) {
            watchItems.add(convertDefaultItem(R.string.watch_item17, R.mipmap.ic_health));
        }
        watchItems.add(convertTextItem(R.string.watch_item8, R.mipmap.ic_heart,
                Utils.getString(R.string.heart_check_content), false));
        MsgNotifyEntity msgNotifyEntity =
                DBManager.getInstance().getMsgNotifyEntityDao().load(address);
        String msgShowText;
        // The stored summary text is shown only when it was saved under the current system
        // language, so a text saved in another language falls back to the "close" string.
        if (msgNotifyEntity != null&&CommonUtil.getSysLanguage().equals(msgNotifyEntity.getLanguage())) {
            msgShowText = msgNotifyEntity.getShowText();
        } else {
            msgShowText = Utils.getString(R.string.close);
        }
        watchItems.add(convertTextItem(R.string.watch_item5, R.mipmap.ic_message, msgShowText));
        if (mControlHelper != null&&mControlHelper.isSupportWatchMenuSetting()) {
            watchItems.add(convertDefaultItem(R.string.watch_item18, R.mipmap.ic_watch_menu));
        }


        return watchItems;
    }

    @Override
    public List<WatchItem> getItmes2() {
        List<WatchItem> watchItems = new ArrayList<>();
        NoDisturbModeEntity noDisturbModeEntity =
                DBManager.getInstance().getNoDisturbModeEntityDao().load(bondAddress);
        String closeText = Utils.getString(R.string.close);
        String noDisturbText = closeText;
        // A row counts as on only when enable is above zero, and the value then reads "start-end"
        // built from the two stored times.
        if (noDisturbModeEntity != null && noDisturbModeEntity.getEnable() > 0) {
            noDisturbText = noDisturbModeEntity.getStartTIme() + "-" + noDisturbModeEntity.getEndTime();
        }
        watchItems.add(convertTextItem(R.string.watch_item7, R.mipmap.ic_do_not_disturb, noDisturbText));

        // Counts enabled alarms for bondAddress, with Enable stored as the string "1". Any count
        // above zero shows "open", so the row does not say how many alarms are set.
        long alarmCount =
                DBManager.getInstance().getAlarmEntityDao().queryBuilder().where(AlarmEntityDao.Properties.Address.eq(bondAddress)).where(AlarmEntityDao.Properties.Enable.eq("1")).count();
        String alarmStr = alarmCount > 0 ? Utils.getString(R.string.open) : Utils.getString(R.string.close);
        watchItems.add(convertTextItem(R.string.watch_item2, R.mipmap.ic_alarm, alarmStr));
        StandReminderEntity standReminderEntity =
                DBManager.getInstance().getStandReminderEntityDao().load(bondAddress);
        // With no stored row the reminder is treated as off, with a 60-minute default. The minutes
        // appear only when enabled: for example, enable 1 and duration 45 give "45" followed by
        // the minute string.
        int standEnable = standReminderEntity == null ? 0 : standReminderEntity.getEnable();
        int statdDurtion = standReminderEntity == null ? 60 : standReminderEntity.getSitDurtion();
        String standReminder = standEnable == 0 ? Utils.getString(R.string.close) :
                statdDurtion + Utils.getString(R.string.minute);
        watchItems.add(convertTextItem(R.string.watch_item3, R.mipmap.ic_long_sit,
                standReminder));
        // Runs before the switch value is read, so a revoked call permission forces the stored
        // flag to 0 and the switch shows off.
        if (!PermissionUtils.hasGrantedCallPermission()) {
            SpUtil.put("watch_call_reminder", 0);
        }
        watchItems.add(convertButtonItem(R.string.watch_item1, R.mipmap.ic_call,
                SpUtil.getInt("watch_call_reminder", 0)));
        // The wrist-raise switch defaults to 1 (on) when the key was never written.
        watchItems.add(convertButtonItem(R.string.watch_item10, R.mipmap.ic_raise_wrist,
                SpUtil.getInt("watch_enable_screen_when_wristup", 1)));
        // The duration defaults to 5 when unset, shown as "5s".
        int screenBrightDur = SpUtil.getInt("watch_screen_bright_dur", 5);
        watchItems.add(convertTextItem(R.string.watch_item13, R.mipmap.ic_bright,
                screenBrightDur + "s"));
        watchItems.add(convertTextItem(R.string.watch_item9, R.mipmap.ic_time_format,
                Utils.getString(R.string.time_foramt_content),
                false));
        watchItems.add(convertDefaultItem(R.string.watch_item16, R.mipmap.ic_weather_sync));
        return watchItems;
    }
}
