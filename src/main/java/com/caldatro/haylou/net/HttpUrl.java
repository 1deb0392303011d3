package com.caldatro.haylou.net;

/**
 * Every field is implicitly public, static and final. String fields built only from literals are
 * compile-time constants that get inlined into other classes, so a changed value reaches those
 * classes only after they are recompiled.
 */
public interface HttpUrl {

    String BASE_URL = "https://backend.example/";
    String FILE_BASE_URL = "http://files.example/";

    /**
     * Written out in full rather than built from FILE_BASE_URL, so editing that host leaves this
     * value unchanged.
     */
    String BASE_WEB_URL = "http://files.example/document/";

    /**
     * Same host as BASE_URL but spelled literally, unlike USER_PROTOCAL_URL, which is built from
     * BASE_URL.
     */
    String PRIVATE_POLICY_URL = "https://backend.example/policy/file/private/";
    /**
     * The query ends right after lang=, so a language code must be appended before this can be
     * used.
     */
    String HELP_URL = "http://faq.example:9096/commonProblem/list?lang=";
    String USER_PROTOCAL_URL = BASE_URL + "policy/file/user/";
    String SPORT_TIP_URL = "https://docs.example/" + "policy/file/risk/";
    String WEIGHT_FAQ_URL = "https://docs.example/" + "policy/file/fat/";
    String Help_URL = "";
    /**
     * Eleven links, each made of the docs host, policy/file/index and an id query. The array
     * reference is final, but its elements can still be reassigned by any code, because Java has
     * no read-only arrays.
     */
    String[] USER_PROTOCAL = {
            "https://docs.example/" + "policy/file/index?id=5fbe592da1fdf55a70bd3d89",
            "https://docs.example/" + "policy/file/index?id=5fbe5939a1fdf55a70bd3d8a",
            "https://docs.example/" + "policy/file/index?id=5fbe595aa1fdf55a70bd3d8e",
            "https://docs.example/" + "policy/file/index?id=5fbe5949a1fdf55a70bd3d8c",
            "https://docs.example/" + "policy/file/index?id=5fbe5942a1fdf55a70bd3d8b",
            "https://docs.example/" + "policy/file/index?id=5fbe596ea1fdf55a70bd3d90",
            "https://docs.example/" + "policy/file/index?id=5fbe5952a1fdf55a70bd3d8d",
            "https://docs.example/" + "policy/file/index?id=5fbe5963a1fdf55a70bd3d8f",
            "https://docs.example/" + "policy/file/index?id=601384dffb44797469f3349e",
            "https://docs.example/" + "policy/file/index?id=60138520fb44797469f335a2",
            "https://docs.example/" + "policy/file/index?id=60138548fb44797469f33633"
    };

    /**
     * Eleven entries. The trailing comma after the last link is legal Java and adds no element.
     */
    String[] PRIVATE_POLICY = {
            "https://docs.example/" + "policy/file/index?id=5fbe597ca1fdf55a70bd3d91",
            "https://docs.example/" + "policy/file/index?id=5fbe5984a1fdf55a70bd3d92",
            "https://docs.example/" + "policy/file/index?id=5fbe59a9a1fdf55a70bd3d96",
            "https://docs.example/" + "policy/file/index?id=5fbe5997a1fdf55a70bd3d94",
            "https://docs.example/" + "policy/file/index?id=5fbe598da1fdf55a70bd3d93",
            "https://docs.example/" + "policy/file/index?id=5fbe59b8a1fdf55a70bd3d98",
            "https://docs.example/" + "policy/file/index?id=5fbe59a0a1fdf55a70bd3d95",
            "https://docs.example/" + "policy/file/index?id=5fbe59b0a1fdf55a70bd3d97",
            "https://docs.example/" + "policy/file/index?id=601385b0fb44797469f3379c",
            "https://docs.example/" + "policy/file/index?id=601385b9fb44797469f3379d",
            "https://docs.example/" + "policy/file/index?id=601385c1fb44797469f3379e",
    };
    /**
     * Only eight entries, against eleven in USER_PROTOCAL, PRIVATE_POLICY and SPORT_TIP. Positions
     * 8 to 10, valid there, throw ArrayIndexOutOfBoundsException here.
     */
    String[] ABOUT_US = {
            "https://docs.example/" + "policy/file/index?id=5fbe5872a1fdf55a70bd3d81",
            "https://docs.example/" + "policy/file/index?id=5fbe587aa1fdf55a70bd3d82",
            "https://docs.example/" + "policy/file/index?id=5fbe58a9a1fdf55a70bd3d86",
            "https://docs.example/" + "policy/file/index?id=5fbe588da1fdf55a70bd3d84",
            "https://docs.example/" + "policy/file/index?id=5fbe5883a1fdf55a70bd3d83",
            "https://docs.example/" + "policy/file/index?id=5fbe58bba1fdf55a70bd3d88",
            "https://docs.example/" + "policy/file/index?id=5fbe589da1fdf55a70bd3d85",
            "https://docs.example/" + "policy/file/index?id=5fbe58b3a1fdf55a70bd3d87",
    };
    /**
     * Nine literal entries: index 1 asks for zh_CN, indexes 0 and 2 to 7 ask for en_US, and index
     * 8 uses a different host with system=android and lang=zh.
     */
    String[] HELP = {
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://203.0.113.10:9096/commonProblem/list?lang=zh_CN",
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://203.0.113.10:9096/commonProblem/list?lang=en_US",
            "http://help.example:9096/commonProblem/list?system=android&lang=zh",
    };

