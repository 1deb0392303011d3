/*
 * Provides OkHttp interceptors as public fields. headInterceptor stamps each outgoing request with
 * the stored token plus app, phone, user and NFC headers. logInterceptor and logInterceptorNFC run
 * the call, save any token the response carries, give the body to TokenUtil for a possible retry,
 * log the exchange and return a response with a rebuilt body. The NFC variant also reads business
 * error codes from the body and shows them as a toast. getLanguage feeds the lang header, and
 * bodyToString renders request bodies for the logs.
 */
package com.caldatro.haylou.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.card.bean.NfcCardErrorResult;
import com.caldatro.haylou.ui.device.card.bean.NfcErrorResultJson;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.AppUtils;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.FireGsonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.TokenUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * The interceptors are instance fields, so each MyInterceptor object owns its own set of them and
 * their lock objects.
 */
public class MyInterceptor implements Interceptor {
    private final String TAG = "MyInterceptor";

    public Interceptor logInterceptor = new Interceptor() {

        // Passed to TokenUtil.checkToken on every call; it belongs to this interceptor alone and
        // is never the lock that logInterceptorNFC uses.
        private final Object lock = new Object();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            // Only a non-empty token header is saved; a missing or empty one leaves the stored
            // token as it was.
            if (!TextUtils.isEmpty(response.header("token"))) {
                SpUtil.saveToken(response.header("token"));
            }
            // Taken before the body is read, so the logged time does not include reading the body.
            long t2 = System.currentTimeMillis();
            //解决response只能调用一次body().string(),容错处理
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and closes it, so the original body cannot
            // be read again. The contentType captured just above lets the returned response get an
            // equivalent body.
            String content = response.body().string();

            // A non-null result is a replacement request: the call is sent again and that second
            // response is returned as is, without logging or a rebuilt body. OkHttp accepts a
            // second proceed only from application interceptors, so this must not be registered as
            // a network interceptor.
            Request recordRequest = TokenUtil.checkToken(request, content, lock);
            if (recordRequest != null) {
                return chain.proceed(recordRequest);
            }
            Log.d(TAG, "----------Request Start----------------");
            // The token header is removed only from a copy of the headers used for the log line;
            // the request still carries it.
            Log.d(TAG, "| " + request.toString() + request.headers().newBuilder().removeAll("token").build().toString());
            Log.d(TAG, "| 请求参数--：" + bodyToString(request.body()));
            Log.d(TAG, "| Response:" + AppUtils.unicodeToUTF_8(content));
            Log.d(TAG, "----------Request End:" + (t2 - t1) + "毫秒----------");
            // Downstream code gets a fresh body with the saved media type, because the original
            // one was consumed by string().
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    };

    /**
     * Follows the same steps as logInterceptor, with NFC error handling between the retry check
     * and logging, and it logs through LogUtil instead of Log.
     */
    public Interceptor logInterceptorNFC = new Interceptor() {

        private final Object lock = new Object();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            if (!TextUtils.isEmpty(response.header("token"))) {
                SpUtil.saveToken(response.header("token"));
            }
            long t2 = System.currentTimeMillis();
            //解决response只能调用一次body().string(),容错处理
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();

            Request recordRequest = TokenUtil.checkToken(request, content, lock);
            if (recordRequest != null) {
                return chain.proceed(recordRequest);
            }
            // A body that is not the expected JSON just fails parsing here, and the exception is
            // swallowed, so the response is still logged and returned.
            try {
                NfcErrorResultJson nfcErrorResultJson = FireGsonUtil.fromJson(AppUtils.unicodeToUTF_8(content), NfcErrorResultJson.class);
                // 特殊处理NFC业务错误码
                if (null != nfcErrorResultJson && null != nfcErrorResultJson.getData() && null != nfcErrorResultJson.getData().getResp_code()) {
                    String respMsg = nfcErrorResultJson.getData().getResp_msg();
                    // For example, resp_code 9001 gives "01-9001," followed by the localized
                    // contact text.
                    String msg = "01-" + nfcErrorResultJson.getData().getResp_code() + "," + HyApplication.getContext().getString(R.string.contact_customer_service);
                    try {
                        // resp_msg is parsed as a second JSON object. If it holds a code, say 12,
                        // the message becomes "02-12,..."; if parsing fails or there is no code,
                        // the 01- message is kept.
                        NfcCardErrorResult nfcCardErrorResult = FireGsonUtil.fromJson(respMsg, NfcCardErrorResult.class);
                        if (null != nfcCardErrorResult && null != nfcCardErrorResult.getCode()) {
                            msg = "02-" + nfcCardErrorResult.getCode() + "," + HyApplication.getContext().getString(R.string.contact_customer_service);
                        }
                    } catch (Exception ignored) {

                    }
                    ToastUtil.showShortToast(msg);
                }
            } catch (Exception ignored) {

            }
            LogUtil.d(TAG, "------NFC----Request Start----------------", false);
            LogUtil.d(TAG, "| " + request.toString() + request.headers().newBuilder().removeAll("token").build().toString(), false);
            LogUtil.d(TAG, "| 请求参数--：" + bodyToString(request.body()), false);
            LogUtil.d(TAG, "| Response:" + AppUtils.unicodeToUTF_8(content), false);
            LogUtil.d(TAG, "----------Request End:" + (t2 - t1) + "毫秒----------", false);

            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    };

