/*
 * A web view that sets up its settings once, in its constructor. Scripts and DOM storage are on.
 * The wide viewport and overview mode scale pages to the screen's width. Pinch zoom is on, but the
 * on-screen zoom buttons are hidden.
 */
package com.zenvirel.renqiupolice.widget.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The in-app browser's web view: JavaScript, DOM storage, zoom and pages fitted to the screen.
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        // Overview mode uses the wide viewport set above to zoom out to the page's full width.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
