/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Each method maps one call to
 * an HTTP verb, a path and a typed result that Retrofit builds from the response body. Most
 * methods take a RequestBody the caller has already assembled and return an RxJava 1 Observable,
 * so no request is sent until something subscribes to it. refreshToken is the exception: it
 * returns a Call that can be run directly. Most methods also carry a fixed NeedToken header set to
 * true or false. Paths with no leading slash resolve under the base URL. The card paths start with
 * a slash and resolve from the host root. Methods that take a @Url argument replace the base URL
 * entirely.
 */
package com.caldatro.haylou.net;

import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.bean.AppVersionUpdateBean;
import com.caldatro.haylou.bean.CalendarHistroyBean;
import com.caldatro.haylou.bean.CheckSmsBean;
import com.caldatro.haylou.bean.LogBean;
import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.bean.MoreNotifyAppBean;
import com.caldatro.haylou.bean.NickNameBean;
import com.caldatro.haylou.bean.NoDataBean;
import com.caldatro.haylou.bean.RegSmsCode;
import com.caldatro.haylou.bean.RegisterBean;
import com.caldatro.haylou.bean.ResetPswBean;
import com.caldatro.haylou.bean.ScannerFilterBean;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.bean.SleepStatisticsBean;
import com.caldatro.haylou.bean.SleepStatisticsListBean;
import com.caldatro.haylou.bean.SpO2StatisticsBean;
import com.caldatro.haylou.bean.SportDetailBean;
import com.caldatro.haylou.bean.SportDistanceBean;
import com.caldatro.haylou.bean.SportKcalBean;
import com.caldatro.haylou.bean.SportListBean;
import com.caldatro.haylou.bean.SportStatisticsBean;
import com.caldatro.haylou.bean.StepStatisticsBean;
import com.caldatro.haylou.bean.TargetBean;
import com.caldatro.haylou.bean.UpdatePswBean;
import com.caldatro.haylou.bean.UploaddBean;
import com.caldatro.haylou.bean.UserUpdateBean;
import com.caldatro.haylou.bean.WXLoginBean;
import com.caldatro.haylou.bean.WXUserBean;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.bean.WatchFunListBean;
import com.caldatro.haylou.bean.WatchPlateBean;
import com.caldatro.haylou.bean.WatchSportBean;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.ui.device.card.bean.AliPayToken;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.CardNo;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.CardOrderListJson;
import com.caldatro.haylou.ui.device.card.bean.CardRechargeJson;
import com.caldatro.haylou.ui.device.card.bean.DeleteCardItemJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.ShiftInCardJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCardJson;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetailsListJson;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit implements this interface at runtime as a proxy. By default a method's annotations are
 * parsed the first time that method is invoked, so a malformed or conflicting annotation shows up
 * as an exception on that first call, not when the service is created. Declared return types must
 * be supported by the call adapters and converters registered on the Retrofit instance. Observable
 * needs an RxJava 1 adapter, and the bean types need a body converter.
 */
public interface HttpService {

    String HEADER_NEED_TOKEN = "NeedToken: true";

    /**
     * Same header name with the value false. It marks the login, registration, verification code,
     * password reset, weather, WX, notify-app and all card and access-card endpoints. It is not
     * the same as sending no header at all: weChatInfo and downloadFile carry no NeedToken header,
     * so any code that checks for the header by name sees it missing on those two.
     */
    String HEADER_NO_NEED_TOKEN = "NeedToken: false";

    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("user/check/verifyCode")
    Observable<CheckSmsBean> checkSMS(@Body RequestBody body);

    // user/register
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("user/register")
    Observable<RegisterBean> register(@Body RequestBody body);

    //user/login
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("user/login")
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * Posts to the same user/login path as login and uses the same LoginBean result, but returns a
     * Call instead of an Observable. A Call can be run synchronously with execute() on the current
     * thread or queued with enqueue(). A Call instance may be executed only once; running it a
     * second time throws IllegalStateException, so a repeat attempt needs clone() or a fresh call
     * to this method.
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("user/login")
    Call<LoginBean> refreshToken(@Body RequestBody body);

    //user/getSmsCode
    //获取sms/邮箱验证码
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("user/getSmsCode")
    Observable<RegSmsCode> getSmsCode(@Query("countryCode") String countryCode,
                                      @Query("phoneOrEmail") String phoneOrEmail,
                                      @Query("type") String type);

