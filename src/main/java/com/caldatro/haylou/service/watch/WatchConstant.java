/*
 * Groups the app's integer codes for the watch into nested interfaces, so each code is read by a
 * qualified name such as WatchConstant.Cmd.GET_REAL_STEP. Every member is implicitly public static
 * final int, so each value is a compile-time constant that Java copies into every class using it,
 * and changing one needs those classes recompiled. The large groups use separate numeric ranges:
 * 0x1xxxx for Cmd, 0x2xxxx for HaylouCmd, 0x4xxxx for WatchBleState and 0x7xxxx for Switcher. The
 * smaller groups start near 0 or 1 and overlap each other. Nothing here checks for duplicates, so
 * a new entry needs a value chosen by hand.
 */
package com.caldatro.haylou.service.watch;

public interface WatchConstant {

    /**
     * Small codes 1 to 5, unrelated to the Cmd range; WatchConfig.AGPS (2) and Cmd.AGPS (0X10033)
     * share a name, so always write the interface prefix.
     */
    interface WatchConfig {
        int NFC = 1;       //watch 支持nfc功能
        int AGPS = 2;
        int SPO2 = 3;
        int HEART_WARNING = 4;
        int SPO2_WARNING = 5;
    }


   /**
    * Switcher IDs all fall between 0x70001 and 0x70050 with no repeats, and their low digits are
    * written like decimal numbers: 0x70009 is followed by 0x70010, so 0x7000A to 0x7000F and every
    * other value with a hex letter is unused. Entries are not in numeric order, for example
    * FACEBOOK (0x70005) comes after ALI_PAY (0x70018), so check the whole list before picking a
    * new value.
    */
   interface Switcher {
        int SOUND = 0x70008;
        int WEBOOK = 0x70010;
        int WECHAT = 0x70011;
        int QQ = 0x70012;
        int SMS = 0x70013;
        int CALL = 0x70014;
        int SKYPE = 0x70015;
        int DING_TALK = 0x70016;
        int KA_KAO_TALK = 0x70019;
        int ALI_WANG_WANG = 0x70017;
        int ALI_PAY = 0x70018;
        int FACEBOOK = 0x70005;
        int TWITTER = 0x70004;
        int LINKEDIN = 0x70003;
        int INSTAGRAM = 0x70002;
        int GMAIL = 0x70009;
        int ALL_NOTIFY = 0x70001;
        int FACETIME = 0x70006;
        int FEIXIN = 0x70007;
        int BP = 0x70029;
        int QIAN_NIU = 0x70020;
        int WHATSAPP = 0x70021;
        int PINTEREST = 0x70022;
        int LINE = 0x70023;
        int WEAR_ENABLE = 0x70047;
        int SHAKE_ENABLE = 0x70045;
        int NO_DISTURB_ENABLE = 0x70044;

        int AUTO_BLE_ENABLE = 0x70049;
        int DRINKING = 0x70026;
        int HR_SERIES_DETECT = 0x70027;
        int LONG_SIT = 0x70025;        //久坐
        int OTHER_APP = 0x70024;        //其他app
        int SA02 = 0x70028;        //血氧
        int DATE_PAGE = 0x70033;        //表盘: 日期
        int TIME_PAGE = 0x70034;        //表盘: 时间
        int STEP_PAGE = 0x70035;        //表盘: 步数
        int CAL_PAGE = 0x70036;        //表盘：卡路里
        int DISTANCE_PAGE = 0x70037;        //表盘: 距离
        int HR_PAGE = 0x70038;        //表盘: 心率
        // 数据页：
        int SA02_PAGE = 0x70039;        //血氧按钮
        int SLEEP_PAGE = 0x70043;        //睡眠按钮
        int STOP_WATCH_PAGE = 0x70041;        //秒表:按钮
        int BP_PAGE = 0x70040;      //血压
        int HR_ELECT_PAGE = 0x70042;

        int BT_DISCONNECT = 0x70030;    //蓝牙断开提醒

        int USER_BIND = 0x70031;        //用户绑定状态
        int GPS_STATUE = 0x70032;        //GPS 状态

