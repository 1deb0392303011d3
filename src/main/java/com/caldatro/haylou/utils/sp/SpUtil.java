/*
 * Wraps Android SharedPreferences as a key-value store for settings, login data, device bindings,
 * cached weather and body-measurement values. Most members are static: each call opens the
 * preferences file named by SpKey.PREF_FILE_COMMON through the application context and commits one
 * key at a time. A smaller instance side, reached through getInstance, opens its own file named by
 * SP_NAME for the language choice and keeps a locale in memory. Typed getters and setters pair up
 * on the same key, and each getter supplies the default returned when the key was never written.
 */
package com.caldatro.haylou.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.ui.fatweight.data.HeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnum;
import com.caldatro.haylou.utils.FireGsonUtil;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Date;
import java.util.Locale;

/**
 * 数据存储封装工具类
 */

public class SpUtil {
    /**
     * Preferences file used only by the instance methods; the static accessors read and write the
     * file named by SpKey.PREF_FILE_COMMON instead.
     */
    private final String SP_NAME = "sp_haylou";
    public static final String WATCH_BATT_INTO = "watch_batt";
    public static final String WATCH_FIRMWARE_VERSION = "watch_firmware_version";
    public static final String SAVE_TIME = "save_time";

    private final String TAG_LANGUAGE = "language_select";

    private final SharedPreferences mSharedPreferences;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private static volatile SpUtil instance;
    /**
     * Held in memory only and lost with the process; it stays English until setSystemCurrentLocal
     * is called.
     */
    private Locale systemCurrentLocal = Locale.ENGLISH;
    public static final String LOGIN_ACOUNT = "sp_account";//登录账号
    public static final String LOGIN_COUNTRY_CODE = "sp_country_code";//登录国家码
    public static final String LOGIN_PWD = "sp_pwd";//登录密码
    public static final String LOGIN_TYPE = "login_type";
    public static final String AREA_CODE = "area_code";
    public static final String CREDENTIAL = "sp_credential";
    private static final String LOGIN_TOKEN = "login_token";

    public static void savePassword(String password) {
        // Stored Base64-encoded from the platform-default byte encoding; getPassword reverses
        // this.
        String value = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        put(LOGIN_PWD, value);
    }

