/*
 * Receives single results for the web page screen, with kind selecting the request. Kind 0
 * disposes navTask, and kinds above 3 dispose pauseTask, on either success or error. Kinds 1 and 3
 * receive a boolean: true loads the notice or the page, false reloads web info. Kind 2 receives
 * the web info response; it shows an error on a false status or an empty list, and otherwise
 * stores the first entry and loads the notice. Errors for kinds 1 to 3 are shown through
 * showError.
 */
package app.callbacks2;

import app.binding.CoordinatorWebBinding;
import io.reactivex.observers.DisposableSingleObserver;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Web;
import com.valdera.network.pojo.WebPageItem;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;

public final class WebResponseCallback extends DisposableSingleObserver {
    public final WebActivity activity;
    // Selects which WebActivity request this callback handles.
    public final int kind;

    public WebResponseCallback(WebActivity act, int i) {
        super();
        kind = i;
        activity = act;
    }

    @Override
    public final void onError(Throwable e) {
        WebActivity a = activity;
        switch (kind) {
            case 0:
                // Kind 0 ends navTask whether it succeeds or fails, so its result value is never
                // read.
                a.navTask.dispose();
                break;
            case 1:
                WebActivity.showError(a, e, null);
                break;
            case 2:
                WebActivity.showError(a, e, null);
                break;
            case 3:
                WebActivity.showError(a, e, null);
                break;
            default:
                // Every kind above 3 is treated as the pause task.
                a.pauseTask.dispose();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        WebActivity a = activity;
        switch (kind) {
            case 0:
                a.navTask.dispose();
                break;
            case 1:
                // The result is cast from Object to boolean, so a non-Boolean result throws
                // ClassCastException here.
                if ((boolean) result) {
                    WebActivity.loadNotice(a);
                } else {
                    WebActivity.loadWebInfo(a);
                }
                break;
            case 2:
                ApiResponse rsWeb = (ApiResponse) result;
                // A false status shows a generic error and also passes the response to
                // handleStatusResult.
                if (!rsWeb.getStatus()) {
                    WebActivity.showError(a, null, null);
                    BActivity.handleStatusResult(a, rsWeb);
                } else if (rsWeb.getContent().getWebList().isEmpty()) {
                    // An empty web list sets the subtitle to the courses label and shows the
                    // no-course message instead of loading anything.
                    a.setToolbarSubtitle(a.getString(R.string.courses_label));
                    WebActivity.showError(
                            a, null, a.getString(R.string.no_course_available));
                } else {
                    // Only the first entry is kept, so a list of three entries stores its first
                    // one as webInfo.
                    a.webInfo = (Web) rsWeb.getContent().getWebList().get(0);
                    WebActivity.loadNotice(a);
                }
                break;
            case 3:
                if ((boolean) result) {
                    // Without a binding, a true result loads nothing.
                    if (a.binding != null) {
                        a.showWebView();
                        // A non-blank webUrl is loaded as it is; otherwise the URL is taken from
                        // webInfo, and nothing loads if webInfo is null.
                        if (!AppUtils.isAnyBlank(a.webUrl)) {
                            ((CoordinatorWebBinding) a.binding).webView.loadUrl(a.webUrl);
                        } else if (a.webInfo != null) {
                            if (!AppUtils.isAnyBlank(a.pageId)) {
                                // Every page whose id equals pageId sets webUrl and loads it, so
                                // with duplicate ids the last match stays in webUrl; with no
                                // match, nothing loads.
                                for (WebPageItem wp : a.webInfo.getWebPage()) {
                                    if (wp.getId().equals(a.pageId)) {
                                        a.webUrl = wp.getWebUrl();
                                        ((CoordinatorWebBinding) a.binding).webView.loadUrl(a.webUrl);
                                    }
                                }
                            } else {
                                // Without a pageId, the course's own URL is stored and loaded.
                                a.webUrl = a.webInfo.getWebUrl();
                                ((CoordinatorWebBinding) a.binding).webView.loadUrl(a.webUrl);
                            }
                        }
                    }
                } else {
                    WebActivity.loadWebInfo(a);
                }
                break;
            default:
                // zoomStep is reset to 0 before pauseTask is disposed.
                a.zoomStep = 0;
                a.pauseTask.dispose();
        }
    }
}
