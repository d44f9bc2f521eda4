/*
 * A nested-scrolling WebView that registers a WebVideoBridge JavaScript interface under the name
 * _VideoEnabledWebView just before any of its four load calls. It turns JavaScript on whenever a
 * chrome client is set, and keeps that client in a field when it is a WebVideoChromeClient. The
 * javascriptInterfaceAdded flag is set on the first registration and cleared only by setText.
 */
package com.valdera.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;

import java.util.Map;

import app.ads.NestedScrollWebView;
import app.ads.WebHostHolder;
import app.ads.WebVideoBridge;
import app.ads.WebVideoChromeClient;

public class BWebView extends NestedScrollWebView {

    public final Handler handler = new Handler();
    public WebVideoChromeClient webChromeClient;
    public WebHostHolder chromeClientListener;
    public boolean javascriptInterfaceAdded = false;

    public BWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void ensureJavascriptInterface() {
        // The flag stops repeated loads from registering the bridge again.
        if (!javascriptInterfaceAdded) {
            addJavascriptInterface(new WebVideoBridge(this), "_VideoEnabledWebView");
            javascriptInterfaceAdded = true;
        }
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        ensureJavascriptInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        ensureJavascriptInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public final void loadUrl(String url) {
        ensureJavascriptInterface();
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        ensureJavascriptInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setBWebChromeClientListener(WebHostHolder listener) {
        this.chromeClientListener = listener;
    }

    public void setText(String data) {
        // This goes through the overridden loadData, so the bridge is registered before the HTML
        // string loads.
        this.loadData(data, "text/html", "utf-8");

        // the interface is registered again on the next load
        javascriptInterfaceAdded = false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Runs for every client, null included, and JavaScript stays on afterwards.
        getSettings().setJavaScriptEnabled(true);

        // Any other client type leaves the previously stored webChromeClient in place.
        if (client instanceof WebVideoChromeClient) webChromeClient = (WebVideoChromeClient) client;

        super.setWebChromeClient(client);
    }
}
