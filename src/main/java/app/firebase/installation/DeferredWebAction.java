package app.firebase.installation;

import android.view.View;

import app.ads.WebVideoBridge;
import app.ads.WebVideoChromeClient;

/**
 * Web-video work posted to the main thread, picked by kind: 22 leaves full-screen video for a
 * WebVideoChromeClient, 23 is the page's "video ended" signal from WebVideoBridge, which closes
 * the video the same way.
 */
public final class DeferredWebAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredWebAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 23) {
            WebVideoChromeClient client = ((WebVideoBridge) target).webView.webChromeClient;
            if (client != null) {
                client.onHideCustomView();
            }
            return;
        }
        WebVideoChromeClient client = (WebVideoChromeClient) target;
        if (!client.isFullscreen) {
            return;
        }
        // The video container goes back to its hidden state and the page shows again.
        client.customViewContainer.setVisibility(View.GONE);
        client.customViewContainer.removeView(client.videoFrame);
        client.contentWebView.setVisibility(View.VISIBLE);
        // Chromium's own callback tears the player down itself; calling it again can crash.
        if (client.customViewCallback != null && !client.customViewCallback.getClass().getName().contains(".chromium.")) {
            client.customViewCallback.onCustomViewHidden();
        }
        client.isFullscreen = false;
        client.videoFrame = null;
        client.customViewCallback = null;
        client.hostActivity.setFullscreen(false);
    }
}
