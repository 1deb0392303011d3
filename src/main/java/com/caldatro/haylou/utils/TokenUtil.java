/*
 * Renews the session token for HTTP calls. checkToken inspects a response body. For requests
 * marked with the NeedToken header whose parsed BaseResult reports an invalid token, it fetches a
 * new token under a lock the caller supplies, saves it and returns a rebuilt request to retry;
 * otherwise it returns null. getNewToken logs in again with the credentials SpUtil holds for the
 * saved login type, through a blocking Retrofit call, and reads the token from the response
 * header. When renewal fails, the saved token is cleared, a toast is shown, all activities are
 * finished and the login screen opens.
 */
package com.caldatro.haylou.utils;

import android.text.TextUtils;
import android.util.Log;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class TokenUtil {
    private static final String  TAG = "TokenUtil";

    public static Request checkToken(Request request, String content, Object syncObj) {
        try {
            // Parsed before the header check; a parse error is caught below and yields null.
            BaseResult result = FireGsonUtil.fromJson(content, BaseResult.class);
            // The header value must be exactly "true"; any other request returns null.
            if (!"true".equals(request.header("NeedToken"))) {
                return null;
            }
            LogUtil.d(TAG, "Token Invalid:" + result.isTokenInvalid() + " code:" + result.getCode());
            if (result.isTokenInvalid()) {
                // Callers sharing syncObj refresh one at a time; each caller that saw an invalid
                // token still runs its own refresh after waiting.
                synchronized (syncObj) {
                    String newToken = getNewToken();
                    // Both null (request failed) and "" (refresh rejected) count as failure.
                    if (!TextUtils.isEmpty(newToken)) {
                        //刷新token成功
                        SpUtil.saveToken(newToken);
                        // NeedToken is removed, so the retried request's response returns null
                        // from checkToken and cannot start another refresh.
                        return request.newBuilder()
                                .removeHeader("NeedToken")
                                .addHeader("Content-type", "application/json")
                                .addHeader("deviceType", "android")
                                .addHeader("lang", CommonUtil.getSysLanguage())
                                .addHeader("token", newToken).build();
                    } else {
                        //刷新token失败则清除token并重新登录
                        SpUtil.saveToken("");
                        ToastUtil.showToast(HyApplication.mApp.getString(R.string.refresh_token_fail));
                        ActivityManager.getAppManager().finishAllActivity();
                        LoginActivity.startBy(HyApplication.mApp);
                    }
                }
            }
        } catch (Exception e) {
            // An IOException from getNewToken also lands here, so a network failure during refresh
            // returns null without logging the user out.
            Log.e(TAG, "content :" + content + " .parse error:" + e.getMessage());
        }
        return null;
    }

    public static String getNewToken() throws IOException {
        Log.d(TAG, "----------refresh token---------------- ");
        // Defaults to phone login when no type has been saved.
        String loginType = SpUtil.getString("login_type", "phone");
        Map<String, String> params = new HashMap<>();
        switch (loginType) {
            case "phone":
                String countryCode = SpUtil.getString("sp_country_code", "86");
                String password = SpUtil.getPassword();
                String account = SpUtil.getString("sp_account", "");
                params.put("countryCode", countryCode);
                params.put("userPhone", account);
                params.put("password", password);
                break;
            case "email":
                String emailAddress = SpUtil.getString("sp_account", "");
                String emailPwd = SpUtil.getPassword();
                params.put("email", emailAddress);
                params.put("password", emailPwd);
                break;
            // Any type other than phone or email is sent as a credential login.
            default:
                // 授权码
                String credential = SpUtil.getString("sp_credential", "");
                String areaCode = SpUtil.getString("area_code", "CN");
                params.put("credential", credential);
                params.put("areaCode", areaCode);
                break;
        }

        params.put("loginType", loginType);
        Call<LoginBean> call = RetrofitFactory.getRefreshTokenService().refreshToken(HttpRequest.getBody(params));
        // execute blocks the calling thread, so this must run off the main thread.
        Response<LoginBean> response = call.execute();
        LoginBean loginBean = response.body();
        String result = null;
        // A non-2xx response returns null.
        if (!response.isSuccessful()) {
            Log.d(TAG, "----------token refresh fail ,request exception");
            return result;
        }
        if (loginBean.isTokenInvalid()) {
            //刷新时token过期
            Log.d(TAG, "----------token refresh fail");
            return "";
        } else {
            // The new token comes from the raw response header, not the body; a missing header
            // gives null, which checkToken treats as failure.
            result = response.raw().header("token");
            Log.d(TAG, "----------token refresh success!");
            return result;
        }
    }
}
