package com.caldatro.haylou.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.bean.UserUpdateBean;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * Register and log in through the app's own HttpService, built by RetrofitFactory with its base URL
 * pointed at the backend stand-in; the token the login gives opens a NeedToken call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class) // MyInterceptor and SpUtil read HyApplication.mApp
public class HttpServiceAccountTest {

    @Test
    public void registeredUserLogsInAndTheTokenOpensANeedTokenCall() throws Exception {
        BackendServer server = BackendServer.forTests();
        HttpService api = RetrofitFactory.getHttpService();
        String phone = "13800010010";

        assertEquals(200, api.getSmsCode("86", phone, "REG_PHONE").toBlocking().first().getCode());
        Map<String, Object> register = new HashMap<>();
        register.put("countryCode", "86");
        register.put("userPhone", phone);
        register.put("password", "secret1");
        register.put("verifyCode", server.lastVerificationCode(phone));
        register.put("regType", "REG_PHONE");
        assertEquals(200, api.register(HttpRequest.getBody(register)).toBlocking().first().getCode());

        Map<String, Object> login = new HashMap<>();
        login.put("countryCode", "86");
        login.put("userPhone", phone);
        login.put("password", "secret1");
        login.put("loginType", "phone");
        LoginBean loginBean = api.login(HttpRequest.getBody(login)).toBlocking().first();
        assertTrue(loginBean.isSuccess());
        assertEquals(phone, loginBean.getData().getUser().getUserPhone());
        // the app's log interceptor keeps the token header; its head interceptor sends it
        assertFalse(SpUtil.getToken().isEmpty());

        UserUpdateBean info = api.getUserInfo().toBlocking().first();
        assertTrue(info.isSuccess());
        assertEquals(loginBean.getData().getUser().getUserId(), info.getData().getUserId());
    }
}
