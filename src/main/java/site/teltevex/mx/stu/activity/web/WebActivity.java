/*
 * Shows a web page, given by a URL and an optional title, in an embedded browser with a back
 * button and an exit button. start packs the URL, title and optional POST body into extras;
 * onCreate reads them, sets up the browser and then loads the page. The page is fetched with GET,
 * or with POST when a body was given. Pages can reach an "app" bridge that returns the account
 * token and shows toasts. The token is given only while the current page shares the launch URL's
 * scheme, host and port, and onPageStarted keeps that current page up to date.
 */
package site.teltevex.mx.stu.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.AccountManager;

/**
 * 1 界面
 * 1.1 退出
 * 1.2 返回
 * 2 功能
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Extra keys shared by start, which writes them, and initBundle, which reads them.
     */
    private static final String PARAM_URL = "url";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_PARAMS = "params";
    private String url;
    private String title;
    /**
     * When not null, sent as the POST body instead of loading the page with GET.
     */
    private String params;
    /**
     * The URL of the page now shown: set on the main thread, read by the bridge on its own thread.
     */
    private volatile String pageUrl;


    @OnClick(R.id.iv_back)
    void onClick_back() {
        // Back moves through the browser's history first and closes the screen only when no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_exit)
    void onClick_exit() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_web;
    }

    public static void start(Context context, String url, String title) {
        start(context, url, title, null);
    }

    /**
     * A null params value makes init load the page with GET.
     */
    public static void start(Context context, String url, String title, String params) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the extras must be read before init uses url, and the clients and
        // bridge must be in place before the first page starts loading.
        initBundle();
        initWebConfig();
        init();
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        url = bundle.getString(PARAM_URL);
        title = bundle.getString(PARAM_TITLE);
        params = bundle.getString(PARAM_PARAMS);

    }

    private void initWebConfig() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String startedUrl, Bitmap favicon) {
                // Runs on every navigation start, including links and redirects, so the token
                // check always compares against the page actually shown.
                pageUrl = startedUrl;
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for pages to call the bridge.
        webSettings.setJavaScriptEnabled(true);
        //支持dom
        webSettings.setDomStorageEnabled(true);

        //传递变量给页面
        webView.addJavascriptInterface(new JsInterface(), "app");
    }


    private class JsInterface {
        @JavascriptInterface
        public String getToken() {
            // A page that a link led to on another site gets no token.
            if (!isSameSite(url, pageUrl)) return null;
            return AccountManager.getInstance().getToken();
        }

        @JavascriptInterface
        public void showToast(String display) {
            WebActivity.this.showToast(display);
        }
    }

    /**
     * Whether both URLs have the same scheme, host and port.
     */
    private static boolean isSameSite(String url1, String url2) {
        // pageUrl is null until the first page starts, so getToken returns null until then.
        if (url1 == null || url2 == null) return false;
        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);
        return uri1.getHost() != null && TextUtils.equals(uri1.getScheme(), uri2.getScheme())
                && uri1.getHost().equalsIgnoreCase(uri2.getHost()) && uri1.getPort() == uri2.getPort();
    }

    private void init() {
        Log.i(TAG, "init: url= " + url);
        Log.i(TAG, "init: params= " + params);
        if (params == null) {
            webView.loadUrl(url);
        } else {
            // getBytes() uses the platform's default charset, which is UTF-8 on Android.
            webView.postUrl(url, params.getBytes());
        }
        // With no title the header keeps the layout's own text.
        if (title == null) return;
        tv_title.setText(title);
    }
}