    /**
     * Copies the body into an in-memory buffer and reads it back as UTF-8. A null body gives an
     * empty string, and an IOException gives the text "did not work" instead of propagating, so
     * logging does not abort the call.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";

            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }

    /**
     * Returns the system language code as CommonUtil gives it, replacing it with TW only when it
     * is ZH in any case and the country is TW or HK. For example, zh with HK gives TW, while zh
     * with CN stays zh.
     */
    private String getLanguage() {
        String lang = CommonUtil.getSysLanguage();
        if (lang.equalsIgnoreCase("ZH")) {
            String country = CommonUtil.getCountry();
            if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")) {
                lang = "TW";
            }
        }
        return lang;
    }

    /**
     * 请求头信息（添加token、设备和APP的信息，以键值对的方式，传到后台）
     */
    public Interceptor headInterceptor = new Interceptor() {
        // Token and user info are read on every call. userId and ls_userId always carry the same
        // value, empty when no user info is loaded, and ls_nfc_module is picked by a CommonUtil
        // device check.
        @Override
        public Response intercept(Chain chain) throws IOException {
            // 从本地获取token
            String token = SpUtil.getToken();
            // Stays empty when ContextHolder has no context, so the header is still sent, just
            // blank.
            String APP_VERSION = "";
            if (ContextHolder.getContext() != null) {
                APP_VERSION = AppUtils.getAppVersionName(ContextHolder.getContext());
            }
            // addHeader appends rather than replaces, so a same-named header already on the
            // request, such as Content-type, is sent alongside the new one.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Content-type", "application/json")
                    .addHeader("deviceType", "android")
                    .addHeader("appVersion", APP_VERSION)
                    .addHeader("lang", getLanguage())
                    .addHeader("userId", HyApplication.mApp.getUserInfo() != null ? "" + HyApplication.mApp.getUserInfo().getUserId() : "")
                    // 追加发送token字段
                    .addHeader("token", token)
                    .addHeader("brand", Build.BRAND)
                    .addHeader("model", Build.MODEL)
                    .addHeader("phoneSysVersion", Build.VERSION.RELEASE)
                    .addHeader("ls_userId", HyApplication.mApp.getUserInfo() != null ? "" + HyApplication.mApp.getUserInfo().getUserId() : "")
                    .addHeader("ls_nfc_imei", SpUtil.getString("last_connect_mac", ""))
                    // from NFC
                    .addHeader("ls_nfc_cplc", CardRepository.cplc)
                    .addHeader("ls_nfc_module", CommonUtil.isHaylouDevice() ? CardRepository.NFC_MODULE_LS05S : CardRepository.NFC_MODULE_LS04)
                    .addHeader("ls_platform", CardRepository.NFC_PLATFORM)
                    .removeHeader("NeedToken")//移除
                    .build();
            // Logs the final header set with the token removed from a copy.
            LogUtil.d(TAG, "----------Request " + request.headers().newBuilder().removeAll("token").build() + "----------", false);
            return chain.proceed(request);
        }

    };
}