    /**
     * Sent with NeedToken false, unlike getPasswordUpdate below, which is sent with NeedToken
     * true; the two methods post to different paths and map to different result beans,
     * ResetPswBean and UpdatePswBean.
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("user/password/reset")
    Observable<ResetPswBean> resetPsw(@Body RequestBody body);

    // 修改密码
    @Headers(HEADER_NEED_TOKEN)
    @POST("user/password/update")
    Observable<UpdatePswBean> getPasswordUpdate(@Body RequestBody body);

    /**
     * Sent as a POST, so the version query travels in the caller's RequestBody rather than as
     * query parameters. The statistics endpoints after it share one scheme. Each metric has day,
     * week, month and year paths. The day variant returns WatchDataBean, while week, month and
     * year return that metric's own statistics bean. Code that handles results generically must
     * therefore treat the day response separately. For example, getStatisticsSleepDay yields
     * WatchDataBean but getStatisticsSleepWeek yields SleepStatisticsBean.
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("appversion/query/new")
    Observable<AppVersionUpdateBean> checkNewVersion(@Body RequestBody body);

    // 查询手表数据
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/query")
    Observable<WatchDataBean> getWatchData(@Body RequestBody body);

    // 睡眠目标
    @Headers(HEADER_NEED_TOKEN)
    @POST("common/config/query")
    Observable<TargetBean> getSleepTarget(@Body RequestBody body);

    // 更新睡眠目标
    @Headers(HEADER_NEED_TOKEN)
    @POST("common/config/sleep")
    Observable<NoDataBean> updateSleepTarget(@Body RequestBody body);

    // 时间戳
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/timestamp")
    Observable<SimpleBean> getTimestamp(@Body RequestBody body);

    /**
     * 批量上传手表运动数据
     */
    // braceletData/upload/data
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/upload/data")
    Observable<SimpleBean> uploadWatchData(@Body RequestBody body);

    // 周统计-步数
    // week-step
    @Headers(HEADER_NEED_TOKEN)
    @POST("step/data/period/week")
    Observable<StepStatisticsBean> getStatisticsStepWeek(@Body RequestBody body);

    // 天数据-步数
    @Headers(HEADER_NEED_TOKEN)
    @POST("step/data/period/day")
    Observable<WatchDataBean> getStatisticsStepDay(@Body RequestBody body);

    // 月数据-步数
    @Headers(HEADER_NEED_TOKEN)
    @POST("step/data/period/month")
    Observable<StepStatisticsBean> getStatisticsStepMonth(@Body RequestBody body);

    // 年数据-步数
    @Headers(HEADER_NEED_TOKEN)
    @POST("step/data/period/year")
    Observable<StepStatisticsBean> getStatisticsStepYear(@Body RequestBody body);

    // 天数据-SpO2
    @Headers(HEADER_NEED_TOKEN)
    @POST("spo2/data/period/day")
    Observable<WatchDataBean> getStatisticsSpO2Day(@Body RequestBody body);

    // 周数据-SpO2
    @Headers(HEADER_NEED_TOKEN)
    @POST("spo2/data/period/week")
    Observable<SpO2StatisticsBean> getStatisticsSpO2Week(@Body RequestBody body);

    // 月数据-SpO2
    @Headers(HEADER_NEED_TOKEN)
    @POST("spo2/data/period/month")
    Observable<SpO2StatisticsBean> getStatisticsSpO2Month(@Body RequestBody body);

    // 年数据-SpO2
    @Headers(HEADER_NEED_TOKEN)
    @POST("spo2/data/period/year")
    Observable<SpO2StatisticsBean> getStatisticsSpO2Year(@Body RequestBody body);

    // 天数据-睡眠
    @Headers(HEADER_NEED_TOKEN)
    @POST("sleep/data/period/day")
    Observable<WatchDataBean> getStatisticsSleepDay(@Body RequestBody body);

    // 周数据-睡眠
    @Headers(HEADER_NEED_TOKEN)
    @POST("sleep/data/period/week")
    Observable<SleepStatisticsBean> getStatisticsSleepWeek(@Body RequestBody body);

    // 月数据-睡眠
    @Headers(HEADER_NEED_TOKEN)
    @POST("sleep/data/period/month")
    Observable<SleepStatisticsBean> getStatisticsSleepMonth(@Body RequestBody body);

    // 年数据-睡眠
    @Headers(HEADER_NEED_TOKEN)
    @POST("sleep/data/period/year")
    Observable<SleepStatisticsBean> getStatisticsSleepYear(@Body RequestBody body);

    // 日列表-睡眠
    // sleep/day/page
    @Headers(HEADER_NEED_TOKEN)
    @POST("sleep/day/page")
    Observable<SleepStatisticsListBean> getStatisticsSleepList(@Body RequestBody body);

