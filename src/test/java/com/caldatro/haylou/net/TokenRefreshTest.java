package com.caldatro.haylou.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.caldatro.haylou.bean.UserUpdateBean;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The token handling of MyInterceptor and TokenUtil, against a server on this machine that takes
 * only the token its last login issued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class TokenRefreshTest {
    // one server for the class: RetrofitFactory keeps its services, and so the first base URL
    private static HttpServer server;
    private static final List<String> seen = new ArrayList<>();
    private static volatile String validToken;

    @Before
    public void startServer() throws Exception {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        seen.clear();
        validToken = "t2";
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("token");
            synchronized (seen) {
                seen.add(path + " token=" + token + " needToken=" + exchange.getRequestHeaders().getFirst("NeedToken"));
            }
            String body;
            if (path.endsWith("user/login")) {
                exchange.getResponseHeaders().add("token", validToken);
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"user\":{\"userId\":7}}}";
            } else if (validToken.equals(token)) {
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":7,\"nickName\":\"Ann\"}}";
            } else {
                body = "{\"code\":401,\"msg\":\"token invalid\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void anInvalidTokenIsRenewedByLoggingInAgainAndTheRequestRetried() {
        SpUtil.saveToken("t1");
        SpUtil.put("login_type", "email");
        SpUtil.put("sp_account", "ann@example.org");
        SpUtil.savePassword("secret1");

        UserUpdateBean bean = RetrofitFactory.getHttpService().getUserInfo().toBlocking().single();

        assertTrue(bean.isSuccess());
        assertEquals(7, bean.getData().getUserId());
        assertEquals("t2", SpUtil.getToken());
        // the marker header never reaches the server; the retry carries the new token
        assertEquals("/user/info token=t1 needToken=null", seen.get(0));
        assertTrue(seen.get(1).startsWith("/user/login"));
        assertEquals("/user/info token=t2 needToken=null", seen.get(2));
    }

    @Test
    public void aRequestWithoutTokenIsNotRenewed() {
        SpUtil.saveToken("t1");
        validToken = "t9";
        // getSmsCode carries NeedToken: false, so a 401 answer goes back to the caller as it is
        assertEquals(401, RetrofitFactory.getHttpService().getSmsCode("86", "123", "1").toBlocking().single().getCode());
        assertEquals(1, seen.size());
    }
}
