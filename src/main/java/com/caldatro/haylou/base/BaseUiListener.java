/*
 * Handles the QQ login result and then fetches the signed-in user's QQ profile. onComplete stores
 * the returned open id and access token on the shared HyApplication.mTencent instance, which
 * getUserInfo then reads to build its request. The profile is turned into the app's UserInfo and
 * handed to the QQListener, and errors reported by either step reach onUserInfoError.
 */
package com.caldatro.haylou.base;

import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUiListener implements IUiListener {
    private static final String TAG = "BaseUiListener";
    private QQListener qqListener;

    public BaseUiListener(QQListener qqListener) {
        this.qqListener = qqListener;
    }

    @Override
    public void onComplete(Object response) {
        LogUtil.d(TAG,"qq login:"+ response.toString());
        try {
            JSONObject jsonResponse = (JSONObject) response;
            // A non-zero ret leaves the token unset, and no QQListener method is called. A
            // JSONException is only printed, so the listener is not told in that case either.
            if (jsonResponse.getInt("ret") == 0) {
                String openId = jsonResponse.getString("openid");
                String accessToken = jsonResponse.getString("access_token");
                String expires = jsonResponse.getString("expires_in");
                HyApplication.mTencent.setOpenId(openId);
                // The token must be stored before getUserInfo runs, because that call builds its
                // request from mTencent.getQQToken().
                HyApplication.mTencent.setAccessToken(accessToken, expires);
                getUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        LogUtil.e(TAG,"qq login error:"+uiError.errorMessage);
        qqListener.onUserInfoError(uiError);
    }

    @Override
    public void onCancel() {
        qqListener.onCancel();
    }

    private void getUserInfo() {
        com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(ContextHolder.getContext(), HyApplication.mTencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    JSONObject json = (JSONObject) o;
                    String nickname = json.getString("nickname");
                    String headUrl = json.getString("figureurl_qq_2");
                    String year = json.getString("year");
                    int age = getUserAge(year);
                    // Any gender value other than the exact string 男 maps to 2.
                    int sex = json.getString("gender").equals("男") ? 1 : 2;
                    LogUtil.d(TAG,"qq user year="+year+" age:"+age);
                    UserInfo userInfo = new UserInfo(nickname, headUrl, sex, age);
                    qqListener.onUserInfoFetch(userInfo);
                    LogUtil.d(TAG,"qq userInfo:"+ json.toString());
                } catch (JSONException e) {
                    LogUtil.d(TAG,"qq userInfo parse exception"+e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                qqListener.onUserInfoError(uiError);
                LogUtil.e(TAG,"qq userInfo error:"+uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                // Cancelling the profile fetch only logs; QQListener.onCancel is not called here.
                LogUtil.d(TAG,"qq Cancel");
            }
        });
    }

    /**
     * Age is the current calendar year minus the birth year; for example, a year 25 years back
     * gives 25. An empty string or "0" gives 0, and month and day are ignored.
     */
    private int getUserAge(String year) {
        int age;
        if(!TextUtils.isEmpty(year) && Integer.parseInt(year)!=0){
                Calendar calendar = Calendar.getInstance();
                int yearNow = calendar.get(Calendar.YEAR);
               age = yearNow - Integer.parseInt(year);
        }else {
            age = 0;
        }
        return age;
    }

    public interface QQListener {
        void onUserInfoFetch(UserInfo userInfo);

        void onUserInfoError(UiError uiError);

        void onCancel();
    }
}