    // 日列表-运动
    @Headers(HEADER_NEED_TOKEN)
    @POST("sport/day/page")
    Observable<SportStatisticsBean> getStatisticsSportList(@Body RequestBody body);


    //删除账户
    @Headers(HEADER_NEED_TOKEN)
    @POST("user/cancel")
    Observable<NoDataBean> deleteUserAccount();


    /**
     * 绑定设备
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("device/bind")
    Observable<NoDataBean> uploadBindDevice(@Body RequestBody body);

    //获取用户信息
    @Headers(HEADER_NEED_TOKEN)
    @GET("user/info")
    Observable<UserUpdateBean> getUserInfo();

    //更新用户信息
    @Headers(HEADER_NEED_TOKEN)
    @POST("user/update")
    Observable<NickNameBean> updateUserInfo(@Body RequestBody body);

    //设备固件版本
    @Headers(HEADER_NEED_TOKEN)
    @POST("firmware/find/list")
    Observable<WatchFirmwareBean> getFirmwareData(@Body RequestBody body);

    /**
     * 获取设备功能列表
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("device/function/list")
    Observable<WatchFunListBean> getWatchFunList(@Body RequestBody body);


    /**
     * 获取最新表盘
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("plate/list")
    Observable<WatchPlateBean> getOnlinePlateList(@Body RequestBody body);

    /**
     * 获取设备过滤列表
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("device/filter")
    Observable<ScannerFilterBean> getScannerFilterList(@Body RequestBody body);

    /**
     * 获取微信token等信息
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET
    Observable<WXLoginBean> getWXAccessToken(
            @Url String url,
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    /**
     * 获取微信用户信息
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET
    Observable<WXUserBean> getWXUserInfo(
            @Url String url,
            @Query("access_token") String access_token,
            @Query("openid") String openid
    );

    /**
     * 微信授权信息
     */
    @GET
    Observable<ResponseBody> weChatInfo(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    /**
     * 运动历史列表
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/sport/recent")
    Observable<SportListBean> getSportList(@Body RequestBody body);

    /**
     * 运动历史每日距离
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/sport/distance")
    Observable<SportDistanceBean> getSportDistance(@Body RequestBody body);

    /**
     * 运动历史每日卡路里
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/sport/kcal")
    Observable<SportKcalBean> getSportKCal(@Body RequestBody body);

    /**
     * 运动统计-运动类型次数
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/sport/statistics")
    Observable<SimpleBean> getSportStatisticsData(@Body RequestBody body);

    /**
     * 运动详情
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/sport/detail")
    Observable<SportDetailBean> getSportDataDetail(@Body RequestBody body);
    /**
     * 获取手表运动数据
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("braceletData/data/sport/page")
    Observable<WatchSportBean> getSportData(@Body RequestBody body);


    /**
     * 获取天气
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("weather/7daysHeFeng")
    Observable<WeatherBean> getWeather(@Body RequestBody body);


    /**
     * 文件下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Header("Range") String startRange, @Url String fileUrl);

    /**
     * 多文件上传
     */
    @POST("upload/applog")
    @Headers(HEADER_NEED_TOKEN)
    @Multipart
    Observable<LogBean> uploadFiles(@Part() List<MultipartBody.Part> partList);

    /**
     * 上传文件
     */
    @POST("uploadFile")
    @Headers(HEADER_NEED_TOKEN)
    @Multipart
    Observable<UploaddBean> uploaddFile(@Part() MultipartBody.Part file);


    /**
     * Retrofit URL-encodes each query value. A null argument is left out of the query string
     * rather than sent as an empty value. For example, calling with mac, pid and null produces a
     * request with only mac and pid parameters. The path is relative, so it resolves under the
     * base URL's path, unlike the card endpoints further down.
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("wechat/qrcode/request")
    Observable<SimpleBean> getWechatQrcode(@Query("mac") String mac,
                                           @Query("pid") String pid,
                                           @Query("ptype") String ptype);

    /**
     * Takes no arguments and sends no body, so the response depends only on the path and the
     * headers. The versioned path myapp/list/v2 has no leading slash and keeps the base URL's path
     * prefix. The result is mapped to MoreNotifyAppBean.
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("myapp/list/v2")
    Observable<MoreNotifyAppBean> getMoreNotifyApp();

    /**
     * 日历运动记录
     */
    @Headers(HEADER_NEED_TOKEN)
    @POST("sport/calendar")
    Observable<CalendarHistroyBean> getCalendarHistoryBean(@Body RequestBody body);

    /**
     * 获取码
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/open/card")
    Observable<CardOrderInfoJson> getCardOrder(@Body RequestBody body);

    /**
     * 查询卡交易信息
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/query/transaction")
    Observable<CardRechargeJson> getCardRecharge(@Body RequestBody body);

    /**
     * This and every card and access-card endpoint after it use a path that starts with a slash.
     * Retrofit resolves such a path against the host of the base URL and drops the base URL's own
     * path. For example, with a base path of /api/, this call goes to /app/v1/recharge/add on the
     * same host, not /api/app/v1/recharge/add. The result is the raw BaseResult type, so no
     * payload type is checked at compile time. In getRechargeList below, the int query arguments
     * are primitives and so are always sent, zero included. The trailing slash in its path is kept
     * as written. Several of the card GET endpoints change server state through query parameters
     * alone, such as refund, cancel and the record add, modify and delete calls.
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/recharge/add")
    Observable<BaseResult> addRecharge(@Body RequestBody body);

    /**
     * 充值记录列表
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/recharge/list/")
    Observable<TransactionDetailsListJson> getRechargeList(@Query("cardNo") String cardNo,
                                                           @Query("recordType") int recordType,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 获取订单状态
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/order/list")
    Observable<CardOrderListJson> getOrderList();

    /**
     * 开始执行
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/start/work")
    Observable<OperationCommandJson> getOperationCommand(@Body RequestBody body);


    /**
     * 发送短信
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/cms/send")
    Observable<BaseResult> sendSMSCode(@Query("userId") String userId,
                                       @Query("phone") String phone);


    /**
     * 校验验证码
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/cms/verfiy")
    Observable<BaseResult> verifySMSCode(@Query("phone") String phone,
                                         @Query("cityCode") String cityCode,
                                         @Query("code") String monthCode
    );


    /**
     * 交通卡 获取银联卡号
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/intact/card")
    Observable<CardNo> getCardNo(@Query("cityCode") String cityCode);

    /**
     * 交通卡站点
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/city/list")
    Observable<TrafficCardJson> getCityList();

    /**
     * 测试站点
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/city/prd/list")
    Observable<TrafficCardJson> getCityListTest();

    /**
     * 交通卡 已办理列表
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/install/cards")
    Observable<CardListJson> getCardList();

    /**
     * 交通卡 获取支付宝token
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/apply/auth")
    Observable<AliPayToken> getAliPayToken(@Query("cityCode") String cityCode);


    /**
     * 交通卡 下一步
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/next/step")
    Observable<OperationCommandJson> getOperationNextCommand(@Body RequestBody body);

    /**
     * 交通卡 去支付 获取orderInfo
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/order/pay")
    Observable<CardOrderInfoJson> toPayOrder(@Query("orderNo") String orderNo);


    /**
     * 交通卡 申请退款
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/order/refund")
    Observable<BaseResult> applyRefund(@Query("orderNo") String orderNo);


    /**
     * 交通卡 取消订单
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/order/cancel")
    Observable<BaseResult> cancelOrder(@Query("orderNo") String orderNo);


    /**
     * 交通卡 可删除卡列表
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/apply/list")
    Observable<DeleteCardItemJson> getDeleteCardList(@Query("userId") String userId);

    /**
     * 交通卡 删卡执行
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/delete/card")
    Observable<OperationCommandJson> getDeleteCardOperationCommand(@Query("cityCode") String city,
                                                       @Query("authCode") String authcode);

    /**
     * 切卡
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/shift/cards")
    Observable<ShiftInCardJson> getShiftInCardList();

    /**
     * 门禁卡库列表
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/install/mifare/cards")
    Observable<CardListJson> getDoorCardList();

    /**
     * 门禁卡 开卡指令
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/mifare/open")
    Observable<OperationCommandJson> getAccessCardOperationCommand(@Body RequestBody body);


    /**
     * 门禁卡 下一步指令
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @POST("/app/v1/mifare/next")
    Observable<OperationCommandJson> getAccessCardOperationNextCommand(@Body RequestBody body);


    /**
     * 新增门禁记录
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/mifare/record/add")
    Observable<BaseResult> addDoorCardRecord(@Query("appCode") String appCode);


    /**
     * 修改门禁备注
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/mifare/record/modify")
    Observable<BaseResult> modifyRemark(@Query("appCode") String appCode,
                                        @Query("remark") String remark);

    /**
     * 删除门禁记录
     */
    @Headers(HEADER_NO_NEED_TOKEN)
    @GET("/app/v1/mifare/record/del")
    Observable<BaseResult> deleteDoorCardRecord(@Query("appCode") String appCode);


}
