/*
 * Receives WeChat SDK callbacks and turns a successful login authorization into a user profile
 * delivered over EventBus. HyApplication.wxApi dispatches each incoming intent to onReq or onResp.
 * onResp closes the activity for share responses, and for login responses it either posts a failed
 * WeChatLoginEvent or starts a two-step request chain. getAccessToken exchanges the authorization
 * code for an access token and openid, then getWXUserInfo uses them to fetch the profile, with
 * both requests running on the io scheduler and delivering on the main thread. Any error along the
 * chain posts WeChatLoginEvent(false, null), and only a fetched profile posts
 * WeChatLoginEvent(true, user).
 */
package com.brarivia.hayloufun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.WXLoginBean;
import com.caldatro.haylou.bean.WXUserBean;
import com.caldatro.haylou.event.WeChatLoginEvent;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the shared API object, which calls back onReq or onResp on
        // this instance.
        HyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the one
        // from onCreate.
        setIntent(intent);
        HyApplication.wxApi.handleIntent(intent, this);
        // Finishes once the SDK has dispatched, even when onResp has already called finish.
        finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Share responses carry nothing onward: the activity closes without posting any event,
        // whatever errCode holds.
        if (!TextUtils.isEmpty(baseResp.transaction)) {//分享回调
            finish();
        } else { // 登录回调
            // Any non-zero errCode is reported as a failed login before the activity closes.
            if (baseResp.errCode != 0) {
                EventBus.getDefault().post(new WeChatLoginEvent(false, null));
                finish();
            } else {
                // With errCode 0 and no transaction, the response is treated as a SendAuth.Resp,
                // and its code starts the token exchange.
                String code = ((SendAuth.Resp) baseResp).code;
                getAccessToken(code);
                // Finishes without waiting; the requests keep running and report only through
                // EventBus.
                finish();
            }
        }
    }

    public void getAccessToken(String code) {
        // Exchanges the code using the authorization_code grant, sending the app id and secret as
        // request parameters; results are observed on the main thread, so the events below are
        // posted there.
        RetrofitFactory.getHttpService()
                .getWXAccessToken("https://api.weixin.qq.com/sns/oauth2/access_token",
                        "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                        code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WXLoginBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request is logged and reported as a failed login.
                        LogUtil.d(TAG, "getAccessToken error");
                        EventBus.getDefault().post(new WeChatLoginEvent(false, null));
                    }

                    @Override
                    public void onNext(WXLoginBean wxLoginBean) {
                        LogUtil.d(TAG, "getAccessToken " + wxLoginBean.toString());
                        // Chains the profile request with this response's token and openid; no
                        // event is posted at this step.
                        getWXUserInfo(wxLoginBean.getAccessToken(), wxLoginBean.getOpenid());
                    }
                });
    }

    private void getWXUserInfo(String accessToken, String openid) {
        RetrofitFactory.getHttpService()
                .getWXUserInfo("https://api.weixin.qq.com/sns/userinfo", accessToken, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WXUserBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "getWXUserInfo error");
                        EventBus.getDefault().post(new WeChatLoginEvent(false, null));
                    }

                    @Override
                    public void onNext(WXUserBean wxUserBean) {
                        // Only this path reports success, carrying the fetched WXUserBean to
                        // subscribers.
                        EventBus.getDefault().post(new WeChatLoginEvent(true, wxUserBean));
                        LogUtil.d(TAG, "getWXUserInfo=" + wxUserBean.toString());
                    }
                });
    }
}
