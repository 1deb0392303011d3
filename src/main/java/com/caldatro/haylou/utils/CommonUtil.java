/*
 * Static helpers that turn a bound device's numeric type and product id into model strings,
 * display names, icons and watch-face backgrounds through lookup tables, and that read, write and
 * test daily step, sleep, heart-rate and SpO2 rows in the greenDAO database. Most model checks
 * start from getCurrentWatchModel, which reads the bound device from the application's watch
 * service, so their answers change with the connection. Locale helpers map the system language and
 * country to dialing prefixes and numeric language ids. The rest covers preference cleanup,
 * distance math and units, firmware version comparison, and small view and task utilities. In the
 * get and insert helpers, database errors are caught and printed, leaving null or no write as the
 * result.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.github.jokar.multilanguages.library.MultiLanguage;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.HeartRateDataEntityDao;
import com.caldatro.haylou.db.build.NoDisturbModeEntityDao;
import com.caldatro.haylou.db.build.SleepDataEntityDao;
import com.caldatro.haylou.db.build.SpO2EntityDao;
import com.caldatro.haylou.db.build.StepDataEntityDao;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; every map below is a public, non-final HashMap filled in an instance
 * initializer.
 */
public class CommonUtil {

    public static final String MODEL_LS04 = "LS04";
    public static final String MODEL_LS05 = "LS05";
    public static final String MODEL_LS05S = "LS05s";
    public static final String MODEL_LS02 = "LS02";
    public static final String MODEL_LS02_GPS = "LS02-GPS";
    public static final String MODEL_LS10 = "LS10";
    public static final String MODEL_LS11 = "LS11";
    public static final String MODEL_LS09A = "LS09A-SP";
    public static final String MODEL_LS09B = "LS09B";
    public static final String MODEL_LS12 = "LS12";
    public static final String MODEL_T16 = "T16";
    public static final String MODEL_T17 = "T17";

    public static final String MODEL_T19 = "T19";
    public static final String MODEL_GT1_XR = "GT1 XR";

    private static String TAG = "CommonUtil";
    /**
     * Maps the numeric device type from the bound record to the type name that prefixes every key
     * of deviceModelMap, deviceIconMap and deviceNameMap; an unknown number yields null.
     */
    public static Map<Integer, String> deviceTypeMap = new HashMap<Integer, String>() {{
        put(1, "TWS");
        put(2, "Watch");
        put(3, "Weight");
    }};

    /**
     * Keys are the type name followed by the decimal product id, so type 2 with pid 17 becomes
     * "Watch17" and resolves to MODEL_LS10. The "Watch2" entry holds the same literal as
     * MODEL_LS02.
     */
    public static Map<String, String> deviceModelMap = new HashMap<String, String>() {{

        put("Watch2", "LS02");
        put("Watch4", MODEL_LS04);
        put("Watch5", MODEL_LS05);
        put("Watch6", MODEL_LS05S);
        put("Watch8", MODEL_LS02_GPS);
        put("Watch130", MODEL_LS09A);
        put("Watch10", MODEL_LS09B);
        put("Watch17", MODEL_LS10);
        put("Watch18", MODEL_LS11);
        put("Watch19", MODEL_LS12);
        put("TWS1",MODEL_T19);
        put("TWS2",MODEL_T16);
        put("TWS3",MODEL_T17);
        put("TWS4",MODEL_GT1_XR);


    }};

    /**
     * Uses the same key scheme as deviceModelMap plus a "Weight1" entry; getDeviceIcon turns a
     * missing key into 0.
     */
    public static  Map<String, Integer> deviceIconMap = new HashMap<String, Integer>() {{

        put("Watch2",R.mipmap.img_wristwatch_02);
        put("Watch4", R.mipmap.img_wristwatch_04);
        put("Watch5", R.mipmap.img_wristwatch_05);
        put("Watch6", R.mipmap.img_wristwatch_05s);
        put("Watch8", R.mipmap.img_wristwatch_02);
        put("Watch130", R.mipmap.img_wristwatch_09a);
        put("Watch10", R.mipmap.img_wristwatch_09b);
        put("Watch17",R.mipmap.img_wristwatch_10);
        put("Watch18", R.mipmap.img_wristwatch_11);
        put("Watch19", R.mipmap.img_wristwatch_12);
        put("TWS2", R.drawable.devicesearcht16_btn_earphone);
        put("TWS3", R.drawable.devicesearcht17_btn_earphone);
       put("TWS1", R.drawable.devicesearch_btn_earphone);
        put("TWS4", R.drawable.devicesearch_gt1xr_btn_earphone);
        put("Weight1", R.mipmap.img_fat_weight_01);

    }};


    /**
     * Keyed by model string, not by type plus pid; models absent here (MODEL_LS02 and every earbud
     * model) fall back to bg_watch_05_default in getDefaultPlateBg.
     */
    public static Map<String, Integer> defaultPlateMap = new HashMap<String, Integer>() {{
        put(MODEL_LS04, R.mipmap.bg_watch_04_default);
        put(MODEL_LS05, R.mipmap.bg_watch_05_default);
        put(MODEL_LS05S, R.mipmap.bg_watch_05s_default);
        put(MODEL_LS02_GPS, R.mipmap.bg_watch_05_default);
        put(MODEL_LS09A, R.mipmap.bg_watch_09a_default);
        put(MODEL_LS09B, R.mipmap.bg_watch_09b_default);
        put(MODEL_LS10, R.mipmap.bg_watch_10_default);
        put(MODEL_LS11, R.mipmap.bg_watch_10_default);
        put(MODEL_LS12, R.mipmap.bg_watch_12_default);
    }};