        int LOW_BATTERY_ENABLE = 0x70046;  //电池电量不足
        int HR_WARNING_ENABLE = 0x70048;  //HR_WARNING_ENABLE

        int STAND_ENABLE = 0x70050;  //STAND_ENABLE
    }

    /**
     * DISCONNECTED, CONNECT_FAILED and CONNECTING use 0x42000, 0x41000 and 0x43000, while
     * CONNECTED and every state listed after it share the 0x44 prefix (0x44000 to 0x44102). Listed
     * order is not numeric order: CONNECTED_VERIFY_CONFIRM is 0X44003 and CONNECTED_VERIFY_TIMEOUT
     * is 0X44004, and GET_BATT_UPDATED (0X44006) comes before GET_VER_UPDATED (0X44007).
     */
    interface WatchBleState {
        int DISCONNECTED = 0x42000;        //断开连接
        int CONNECT_FAILED = 0x41000;        //连接失败
        int CONNECTING = 0x43000;        //正在连接
        int CONNECTED = 0x44000;      //已连接服务获取成功
        int CONNECTED_VERIFY_RESET = 0x44100;      //重置校验状态；
        int CONNECTED_VERIFY_CANCEL = 0x44001;      //取消校验
        int CONNECTED_VERIFY_START = 0X44002;        //通知手表开始校验
        int CONNECTED_VERIFY_TIMEOUT = 0X44004;        //校验超时
        int CONNECTED_VERIFY_CONFIRM = 0X44003;        //确认手表校验码
        int CONNECTED_VERIFY_SUCC    = 0X44005;  // 蓝牙配对成功
        int GET_VER_UPDATED = 0X44007;  // 获取新版本
        int GET_BATT_UPDATED = 0X44006;  // 获取电池电量
        int CONNECTED_READING_DATA = 0x44101;    //蓝牙同步数据状态
        int CONNECTED_IDLE = 0x44102;    //蓝牙空闲状态（校验成功、获取完数据盒同步完成的状态）
    }

    /**
     * Command IDs in 0x10001 to 0x10043, none repeated; most use decimal-looking digits, but
     * GET_HISTORY_SPO2 is 0x1003A, which is 0x10039 + 1, and 0x10040 is not defined. FIND_PHONE,
     * MUSIC_CONTROL, SYNC_MTU, SET_WEATHER_INFO, READ_WATCH_CONFIG, SET_NFC_OPERATE and
     * COPY_ACCESS_CARD also appear in HaylouCmd with different values, so static-importing both
     * interfaces makes those names ambiguous.
     */
    interface Cmd {
        // Data **************************************************************************

        //实时步数
        int GET_REAL_STEP = 0X10010;

        //历史运动记录
        int GET_HISTORY_STEP = 0X10011;

        //睡眠数据
        int GET_HISTORY_SLEEP = 0X10012;

        int SEND_MESS_TO_WATCH = 0X10015;

        //拍照
        int TAKE_PICTURE = 0X10014;
    

        //实时心率数据
        int GET_REAL_HEART_DATA = 0X10020;

        //历史心率数据
        int GET_HISTORY_HEART_DATA = 0X10023;



    //获取蓝牙当前运动数据
    int GET_CURRENT_SPORT_MODEL = 0x10025;
        //历史运动记录
        int GET_HISTORY_SPORT = 0X10024;
        //同步运动数据
        int UPDATE_SPORT = 0X10026;
        //升级手表UI
        int UPDATE_WATCH_UI = 0X10027;
        //校验历史数据
        int SEND_VERIFY_NOTIFY = 0X10028;

        int FIND_PHONE = 0X10029;

        // Info **************************************************************************
        //获取设备电量信息
        int GET_DEVICE_BATTERY_INFO = 0X10003;
        //获取设备版本信息
        int GET_DEVICE_VER_INFO = 0X10002;
        //watch id
        int GET_DEVICE_ADDRESS = 0X10009;
        int SET_TIME_DISTANCE_FORMAT = 0X10001;