    public void saveLanguage(int lan) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(TAG_LANGUAGE, lan);
        // commit writes synchronously, blocking the calling thread until the value reaches disk.
        editor.commit();
    }

    public int getSelectLanguage() {
        // Returns 0 when no language was ever saved.
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    public Locale getSystemCurrentLocal() {
        return systemCurrentLocal;
    }

    public void setSystemCurrentLocal(Locale systemCurrentLocal) {
        this.systemCurrentLocal = systemCurrentLocal;
    }

    public SpUtil(Context mContext) {
        mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil(context);
                }
            }
        }
        return instance;
    }


    private static SharedPreferences getSharedPreferences() {
        // Looked up on every call through the application-wide context, so the static methods need
        // no instance but do need HyApplication.mApp already set.
        return HyApplication.mApp.getSharedPreferences(SpKey.PREF_FILE_COMMON, Context.MODE_PRIVATE);
    }

    public static boolean put(String key, boolean value) {
        // Each put commits a single key and returns commit's success flag, which the callers in
        // this class ignore.
        return getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean put(String key, int value) {
        return getSharedPreferences().edit().putInt(key, value).commit();
    }

    public static boolean put(String key, long value) {
        return getSharedPreferences().edit().putLong(key, value).commit();
    }

    public static boolean put(String key, float value) {
        return getSharedPreferences().edit().putFloat(key, value).commit();
    }

    public static boolean put(String key, String value) {
        return getSharedPreferences().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getSharedPreferences().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return getSharedPreferences().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return getSharedPreferences().getLong(key, def);
    }

    public static float getFloat(String key, float def) {
        return getSharedPreferences().getFloat(key, def);
    }

    public static String getString(String key, String def) {
        return getSharedPreferences().getString(key, def);
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).commit();
    }

    public static String getPassword() {
        String password = getSharedPreferences().getString(LOGIN_PWD, "");
        // An empty or cleared password decodes to an empty string, so callers cannot tell a
        // password that was never saved from one that was cleared.
        return new String(Base64.decode(password, Base64.DEFAULT));
    }

    public static void saveToken(String token) {
        put(LOGIN_TOKEN, token);
    }

    public static String getToken() {
        return getString(LOGIN_TOKEN, "");
    }

    /**
     * 记住账号密码
     */
    public static void saveAccount(String countryCode, String account, String pwd) {
        // Each put commits on its own. The login type is fixed to "phone" on this path, whereas
        // saveOtherLoginInfo takes it as an argument.
        put(LOGIN_COUNTRY_CODE, countryCode);
        put(LOGIN_ACOUNT, account);
        put(LOGIN_PWD, Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
        put(LOGIN_TYPE, "phone");
    }

    public static void saveOtherLoginInfo(String account, String loginType, String userInfo) {
        put(CREDENTIAL, account);
        put(LOGIN_TYPE, loginType);
        // The userInfo argument is stored under AREA_CODE, the same key that clearLoginInfo
        // blanks.
        put(AREA_CODE, userInfo);
    }

    public static int getStature() {
        // The literal "stature" key is shared with setStature and clearUserAllInfo, so all three
        // must change together. Returns 170 when the value was never set.
        return getInt("stature", 170);
    }

    public static int getWeight() {
        return getInt(SpKey.CURRENT_WEIGH, 55);
    }

    public static int getInitWeight() {
        return getInt(SpKey.INIT_WEIGHT, 55);
    }

    public static int getTargetWeight() {
        return getInt(SpKey.TARGET_WEIGHT, 55);
    }

    public static int getTargetSteps() {
        // The literal "targetsteps" key is shared with setTargetSteps and clearUserAllInfo.
        // Returns 8000 when the value was never set.
        return getInt("targetsteps", 8000);
    }

    public static void setStature(int value) {
        put("stature", value);
    }

    public static void setWeight(int value) {
        put(SpKey.CURRENT_WEIGH, value);
    }

    public static void setInitWeight(int value) {
        put(SpKey.INIT_WEIGHT, value);
    }

    public static void setTargetWeight(int value) {
        put(SpKey.TARGET_WEIGHT, value);
    }

    public static void setDiyWatchSerialNumber(int value) {
        put(SpKey.DIY_WATCH_SERIAL_NUMBER, value);
    }

    public static int getDiyWatchSerialNumber() {
        // Returns 10000 until a serial number is stored.
        return getInt(SpKey.DIY_WATCH_SERIAL_NUMBER, 10000);
    }


    public static void setTargetSteps(int value) {
        put("targetsteps", value);
    }

    public static void setLocationDetail(String value) {
        put(SpKey.LOCATION_DETAIL, value);
    }

    public static String getLocationDetail() {
        return getString(SpKey.LOCATION_DETAIL, "");
    }

    public static long getLastWeatherTimestamp() {
        return getLong(SpKey.WEATHER_TIMESTAMP, 0L);
    }

    public static void setLastWeatherTimestamp(long timestamp) {
        put(SpKey.WEATHER_TIMESTAMP, timestamp);
    }

    public static WeatherBean.Data getCacheWeatherData() {
        String data = getString(SpKey.WEATHER_CACHE, "");
        // Logs the raw cached JSON before parsing; an empty string means nothing is cached.
        LogUtil.d("SpUtil", data+"====");
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            try {
                // A parse failure is printed and then treated like a missing cache, so the method
                // falls through and returns null.
                return FireGsonUtil.fromJson(data, WeatherBean.Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveCacheWeatherData(WeatherBean.Data weatherData) {
        if (null == weatherData) {
            return;
        }
        // Serialization errors are swallowed, and an empty result is not written, so in both cases
        // any earlier cache stays in place.
        try {
            String data = FireGsonUtil.toJson(weatherData);
            if (!TextUtils.isEmpty(data)) {
                put(SpKey.WEATHER_CACHE, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearCacheWeatherData() {
        remove(SpKey.WEATHER_CACHE);
    }

    public static void clearBindDeviceInfo() {
        // Only binding slots 1 and 2 are cleared. Keys are BIND_DEVICE_INFO followed by the slot
        // number, built the same way as in setBindDeviceInfo.
        remove(SpKey.BIND_DEVICE_INFO + 1);
        remove(SpKey.BIND_DEVICE_INFO + 2);
    }

    public static void clearLoginInfo() {
        // Blanks the token, password and area code rather than removing them; the account, country
        // code and login type are kept.
        saveToken("");
        put(LOGIN_PWD, "");
        put(AREA_CODE, "");
    }

    public static void setBindDeviceInfo(int which, String bluetoothDevice) {
        // The slot number is appended to the key, so slot 2 stores under BIND_DEVICE_INFO followed
        // by "2". An unset slot reads back as an empty string.
        put(SpKey.BIND_DEVICE_INFO + which, bluetoothDevice);
    }

    public static String getBindDeviceInfo(int which) {
        return getString(SpKey.BIND_DEVICE_INFO + which, "");
    }


    public static void clearUserAllInfo() {
        // Unlike clearLoginInfo, this also drops device bindings and body data. Initial and target
        // weight are left as stored.
        saveToken("");
        put(SpUtil.LOGIN_PWD, "");
        clearBindDeviceInfo();
        remove("targetsteps");
        remove("stature");
        remove(SpKey.CURRENT_WEIGH);
    }

    public static void saveMtuSize(int mtu) {
        put(SpKey.MTU_SIZE, mtu);
    }

    public static int getMtuSize() {
        // Returns 0 when no MTU was recorded.
        return getInt(SpKey.MTU_SIZE, 0);
    }

    public static void setShowDefaultClock(boolean show) {
        put(SpKey.SHOW_DEFAULT_CLOCK, show);
    }

    public static boolean isShowDefaultClock() {
        return getBoolean(SpKey.SHOW_DEFAULT_CLOCK, true);
    }

    public static void setLatestSyncWatchTime() {
        put(SpKey.LATEST_SYNC_WATCH_TIME, new Date().getTime());

    }

    public static long getLatestSyncWatchTime() {
        // Defaults to the current time, so before any sync has been stored the last sync appears
        // to be now.
        return getLong(SpKey.LATEST_SYNC_WATCH_TIME, new Date().getTime());
    }

    public static void saveLastRequestSleepTime(long timestamp) {
        put(SpKey.LAST_REQUEST_SLEEP_DATA, timestamp);
    }

    public static long getLastRequestSleepTime() {
        return getLong(SpKey.LAST_REQUEST_SLEEP_DATA, 0);
    }

    public static void saveWatchMenuOrder(byte[] commonMenus, byte[] hiddenMenus) {
        // Nothing is written when there are no common menus, so an older saved order remains.
        if (commonMenus == null || commonMenus.length == 0) {
            return;
        }
        // Format is the comma-separated common ids, then "-" and the comma-separated hidden ids.
        // For example, common {3,1,2} with hidden {5} gives "3,1,2-5", and with no hidden menus
        // gives "3,1,2".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commonMenus.length; i++) {
            sb.append(commonMenus[i]);
            if (i != commonMenus.length - 1) {
                sb.append(",");
            }
        }
        if (hiddenMenus != null && hiddenMenus.length > 0) {
            sb.append("-");
            for (int i = 0; i < hiddenMenus.length; i++) {
                sb.append(hiddenMenus[i]);
                if (i != hiddenMenus.length - 1) {
                    sb.append(",");
                }
            }
        }
        put(SpKey.WATCH_MENU_ORDER, sb.toString());
    }

    public static byte[][] getWatchMenuOrder() {
        String orderString = getString(SpKey.WATCH_MENU_ORDER, "");
        // Returns null for any string without a comma. This includes a single common menu saved
        // with no hidden ones, such as "4".
        if (TextUtils.isEmpty(orderString) || !orderString.contains(",")) {
            return null;
        }
        // Splitting on "-" gives one row for the common menus and, if present, a second row for
        // hidden ones: "3,1,2-5" yields {{3,1,2},{5}}.
        String[] listString = orderString.split("-");
        byte[][] data = new byte[listString.length][];
        for (int i = 0; i < listString.length; i++) {
            String[] items = listString[i].split(",");
            byte[] arr = new byte[items.length];
            for (int j = 0; j < items.length; j++) {
                // Throws NumberFormatException if a stored item is not a decimal byte value.
                arr[j] = Byte.parseByte(items[j]);
            }
            data[i] = arr;
        }
        return data;
    }

    public static boolean bgPermissionTipIsShow() {
        // Defaults to true, so the tip counts as showable until set to false.
        return getBoolean(SpKey.SHOW_BG_PERMISSION, true);
    }

    public static void setBgPermissionTipIsShow(boolean show) {
        put(SpKey.SHOW_BG_PERMISSION, show);
    }

    public static boolean isNfcDebug() {
        // Defaults to true when never set.
        return getBoolean(SpKey.NFC_DEBUG, true);
    }

    public static void setNfcDebug(boolean isDebug) {
        put(SpKey.NFC_DEBUG, isDebug);
    }

    public static void setAddNfcAppCode(String code) {
        put(SpKey.NFC_DOOR_CARD_ADD_CODE, code);
    }

    public static String getAddNfcAppCode() {
        return getString(SpKey.NFC_DOOR_CARD_ADD_CODE, "");
    }

    public static void setDelNfcAppCode(String code) {
        put(SpKey.NFC_DOOR_CARD_DEL_CODE, code);
    }

    public static String getDelNfcAppCode() {
        return getString(SpKey.NFC_DOOR_CARD_DEL_CODE, "");
    }

    public static void saveAppInstallStatus(boolean isInstallAction) {
        put(SpKey.IS_FIRST_INSTALL, isInstallAction);
    }

    public static boolean getAppInstallStatus() {
        // Defaults to true until saveAppInstallStatus stores false.
        return getBoolean(SpKey.IS_FIRST_INSTALL, true);
    }

    public static void saveWeightUnit(int unit) {
        put(SpKey.WEIGHT_DEVICE_WEIGHT_UNIT, unit);
    }

    public static int getWeightUnit() {
        // Falls back to the kilogram unit id from WeightUnitEnum when no unit was saved.
        return getInt(SpKey.WEIGHT_DEVICE_WEIGHT_UNIT, WeightUnitEnum.KG.getUnitId());
    }

    public static void saveHeightUnit(int unit) {
        put(SpKey.WEIGHT_DEVICE_HEIGHT_UNIT, unit);
    }

    public static int getHeightUnit() {
        // Falls back to the centimetre unit id from HeightUnitEnum when no unit was saved.
        return getInt(SpKey.WEIGHT_DEVICE_HEIGHT_UNIT, HeightUnitEnum.CM.getUnitId());
    }

    public static void saveWeightUnReadCount(int currCount) {
        put(SpKey.WEIGHT_UNREAD_MSG_COUNT, currCount);
    }

    public static int getWeightUnReadCount() {
        // Returns 0 when no unread count was saved.
        return getInt(SpKey.WEIGHT_UNREAD_MSG_COUNT, 0);
    }
}