    /**
     * Display names keyed as in deviceModelMap; there are no TWS keys, so getDeviceName returns
     * null for earbuds.
     */
    public static Map<String, String> deviceNameMap = new HashMap<String, String>() {{

        put("Watch2", MODEL_LS02);
        put("Watch4", "Haylou RS3");
        put("Watch5", "Haylou Solar");
        put("Watch6", "Haylou RT");
        put("Watch8", "LS02_GPS");
        put("Watch130", "Haylou GS");
        put("Watch10", "Haylou GST");
        put("Watch17", "Haylou RT2");
        put("Watch18", "Haylou RS4 Plus");
        put("Watch19", MODEL_LS12);
        put("Weight1","Haylou HS01B");
    }};


    /**
     * Maps a language code to a language_COUNTRY tag; the "tw" key is the value getLanguage
     * produces for Chinese in TW or HK.
     */
    public static Map<String, String> sysLanguages = new HashMap<String, String>() {{
        put("zh", "zh_CN");
        put("en", "en_US");
        put("ko", "ko_KR");
        put("pt", "pt_PT");
        put("ru", "ru_RU");
        put("ja", "ja_JP");
        put("uk", "uk_UA");
        put("tw", "zh_TW");
        put("it", "it_IT");
    }};

    /**
     * Keys are upper-cased language codes, as getCountryCode builds them, plus "TW", which
     * getCountryCode substitutes for Chinese with region TW. For example, "UK" here is the
     * Ukrainian language code and maps to +380.
     */
    public static Map<String, String> countryCodes = new HashMap<String, String>() {{
        put("DE", "+49");
        put("EN", "+44");
        put("ES", "+34");
        put("FR", "+33");
        put("IT", "+39");
        put("JA", "+81");
        put("KO", "+82");
        put("PL", "+48");
        put("PT", "+351");
        put("RU", "+7");
        put("TR", "+90");
        put("UK", "+380");
        put("TW", "+886");
        put("ZH", "+86");
    }};

    /**
     * Numeric language ids, looked up by getLanguageCode first as "language_COUNTRY" and then as
     * the bare language. Several tags share one id, and ids 15 and 21 to 24 exist only under a
     * full tag, so a bare "vi" or "ro" is not found. "in" and "iw" are the legacy codes
     * Locale.getLanguage can return for Indonesian and Hebrew.
     */
    public static Map<String, Integer> languageCodes = new HashMap<String, Integer>() {{
        put("en",1);
        put("zh",2);
        put("zh_CN",2);
        put("zh_TW",3);
        put("zh_HK",3);

        put("es",4);
        put("es_ES",4);  //español

        put("ru",5);
        put("ru_RU", 5);

        put("ko", 6);
        put("ko_KR", 6);

        put("fr", 7);
        put("fr_BE", 7);
        put("fr_CA", 7);
        put("fr_FR", 7);
        put("fr_CH", 7);

        put("de", 8);
        put("de_AT", 8);
        put("de_LI", 8);
        put("de_CH", 8);

        put("in",9);
        put("in_ID",9);

        put("pl",10);
        put("pl_PL",10);

        put("it", 11);
        put("it_IT", 11);
        put("it_CH", 11);

        put("ja",12);
        put("ja_JP",12);

        put("th",13);
        put("th_TH",13);

        put("ar",14); //العربية
        put("ar_EG",14);
        put("ar_IL",14);

        put("vi_VN", 15);

        put("pt", 16);
        put("pt_PT", 16);

        put("nl", 17);
        put("nl_BE", 17);
        put("nl_NL", 17);

        put("tr", 18);
        put("tr_TR", 18);

        put("uk", 19);
        put("uk_UA", 19);

        put("iw",20);
        put("iw_IL",20);

        put("pt_BR",21);

        put("ro_RO",22);
        put("cs_CZ",23);
        put("el_GR",24);

    }};

    /**
     * Maps an earbud version string to a project number; versions not listed fall back in
     * getEarbudProjectNo to the same value as "1.5.7" and "1.5.8".
     */
    public static Map<String, String> earbudProjectNos = new HashMap<String, String>() {{
        put("1.5.7", "T16");
        put("1.5.8", "T16");
        put("1.5.2", "T16_V152");
    }};

