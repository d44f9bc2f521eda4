/*
 * Drives WebActivity's WebView. Page start and finish set the activity's loading flag and toolbar
 * subtitle, and a start also hides the error card. Load errors can swap the page for that card,
 * and SSL errors ask the user through a confirm dialog. Subresource requests are checked against
 * HostBlocker unless the shared user profile allows website ads. Navigation sends mailto, tel and
 * store links to outside apps and loads every other link in the same view.
 */
package app.callbacks2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adblock.HostBlocker;
import app.binding.CoordinatorWebBinding;
import dialogs.ConfigHolder;
import com.valdera.comp.BActivity;
import com.valdera.comp.BWebView;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.HashMap;

public final class WebActivityClient extends WebViewClient {

    public final WebActivity activity;
    /**
     * Caches whether each full URL's host was blocked, so HostBlocker is asked only once per
     * distinct URL. Entries are only ever added here.
     */
    public final HashMap<String, Boolean> urlBlockCache = new HashMap<>();
    /**
     * Written on every checked request, so it holds the result for the most recent one, not for
     * the page.
     */
    public boolean blockedHost;

    public WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Unlike the other callbacks this one does not check finishing, so it still updates the
        // toolbar while the activity is closing.
        activity.loading = false;
        activity.setToolbarSubtitle(view.getTitle());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.finishing) {
            return;
        }
        activity.loading = true;
        activity.savedUrl = null;
        CardView cardView = ((CoordinatorWebBinding) activity.binding).cardView;
        BWebView webView = ((CoordinatorWebBinding) activity.binding).webView;
        // A new page load hides any error card left by an earlier failure.
        if (cardView.getVisibility() == View.VISIBLE) {
            ((CoordinatorWebBinding) activity.binding).cardView.setVisibility(View.GONE);
        }
        activity.setToolbarSubtitle(activity.getString(R.string.label_loading));
    }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
       if (activity.finishing) {
           return;
       }
       CardView cardView = ((CoordinatorWebBinding) activity.binding).cardView;
       BWebView webView = ((CoordinatorWebBinding) activity.binding).webView;
       TextView titleView = ((CoordinatorWebBinding) activity.binding).titleView;
       // The error card replaces the page only when the app bar exists and ads are not allowed.
       // Otherwise this override does nothing and the error is left as the WebView shows it.
       if (activity.appBarLayout != null && !BActivity.isOnline) {
           // Loading is stopped before the WebView is hidden and the card shown.
           view.stopLoading();
           ((CoordinatorWebBinding) activity.binding).webView.setVisibility(View.GONE);
           ((CoordinatorWebBinding) activity.binding).cardView.setVisibility(View.VISIBLE);
           ((CoordinatorWebBinding) activity.binding).titleView.setText(activity.getString(R.string.label_website_ad_not_allowed));
           activity.appBarLayout.setExpanded(true, true);
           activity.setToolbarSubtitle(activity.getString(R.string.label_ad_not_allowed));
       }
   }

    @Override
    public void onLoadResource(WebView view, String url) {}

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (activity.finishing) {
            return;
        }
        String message = activity.getString(R.string.label_ssl_error);
       // Errors not listed here, such as SSL_DATE_INVALID, keep the generic label_ssl_error
       // message.
       switch (error.getPrimaryError()) {
           case SslError.SSL_UNTRUSTED:
                message = activity.getString(R.string.label_ssl_untrusted);
               break;
           case SslError.SSL_EXPIRED:
                message = activity.getString(R.string.label_ssl_expired);
               break;
           case SslError.SSL_IDMISMATCH:
                message = activity.getString(R.string.label_ssl_id_mismatch);
               break;
           case SslError.SSL_NOTYETVALID:
                message = activity.getString(R.string.label_ssl_not_yet_valid);
               break;
       }
        // The explanation is added on a new line whichever message was chosen.
        message += "\n" + activity.getString(R.string.label_ssl_websites_uses_invalid_ssl_need_to_proceed);
        // The pending SslErrorHandler is passed to ActivityActionHandler with mode 6 for the
        // dialog's action. Nothing in this method calls proceed or cancel itself.
        ConfigHolder.showConfirmDialog(activity, activity.getString(R.string.label_ssl_error), message,
               activity.getString(R.string.label_proceed), null, activity.getString(R.string.label_cancel),
               true, new ActivityActionHandler(handler, 6));
   }

   @Override
   public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
       // Requests are filtered unless a profile exists, is unpaid and its ad config allows website
       // ads. With a null userProfile, filtering does apply.
       if (BActivity.userProfile != null && !BActivity.userProfile.isPaid() && BActivity.userProfile.getAdConfig().showWebsiteAd()) {
            return super.shouldInterceptRequest(view, url);
       }
       boolean blocked;
       // HashMap is not thread-safe, and this callback can run for several requests at once, so
       // all reads and writes of the cache go through this lock.
       synchronized (urlBlockCache) {
       if (urlBlockCache.containsKey(url)) {
           blocked = urlBlockCache.get(url);
       } else {
           String host;
           URL url2 = null;
           // A URL that java.net.URL cannot parse leaves url2 null, so its empty host is checked
           // and cached like any other.
           try {
               url2 = new URL(url);
           } catch (Exception ignored) {}

           if (url2 != null) {
               host = url2.getHost();
           } else {
               host = "";
           }
           // Remember per URL whether its host is blocked
           blocked = HostBlocker.isBlocked(host);
           urlBlockCache.put(url, blocked);
       }
       }
       blockedHost = blocked;
       // A blocked request gets an empty text/plain body instead of going to the network.
       return blocked ? new WebResourceResponse("text/plain", "utf-8",
               new ByteArrayInputStream("".getBytes())) : super.shouldInterceptRequest(view, url);
   }

   @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A blank URL returns false, which leaves the load to the WebView itself.
        if (AppUtils.isAnyBlank(url)) {
            return false;
        }
        if (url.startsWith("mailto:")) {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            return true;
        }
        if (url.startsWith("tel:")) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
       if (url.startsWith("https://play.google.com")) {
           activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
           return true;
       }
        // Every other URL is loaded into the same view by hand and reported as handled.
        view.loadUrl(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This request-based overload uses the same routing as the string version. A null URI
        // returns false and leaves the load to the WebView.
        Uri uri = request.getUrl();
        if (uri == null) {
            return false;
        }
        if (uri.toString().startsWith("mailto:")) {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            return true;
        }
       if (uri.toString().startsWith("tel:")) {
           activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
           return true;
       }
       if (uri.toString().startsWith("https://play.google.com")) {
           activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
           return true;
       }
        view.loadUrl(uri.toString());
        return true;
    }
}
