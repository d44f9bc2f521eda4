/*
 * Gives page JavaScript a notifyVideoEnd call; since such calls arrive off the UI thread, it posts
 * a DeferredWebAction to the web view's handler.
 */
package app.ads;

import android.webkit.JavascriptInterface;

import app.firebase.installation.DeferredWebAction;
import com.valdera.comp.BWebView;

public final class WebVideoBridge {

    public final BWebView webView;

    public WebVideoBridge(BWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        webView.handler.post(new DeferredWebAction(this, 23));
    }
}
