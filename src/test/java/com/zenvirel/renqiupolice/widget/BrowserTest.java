package com.zenvirel.renqiupolice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.news.view.NewsActivity;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.widget.browser.BrowserActivity;
import com.zenvirel.renqiupolice.widget.browser.X5WebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The in-app browser: its page and title, and the links it follows itself. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * This is the link a page builds for a logged-out user, with the id written as "null". Once a
     * user logs in, the browser is expected to load MY_INFORM plus that user's id in its place.
     */
    private static final String MAIL = ApiConfig.MY_INFORM + "null";

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The user state outlives a test: the next one starts logged out. */
    @After
    public void logOut() {
        PreferenceUtils.getInstance().logout();
    }

    /** The web view of a browser opened with these extras (the X5 SDK falls back to the system's). */
    private static WebView browser(Intent extras) {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, extras).setup().get();
        // Running the main looper's queued work lets what setup posted finish, such as loading the
        // URL and setting the title, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) ((X5WebView) activity.findViewById(R.id.x5WebView)).getView();
    }

    private static String title(WebView web) {
        return ((TextView) web.getRootView().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Whether the browser keeps a link from the web view. */
    private static boolean follow(WebView web, String url) {
        // Returns true when the client handles the link itself and false when it leaves the web
        // view to load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void opensTheUrlOfItsExtrasUnderItsTitle() {
        String url = ApiConfig.SERVER_API + "/view/agreement/userAgreement.html";
        WebView web = browser(new Intent().putExtra("title", "用户协议").putExtra("url", url));
        assertEquals("用户协议", title(web));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A plain page of the app's own site is left to the web view.
        assertFalse(follow(web, ApiConfig.CONSULT_COMPLAIN));

        // With no extras, the browser falls back to the title 浏览 and a fixed home page.
        WebView plain = browser(new Intent());
        assertEquals("浏览", title(plain));
        assertEquals("http://www.cec-zenvirel.com.cn/", shadowOf(plain).getLastLoadedUrl());
    }

    @Test
    public void appLinksOpenTheirRoutesAndALostRouteThe404Page() {
        Routes.toThisApp();
        WebView web = browser(new Intent().putExtra("url", ApiConfig.CONSULT_COMPLAIN));
        // The app scheme is handled in the app: the path picks NewsActivity, and the query pair
        // from=web becomes a string extra.
        assertTrue(follow(web, "zenvirel://zenvirel.renqiu.com/news/list?from=web"));
        Intent news = Routes.next();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("web", news.getStringExtra("from"));

        // An unknown path is still taken over, but the 404 asset page only loads later, so the
        // test waits for it.
        assertTrue(follow(web, "zenvirel://zenvirel.renqiu.com/no/such"));
        Wait.until(() -> "file:///android_asset/404.html".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void authorizeKeyLinksAskForALoginAndGetTheUser() {
        PreferenceUtils.getInstance().logout();
        WebView web = browser(new Intent().putExtra("url", ApiConfig.CONSULT_COMPLAIN));
        // With nobody logged in, the link is taken over but only a toast asks for a login, and the
        // page already loaded stays as it was.
        assertTrue(follow(web, MAIL));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ApiConfig.CONSULT_COMPLAIN, shadowOf(web).getLastLoadedUrl());

        int userId = StandIns.police().module(Accounts.class).add(new com.alibaba.fastjson.JSONObject()).getIntValue("userId");
        PreferenceUtils.getInstance().login(userId, "token", "13800000000");
        assertTrue(follow(web, MAIL));
        // After login the "null" in the link is replaced by the logged-in user's id.
        assertEquals(ApiConfig.MY_INFORM + userId, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aConfirmDismissedWithTheBackKeyIsCancelled() {
        WebView web = browser(new Intent().putExtra("url", ApiConfig.CONSULT_COMPLAIN));
        X5WebView x5 = web.getRootView().findViewById(R.id.x5WebView);
        List<String> answers = new ArrayList<>();
        x5.getWebChromeClient().onJsConfirm(x5, ApiConfig.CONSULT_COMPLAIN, "确定提交?", new JsResult() {
            @Override
            public void cancel() {
                answers.add("cancel");
            }

            @Override
            public void confirm() {
                answers.add("confirm");
            }
        });
        // Backing out of the confirm dialog must answer cancel. Idling runs the callbacks it
        // posts, and the list must hold cancel alone, with no confirm.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("cancel"), answers);
    }

    @Test
    public void outsideSchemesOpenOutsideTheApp() {
        WebView web = browser(new Intent().putExtra("url", ApiConfig.CONSULT_COMPLAIN));
        // The tel: link leaves the web view and is sent out as an ACTION_VIEW intent carrying the
        // same URI.
        assertTrue(follow(web, "tel:110"));
        Intent call = Routes.next();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:110", call.getDataString());
    }
}
