/*
 * Shows a web page or a PDF inside a WebView, started through the static startBy/go* helpers,
 * which put a "title" and a "url" extra into an Intent that initData reads back. Ordinary URLs
 * load straight into the WebView, while URLs ending in ".pdf" are first downloaded through
 * FiledownloaderUtil and then opened in a PDF viewer page bundled under the app assets. A single
 * progress bar serves both paths: WebChromeClient updates it for page loads, and the download
 * callbacks update it for PDFs. Back presses and the title bar's left button step back through
 * WebView history before the activity closes, and onDestroy tears the WebView down and stops
 * downloads.
 */
package com.caldatro.haylou.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityWebViewBinding;
import com.caldatro.haylou.net.download.DownLoadUtil;
import com.caldatro.haylou.net.download.DownloadCallback;
import com.caldatro.haylou.net.download.FiledownloaderUtil;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.Locale;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, BaseVm> {
    private static final String TAG = "WebViewActivity";
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected ActivityWebViewBinding getmBinding() {
        // Inflated without a parent, so the root view gets no layout params here.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_web_view, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        // Both extras are written by the startBy and go* helpers below under these exact keys.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        LogUtil.d(TAG, "url =  " + url);
        setTitle(title);
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps link navigation
                // inside the WebView, so it builds the history that onKeyDown and onClickLeft walk
                // back through.
                view.loadUrl(url);
                return true;
            }

        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载进度发生改变
                if (newProgress >= 100) {
                    //加载完毕
                    mBinding.progressBar.setVisibility(View.GONE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                }

                // This callback only ever raises the bar's value, so a lower progress report
                // during the same load does not move the bar backwards.
                if (newProgress >= mBinding.progressBar.getProgress()) {
                    mBinding.progressBar.setProgress(newProgress);
                }
            }


        });
        // PDF URLs are not handed to the WebView; loadWebPdf downloads the file first and calls
        // loadLocaPdf once it has a local path.
        if (url.endsWith(".pdf")) {
            loadWebPdf(url);
        } else {
            mBinding.webView.loadUrl(url);
        }


    }

    private void loadLocaPdf(String filePath) {
        String localUrl = "file:///android_asset/pdfjs/web/viewer.html?file=";
        String url = localUrl + filePath;
        mBinding.webView.loadUrl(url);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView webView = mBinding.webView;
        // Back is consumed only while the WebView has history; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickLeft() {
        // The title bar's left button mirrors the hardware back key.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }

    private final void loadWebPdf(String url) {
        // The downloader is shared, so progress, finish and error events are matched against this
        // url and events for other downloads are ignored; onStart shows the bar without that
        // check.
        FiledownloaderUtil.getImpl().downloadFile(url, new DownloadCallback() {
            @Override
            public void onStart(String url) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(String curUrl, long current, long total, int progress) {
                if (curUrl.equals(url)) {
                    mBinding.progressBar.setProgress(progress);
                }
            }

            @Override
            public void onFinish(String curUrl, String filePath) {
                if (!curUrl.equals(url)) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                // The bar is hidden before the viewer page loads, after which WebChromeClient
                // drives it again for that page load.
                loadLocaPdf(filePath);

            }

            @Override
            public void onError(String curUrl, String msg) {
                if (!curUrl.equals(url)) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                Toast.makeText(WebViewActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the binding still holds the WebView being destroyed.
        clearWebView(mBinding.webView);
        DownLoadUtil.getImpl().stopDownload();
    }

    private static void clearWebView(WebView webView) {
        if (webView == null) return;
        // WebView methods must run on the UI thread, so a call from any other thread returns
        // without touching the view.
        if (Looper.myLooper() != Looper.getMainLooper()) return;
        // Loading a blank page first replaces the current content before loading is stopped and
        // the view destroyed.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        if (webView.getHandler() != null)
            webView.getHandler().removeCallbacksAndMessages(null);
        webView.removeAllViews();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            // The view is detached from its parent before destroy(), which must be the last call
            // made on it.
            parent.removeView(webView);
        }
        // Clearing both clients keeps late callbacks from reaching this activity and its binding.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
    }

    private void goBack() {
        WebView webView = mBinding.webView;

        if (webView.canGoBack()) {
            webView.goBack();
            // The title stack is popped only while more than one entry remains, so the first title
            // is never removed, and the title shown is the new last entry.
            if (null != titles && titles.size() > 1) {
                titles.remove(titles.size() - 1);
                setTitle(titles.get(titles.size() - 1));
            }
        } else {
            finish();
        }
    }

    /**
     * The title and url are passed unchanged; initData then picks the loading path by the url's
     * ".pdf" suffix.
     */
    public static void startBy(BaseFunActivity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startBy(BaseFunActivity activity, String title, int type) {
        String language = CommonUtil.getLanguage();
        String url = "";
        // Each known type selects a policy or help address with the app language appended, e.g.
        // type 0 with language "en" gives ".../policy/file/user/en"; type 2 and any unlisted value
        // leave url empty.
        switch (type) {
            case 0:
                url = "https://app.provider.example/policy/file/user/" + language;
                break;
            case 1:
                url = "https://app.provider.example/policy/file/private/" + language;
                break;
            case 3:
                String brand = Build.BRAND;
                String model = Build.MODEL;
                url = "http://handbook.provider.example:9096/commonProblem/list?lang=" + language + "&model=" + brand;
                LogUtil.d(TAG, "url =  " + url);
                break;
            case 4:
                url = "https://fun.brand.example/policy/file/risk/" + language;
                break;
            case 5:
                url = "https://fun.brand.example/policy/file/fat/" + language;
                break;
            default:
                break;
        }
        // With no address for the type, nothing is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goOpenCardAgreement(BaseFunActivity activity, String title, String type) {
        // The type argument goes into the query string unencoded.
        String url = "http://mgr.brand.example:9092/help/doc/detail?appName=nfc&type=" + type;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goNfcHelp(BaseFunActivity activity, String title) {
        // Unlike startBy, this and goNfcDoorCardHelp take the language straight from the default
        // Locale rather than from CommonUtil.getLanguage().
        String url = "http://handbook.brand.example:9096/commonProblem/list?appName=nfc&lang=" + Locale.getDefault().getLanguage();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goNfcDoorCardHelp(BaseFunActivity activity, String title) {
        String url = "http://handbook.brand.example:9096/commonProblem/list?appName=AccessCard&lang=" + Locale.getDefault().getLanguage();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goNfcDoorCardPrivate(BaseFunActivity activity, String title) {
        String url = "http://mgr.brand.example:9092/help/doc/detail?appName=AccessCard&type=private";
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Numeric language codes returned by getCountryCode, following the platform rule described in
     * the comment below.
     */
    private static final int COUNTRY_code_en = 0;
    private static final int COUNTRY_code_zh = 1;
    private static final int COUNTRY_code_ja = 2;
    private static final int COUNTRY_code_ko = 3;
    private static final int COUNTRY_code_hk = 4;
    private static final int COUNTRY_code_pt = 5;
    private static final int COUNTRY_code_ru = 6;
    private static final int COUNTRY_code_uk = 7;
    private static final int COUNTRY_code_pl = 8;
    private static final int COUNTRY_code_de = 9;
    private static final int COUNTRY_code_tr = 10;

    //平台规则：1：中文，简体，2：日本，3：韩国，4:中文，繁体，5，葡萄牙，6，俄语，7，乌克兰语，8，波兰,9,德语,10,土耳其,0：其它
    private static int getCountryCode() {
        // The locale's language code is upper-cased before matching, so "ja" becomes "JA" and maps
        // to 2; any language not listed falls through to the English code 0.
        String cn = Locale.getDefault().getLanguage().toUpperCase();
        LogUtil.d(TAG, "Language=%s", cn);
        switch (cn) {
            case "EN":
                return COUNTRY_code_en;
            case "ZH":
                return COUNTRY_code_zh;
            case "JA":
                return COUNTRY_code_ja;
            case "KO":
                return COUNTRY_code_ko;
            case "TW":
                return COUNTRY_code_hk;
            case "PT":
                return COUNTRY_code_pt;
            case "RU":
                return COUNTRY_code_ru;
            case "UK":
                return COUNTRY_code_uk;
            case "PL":
                return COUNTRY_code_pl;
            case "DE":
                return COUNTRY_code_de;
            case "TR":
                return COUNTRY_code_tr;
        }

        return COUNTRY_code_en;
    }
}
