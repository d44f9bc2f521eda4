package app.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.ads.WebVideoChromeClient;

/**
 * Puts a page's full-screen video into WebVideoChromeClient's container (kind 11, the only one
 * posted). A native VideoView reports its start, end and errors to the client; a video still drawn
 * by the page gets a script that calls the page bridge (_VideoEnabledWebView, WebVideoBridge) when
 * it ends, so the full-screen view is left either way.
 */
public final class CustomViewRunnable implements Runnable {
    private static final String VIDEO_END_SCRIPT = "javascript:(function(){var v=document.getElementsByTagName('video')[0];"
            + "if(v!=undefined){v.addEventListener('ended',function(){_VideoEnabledWebView.notifyVideoEnd();});}})()";

    public final WebVideoChromeClient client;
    public final View view;
    public final WebChromeClient.CustomViewCallback callback;
    public final int kind;

    public CustomViewRunnable(WebVideoChromeClient client, View view, WebChromeClient.CustomViewCallback callback, int kind) {
        this.client = client;
        this.view = view;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!(view instanceof FrameLayout)) {
            return;
        }
        FrameLayout frame = (FrameLayout) view;
        client.videoFrame = frame;
        client.customViewCallback = callback;
        client.contentWebView.setVisibility(View.INVISIBLE);
        client.customViewContainer.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        client.customViewContainer.setVisibility(View.VISIBLE);
        View focused = frame.getFocusedChild();
        if (focused instanceof VideoView) {
            VideoView videoView = (VideoView) focused;
            videoView.setOnPreparedListener(client);
            videoView.setOnCompletionListener(client);
            videoView.setOnErrorListener(client);
        } else if (client.contentWebView != null) {
            client.contentWebView.loadUrl(VIDEO_END_SCRIPT);
        }
        client.isFullscreen = true;
        client.hostActivity.setFullscreen(true);
    }
}