    /**
     * Measures the view with UNSPECIFIED specs so it takes its own preferred size, lays it out at
     * that size from the origin, then copies the drawing cache into a new Bitmap. The drawing
     * cache stays enabled on the view afterwards.
     */
    public static Bitmap getViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache());
    }
    public static boolean isPublicMetric() {
        // Defaults to 1 when the preference is unset, so a fresh install counts as metric.
        int metricType = SpUtil.getInt("watch_metric_system", 1);
        // 1  公制显示
        return metricType == 1; //true-->公制   False-->英制
    }


    /**
     * Trims trailing zeros only when a dot appears after the first character: "12.500" becomes
     * "12.5", and "3.00" becomes "3." and then "3". Inputs such as "100" and ".50" are returned
     * unchanged. A null input throws.
     */
    public static String str2Number(String input){

        if (input.indexOf(".")>0){
            //正则表达
            input = input.replaceAll("0+?$", "");//去掉后面无用的零
            input = input.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点

        }
        return  input;

    }

    public static String getBindDeviceType(int type) {

        LogUtil.d(TAG, "getBindDeviceType , type: "+type);
        // Returns null for a type number missing from deviceTypeMap.
        String deviceType =  deviceTypeMap.get(type);
        return  deviceType;

    }


    /**
     * Builds the deviceModelMap key from a type name such as "Watch" and the pid; returns null for
     * an empty type name or an unknown pair.
     */
    public static String getBindDeviceModel(String deviceType,int pid) {
        LogUtil.d(TAG, "getBindDeviceModel , pid: "+pid);
        if (TextUtils.isEmpty(deviceType)) return null;
        String d_key = deviceType+pid;
        String deviceModel = deviceModelMap.get(d_key);
        return deviceModel;
    }
    /**
     * Does the same lookup as getBindDeviceModel but starts from the numeric type; for example,
     * type 1 with pid 4 becomes "TWS4" and MODEL_GT1_XR. The log text names getBindDeviceModel.
     */
    public static String getDeviceModel(int deviceType,int pid) {
        LogUtil.d(TAG, "getBindDeviceModel , pid: "+pid);
        String devicetype = getBindDeviceType(deviceType);
        if (TextUtils.isEmpty(devicetype)) return null;
        String d_key = devicetype+pid;
        String deviceModel = deviceModelMap.get(d_key);
        return deviceModel;
    }

    /**
     * Resolves the display name from deviceNameMap with the same key scheme; unknown types and
     * earbuds yield null.
     */
    public static String getDeviceName(int deviceType,int productId) {
        String devicetype = getBindDeviceType(deviceType);
        if (TextUtils.isEmpty(devicetype)) return null;
        String d_key = devicetype+productId;
        String deviceModel = deviceNameMap.get(d_key);
        return deviceModel;
    }


    /**
     * Returns "" when no firmware version has been stored, which is also the state after
     * clearWatchConfig removes the key.
     */
    public static String getBindDeviceSoftVer() {

        String version = SpUtil.getString("watch_firmware_version", "");
        return version;
    }

    /**
     * Returns "" when the watch service or its bound device is absent, and null when the device's
     * type or pid has no map entry; callers test the result with TextUtils.isEmpty, which covers
     * both.
     */
    public static String getCurrentWatchModel(){

        if (HyApplication.mApp.getWatchBleComService()==null) return "";
        BoundedDevice boundedDevice = HyApplication.mApp.getWatchBleComService().getBoundedDevice();
        if (boundedDevice == null) return "";
        // An unknown type number gives a null type name, so getBindDeviceModel then returns null.
        String devicetype = getBindDeviceType(boundedDevice.getType());

        String watchModel = getBindDeviceModel(devicetype,boundedDevice.getPid());

        return watchModel;
    }

    /**
     * Shows "--" instead of 0.
     */
    public static String getBindDeviceCount(int count){
        return count == 0 ? "--" : String.valueOf(count);
    }


    /**
     * True only for MODEL_LS02, MODEL_LS04 and MODEL_LS05; false when no watch is bound.
     */
    public static boolean isUTEDevice(){

        boolean isUTE = false;
        String model = getCurrentWatchModel();

        if (TextUtils.isEmpty(model)) return isUTE;

        isUTE =  model.equals(MODEL_LS02)|| model.equals(MODEL_LS04)
                || model.equals(MODEL_LS05);

        return isUTE;
    }

    public static boolean isHaylouDevice(){

        return  isHaylouDevice(getCurrentWatchModel());

    }

    /**
     * Accepts the seven watch models outside the isUTEDevice set; MODEL_LS02, MODEL_LS04,
     * MODEL_LS05, earbud models and empty input give false.
     */
    public static boolean isHaylouDevice(String model){
        boolean isHaylou = false;

        if (TextUtils.isEmpty(model)) return isHaylou;

        isHaylou = model.equals(MODEL_LS05S)|| model.equals(MODEL_LS02_GPS)
                ||model.equals(MODEL_LS09A)|| model.equals(MODEL_LS09B)
                || model.equals(MODEL_LS10) || model.equals(MODEL_LS11)||model.equals(MODEL_LS12);

        return isHaylou;
    }

    /**
     * Eight models qualify: every watch model except MODEL_LS02 and MODEL_LS02_GPS.
     */
    public static boolean isSurportDiyWatchFace(){
        String currentModel = getCurrentWatchModel();
        if (TextUtils.isEmpty(currentModel)) return false;
        return  currentModel.equals(MODEL_LS04) || currentModel.equals(MODEL_LS10)
                ||currentModel.equals(MODEL_LS05S)||currentModel.equals(MODEL_LS09A)
                ||currentModel.equals(MODEL_LS11)||currentModel.equals(MODEL_LS12)
                ||currentModel.equals(MODEL_LS09B)||currentModel.equals(MODEL_LS05);

    }

    /**
     * Converts the day string with DateUtils.parseDay2ChinaDate and matches it exactly against
     * RecordDate, so only rows whose stored date equals that parsed value are found. Returns the
     * first matching row, or null when nothing matches or parsing or the query throws.
     */
    public static SleepDataEntity getSleepEntityByDate(String dateStr){
        SleepDataEntity todayDataEntity = null;
        try {
            Date date = DateUtils.parseDay2ChinaDate(dateStr,true);
            List<SleepDataEntity> entityList = DBManager.getInstance()
                    .getSleepDataEntityDao().queryBuilder()
                    .where(SleepDataEntityDao.Properties.RecordDate.eq(date))
                    .list();
            if (entityList != null && !entityList.isEmpty()) {
                todayDataEntity = entityList.get(0);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return todayDataEntity;
    }
    /**
     * Performs the same lookup as getSleepEntityByDate on the heart-rate table.
     */
    @Nullable
    public static HeartRateDataEntity getHeartEntityByDate(String dateStr){

        HeartRateDataEntity todayDataEntity = null;
        try {

            Date date = DateUtils.parseDay2ChinaDate(dateStr,true);
            List<HeartRateDataEntity> entityList =
                    DBManager.getInstance().getHeartRateDataEntityDao()
                            .queryBuilder()
                            .where(HeartRateDataEntityDao.Properties.RecordDate.eq(date))
                            .list();
            if (entityList != null && !entityList.isEmpty()) {
                todayDataEntity = entityList.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return todayDataEntity;
    }

    @Nullable
    public static StepDataEntity getStepEntityByDate(String dateStr){
        // The date is parsed before the try block, so anything the parse throws is not caught
        // here, unlike in the sleep and heart-rate getters.
        Date date = DateUtils.parseDay2ChinaDate(dateStr,true);
        StepDataEntity todayDataEntity = null;

        try {
            List<StepDataEntity> todayDataEntityList = DBManager.getInstance()
                .getStepDataEntityDao().queryBuilder()
                .where(StepDataEntityDao.Properties.RecordDate.eq(date))
                    .list();

            if (todayDataEntityList != null && !todayDataEntityList.isEmpty()) {
                todayDataEntity = todayDataEntityList.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        return todayDataEntity;
    }

    /**
     * Skips null entities and those without a record date; insertOrReplace overwrites an existing
     * row with the same key instead of adding a second one.
     */
    public static void insertStepEntity2DB(StepDataEntity ent){
        if (ent == null || ent.getRecordDate() == null) return;
        try {

            DBManager.getInstance().getStepDataEntityDao().insertOrReplace(ent);

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Goes through the session-level insert, which, unlike the step and heart-rate inserts, does
     * not check for a missing record date.
     */
    public static void insertSpo2Entity2DB(SpO2Entity spO2Entity){
        insertEntity2DB(spO2Entity);
    }

    /**
     * Chooses the DAO from the class of the first element, so every element must be of that exact
     * entity class. The whole list is written in one transaction with insertOrReplaceInTx, and a
     * null or empty list is ignored.
     */
    public static<T> void insertList2Db(List<T> list){
        if (list == null||list.isEmpty()) return;
        try {
            ((AbstractDao) DBManager.getInstance().getDaoSession().getDao(list.get(0).getClass())).insertOrReplaceInTx(list);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Formats the Date as yyyy-MM-dd and parses it back, which drops the time of day so the value
     * matches the day key used by the other date lookups. The query goes through the DAO session
     * rather than a DBManager getter.
     */
    public static SpO2Entity getSpO2EntityByDate(Date date){
        date = DateUtils.parseDay2ChinaDate(DateUtils.formatDate(date,"yyyy-MM-dd"),true);
        SpO2Entity todayDataEntity = null;
        try {
            List<SpO2Entity> todayDataEntityList = DBManager.getInstance()
                    .getDaoSession()
                    .getSpO2EntityDao().queryBuilder()
                    .where(SpO2EntityDao.Properties.RecordDate.eq(date))
                    .list();
            if (todayDataEntityList != null && !todayDataEntityList.isEmpty()) {
                todayDataEntity = todayDataEntityList.get(0);


            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return todayDataEntity; }

    /**
     * DaoSession.insertOrReplace picks the DAO from the object's runtime class; failures are
     * printed and swallowed.
     */
    private static void insertEntity2DB(Object object){
        try {
            DBManager.getInstance().getDaoSession().insertOrReplace(object);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public static void insertHeartEntity2DB(HeartRateDataEntity hrEntity){

        if (hrEntity == null || hrEntity.getRecordDate() == null) return;

        try {
            DBManager.getInstance().getHeartRateDataEntityDao().insertOrReplace(hrEntity);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Has no null checks, unlike the step and heart-rate inserts; failures are caught and printed.
     */
    public static void insertSleepEntity2DB(SleepDataEntity entity){
        try {
            DBManager.getInstance().getSleepDataEntityDao().insertOrReplace(entity);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Keeps a single no-disturb row under the fixed key "12345". An existing row only gets its
     * enable flag changed, while a first call creates the row with a 22:00 to 08:00 window and
     * repeat value 127 before applying the flag. Returns silently when the DAO is null; database
     * errors are not caught here.
     */
    public static void updateNoDisturbMode(int enable){
        NoDisturbModeEntityDao dao =  DBManager.getInstance().getNoDisturbModeEntityDao();
        if (dao == null)return;
        NoDisturbModeEntity entity = dao.load("12345");
        if (entity != null){
            entity.setEnable(enable);
        }else {
            entity = new NoDisturbModeEntity();
            entity.setAddress("12345");
            entity.setEnable(0);
            entity.setStartTIme("22:00");
            entity.setEndTime("08:00");
            entity.setEnable(enable);
            entity.setRepeate(127);
        }
        dao.insertOrReplace(entity);
    }


    /**
     * Copies each top-level key and its raw JSONObject value into a new HashMap. The cast to T is
     * unchecked, so nested objects, arrays and numbers arrive as their org.json types, and a wrong
     * T surfaces only when the caller reads a value. Malformed JSON returns null rather than an
     * empty map.
     */
    public static <T> Map<String, T> getMap(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);

            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, T> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, (T) value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to "en" when the default locale has no language.
     */
    public static String getSysLanguage() {
        String sLanguage = Locale.getDefault().getLanguage();
        return TextUtils.isEmpty(sLanguage) ? "en" : sLanguage;

    }




    /**
     * Removes the per-watch preference keys, including bind info, battery, firmware version and
     * sport totals, so later reads fall back to their defaults. With clearDB it also empties the
     * alarm, stand-reminder, message-notification and no-disturb tables, while step, sleep,
     * heart-rate and SpO2 history stays in place.
     */
    public static void clearWatchConfig(boolean clearDB){

        SpUtil.remove("watch_complete_reminder");
        SpUtil.remove("watch_heartrate_check");
        SpUtil.remove("time_format");
        SpUtil.remove("watch_enable_screen_when_wristup");
        SpUtil.remove("watch_device_lost_warning");
        SpUtil.remove("watch_call_reminder");
        SpUtil.remove("watch_find_phone");
        SpUtil.remove("watch_control_music");
        SpUtil.remove("watch_language");
        SpUtil.remove("watch_metric_system");
        SpUtil.remove("watch_screen_bright_dur");
        SpUtil.remove("weather_timestamp");
        SpUtil.remove("show_default_clock");
        SpUtil.remove("watch_recent_heartrate");
        SpUtil.remove("bind_device_info2");
        SpUtil.remove("watch_batt");
        SpUtil.remove("watch_firmware_version");
        SpUtil.remove("latest_sync_watch_time");

        SpUtil.remove("watch_sport_stpes");
        SpUtil.remove("watch_sport_km");
        SpUtil.remove("watch_sport_kcal");

        SpUtil.remove("weight_unread_msg_count");
        SpUtil.remove("weight_device_height_unit");
        SpUtil.remove("weight_device_weight_unit");


        if (clearDB){
            DBManager.getInstance().getAlarmEntityDao().deleteAll();
            DBManager.getInstance().getStandReminderEntityDao().deleteAll();
            DBManager.getInstance().getMsgNotifyEntityDao().deleteAll();
            DBManager.getInstance().getNoDisturbModeEntityDao().deleteAll();
        }

    }

    /**
     * Uses the platform's Location.distanceBetween through getGGPointsDistance, not the sphere
     * formula in getGDPointsDistance.
     */
    public static float calculateLineDistance(double lat1,double lon1,double lat2,double lon2){

        return getGGPointsDistance(lat1,lon1,lat2,lon2);

    }


    /**
     * Places both points on a unit sphere, takes the straight chord between them, and turns it
     * into an arc with asin(chord / 2), which is half the central angle. For example, equator
     * points at longitudes 0 and 90 give vectors (1,0,0) and (0,1,0) and a chord of √2. The half
     * angle is then asin(0.7071) = π/4 ≈ 0.7854, and multiplying by 12,742,001.6 gives about
     * 10,007,543 m, a quarter of the equator. Returns 0 if a Throwable is caught.
     */
    public static float getGDPointsDistance(double lat1, double lon1, double lat2, double lon2) {

        // degrees to radians
        double radLat1 = lat1 * 0.01745329251994329;
        double radLon1 = lon1 * 0.01745329251994329;
        double radLat2 = lat2 * 0.01745329251994329;
        double radLon2 = 0.01745329251994329 * lon2;
        double halfCentralAngle;
        try {
            double sinLon1 = Math.sin(radLon1);
            double sinLat1 = Math.sin(radLat1);
            double cosLon1 = Math.cos(radLon1);
            double cosLat1 = Math.cos(radLat1);
            double sinLon2 = Math.sin(radLon2);
            double sinLat2 = Math.sin(radLat2);
            double cosLon2 = Math.cos(radLon2);
            double cosLat2 = Math.cos(radLat2);
            // both points on the unit sphere
            double[] p1 = new double[3];
            double[] p2 = new double[3];
            p1[0] = cosLon1 * cosLat1;
            p1[1] = cosLat1 * sinLon1;
            p1[2] = sinLat1;
            p2[0] = cosLon2 * cosLat2;
            p2[1] = cosLat2 * sinLon2;
            p2[2] = sinLat2;
            // half the central angle from the chord length
            halfCentralAngle = Math.asin(Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1])
                    + (p1[2] - p2[2]) * (p1[2] - p2[2])) / 2.0);
        }catch (Throwable e){
            e.printStackTrace();
            return 0.0f;
        }
        // multiplied by the earth's diameter in meters
        return (float) (halfCentralAngle * 1.27420015798544E07);
    }


    public static float getGGPointsDistance(double lat1,double lon1,double lat2,double lon2){

        // With a results array of length 3, the platform also fills results[1] and results[2] with
        // the initial and final bearings, which are ignored here.
        float[] results = new float[3];

        // Computes the distance in meters between two points on the Earth's surface
        Location.distanceBetween(lat1,lon1,lat2,lon2,results);
        return results[0];
    }


    /**
     * Uses the system locale's language code, upper-cased, as the countryCodes key, so "de" gives
     * "+49" and "es" gives "+34". Chinese with region TW becomes "TW" and gives "+886". An empty
     * language, or one missing from the map, yields "+86".
     */
    public static String getCountryCode(){
        String mappedCode;
        String country = MultiLanguage.getSystemLocal(HyApplication.mApp).getLanguage();
        if (TextUtils.isEmpty(country)) return "+86";
        country = country.toUpperCase();
        LogUtil.d(TAG, "country=%s", country);

        String code = "+86";

        if (country.equals("ZH")){
            String region = MultiLanguage.getSystemLocal(HyApplication.mApp).getCountry();
            if (!TextUtils.isEmpty(region) && region.toUpperCase().equals("TW")){
                country = "TW";

            }
        }

        mappedCode = countryCodes.get(country);
        if (!TextUtils.isEmpty(mappedCode)){
            code = mappedCode;
        }
        return code;
    }


    /**
     * Tries the full "language_COUNTRY" key first and then the bare language. For example, "pt"
     * with "BR" finds 21, and "es" with "MX" falls back to "es" and 4. "vi" with any country other
     * than "VN" finds nothing and returns 1, the same as an empty language.
     */
    public static int getLanguageCode(){

        String sysLanguage = MultiLanguage.getSystemLocal(HyApplication.mApp).getLanguage();
        if (TextUtils.isEmpty(sysLanguage)){ return  1;}
        String languageAndCountry = sysLanguage+"_"+MultiLanguage.getSystemLocal(HyApplication.mApp).getCountry();
        if (languageCodes.containsKey(languageAndCountry)){
            return languageCodes.get(languageAndCountry);
        }else if(languageCodes.containsKey(sysLanguage)){
            return languageCodes.get(sysLanguage);
        }else {
            return 1;
        }

    }

    /**
     * Resolves the model for the given type and pid and accepts MODEL_LS04 or MODEL_LS05.
     * Otherwise it calls isHaylouDevice() without arguments, which checks the currently bound
     * watch rather than the passed pair. An unknown type or pair gives false before that check.
     */
    public static boolean isOnlinePlateSupport(int deviceType,int pid){
       String bindDeviceType = getBindDeviceType(deviceType);

        if (TextUtils.isEmpty(bindDeviceType)) return false;
       String bindDeviceModel = getBindDeviceModel(bindDeviceType,pid);
        if (TextUtils.isEmpty(bindDeviceModel)) return false;
        return bindDeviceModel.equals(MODEL_LS04)
                ||bindDeviceModel.equals(MODEL_LS05)
                || isHaylouDevice();
    }


    /**
     * Returns {year, month, day} for the last data update, stored per MAC address as a
     * dash-separated string. Without a stored value it returns the date seven days ago from
     * DateUtils.getYMDbefore. The stored string must have three numeric parts, otherwise parseInt
     * or the array index throws.
     */
    public static int[] getRecentUpdateDate(String mac){



        int[] ints = new int[3];

        String storedDate = SpUtil.getString("watch_update_data_date"+mac,"");

        if (!TextUtils.isEmpty(storedDate)){

            String[] dateParts = storedDate.split("-");
            ints[0] = Integer.parseInt(dateParts[0]);
            ints[1] = Integer.parseInt(dateParts[1]);
            ints[2] = Integer.parseInt(dateParts[2]);

        }else {

            int[] sevenDataBefore = DateUtils.getYMDbefore(7);
            ints[0] = sevenDataBefore[0];
            ints[1] = sevenDataBefore[1];
            ints[2] = sevenDataBefore[2];

        }

        return ints;
    }


    /**
     * Builds the deviceIconMap key the same way as the model lookup; for example, type 3 with pid
     * 1 gives "Weight1". A result of 0 means an unknown type or pair.
     */
    public static int getDeviceIcon(int type,int pid){
        String bindDeviceType = deviceTypeMap.get(type);
        if (TextUtils.isEmpty(bindDeviceType)) return 0;
        Integer icon = deviceIconMap.get(bindDeviceType+pid);
        return  icon==null?0:icon;

    }

    //通过型号获取在线默认表盘图
    public static int getDefaultPlateBg() {
        // Falls back to bg_watch_05_default when no watch is bound or its model has no entry; the
        // zero test also routes an entry holding 0 to that fallback.
        String currentModel = getCurrentWatchModel();

        if (TextUtils.isEmpty(currentModel)) return R.mipmap.bg_watch_05_default;

        Integer res = defaultPlateMap.get(currentModel);

        return (res == null || res == 0 ? R.mipmap.bg_watch_05_default : res);
    }


    /**
     * Compares dotted or underscored numeric versions part by part as longs, returning 1, 0 or -1.
     * For example, "1.5.10" against "1.5.9" stops at the third part with diff 1 and returns 1.
     * "1.2" against "1.2.0" has an equal prefix and an extra part of 0, so it returns 0. A
     * non-numeric part makes Long.parseLong throw NumberFormatException.
     */
    public static int compareVersion(String str_version1,String str_version2){

        if (str_version1.equals(str_version2)) return 0;
        String[] version1Array = str_version1.split("[._]");
        String[] version2Array = str_version2.split("[._]");
        int mincount = Math.min(version1Array.length,version2Array.length);

        long diff = 0;
        int i=0;
        for (; i < mincount; i++) {
            diff = Long.parseLong(version1Array[i])-Long.parseLong(version2Array[i]);
            if (diff!=0) break;
        }
        // When the common prefix is equal, any remaining non-zero part in either string decides
        // the result. Here i equals mincount, so both loops start just past the shared parts;
        // "1.2.1" against "1.2" returns 1 this way.
        if (diff==0){
            for (int j = i; j < version1Array.length; j++) {
                if (Long.parseLong(version1Array[j]) > 0){
                    return 1;
                }
            }
            for (;i < version2Array.length;i++){
                if (Long.parseLong(version2Array[i]) > 0){
                    return -1;
                }
            }
            return 0;
        }else {
            return diff >0?1:-1;
        }
    }

    /**
     * Returns {project name, full version, build part}, or null when no watch model or firmware
     * version is known. For MODEL_LS02, MODEL_LS04 and MODEL_LS05, the version is cut at its last
     * "V", so "AB12V1.3" gives "AB12" and "V1.3" with an empty build part. The string must contain
     * a "V", or substring throws.
     */
    public static String[] getOtaUpdateInfo(){
        String[] ret = new String[3];
        String watchModel = getCurrentWatchModel();
        if (TextUtils.isEmpty(watchModel)) return null;
        String localSoftVer = SpUtil.getString("watch_firmware_version", "");


        if (TextUtils.isEmpty(localSoftVer)) return null;

        if (watchModel.equals(MODEL_LS02)||watchModel.equals(MODEL_LS04)||watchModel.equals(MODEL_LS05)){
            int lastIndexOfV = localSoftVer.lastIndexOf("V");
            ret[0] = localSoftVer.substring(0,lastIndexOfV);
            ret[1] = localSoftVer.substring(lastIndexOfV);
            ret[2] = "";
        }else {

            if (watchModel.equals(MODEL_LS05S)){
                ret[0] = "LS-05S";
                ret[1] = localSoftVer;
                // Other models take the third dot-separated part as the build, so "1.0.7" gives
                // "7", and a version with fewer than three parts throws. MODEL_LS05S reports
                // "LS-05S" as its project name instead of its model string.
                ret[2] = localSoftVer.split("\\.")[2];
            }else {
                ret[0] = watchModel;
                ret[1] = localSoftVer;
                ret[2] = localSoftVer.split("\\.")[2];
            }

        }

        return ret;
    }


    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of this package; lookup failures are
     * ignored silently.
     */
    public static void printFaceBookSecret(){
        try {
            PackageInfo info = HyApplication.mApp.getPackageManager().getPackageInfo(HyApplication.mApp.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                LogUtil.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }

    }

    public static String getEarbudProjectNo(String earbudProjectNoVer) {
        String earbudProjectNo = earbudProjectNos.get(earbudProjectNoVer);
        // Unknown or null versions fall back to the same value as "1.5.7" and "1.5.8".
        return TextUtils.isEmpty(earbudProjectNo) ? "T16" : earbudProjectNo;
    }

    /**
     * True only when a step row for the day exists with totalSteps above 0; database errors are
     * caught and count as no data.
     */
    public static boolean isHasStepEntityByDate(String dateStr){
        Date date = DateUtils.parseDay2ChinaDate(dateStr,true);
        StepDataEntity todayDataEntity = null;

        try {
            List<StepDataEntity> todayDataEntityList = DBManager.getInstance()
                    .getStepDataEntityDao().queryBuilder()
                    .where(StepDataEntityDao.Properties.RecordDate.eq(date))
                    .list();

            if (todayDataEntityList != null && !todayDataEntityList.isEmpty()) {
                todayDataEntity = todayDataEntityList.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        if (todayDataEntity != null) {
            todayDataEntity.getCurveDatas();
            if (todayDataEntity.getTotalSteps() <= 0) return false;
            return true;
        }

        return false;
    }

    /**
     * Requires a row with at least one curve entry and more than zero total minutes; unlike
     * getSleepEntityByDate there is no try block, so database errors reach the caller.
     */
    public static boolean isHasSleepEntityByDate(String dateStr){
        Date date = DateUtils.parseDay2ChinaDate(dateStr,true);
        SleepDataEntity todayDataEntity = null;
        List<SleepDataEntity> todayDataEntityList = DBManager.getInstance()
                .getSleepDataEntityDao().queryBuilder()
                .where(SleepDataEntityDao.Properties.RecordDate.eq(date))
                .list();
        if (todayDataEntityList != null && !todayDataEntityList.isEmpty()) {
            todayDataEntity = todayDataEntityList.get(0);


        }
        if (todayDataEntity != null) {
            if (todayDataEntity.getCurveDatas().size() <= 0) return false;
            if (todayDataEntity.getTotalMinutes() <= 0) return false;
            return true;

        }

        return false;
    }

    /**
     * Requires at least one curve entry and a recent heart rate above 0; database errors are not
     * caught.
     */
    @Nullable
    public static boolean isHasHeartEntityByDate(String dateStr) {
        Date date = DateUtils.parseDay2ChinaDate(dateStr,true);

        HeartRateDataEntity todayDataEntity = null;
        List<HeartRateDataEntity> todayDataEntityList =
                DBManager.getInstance().getHeartRateDataEntityDao()
                        .queryBuilder()
                        .where(HeartRateDataEntityDao.Properties.RecordDate.eq(date))
                        .list();

        if (todayDataEntityList != null && !todayDataEntityList.isEmpty()) {

            todayDataEntity = todayDataEntityList.get(0);
        }

        if (todayDataEntity != null) {
            if (todayDataEntity.getCurveDatas().size() <= 0) return false;
            if (todayDataEntity.getRecentHr() <= 0) return false;
            return true;
        }

        return false;
    }

    /**
     * True when the day's SpO2 row exists and has at least one item; database errors propagate to
     * the caller.
     */
    @Nullable
    public static boolean  isHasSpo2EntityByDate(String dateStr) {
        Date date = DateUtils.parseDay2ChinaDate(dateStr,true);
        SpO2Entity todayDataEntity = null;
        List<SpO2Entity> todayDataEntityList = DBManager.getInstance().getDaoSession().getSpO2EntityDao().queryBuilder()
                .where(SpO2EntityDao.Properties.RecordDate.eq(date))
                .list();
        if (todayDataEntityList != null && !todayDataEntityList.isEmpty()) {

            todayDataEntity = todayDataEntityList.get(0);

        }
        if (todayDataEntity != null) {
            if (todayDataEntity.getItems().size() <= 0) return false;
            return true;
        }
        return false;
    }

    public static int getDeviceMaxClockSize() {
        // Returns 8 for models that isHaylouDevice accepts and 3 otherwise, including when no
        // watch is bound.
        return CommonUtil.isHaylouDevice() ? 8 : 3;
    }

    public static String getCountry() {
        // Returns the country of the system locale as resolved by MultiLanguage, which can be an
        // empty string.
        return MultiLanguage.getSystemLocal(HyApplication.mApp).getCountry();
    }

/**
     * 获取国家的区号与ISO 编码
     *
     * 得到CountryID和CountryZipCode
     * 根据您也可以直接获取到您所在国家的国家代码
     * 进而通过该国家代码判断你身处哪个国家
     * 中国的国家代码为 “CN”
     */

    public static String getCountryID() {
        // Reads the SIM's ISO country and upper-cases it, then scans R.array.country_codes, whose
        // comma-split entries hold the dialing code first and the ISO code second. The matched
        // dialing code is only logged. Without SIM country information, the system locale's
        // country is returned instead.
        TelephonyManager telephonyManager = (TelephonyManager) HyApplication.mApp.getSystemService(Context.TELEPHONY_SERVICE);
        String CountryID = telephonyManager.getSimCountryIso().toUpperCase();
        String[] countryCodeEntries = HyApplication.mApp.getResources().getStringArray(R.array.country_codes);
        String CountryZipCode = "";
        for (int i = 0; i < countryCodeEntries.length; i++) {
            String[] fields = countryCodeEntries[i].split(",");
            if (fields[1].trim().equals(CountryID.trim())) {
                CountryZipCode = fields[0];
                break;
            }
        }
        LogUtil.d(TAG, "CountryID--->>>%s  CountryZipCode=%s", CountryID, CountryZipCode);
        if (TextUtils.isEmpty(CountryID))
            return getCountry();
        else
            return CountryID;
    }


    /**
     * Scans up to 20 running tasks and brings the first one whose base activity belongs to this
     * package to the front, together with the home screen; returns false if none matches. On
     * recent Android versions getRunningTasks returns only the caller's own tasks, and
     * moveTaskToFront requires the REORDER_TASKS permission.
     */
    public static boolean moveToForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<android.app.ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(20);
        for (android.app.ActivityManager.RunningTaskInfo taskInfo : appTask) {
            if (taskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                LogUtil.d(TAG, "timerTask  pid " + taskInfo.id);
                LogUtil.d(TAG, "timerTask  processName " + taskInfo.topActivity.getPackageName());
                LogUtil.d(TAG, "timerTask  getPackageName " + context.getPackageName());
                am.moveTaskToFront(taskInfo.id, android.app.ActivityManager.MOVE_TASK_WITH_HOME);
                return true;
            }
        }
        return false;
    }


    /**
     * An exact 0 shows "--". Other values are treated as kilometres, converted with NumUtil.km2Mi
     * when the imperial setting is on, and printed with String.valueOf without rounding.
     */
    public static String parseDistance(float raw){

        if(raw == 0) return "--";

        if(!isPublicMetric()){// 1  公制显示
            return String.valueOf(NumUtil.km2Mi(raw)); //true-->公制   False-->英制
        }else{
            return String.valueOf(raw);
        }
    }

    /**
     * Picks the unit label matching parseDistance from the same preference.
     */
    public static String getDistanceUnit(){
        return Utils.getString(isPublicMetric() ? R.string.kilometre : R.string.mi);

    }




    public static boolean isLS11() {
        // TextUtils.equals tolerates the null or empty model returned when nothing is bound.
        return TextUtils.equals(getCurrentWatchModel(), MODEL_LS11);
    }



    /**
     * Returns the system language code, except that Chinese with country TW or HK becomes "tw",
     * the key sysLanguages maps to zh_TW. Chinese with any other country, or an empty one, stays
     * "zh".
     */
    public  static String getLanguage() {
        // 拿系统的语种
        String language = getSysLanguage();
        if (language.equalsIgnoreCase("ZH")) {
            String country = getCountry();
            if ((TextUtils.isEmpty(country) || !country.equalsIgnoreCase("TW"))
                    && !country.equalsIgnoreCase("HK")) {
            } else {
                language = "tw";
            }
        }
        return language;
    }



}