        // Set **************************************************************************
        //设置或创建或删除闹钟
        int SET_ALARM_MOTOR = 0X10006;
        int SET_VIBRATE = 0X10007;
        //恢复出厂
        int RESET_DEVICE = 0X10008;
        int UPDATE_MOBILE_CALL_STATUES = 0X10013;
        //消息提醒
        int SEND_CONTACT_INFO = 0X10016;
        int SET_WEATHER_INFO = 0X10017;
        //勿扰提醒
        int SET_NO_DISTURBANCE_MODE = 0X10019;
        //设置日历和时间
        int SET_DEVICE_PARAMS = 0X10005;
        int SET_DATE_TIME = 0X10004;
        // 心率监测指令
        int SET_HEART_MEASURE_MODEL = 0X10022;
        //警示 不动动
        int SET_LONG_SIT_NOTIFY = 0X10018;
        // 关机
        int SET_DEVICE_POWER_OFF = 0x10021;
        //    设置手表当前语言
        int SET_WATCH_LANGUAGE = 0X10037;
        //查询手表升级在线网盤
        int QUERY_WATCH_FACE_CONFIG = 0X10039;
        //  设置mtu
        int SYNC_MTU = 0X10035;
        int UPDATE_OTA = 0X10030;
        //APP 运动快捷切换
        int OnClickKey = 0X10031;
        int SYNC_QUICK_SWITCH = 0X10032;
        //查询历史gps数据
        int GPS_HISTORY = 0X10034;

        int AGPS = 0X10033;

        int READ_WATCH_CONFIG = 0X10036;

        //        三方应用音乐播放 响应指令
        int MUSIC_CONTROL = 0X10038;

        int GET_HISTORY_SPO2 = 0x1003A;

        int COPY_ACCESS_CARD = 0x10042;

        int QUERY_ONLINE_PLATE = 0x10043;

        int SET_NFC_OPERATE = 0x10041;
    }

    /**
     * Holds one code, 0X1, equal to WatchConfig.NFC and LANGUAGE.EN; the small groups reuse low
     * values, so a code is only meaningful together with its group.
     */
    interface Msg {
        int SEND_BLE_CMD = 0X1;
    }

     /**
      * Consecutive codes 0 to 5, far below the Switcher IDs, which start at 0x70001.
      */
     interface SwitcherType {
         int APP_NOTIFY_MSG = 0X00;

         int NO_DISTURB = 0X01;

         int LONG_SIT_REMINDER = 0X02;

         int DRINK_REMINDER = 0X03;

         int WEAR_CHECK = 0X04;

         int HEART_CHECK = 0X05;
    }


    /**
     * Values run 0 to 5 without gaps; SwitcherType uses the same six values, so an int alone does
     * not tell the two groups apart.
     */
    interface HistoryDataType {
        int STEP_DATA = 0X00;
        int SLEEP_DATA = 0X01;
        int HEART_DATA = 0X02;
        int SPORT_DATA = 0X03;
        int SPO2_DATA = 0X04;
        int SPORT_DURATION_DATA = 0X05;
    }

    /**
     * Defines 0x0001, 0x0002, 0x0004, 0x0005 and 0x0006; 0x0003 is not defined here.
     */
    interface Pid {
        int HAYLOU_LS01 = 0x0001;
        int YCY_LS02 = 0x0002;
        int YCY_LS04 = 0x0004;
        int YCY_LS05 = 0x0005;
        int HAYLOU_LS05S = 0x0006;
    }

    /**
     * Codes run 0x1 to 0x18 (1 to 24) with no gaps or repeats, so the next free value is 0x19.
     */
    interface LANGUAGE {
        int EN = 0x1;
        int CHS = 0x2;
        int CHT = 0x3;
        int ES = 0x4;
        int RU = 0x5;
        int KO = 0x6;
        int FR = 0x7;
        int DE = 0x8;
        int ID = 0x9;
        int PL = 0xa;
        int IT = 0xb;
        int JA = 0xc;
        int TH = 0xd;
        int AR = 0xe;
        int VI = 0xf;
        int PT = 0x10;
        int NL = 0x11;
        int TR = 0x12;
        int UK = 0x13;
        int HE = 0x14;

        int PT_BR = 0x15;

