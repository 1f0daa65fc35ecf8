/*
 * Shows a web page in an X5 WebView on the screen reached by the "/app/browser" route, with a
 * title bar and a loading progress bar. initView injects title and url from the intent, fills in
 * defaults, and posts init so the web view is set up after initView returns. init installs a
 * WebViewClient with three jobs: it hands some URL schemes to other apps, turns links with the
 * app's own scheme and host into ARouter navigations, and checks an authorize_key query parameter
 * before letting a page load. A WebChromeClient shows JavaScript alert and confirm as dialogs and
 * drives the progress bar. Back steps through the web history before it closes the screen, and the
 * web view is destroyed with the activity.
 */
package com.zenvirel.renqiupolice.widget.browser;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.authority.AuthorityUtil;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Set;

/**
 * 浏览器
 */
@Route(path = "/app/browser")
public class BrowserActivity extends BaseActivity {
    private ProgressBar mPageLoadingProgressBar;
    private X5WebView mWebView;

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    /**
     * ARouter fills this from the "title" extra. If it stays empty, the loaded page's own title is
     * used.
     */
    @Autowired
    String title;
    /**
     * ARouter fills this from the "url" extra. If it is empty, initView replaces it with a fixed
     * home page.
     */
    @Autowired
    String url;

    /**
     * A link is routed inside the app only when its scheme and its host both match these two
     * constants.
     */
    private static final String CUSTOMER_SCHEMA = "zenvirel";
    private static final String CUSTOMER_HOST = "zenvirel.renqiu.com";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        // This must run before title and url are read, because it is what fills them from the
        // intent.
        ARouter.getInstance().inject(this);
        // An empty title shows the fallback text here. The field itself stays empty, so
        // onPageFinished can still replace the text with the page's title.
        setTitle(TextUtils.isEmpty(title) ? "浏览" : title, true);
        if (TextUtils.isEmpty(url)) {
            url = "http://www.cec-zenvirel.com.cn/";
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Any exception from setting the flag is ignored, and setup continues.
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }
        // The handler posts init to the current thread's looper, so init runs on a later pass
        // after initView has returned.
        new Handler().post(this::init);
    }

    @Override
    public void setTitle(CharSequence s) {
        // Empty text is ignored, so a page with no title never blanks the title bar.
        if (TextUtils.isEmpty(s))
            return;
        tv_title.setText(s);
    }

    private void init() {
        mWebView = findViewById(R.id.x5WebView);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null)
                    return false;
                try {
                    // Each listed scheme is handed to whatever app answers an ACTION_VIEW intent
                    // for it. For example, "tel:110" opens a dialer.
                    if (url.startsWith("weixin://") // 微信
                            || url.startsWith("alipays://") // 支付宝
                            || url.startsWith("mailto:") // 邮件
                            || url.startsWith("tel:")// 电话
                            || url.startsWith("dianping://")// 大众点评
                            || url.startsWith("ctrip://")// 携程
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }

                Uri uri = Uri.parse(url);
                if (CUSTOMER_SCHEMA.equals(uri.getScheme()) && CUSTOMER_HOST.equals(uri.getHost())) {
                    Postcard postcard = ARouter.getInstance().build(uri.getPath());
                    Set<String> set = uri.getQueryParameterNames();
                    // Every query value is passed as a string, whatever type the target screen
                    // expects.
                    for (String key : set) {
                        postcard.withString(key, uri.getQueryParameter(key));
                    }
                    postcard.navigation(BrowserActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // An unknown route path loads the bundled 404 page in this web view.
                            mWebView.loadUrl("file:///android_asset/404.html");
                        }
                    });
                    // The link is consumed even when the route is lost, because onLost loads the
                    // fallback page itself.
                    return true;
                } else {
                    Set<String> set = uri.getQueryParameterNames();
                    // Pages without an authorize_key parameter load with no check.
                    if (set == null || !set.contains("authorize_key")) return false;
                    //判断权限
                    if (!AuthorityUtil.checkAuthority(uri.getQueryParameter("authorize_key"), 1)) {
                        // Consuming the request when the check fails keeps the web view on its
                        // current page.
                        return true;//无权访问
                    } else if (set.contains("userId") && "null".equals(uri.getQueryParameter("userId"))) {
                        //userId为空时，默认使用用户1
                        int userId = UserStateLiveData.get().getUserID();
                        if (userId <= 0) userId = 1;
                        mWebView.loadUrl(uri.toString().replace("userId=null", "userId=" + userId));
                        return true;
                    }
                }
                // An authorized URL without a literal "null" userId loads normally.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The request form hands off to the string form, so both callback versions follow
                // the same rules.
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The page's title fills the bar only when no title was passed in.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webView.getTitle())) {
                    setTitle(webView.getTitle());
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                builder.setTitle("确定?");
                // Every way out settles the JsResult: OK confirms, while Cancel and dismissal
                // cancel. This way the page's confirm() call always gets an answer.
                builder.setMessage(message).setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                        .setOnCancelListener(dialog -> result.cancel());
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message).setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm());
                // The dialog can't be cancelled, so OK is the only way out, and it confirms the
                // alert.
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again and sets its progress
                // against the max of 100.
                if (newProgress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    if (mPageLoadingProgressBar.getVisibility() == View.GONE)
                        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                    mPageLoadingProgressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.loadUrl(url);
        // getInstance relies on createInstance having been called first with a context.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        mPageLoadingProgressBar = findViewById(R.id.progressBar1);
        mPageLoadingProgressBar.setMax(100);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen when init hasn't run yet or there is no web history to go back
        // through.
        if (mWebView == null || !mWebView.canGoBack()) {
            super.onBackPressed();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that finishes before the posted init has run.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
