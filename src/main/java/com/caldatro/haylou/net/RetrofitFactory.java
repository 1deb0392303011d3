package com.caldatro.haylou.net;

import com.caldatro.haylou.net.download.DownloadListener;
import com.caldatro.haylou.ui.device.card.data.CardApi;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: the one place that builds the OkHttp clients and the Retrofit services.
 * <p>
 * The base URLs are settings: the Java system properties haylou.baseUrl (main API),
 * haylou.nfcBaseUrl (NFC card host) and haylou.serviceBaseUrl (the host of the services that
 * RetrofitManager creates). Each one left unset gives the host the code names.
 */
public class RetrofitFactory {
    public static final String BASE_URL_PROPERTY = "haylou.baseUrl";
    public static final String NFC_BASE_URL_PROPERTY = "haylou.nfcBaseUrl";
    public static final String SERVICE_BASE_URL_PROPERTY = "haylou.serviceBaseUrl";
    private static final int TIMEOUT_SECONDS = 30;
    private static final int UPLOAD_TIMEOUT_SECONDS = 120;

    private static final MyInterceptor interceptor = new MyInterceptor();
    private static HttpService httpService;
    private static HttpService nfcHttpService;
    private static HttpService uploadHttpService;
    private static HttpService refreshTokenService;

    /**
     * @return the URL the property sets, else the host the code names
     */
    public static String baseUrl(String property, String hostNamed) {
        String url = System.getProperty(property);
        return url == null || url.isEmpty() ? hostNamed : url;
    }

    /**
     * The response interceptor, when given, goes first: it must see the request's NeedToken
     * marker, which headInterceptor removes, to know whether a token renewal may be tried.
     */
    private static OkHttpClient client(int timeoutSeconds, Interceptor responseInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        if (responseInterceptor != null) builder.addInterceptor(responseInterceptor);
        return builder.addInterceptor(interceptor.headInterceptor).build();
    }

    private static HttpService create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    /**
     * The client of the main API: the request headers (token and device), the response log, the
     * kept token, and a re-login and retry when the server says the token is no longer valid.
     * With a listener the client is one for a download instead: the listener gets the response
     * body to write away, and the body is not logged.
     */
    public static OkHttpClient getOkHttpClient(DownloadListener listener) {
        if (listener == null) {
            return client(TIMEOUT_SECONDS, interceptor.logInterceptor);
        }
        return client(TIMEOUT_SECONDS, chain -> {
            Response response = chain.proceed(chain.request());
            listener.onStart(response.body());
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), new byte[0]))
                    .build();
        });
    }

    public static synchronized HttpService getHttpService() {
        if (httpService == null) {
            httpService = create(baseUrl(BASE_URL_PROPERTY, HttpUrl.BASE_URL), getOkHttpClient(null));
        }
        return httpService;
    }

    /**
     * The NFC card host, with its own log that also shows the card service's error codes.
     */
    public static synchronized HttpService getNfcHttpService() {
        if (nfcHttpService == null) {
            nfcHttpService = create(baseUrl(NFC_BASE_URL_PROPERTY, CardApi.BASE_URL), client(TIMEOUT_SECONDS, interceptor.logInterceptorNFC));
        }
        return nfcHttpService;
    }

    /**
     * The main API with the longer time-outs that file uploads take.
     */
    public static synchronized HttpService getUploadHttpService() {
        if (uploadHttpService == null) {
            uploadHttpService = create(baseUrl(BASE_URL_PROPERTY, HttpUrl.BASE_URL), client(UPLOAD_TIMEOUT_SECONDS, interceptor.logInterceptor));
        }
        return uploadHttpService;
    }

    /**
     * The main API for the re-login that renews the token: headers only, so a failed renewal
     * doesn't start another.
     */
    public static synchronized HttpService getRefreshTokenService() {
        if (refreshTokenService == null) {
            refreshTokenService = create(baseUrl(BASE_URL_PROPERTY, HttpUrl.BASE_URL), client(TIMEOUT_SECONDS, null));
        }
        return refreshTokenService;
    }

    /**
     * A service for one download (its URL is absolute) whose body goes to the listener.
     */
    public static HttpService getHttpServiceByDownload(DownloadListener listener) {
        return create(baseUrl(BASE_URL_PROPERTY, HttpUrl.BASE_URL), getOkHttpClient(listener));
    }
}
