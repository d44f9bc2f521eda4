/*
 * Shows a web page inside the app. It binds the layout, sets up a BWebView with its clients, zoom,
 * cache and cookie settings, and then either loads a URL passed in the intent or fetches page data
 * in the background. Background work runs as RxJava Singles, and their callbacks are kept in
 * reloadTask and pauseTask so a live one can be disposed before it is replaced or when the user
 * leaves. Error, loading and content states are shown by switching the visibility of the card
 * view, progress view and web view. Downloads ask for a file name and go to the system
 * DownloadManager, and the first share builds a short dynamic link that later shares rely on
 * through savedUrl.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.LoadingDialog;
import app.ads.WebHostHolder;
import app.ads.WebVideoChromeClient;
import appbar.AppBarBinding;
import app.binding.CoordinatorWebBinding;
import app.binding.LinearMessageBinding;
import app.callbacks2.ActivityPermissionListener;
import app.callbacks2.PermissionShareListener;
import app.callbacks2.UiTaskRunnable;
import app.callbacks2.WebActivityClient;
import app.callbacks2.WebDataTask;
import app.callbacks2.WebEditorActionListener;
import app.callbacks2.WebResponseCallback;
import app.callbacks2.WebTaskListener;
import app.callbacks2.WebUrlInputListener;
import app.callbacks2.ZoomClickListener;
import dialogs.ConfigHolder;
import toast.ToastHelper;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BProgressBar;
import com.valdera.comp.BWebView;
import com.valdera.network.pojo.Web;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

public class WebActivity extends BActivity<CoordinatorWebBinding> implements DownloadListener, WebHostHolder {

    /**
     * Callback of the latest fetchWebInfo, loadWebInfo or loadNotice call, kept so that handleBack
     * or the next load can dispose it while it is still live.
     */
    public DisposableSingleObserver reloadTask;
    /**
     * Only read in this class: handleBack disposes it when it is set and still live.
     */
    public WebResponseCallback navTask;
    /**
     * Callback of the background task that onPause starts; a still-live one is disposed before the
     * next pause replaces it.
     */
    public WebResponseCallback pauseTask;
    /**
     * Static, so it counts onCreate calls across every instance of this activity, including
     * recreations. loadAds compares it with the ad config threshold, and handleBack resets it to
     * zero when the back interstitial is shown.
     */
    public static int visitCount = 0;
    public boolean loading = true;
    public boolean retrying = false;
    public boolean hasError = false;

    public String noticeId;
    public String webId, pageId;
    /**
     * Null unless the intent carried a network URL. When it is not blank, the page loads directly
     * and no web info is fetched.
     */
    public String webUrl = null;
    public Web webInfo;
    public String savedUrl;
    /**
     * Wall-clock milliseconds of the last onResume in which the web view existed.
     */
    public long resumeTime;

    /**
     * Percentage passed to WebSettings.setTextZoom, where 100 is normal size. onCreate reads it
     * from preferences, and setTextSize2 changes it and saves it.
     */
    public int textZoom = 100;
    public int zoomStep = 1;
    public String pendingUrl;

    /**
     * Shown while a short share link is being built in createShareLink.
     */
    public LoadingDialog loadingDialog;

    public Intent shareIntent;

    /**
     * When set, a share sends the text without a screenshot of the page.
     */
    public boolean shareTextOnly;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted before any early return, so creations that are sent back to the splash screen
        // also count.
        visitCount++;
        // Inflated with no parent; the root is later cast to CoordinatorLayout, so the layout's
        // root must be one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        CoordinatorWebBinding webBinding = null;
        // Set before each lookup so that the exception below names the exact view that was not
        // found.
        int missingId = R.id.appBar;
        // Binds the layout's views; missingId names the first required view that is not found
        lookup:
        {
            View appBarView = com.bumptech.glide.c_2.e(R.id.appBar, rootView);
            if (appBarView == null) break lookup;
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            missingId = R.id.cardView;
            CardView cardView = (CardView) com.bumptech.glide.c_2.e(R.id.cardView, rootView);
            if (cardView == null) break lookup;
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
            missingId = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.c_2.e(R.id.frameLayout, rootView);
            if (frameLayout == null) break lookup;
            missingId = R.id.iconView;
            ImageView iconView = (ImageView) com.bumptech.glide.c_2.e(R.id.iconView, rootView);
            if (iconView == null) break lookup;
            missingId = R.id.linearLayout;
            // The linear layout, text view and custom view container are only checked for presence
            // and are not stored in the binding.
            if ((LinearLayout) com.bumptech.glide.c_2.e(R.id.linearLayout, rootView) == null) break lookup;
            missingId = R.id.progressView;
            BProgressBar progressView = (BProgressBar) com.bumptech.glide.c_2.e(R.id.progressView, rootView);
            if (progressView == null) break lookup;
            missingId = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) com.bumptech.glide.c_2.e(R.id.refreshLayout, rootView);
            if (refreshLayout == null) break lookup;
            missingId = R.id.textView;
            if ((TextView) com.bumptech.glide.c_2.e(R.id.textView, rootView) == null) break lookup;
            missingId = R.id.titleText;
            TextView titleView = (TextView) com.bumptech.glide.c_2.e(R.id.titleText, rootView);
            if (titleView == null) break lookup;
            missingId = R.id.customViewContainer;
            if ((RelativeLayout) com.bumptech.glide.c_2.e(R.id.customViewContainer, rootView) == null) break lookup;
            missingId = R.id.webView;
            BWebView webView = (BWebView) com.bumptech.glide.c_2.e(R.id.webView, rootView);
            if (webView == null) break lookup;
            webBinding = new CoordinatorWebBinding(rootLayout, appBar, cardView, frameLayout, iconView, progressView,
                    refreshLayout, titleView, webView);
        }
        // Reaching this with a null binding means a lookup broke out early. For example, a missing
        // frame layout gives a message that ends with that view's full resource name.
        if (webBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        // Assigned before setContentView and before any later step, because every method below
        // reads binding.
        binding = webBinding;
        setContentView(rootView);
        setToolbarSubtitle(getString(R.string.label_loading));
        // A failure to set the toolbar icon is ignored so that it cannot stop the screen from
        // being created.
        try {
            toolbar.setNavigationIcon(R.drawable.ic_web);
        } catch (Exception ignored) {
        }
        // Without a profile the app restarts at the splash screen on a cleared task. The return is
        // needed because the code below reads userProfile, for example for the user agent string.
        if (userProfile == null) {
            launchActivityClearTask(SplashActivity.class);
            return;
        }
        pendingIntent = getIntent();
        webUrl = pendingIntent.getStringExtra("webUrl");
        // The trimmed value is used only for the check. Anything URLUtil does not accept as an
        // http or https URL is dropped, and the screen then fetches web info instead.
        if (webUrl != null && !URLUtil.isNetworkUrl(webUrl.trim())) webUrl = null;
        noticeId = pendingIntent.getStringExtra("noticeId");
        webId = pendingIntent.getStringExtra("webId");
        pageId = pendingIntent.getStringExtra("pageId");
        loadingDialog = new LoadingDialog(this, getString(R.string.label_loading));
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorProgress));
        // The same listener class also handles the results of the short-link task in
        // createShareLink.
        binding.refreshLayout.setOnRefreshListener(new WebTaskListener(this));
        binding.refreshLayout.setEnabled(true);
        binding.webView.setWebViewClient(new WebActivityClient(this));
        // Fields are assigned directly. The Handler is created here, on the thread that runs
        // onCreate, so it posts to that thread's looper.
        WebVideoChromeClient chromeClient = new WebVideoChromeClient();
        chromeClient.handler = new Handler();
        chromeClient.contentWebView = binding.webView;
        chromeClient.customViewContainer = (ViewGroup) findViewById(R.id.customViewContainer);
        chromeClient.loadingView = findViewById(R.id.progressView);
        chromeClient.parentWebView = binding.webView;
        chromeClient.isFullscreen = false;
        chromeClient.hostActivity = this;
        binding.webView.setWebChromeClient(chromeClient);
        // The size is stored as a string in scoped preferences under the same key that
        // setTextSize2 writes, with a default of "100".
        textZoom = AppUtils.parseIntOrZero(AppUtils2.getPrefStringScoped(this, "webActivityFontSize", "100", false));
        binding.webView.getSettings().setTextZoom(textZoom);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUserAgentString(userProfile.getAppInfo().getUserAgentString());
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setDownloadListener(this);
        // The activity is registered as the web view's chrome client listener through its
        // WebHostHolder role.
        binding.webView.setBWebChromeClientListener(this);
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        // When offline, this switches the cache mode to cache first with network as fallback. It
        // must come after the LOAD_DEFAULT call above, which it overrides.
        if (!isOnline) binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (!AppUtils.isAnyBlank(webUrl)) {
            showWebView();
            binding.webView.loadUrl(webUrl);
        } else {
            fetchWebInfo();
        }
    }

    /**
     * Shows only the progress view, then runs WebDataTask in mode 0 on an io thread and delivers
     * the result on the main thread to callback mode 1.
     */
    public final void fetchWebInfo() {
        loading = true;
        binding.cardView.setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
        // fetchWebInfo, loadWebInfo and loadNotice all share the single reloadTask field. The
        // previous callback is disposed when it is still live, and then the new callback takes
        // its place.
        if(reloadTask != null && !reloadTask.isDisposed()) {
            reloadTask.dispose();
        }
        // The number given to WebResponseCallback and to WebDataTask picks the branch each one
        // runs. This class uses callback codes 1 to 4 and task codes 0 to 2.
        WebResponseCallback callback = new WebResponseCallback(this, 1);
        Single.fromCallable(new WebDataTask(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        reloadTask = callback;
    }

    /**
     * Unlike fetchWebInfo, this leaves view visibility unchanged. A blank webId or pageId is sent
     * to getWebs as an empty string, so the request always gets two non-null arguments.
     */
    public static void loadWebInfo(WebActivity activity) {
        activity.loading = true;
        if(activity.reloadTask != null && !activity.reloadTask.isDisposed()) {
            activity.reloadTask.dispose();
        }
        WebResponseCallback callback = new WebResponseCallback(activity, 2);
        App.getInstance().getApiService().getWebs(
                AppUtils.isAnyBlank(activity.webId) ? "" : activity.webId,
                AppUtils.isAnyBlank(activity.pageId) ? "" : activity.pageId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        activity.reloadTask = callback;
    }

    /**
     * Runs WebDataTask in mode 2 and hands its result to callback mode 3, replacing any live
     * reloadTask the same way fetchWebInfo does.
     */
    public static void loadNotice(WebActivity activity) {
        activity.loading = true;
        if(activity.reloadTask != null && !activity.reloadTask.isDisposed()) {
            activity.reloadTask.dispose();
        }
        WebResponseCallback callback = new WebResponseCallback(activity, 3);
        Single.fromCallable(new WebDataTask(activity, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        activity.reloadTask = callback;
    }

    /**
     * Does nothing once the activity is finishing or has no binding, so late callbacks cannot
     * touch views. An IOException always shows the no-internet icon and label and ignores the
     * message. Any other case uses the message, or the generic error label when it is null. For
     * example, a null throwable with a null message shows the error icon and the error label.
     */
    public static void showError(WebActivity activity, Throwable throwable, String message) {
        if(activity.binding == null || activity.finishing) return;
        activity.setToolbarSubtitle(activity.getString(R.string.label_error));
        activity.binding.webView.setVisibility(View.GONE);
        activity.binding.progressView.setVisibility(View.GONE);
        activity.binding.cardView.setVisibility(View.VISIBLE);
        if (throwable == null) {
            activity.binding.iconView.setImageResource(R.drawable.ic_error);
            activity.binding.titleView.setText(message == null ? activity.getString(R.string.label_error) : message );
        } else {
            if (throwable instanceof IOException) {
                activity.binding.iconView.setImageResource(R.drawable.ic_wifi_off);
                activity.binding.titleView.setText(activity.getString(R.string.label_no_internet));
            } else {
                activity.binding.iconView.setImageResource(R.drawable.ic_error);
                activity.binding.titleView.setText(message == null ? activity.getString(R.string.label_error) : message);
            }
        }
    }

    /**
     * Opens the system app details page for this app's package. NEW_TASK lets the settings screen
     * start in its own task.
     */
    public static void openAppSettings(WebActivity activity) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", BuildConfig.APPLICATION_ID, null));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    /**
     * Needs a webUrl. Until savedUrl holds a short link, this only starts building one and
     * returns, so sharing has to be triggered again after the link is ready. The storage
     * permission checked depends on the API level: READ_MEDIA_IMAGES from API 33 and
     * READ_EXTERNAL_STORAGE below it.
     */
    public static void shareWebLink(WebActivity activity, String text) {
        if (AppUtils.isAnyBlank(activity.webUrl)) return;
        if (AppUtils.isAnyBlank(activity.savedUrl)) {
            activity.createShareLink();
            return;
        }
        Dexter.withContext(activity)
                .withPermission(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? Manifest.permission.READ_MEDIA_IMAGES
                                : Manifest.permission.READ_EXTERNAL_STORAGE )
                .withListener(new PermissionShareListener(activity, text, 3))
                .check();
    }

    /**
     * Called by the web view for each download. Before anything is downloaded, a dialog asks for a
     * file name.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if(finishing) return;
        final View layout = AppUtils2.inflateLayout(R.layout.layout_web_file_name, this);
        final AlertDialog.Builder dialogBuilder = ConfigHolder.createBuilder(
                this,
                LinearMessageBinding.inflate(getLayoutInflater()),
                getString(R.string.label_file_name),
                null,
                getString(R.string.label_cancel),
                null,
                null);
        dialogBuilder.setView(layout);
        // The single-line input with a Done action lets the keyboard's Done key submit the name,
        // as the Download button does.
        EditText inputView = layout.findViewById(R.id.editText);
        inputView.setHint(R.string.hint_file_name);
        inputView.setInputType( InputType.TYPE_CLASS_TEXT );
        inputView.setImeOptions( EditorInfo.IME_ACTION_DONE);
        inputView.setMaxLines(1);
        inputView.setMinLines(1);
        dialogBuilder.setView(layout);
        // Both the button and the editor listener carry the full download arguments, so either
        // path can start the download.
        dialogBuilder.setPositiveButton( getString(R.string.label_download), new WebUrlInputListener(this, url, userAgent, contentDisposition, mimetype, contentLength, inputView) );
        final AlertDialog dialog = ConfigHolder.buildDialog(dialogBuilder, true, 0, 1);
        // Attached after buildDialog because this listener receives the built dialog.
        inputView.setOnEditorActionListener(new WebEditorActionListener(this, url, userAgent, contentDisposition, mimetype, contentLength, inputView, dialog));
        dialog.show();
    }

    /**
     * The guessed name keeps its extension when the user supplies a name. For example, a guessed
     * "report.pdf" with the input " notes " becomes "notes.pdf". A blank input keeps the guessed
     * name.
     */
    public final void startDownload(String url, String userAgent, String contentDisposition, String mimetype, String fileName) {
        if(finishing) return;
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        if(!AppUtils.isAnyBlank(fileName.trim())) name = fileName.trim() + name.substring(name.lastIndexOf("."));
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        // Passes the web view's cookies and user agent so that the download request uses the same
        // session as the page.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription(getString(R.string.label_downloading));
        request.setTitle(name);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the app's own external files folder under Downloads, and the notification
        // stays after completion.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, name);
        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        ToastHelper.show(this, R.drawable.ic_download, Toast.LENGTH_LONG, getString(R.string.label_downloading));
    }

    /**
     * Only request code 12 is handled here: if it is granted, the page data is fetched again, and
     * if not, a toast asks for the write permission. All other codes go to the superclass.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 12: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchWebInfo();
                } else {
                    ToastHelper.show(this, R.drawable.ic_lock, Toast.LENGTH_LONG, "Grant Permission for Write");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Leaves without walking back through web history.
     */
    public final void goBackOrExit() {
        handleBack(false);
    }

    /**
     * With tryWebBack and some history, this only goes back one page. Otherwise it disposes the
     * live reload and nav tasks so their callbacks stop. If the back interstitial is ready, it
     * resets visitCount and shows the ad. exitToHome runs either way.
     */
    public final void handleBack(boolean tryWebBack) {
        if (tryWebBack && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        if(reloadTask != null && !reloadTask.isDisposed()) {
            reloadTask.dispose();
        }
        if (navTask != null && !navTask.isDisposed()) {
            navTask.dispose();
        }
        if (isBackInterstitialReady()) {
            visitCount = 0;
            showBackInterstitial();
        }
        exitToHome();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_notice, menu);
        return true;
    }

    /**
     * Returns true for every item, including ids not matched here.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuBack:
                onBack(null);
                break;
            case R.id.mnuNext:
                onNext(null);
                break;
            case R.id.mnuReload:
                onReload(null);
                break;
            case R.id.mnuShare:
                createShareLink();
                break;
            case R.id.mnuFont:
                // Font options are offered only when a URL is set and the web view is showing,
                // which is when the page content is on screen.
                if (webUrl == null) break;
                if(binding.webView.getVisibility() == View.GONE) break;
                AlertDialog.Builder dialogBuilder = ConfigHolder.createBuilder(this, getString(R.string.label_font_options));
                View customView = AppUtils2.inflateLayout( R.layout.layout_web_font, this );
                TextView textView = customView.findViewById(R.id.titleView);
                // Shows the current zoom, for example "100%". The zoom listeners change it from
                // there: code 1 is on the zoom-in button and 0 on the zoom-out button.
                textView.setText(textZoom + "%");
                ImageButton zoomInBtn = customView.findViewById(R.id.zoomInBtn);
                zoomInBtn.setOnClickListener(new ZoomClickListener(1, this, textView));
                ImageButton zoomOutBtn = customView.findViewById(R.id.zoomOutBtn);
                zoomOutBtn.setOnClickListener(new ZoomClickListener(0, this, textView));
                dialogBuilder.setView(customView);
                ConfigHolder.buildDialog(dialogBuilder, false, 0, 1).show();
                break;
        }
        return true;
    }

    /**
     * The system back key walks web history first and leaves only when there is no page to go back
     * to.
     */
    @Override
    public final void onBackPressed() {
        handleBack(true);
    }

    /**
     * Same effect as handleBack(true): one page back if possible, otherwise exit.
     */
    public void onBack(View view) {
        if (binding.webView.canGoBack())
            binding.webView.goBack();
        else
            handleBack(false);
    }

    /**
     * Expands the app bar so the toolbar is visible again before the page reloads.
     */
    public void onReload(View view) {
        appBarLayout.setExpanded(true, true);
        binding.webView.reload();
    }

    /**
     * Repeats the choice made at the end of onCreate: load the URL directly, or fetch web info
     * again.
     */
    public void onRetry(View view) {
        setToolbarSubtitle(getString(R.string.label_loading));
        if (!AppUtils.isAnyBlank(webUrl)) {
            showWebView();
            binding.webView.loadUrl(webUrl);
        } else {
            fetchWebInfo();
        }
    }

    /**
     * In WebView's find-in-page, false moves to the previous match.
     */
    public void onUp(View view) {
        binding.webView.findNext(false);
    }

    /**
     * True moves to the next match.
     */
    public void onDown(View view) {
        binding.webView.findNext(true);
    }

    /**
     * Goes forward in web history, or shows a short toast when there is no next page.
     */
    public void onNext(View view) {
        if (binding.webView.canGoForward())
            binding.webView.goForward();
        else
            ToastHelper.show(this, R.drawable.ic_error, Toast.LENGTH_SHORT, getString(R.string.label_no_next_page));
    }

    /**
     * The null check makes this a no-op when the binding is not set.
     */
    public final void showWebView() {
        if(binding == null) return;
        binding.cardView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
    }

    // Switches between landscape fullscreen (e.g. for video) and the normal layout
    public final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            appBarLayout.setExpanded(false, true);
            ((View) binding.toolbarBinding.toolbarLayout).setVisibility(View.GONE);
            findViewById(R.id.layoutAds).setVisibility(View.GONE);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Both flags are OR-ed in, so calling this again has no further effect; the screen
            // also stays on while in fullscreen.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attributes);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            appBarLayout.setExpanded(true, true);
            ((View) binding.toolbarBinding.toolbarLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutAds).setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Clears exactly the two flags set above and keeps the other window flags.
            attributes.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setAttributes(attributes);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * The web view's history goes into the same bundle that onRestoreInstanceState hands back to
     * restoreState.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        binding.webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        binding.webView.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public final void createShareLink() {
        // A share link is built only when isOnline is true. Otherwise the premium label is shown
        // as a toast.
        if (!isOnline) {
            ToastHelper.show(this, R.drawable.ic_lock, Toast.LENGTH_LONG, getString(R.string.label_for_premium));
            return;
        }
        // Shares the page now on screen, which may differ from webUrl after navigation; a blank
        // URL does nothing.
        String linkText = binding.webView.getUrl();
        if (AppUtils.isAnyBlank(linkText)) return;
        // The first share builds a short link and returns. It stays non-cancelable while the link
        // task is running, and WebTaskListener receives completion, cancellation and failure.
        if (AppUtils.isAnyBlank(savedUrl)) {
            loadingDialog.setCancelable(false);
            loadingDialog.showWithCancelable(true);
            FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder linkBuilder = dynamicLinks.createDynamicLink();
            // The link carries the web id (empty when webInfo is null), the profile id as
            // noticeId, and the language id. The encoded current URL is added only when webUrl is
            // set.
            Uri link = Uri.parse("https://app.example/web"
                    + "?webId=" + (webInfo == null ? "" : webInfo.getWebId())
                    + "&noticeId=" + userProfile.getId()
                    + (!AppUtils.isAnyBlank(webUrl) ? ("&webUrl=" + Uri.encode(binding.webView.getUrl())) : "")
                    + "&langId=" + userProfile.getLangId() );
            linkBuilder.setLink(link);
            // The links' domain, as the other shared links of the app use it.
            linkBuilder.setDomainUriPrefix("https://quizyshow.page.link");
            // Opening the link requires the given minimum app versions on Android and iOS.
            linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(BuildConfig.APPLICATION_ID)
                    .setMinimumVersion(30).build());
            linkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder(BuildConfig.APPLICATION_ID)
                    .setMinimumVersion("1.0.1").build());
            linkBuilder.buildShortDynamicLink()
                    .addOnCompleteListener(this, new WebTaskListener(this))
                    .addOnCanceledListener(new WebTaskListener(this))
                    .addOnFailureListener(new WebTaskListener(this));
            return;
        }
        // Once savedUrl is set, a share only needs the media or storage permission, and
        // ActivityPermissionListener with code 3 takes over from there.
        Dexter.withContext(this)
                .withPermission(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? Manifest.permission.READ_MEDIA_IMAGES
                                : Manifest.permission.WRITE_EXTERNAL_STORAGE )
                .withListener(new ActivityPermissionListener(this, 3))
                .check();
    }

    /**
     * Only values from 11 to 499 are accepted; anything else is ignored. For example, 120 is
     * applied and saved as "120", while 500 leaves the zoom unchanged.
     */
    public final void setTextSize2(final int textSize) {
        if (textSize >= 500 || textSize <= 10) return;
        textZoom = textSize;
        binding.webView.getSettings().setTextZoom(textZoom);
        AppUtils2.saveKeyString(this, "webActivityFontSize", textZoom + "");
    }

    @Override
    public final void onPause() {
        // Pauses the web view's own work before the superclass runs.
        binding.webView.onPause();
        // The pause task runs only when isAnyBlank reports a blank among webUrl, webId and pageId.
        if (AppUtils.isAnyBlank(webUrl, webId, pageId)) {
            if (pauseTask != null && !pauseTask.isDisposed()) {
                pauseTask.dispose();
            }
            WebResponseCallback callback = new WebResponseCallback(this, 4);
            Single.fromCallable(new WebDataTask(this, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(callback);
            pauseTask = callback;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The web view is resumed only when it exists, and resumeTime records when that happened.
        if (binding.webView != null) {
            binding.webView.onResume();
            resumeTime = System.currentTimeMillis();
        }
        super.onResume();
    }

    @Override
    public final void loadAds() {
        // A threshold of 0 or less turns the ad off. With a threshold of 3, the second visit
        // requests nothing and the third and later visits request the back interstitial, as long
        // as the config allows it.
        if (userProfile != null
                && userProfile.getAdConfig().getWebMaxVisitCountAd() > 0
                && visitCount >= userProfile.getAdConfig().getWebMaxVisitCountAd()
                && userProfile.getAdConfig().showWebInterstitialAd()) {
            requestBackInterstitialAd(getString(R.string.loading_interstitial_ad));
        }
    }

    @Override
    public final void onAdsRefresh() {
        onReload(null);
        // Reloads the page at once, then posts UiTaskRunnable code 23 to run on the main handler
        // 500 ms later.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 23), 500);
    }

}
