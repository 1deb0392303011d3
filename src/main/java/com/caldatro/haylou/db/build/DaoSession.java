/*
 * Holds one DAO per table for a single unit of work, each bound to its own copy of the
 * configuration that DaoMaster registered. The constructor first clones every configuration and
 * gives it an identity scope, then builds the DAOs on those clones. It then maps each entity class
 * to its DAO, so the generic entity methods inherited from AbstractDaoSession can find the right
 * one. Because the clones belong to this session, cached entities are not shared between sessions,
 * and clear empties only this session's caches.
 */
package com.caldatro.haylou.db.build;

import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.CalendarHistroyRecordEndity;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.db.entity.StepDataEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per table, cloned from the master's map. Each carries this session's
     * identity scope, which clear reaches through these fields.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig alarmEntityDaoConfig;
    private final DaoConfig boundedDeviceDaoConfig;
    private final DaoConfig calendarHistroyRecordEndityDaoConfig;
    private final DaoConfig heartRateDataEntityDaoConfig;
    private final DaoConfig msgNotifyEntityDaoConfig;
    private final DaoConfig noDisturbModeEntityDaoConfig;
    private final DaoConfig sleepDataEntityDaoConfig;
    private final DaoConfig spO2EntityDaoConfig;
    private final DaoConfig sportEntityDaoConfig;
    private final DaoConfig standReminderEntityDaoConfig;
    private final DaoConfig stepDataEntityDaoConfig;

    /**
     * Built once in the constructor and handed out unchanged by the getters, so every caller
     * within one session shares the same DAO and its cache.
     */
    private final UserInfoDao userInfoDao;
    private final AlarmEntityDao alarmEntityDao;
    private final BoundedDeviceDao boundedDeviceDao;
    private final CalendarHistroyRecordEndityDao calendarHistroyRecordEndityDao;
    private final HeartRateDataEntityDao heartRateDataEntityDao;
    private final MsgNotifyEntityDao msgNotifyEntityDao;
    private final NoDisturbModeEntityDao noDisturbModeEntityDao;
    private final SleepDataEntityDao sleepDataEntityDao;
    private final SpO2EntityDao spO2EntityDao;
    private final SportEntityDao sportEntityDao;
    private final StandReminderEntityDao standReminderEntityDao;
    private final StepDataEntityDao stepDataEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster never registered, and clone would then
        // throw. Cloning keeps this session's scope off the master's shared configuration, so
        // another session with a different scope type is unaffected.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        // With IdentityScopeType.Session, a cache keyed by primary key is attached. With None, no
        // cache is attached, so repeated loads build new objects.
        userInfoDaoConfig.initIdentityScope(type);

        alarmEntityDaoConfig = daoConfigMap.get(AlarmEntityDao.class).clone();
        alarmEntityDaoConfig.initIdentityScope(type);

        boundedDeviceDaoConfig = daoConfigMap.get(BoundedDeviceDao.class).clone();
        boundedDeviceDaoConfig.initIdentityScope(type);

        calendarHistroyRecordEndityDaoConfig = daoConfigMap.get(CalendarHistroyRecordEndityDao.class).clone();
        calendarHistroyRecordEndityDaoConfig.initIdentityScope(type);

        heartRateDataEntityDaoConfig = daoConfigMap.get(HeartRateDataEntityDao.class).clone();
        heartRateDataEntityDaoConfig.initIdentityScope(type);

        msgNotifyEntityDaoConfig = daoConfigMap.get(MsgNotifyEntityDao.class).clone();
        msgNotifyEntityDaoConfig.initIdentityScope(type);

        noDisturbModeEntityDaoConfig = daoConfigMap.get(NoDisturbModeEntityDao.class).clone();
        noDisturbModeEntityDaoConfig.initIdentityScope(type);

        sleepDataEntityDaoConfig = daoConfigMap.get(SleepDataEntityDao.class).clone();
        sleepDataEntityDaoConfig.initIdentityScope(type);

        spO2EntityDaoConfig = daoConfigMap.get(SpO2EntityDao.class).clone();
        spO2EntityDaoConfig.initIdentityScope(type);

        sportEntityDaoConfig = daoConfigMap.get(SportEntityDao.class).clone();
        sportEntityDaoConfig.initIdentityScope(type);

        standReminderEntityDaoConfig = daoConfigMap.get(StandReminderEntityDao.class).clone();
        standReminderEntityDaoConfig.initIdentityScope(type);

        stepDataEntityDaoConfig = daoConfigMap.get(StepDataEntityDao.class).clone();
        stepDataEntityDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every configuration has its scope, because each DAO
        // takes the scope from the configuration it is given at construction. Passing this lets
        // each DAO reach back to the session.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        alarmEntityDao = new AlarmEntityDao(alarmEntityDaoConfig, this);
        boundedDeviceDao = new BoundedDeviceDao(boundedDeviceDaoConfig, this);
        calendarHistroyRecordEndityDao = new CalendarHistroyRecordEndityDao(calendarHistroyRecordEndityDaoConfig, this);
        heartRateDataEntityDao = new HeartRateDataEntityDao(heartRateDataEntityDaoConfig, this);
        msgNotifyEntityDao = new MsgNotifyEntityDao(msgNotifyEntityDaoConfig, this);
        noDisturbModeEntityDao = new NoDisturbModeEntityDao(noDisturbModeEntityDaoConfig, this);
        sleepDataEntityDao = new SleepDataEntityDao(sleepDataEntityDaoConfig, this);
        spO2EntityDao = new SpO2EntityDao(spO2EntityDaoConfig, this);
        sportEntityDao = new SportEntityDao(sportEntityDaoConfig, this);
        standReminderEntityDao = new StandReminderEntityDao(standReminderEntityDaoConfig, this);
        stepDataEntityDao = new StepDataEntityDao(stepDataEntityDaoConfig, this);

        // Keys the map by entity class, so a session call such as insert(entity) finds its DAO
        // from the entity's class. An entity class missing here cannot be handled through those
        // session-level methods.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(AlarmEntity.class, alarmEntityDao);
        registerDao(BoundedDevice.class, boundedDeviceDao);
        registerDao(CalendarHistroyRecordEndity.class, calendarHistroyRecordEndityDao);
        registerDao(HeartRateDataEntity.class, heartRateDataEntityDao);
        registerDao(MsgNotifyEntity.class, msgNotifyEntityDao);
        registerDao(NoDisturbModeEntity.class, noDisturbModeEntityDao);
        registerDao(SleepDataEntity.class, sleepDataEntityDao);
        registerDao(SpO2Entity.class, spO2EntityDao);
        registerDao(SportEntity.class, sportEntityDao);
        registerDao(StandReminderEntity.class, standReminderEntityDao);
        registerDao(StepDataEntity.class, stepDataEntityDao);
    }
    
    public void clear() {
        // Drops every cached entity in this session, so the next load reads from the database
        // again. Objects already handed out keep their state but are no longer the cached instance
        // for their key.
        userInfoDaoConfig.clearIdentityScope();
        alarmEntityDaoConfig.clearIdentityScope();
        boundedDeviceDaoConfig.clearIdentityScope();
        calendarHistroyRecordEndityDaoConfig.clearIdentityScope();
        heartRateDataEntityDaoConfig.clearIdentityScope();
        msgNotifyEntityDaoConfig.clearIdentityScope();
        noDisturbModeEntityDaoConfig.clearIdentityScope();
        sleepDataEntityDaoConfig.clearIdentityScope();
        spO2EntityDaoConfig.clearIdentityScope();
        sportEntityDaoConfig.clearIdentityScope();
        standReminderEntityDaoConfig.clearIdentityScope();
        stepDataEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the session's single instance rather than a new DAO, so its cache is the one clear
     * empties.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }

    public BoundedDeviceDao getBoundedDeviceDao() {
        return boundedDeviceDao;
    }

    public CalendarHistroyRecordEndityDao getCalendarHistroyRecordEndityDao() {
        return calendarHistroyRecordEndityDao;
    }

    public HeartRateDataEntityDao getHeartRateDataEntityDao() {
        return heartRateDataEntityDao;
    }

    public MsgNotifyEntityDao getMsgNotifyEntityDao() {
        return msgNotifyEntityDao;
    }

    public NoDisturbModeEntityDao getNoDisturbModeEntityDao() {
        return noDisturbModeEntityDao;
    }

    public SleepDataEntityDao getSleepDataEntityDao() {
        return sleepDataEntityDao;
    }

    public SpO2EntityDao getSpO2EntityDao() {
        return spO2EntityDao;
    }

    public SportEntityDao getSportEntityDao() {
        return sportEntityDao;
    }

    public StandReminderEntityDao getStandReminderEntityDao() {
        return standReminderEntityDao;
    }

    /**
     * Like the other getters this is a plain field read, and it neither touches the database nor
     * opens a transaction.
     */
    public StepDataEntityDao getStepDataEntityDao() {
        return stepDataEntityDao;
    }

}