        int RO = 0x16;
        int CS = 0x17;
        int EL = 0x18;
    }

    /**
     * Command IDs 0x20000 to 0x20099, none repeated, again with decimal-looking digits; 0x20029
     * and 0x20062 to 0x20089 are not defined, and the test codes sit at 0x20090, 0x20091 and
     * 0x20099.
     */
    interface HaylouCmd {
        // get cmd
        int GET_DEVICE_BATTERY = 0x20021;
        int GET_HEALTH_DATA = 0x20020;
        int GET_HR_DATA = 0x20018;
        int GET_REAL_HR_DATA = 0x20035;
        int SYNC_REAL_HR = 0x20036;
        int SYNC_DEVICE_SPORT = 0x20039;
        int GET_CURRENT_SPORT = 0x20040;
        int GET_HISTORY_SPORT_DATA = 0x20044;
        int SYNC_REALTIME_STEP = 0x20041;
        int SEND_CREATE_TEST_DATA = 0x20043;
        int SYNC_SPORT_HEART = 0x20042;
        int INIT_GROUP_CMD = 0x20046;
        int UPDATE_GPS_DATA = 0x20048;
        int SYNC_SP02_DATA = 0x20049;        //oxygen-血氧
        int CHECK_GPS_INFO = 0x20047; // 校验gps 数据
        int GET_DEVICE_INFO = 0x20002;
        int SYNC_DEVICE_SN = 0x20060;
        int SET_DEVICE_SN = 0x20061;
        int OTA_UPDATE = 0x20022;
        int BIN_UPDATE = 0x20032;

        // set cmd
        int SEND_NOTIFY_MESS = 0x20019;
        int SEND_BIG_DATA = 0x20034;
        int SEND_BIG_TEST_DATA = 0x20090;
        int SEND_STOP_BIG_TEST_DATA = 0x20091;
        int SET_HR_DURATION = 0x20006;
        int SET_SIT_DURATION = 0x20007;
        int SET_DRINK_DURATION = 0x20008;
        int SET_ALARM = 0x20009;
        int SET_NOT_DISTURB = 0x20010;
        int SYNC_APP_INFO = 0x20003;
        int SYNC_SWITCH = 0x20005;
        int SET_COUNTRY_INFO = 0x20011;
        int SET_UI_STYLE = 0x20012;
        int SET_SPORT_TARGET = 0x20013;
        int SET_TIME_FORMAT = 0x20014;
        int SET_METRIC_INCH = 0x20015;
        int SET_BRIGHT_TIME = 0x20016;
        int SET_HR_WARNING = 0x20017;
        int SET_WEATHER_INFO = 0x20026;
        int SET_SPORT_STATUS = 0x20028;
        int SYNC_USER_INFO = 0x20004;
        int SYNC_DISTURB_SWITCH = 0x20038;
        int FIND_PHONE = 0x20024;
        int TAKE_PIC = 0x20023;
        int MUSIC_CONTROL = 0x20030;
        int SYNC_MTU = 0x20031;
        int REFUSE_CALL = 0x20037;
        int SYNC_WATCH_UI_HR = 0x20045;
        int SET_SPO2_DETECT = 0x20058;

        int SYNC_SPO2_DETECT = 0x20059;

        // request device
        int RESET_FACTORY = 0x20027;

        int FIND_DEVICE = 0x20025;

        int SEND_ACK = 0x20000;

        int BIND_DEVICE = 0x20001;
        int SET_NFC_OPERATE = 0x20051;
        int READ_WATCH_CONFIG = 0x20050;

        int GET_PLATE_CONFIG = 0x20052;   // get plate config cmd

        int SET_WARNING_DATA = 0x20053;  // set warning data

        int READ_WATCH_MENU = 0x20054;   // read watch menu config   ，读取那些页面已经隐藏；

        int SET_WATCH_MENU = 0x20055;   // set watch page menu
        // log
        int GET_WATCH_LOG = 0x20056;   //get watch  data  .
        int SET_FACTORY_TEST = 0x20033;

        int TEST_SEND_ACK = 0x20099;

        int COPY_ACCESS_CARD = 0x20057;
    }
}