    /**
     * Eleven entries with the same docs-host form as USER_PROTOCAL.
     */
    String[] SPORT_TIP = {
            "https://docs.example/" + "policy/file/index?id=60067f8bd3a53e52a8591bc6",
            "https://docs.example/" + "policy/file/index?id=60067f82d3a53e52a8591bc5",
            "https://docs.example/" + "policy/file/index?id=60067f61d3a53e52a8591b94",
            "https://docs.example/" + "policy/file/index?id=60067f72d3a53e52a8591ba2",
            "https://docs.example/" + "policy/file/index?id=60067f7ad3a53e52a8591bb9",
            "https://docs.example/" + "policy/file/index?id=60067f4ad3a53e52a8591b60",
            "https://docs.example/" + "policy/file/index?id=60067f6ad3a53e52a8591b9f",
            "https://docs.example/" + "policy/file/index?id=60067f55d3a53e52a8591b61",
            "https://docs.example/" + "policy/file/index?id=60067f3bd3a53e52a8591b42",
            "https://docs.example/" + "policy/file/index?id=60138182fb44797469f3255c",
            "https://docs.example/" + "policy/file/index?id=60138195fb44797469f325d3"
    };


    /**
     * From here on, paths have no leading slash and work with a base that ends in '/'.
     */
    String ONLINE_PLATE = "plate/list";
    String BIND_DEVICE = "device/bind";
    String DEVICE_FILTER = "device/filter";
    /**
     * These three PDF links share BASE_WEB_URL's prefix but are literals, so they do not follow
     * changes to it.
     */
    String URL_PROTOCOL = "http://files.example/document/up_cn.pdf";
    String URL_PRIVACY = "http://files.example/document/privacy_cn.pdf";
    String URL_ABOUT = "http://files.example/document/about_cn.pdf";
    String DELETE_ACCOUNT = "user/cancel";

    String LOGIN = "user/login";

    String REGISTER = "user/register";

    String INFO = "user/info";

    String USERUPDATE = "user/update";

    /**
     * A single segment with no resource prefix, unlike the user/ paths around it.
     */
    String UPDATEFILE = "uploadFile";

    String PASSWORDUPDATE = "user/password/update";

    String PASSWORDRESET = "user/password/reset";

    String SMSCODE = "user/getSmsCode";

    String APPVERSION_UPDATE = "appversion/query/new";

    String CHECK_SMS = "user/check/verifyCode";

    String WEATHER = "weather/7daysHeFeng";

    String LOG_UPLOAD = "upload/applog";

    String WECHAT_QRCODE_IMG = "wechat/qrcode/request";

    String STATISTICS_SPORT_PAGE = "sport/day/page";

    /**
     * Sleep, step and SPO2 statistics each use one path per period, with only the last segment
     * changing (day, week, month, year); choosing a period means choosing the matching constant.
     */
    String STATISTICS_SLEEP_DAY = "sleep/data/period/day";
    String STATISTICS_SLEEP_WEEK = "sleep/data/period/week";
    String STATISTICS_SLEEP_MONTH = "sleep/data/period/month";
    String STATISTICS_SLEEP_YEAR = "sleep/data/period/year";
    String STATISTICS_SLEEP_PAGE = "sleep/day/page";

    String STATISTICS_STEP_DAY = "step/data/period/day";
    String STATISTICS_STEP_WEEK = "step/data/period/week";
    String STATISTICS_STEP_MONTH = "step/data/period/month";
    String STATISTICS_STEP_YEAR = "step/data/period/year";

    String STATISTICS_SPO2_DAY = "spo2/data/period/day";
    String STATISTICS_SPO2_WEEK = "spo2/data/period/week";
    String STATISTICS_SPO2_MONTH = "spo2/data/period/month";
    String STATISTICS_SPO2_YEAR = "spo2/data/period/year";

    // 手表
    String WATCH_GET_DATA = "braceletData/data/query";

    String WATCH_GET_SPORT_STATISTICS = "braceletData/data/sport/statistics";

    String WATCH_GET_SPORT = "braceletData/data/sport/page";

    String WATCH_GET_SPORT_DETAIL = "braceletData/data/sport/detail";

    String WATCH_UPLOAD_DATA = "braceletData/upload/data";

    /**
     * 获取设备支持的功能列表
     */
    String WATCH_FUNCTION_LIST = "device/function/list";

    String WATCH_GET_TIMESTAMP = "braceletData/data/timestamp";
    /**
     * 获取手表推送程序列表
     */
    String WATCH_NOTIFY_MORE_APP = "myapp/list";

    /**
     * Differs from WATCH_NOTIFY_MORE_APP only by the trailing /v2, and both paths remain defined.
     */
    String WATCH_NOTIFY_MORE_APP_V2 = "myapp/list/v2";
    /**
     * 获取手表升级的最新信息
     */
    String WATCH_GET_FIRMWARE = "firmware/find/list";

    /**
     * The read path is the generic common/config/query, while the matching update goes to
     * common/config/sleep.
     */
    String QUERY_SLEEP_TARGET = "common/config/query";
    String UPDATE_SLEEP_TARGET = "common/config/sleep";

    /**
     * Sits under sport/ rather than the braceletData/ prefix used by the sport queries below.
     */
    String HISTROY_CALENDAR = "sport/calendar";
    /**
     * 流水
     */
    String SPORT_LIST = "braceletData/data/sport/recent";
    /**
     * 总距离
     */
    String SPORT_DISTANCE_TOTAL = "braceletData/data/sport/distance";
    /**
     * 卡路里总数
     */
    String SPORT_KCAL = "braceletData/data/sport/kcal";
}
