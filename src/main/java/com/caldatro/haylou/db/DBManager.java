/*
 * Keeps one process-wide greenDAO database per device number and hands out its DAOs. init opens
 * the file named from the prefix and the given int, builds a master and a session from it, and
 * posts DBInitEvent on EventBus. The DAO getters read from that session, clearAllRecord empties
 * nine of the tables, and close drops and recreates every table, closes the helper and clears all
 * handles. Each of these methods, and the locked part of getInstance, synchronizes on
 * DBManager.class, so a session swap never interleaves with a lookup. A session exists only
 * between an init and the next close.
 */
package com.caldatro.haylou.db;

import android.content.Context;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.build.BoundedDeviceDao;
import com.caldatro.haylou.db.build.CalendarHistroyRecordEndityDao;
import com.caldatro.haylou.db.build.DaoMaster;
import com.caldatro.haylou.db.build.DaoSession;
import com.caldatro.haylou.db.build.HeartRateDataEntityDao;
import com.caldatro.haylou.db.build.MsgNotifyEntityDao;
import com.caldatro.haylou.db.build.NoDisturbModeEntityDao;
import com.caldatro.haylou.db.build.SleepDataEntityDao;
import com.caldatro.haylou.db.build.SpO2EntityDao;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.db.build.StandReminderEntityDao;
import com.caldatro.haylou.db.build.StepDataEntityDao;
import com.caldatro.haylou.event.DBInitEvent;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class DBManager {
    private static DBManager instance;
    private Context mContext;
    /**
     * The file name is this prefix plus the int given to init, so init(5) opens "haylou_db_5".
     */
    private final String DB_NAME = "haylou_db_";
    /**
     * Set to true by close and back to false by an init that opens a file; it is false before any
     * init.
     */
    private boolean isClose;

    private DaoSession daoSession;
    DaoMaster master;
    DaoMaster.OpenHelper helper;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster.OpenHelper getHelper() {
        return helper;
    }

    private DBManager(Context context) {
        this.mContext = context;
    }


    /**
     * The instance is built on the application context from HyApplication.mApp. The second null
     * check inside the lock lets only one of two racing threads create it.
     */
    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(HyApplication.mApp);
                }
            }
        }
        return instance;
    }

    /**
     * init(3) called twice only reposts the event the second time; a later init(4) closes the
     * "haylou_db_3" helper before opening "haylou_db_4", so two device files are never held open
     * at once.
     */
    public void init(int mac) {
        synchronized (DBManager.class) {
            String dbName = DB_NAME + mac;
            // 数据库已打开时只重新发送初始化事件
            if (helper != null && dbName.equals(helper.getDatabaseName())) {
                EventBus.getDefault().post(new DBInitEvent());
                return;
            }
            if (helper != null) {
                helper.close();
            }
            helper = new MySQLiteOpenHelper(mContext, dbName);
            // Asking for the writable database opens or creates the file, and this is where
            // MySQLiteOpenHelper.onUpgrade runs when the stored schema version is older.
            master = new DaoMaster(helper.getWritableDb());
            daoSession = master.newSession();
            isClose = false;
            // Posted only after the session is assigned, so subscribers that fetch a DAO on this
            // event find one.
            EventBus.getDefault().post(new DBInitEvent());
            LogUtil.d("DBInitEvent--", "DBInitEvent 完成发送");
        }
    }

    /**
     * 获取设备绑定相关的表
     */
    public BoundedDeviceDao getBoundedDeviceDao() {
        // daoSession is set only by init and cleared only by close, so this and the other DAO
        // getters serve a DAO only between those two calls.
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getBoundedDeviceDao();
        }
    }

    /**
     * 获取睡眠数据实体的表
     */
    public SleepDataEntityDao getSleepDataEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getSleepDataEntityDao();
        }
    }

    public StepDataEntityDao getStepDataEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getStepDataEntityDao();
        }
    }


    public HeartRateDataEntityDao getHeartRateDataEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getHeartRateDataEntityDao();
        }
    }

    public SportEntityDao getSportEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getSportEntityDao();
        }
    }

    public AlarmEntityDao getAlarmEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getAlarmEntityDao();
        }
    }

    public StandReminderEntityDao getStandReminderEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getStandReminderEntityDao();
        }
    }


    public NoDisturbModeEntityDao getNoDisturbModeEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getNoDisturbModeEntityDao();
        }
    }

    public MsgNotifyEntityDao getMsgNotifyEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getMsgNotifyEntityDao();
        }
    }

    public SpO2EntityDao getSpo2EntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getSpO2EntityDao();
        }
    }

    /**
     * This table and the bound-device table are not emptied by clearAllRecord, so their rows
     * outlive it; only close wipes them.
     */
    public CalendarHistroyRecordEndityDao getCalendarHistoryRecordEntityDao() {
        synchronized (DBManager.class) {
            if (daoSession == null) {
                daoSession = getDaoSession();
            }
            return daoSession.getCalendarHistroyRecordEndityDao();
        }
    }

    /**
     * 清除所有记录
     */
    public void clearAllRecord() {
        synchronized (DBManager.class) {
            // Runs before the master check, so the watch config is cleared even when no database
            // has been opened.
            CommonUtil.clearWatchConfig(false);
            // master and daoSession are set together in init and cleared together in close, so
            // this one check also covers the session used below.
            if (master != null) {
                daoSession.getAlarmEntityDao().deleteAll();
                daoSession.getHeartRateDataEntityDao().deleteAll();
                daoSession.getMsgNotifyEntityDao().deleteAll();
                daoSession.getNoDisturbModeEntityDao().deleteAll();
                daoSession.getSleepDataEntityDao().deleteAll();
                daoSession.getSportEntityDao().deleteAll();
                daoSession.getStandReminderEntityDao().deleteAll();
                daoSession.getStepDataEntityDao().deleteAll();
                daoSession.getSpO2EntityDao().deleteAll();
            }
        }
    }


    /**
     * 关闭数据库
     */
    public void close() {
        synchronized (DBManager.class) {
            // Unlike clearAllRecord, this drops and recreates every table of the schema, so the
            // file is left empty but usable for the next init.
            CommonUtil.clearWatchConfig(false);
            if (null != master) {
                DaoMaster.dropAllTables(master.getDatabase(), true);
                DaoMaster.createAllTables(master.getDatabase(), true);
            }
            if (null != helper) {
                helper.close();
            }
            // Stays true until an init opens a file again.
            isClose = true;
            // With helper cleared, the next init reopens the file even for the same name instead
            // of only reposting the event. The session is cleared too, so no DAO of the closed
            // database is handed out.
            helper = null;
            master = null;
            daoSession = null;
        }

    }

    /**
     * Reports whether close has run since the last init that opened a file.
     */
    public boolean isClose() {
        return isClose;
    }
}
