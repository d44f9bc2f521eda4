/*
 * Chrome client for a WebActivity's web view: it forwards page progress and titles to the
 * activity, shows a loading view while a video prepares, and defers entering and leaving
 * full-screen custom views to a Handler. Its fields are assigned from outside; handler and
 * parentWebView are dereferenced without checks, so they must be set before the WebView delivers
 * callbacks.
 */
package app.ads;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.binding.CoordinatorWebBinding;
import app.firebase.installation.DeferredWebAction;
import app.web.CustomViewRunnable;
import com.valdera.comp.BWebView;
import com.valdera.quizyshow.WebActivity;

public final class WebVideoChromeClient extends WebChromeClient
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public BWebView parentWebView, contentWebView;
    public WebActivity hostActivity;
    public FrameLayout videoFrame;
    public ViewGroup customViewContainer;
    public CustomViewCallback customViewCallback;
    public boolean isFullscreen;
    public Handler handler;
    public View loadingView;

    @Override
    public View getVideoLoadingProgressView() {
        // With no loadingView, the platform's default progress view is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else
            return super.getVideoLoadingProgressView();
    }

    /**
     * Video starts playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * Video completion callback.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Finishing a video leaves full screen through the same path the WebView uses.
        onHideCustomView();
    }

    /**
     * Video playback error callback.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error unhandled, so MediaPlayer then calls onCompletion, which
        // also leaves full screen.
        return false;
    }

    @Override
    public void onHideCustomView() {
        // Posting defers the work until after this callback returns, running it on the handler's
        // thread.
        handler.post(new DeferredWebAction(this, 22));
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebHostHolder getter = parentWebView.chromeClientListener;
        if (getter != null) {
            // The listener is cast to WebActivity, so any other holder type throws
            // ClassCastException.
            WebActivity webActivity = (WebActivity) getter;
            if (!webActivity.finishing) {
                webActivity.setLoadingProgress(newProgress, true, false);

                // Past 50 percent, the loading flag is cleared only when both the card and the web
                // view are still gone.
                if (newProgress > 50) {
                    CoordinatorWebBinding b = (CoordinatorWebBinding) webActivity.binding;
                    BWebView webView = b.webView;

                    if (b.cardView.getVisibility() == View.GONE && b.webView.getVisibility() == View.GONE) {
                        webActivity.loading = false;
                    }
                }

                ((CoordinatorWebBinding) webActivity.binding).webView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        WebHostHolder getter = parentWebView.chromeClientListener;
        if (getter != null) {
            // The icon is not used.
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebHostHolder getter = parentWebView.chromeClientListener;
        if (getter != null) {
            ((WebActivity) getter).setToolbarSubtitle(title);
        }
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        handler.post(new CustomViewRunnable(this, view, callback, 11));
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; this overload shows the view the same way as the
        // two-argument one.
        onShowCustomView(view, callback);
    }
}
