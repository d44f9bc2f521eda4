/*
 * Shows a book's PDF, or one section of it, in a PDFView, along with the app bar, section card,
 * sharing, rating and ads around it. onCreate binds the layout, reads the book, section and page
 * from the intent extras and calls checkStorageAndLoad, which checks storage access and then
 * starts a background task. showPdfFile opens a local file when it exists and otherwise calls
 * downloadAndShowPdf, whose observer receives the downloaded File. The loading tasks share
 * loadingDisposable, and each new one disposes the previous one, so only the latest delivers
 * results. The viewer's callbacks set cacheValid once a document is on screen, track the section
 * on page changes, and show or hide the bars on tap and scroll.
 */
package com.valdera.quizyshow;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import dialogbinding.ActionItem;

import includes.IncludedLayoutBinding;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.schedulers.Schedulers;

import app.pdf.PdfStore;

import download.PdfLoader;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.comp.BActivity;
import com.valdera.comp.BProgressBar;
import com.valdera.comp.CircleProgressBar;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.BookSection;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.android.flexbox.FlexboxLayout;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import toast.ToastHelper;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import app.util.AppHelper;

import app.ads.LoadingDialog;

import app.callbacks2.CancelDialogListener;
import app.callbacks2.PdfCallback;
import app.callbacks2.PdfPageOpenListener;
import app.callbacks2.PdfLoadObserver;
import app.callbacks2.PdfLoadObserver2;
import app.callbacks2.PdfDialogClickListener;
import app.callbacks2.PdfPermissionListener;
import app.callbacks2.PdfRatingListener;
import app.callbacks2.PdfResultConsumer;
import app.callbacks2.PdfResultObserver;
import app.callbacks2.PdfTaskCallable;
import app.callbacks2.PermissionShareListener;
import app.callbacks2.UiTaskRunnable;

import app.binding.LinearMessageBinding;
import databinding.PdfActivityBinding;

import dialogs.ConfigHolder;

import androidx.core.content.ContextCompat;

/**
 * The activity implements the viewer's listener interfaces and LinkHandler itself, so showPdfFile
 * registers this one object for every PDFView callback.
 */
public class PdfActivity extends BActivity<PdfActivityBinding> implements OnLoadCompleteListener,
        OnErrorListener, OnPageErrorListener, OnPageChangeListener, OnPageScrollListener,
        OnRenderListener, OnTapListener, LinkHandler {

    /**
     * Static, so it counts openings across every instance of this screen. onCreate adds one,
     * onBackPressed sets it to 0 when a back interstitial is ready, and loadAds compares it with
     * the ad config's visit limit.
     */
    public static int visitCount;

    /**
     * The chosen section of the book, or null when the whole book is shown. showPdfFile,
     * updatePageInfo and shareLink take the title, password, name and pageId from it when it is
     * set.
     */
    public BookSection currentPage;

    /**
     * The local copy of the PDF. downloadAndShowPdf sets it to the target path before the download
     * starts, and showPdfFile sets it to the file it is given. The night-mode toggle and
     * reloadFromFile reuse it.
     */
    public File pdfFile;

    public String pdfId;

    public String pageId;

    public String noticeId;

    /**
     * The remote address of the PDF. Its part after the last slash names the local file, and
     * showPdfFile compares it with the book's and the section's URL to pick the password.
     */
    public String pdfUrl;

    public String password;

    public String filePath;

    /**
     * The page passed to the viewer's defaultPage. It comes from the pageNo extra, from a chosen
     * section's pageNo, or from the viewer's current page just before a night-mode reload.
     */
    public int pageNo;

    public int pageOffset;

    public int pageCount;

    public int scrollState;

    public float zoom;

    /**
     * resumeTime is stamped with the wall-clock time in every onResume.
     */
    public long resumeTime;
    public long startTime;
    public long lastPauseTime;
    public long lastAdTime;

    /**
     * Whether the viewer renders in night mode. onCreate derives it from the profile and the
     * system theme, onCreateOptionsMenu resets it to the stored preference, and the menu item
     * flips it and stores the new value.
     */
    public boolean nightMode;

    public ActionItem ratingDialogBinding;

    /**
     * The running load task. Each load method disposes it before subscribing a new observer and
     * then stores that observer here, and onBackPressed disposes it.
     */
    public Disposable loadingDisposable;
    public Disposable backDisposable;
    /**
     * The background task started by onPause. Each new pause disposes the previous one first.
     */
    public PdfResultObserver pauseSubscription;
    /**
     * The pending timer from scheduleAutoHide. Each page change disposes and restarts it.
     */
    public Disposable timerDisposable;

    /**
     * Spinner dialog shown while a share link is built. Its cancel listener is set in onCreate.
     */
    public LoadingDialog progressDialog;

    /**
     * Kept from onCreateOptionsMenu so the night-mode check mark can change later. It is null
     * until the menu is created.
     */
    public Menu optionsMenu;

    /**
     * The book being read. Most handlers return early when both this and currentPage are null.
     */
    public BookItem pdfInfo;

    public BookSection selectedPage;

    public final PdfStore pdfHelper = new PdfStore(21);

    /**
     * Remembers whether the app bar and rating card are shown, so setControlsVisible can ignore a
     * request that changes nothing.
     */
    public boolean controlsVisible = false;

    public int viewMode = 1;

    public boolean firstLoad = true;

    /**
     * True from resetView or downloadAndShowPdf until loadComplete sets it false. While it is
     * true, the night toggle does not reload the file and a section with the same URL is not
     * reopened.
     */
    public boolean cacheValid = true;

    public boolean pageLoaded = false;

    /**
     * Pages (sections) of this book stored in tbl_pdf_page. The remote page loop fetches more
     * until this reaches pdfPageCount, the total the server reported.
     */
    public int retryCount;

    public int pdfPageCount;

    /**
     * Set once the use counts of this opening are written, so later saves on pause do not count
     * it again.
     */
    public boolean isRefreshing;

    /**
     * The download's length in bytes and the heap left over once it is loaded (negative when the
     * file does not fit), for the too-large message.
     */
    public long fileSize;

    public long sizeLimit;

    public Disposable reportDisposable;

    public Intent shareIntent;

    /**
     * Set when the reader declines storage access, so the page is shared as text without a
     * screenshot.
     */
    public boolean shareWithoutScreenshot;

    /**
     * Opens the system details screen for this app, addressed by a package URI built from
     * BuildConfig.APPLICATION_ID.
     */
    public static void openAppSettings(PdfActivity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", BuildConfig.APPLICATION_ID, null));
        intent.setFlags(268435456);
        activity.startActivity(intent);
    }

    /**
     * Does nothing without a book. With a blank filePath it goes straight to shareLink. Otherwise
     * it asks for READ_MEDIA_IMAGES on API 33 and above, or READ_EXTERNAL_STORAGE below that, and
     * PermissionShareListener mode 1 gets the text.
     */
    public static void requestShare(PdfActivity activity, String text) {
        if (activity.pdfInfo != null) {
            if (AppUtils.isAnyBlank(activity.filePath))
                activity.shareLink();
            else
                Dexter.withContext(activity).withPermission(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionShareListener(activity, text, 1)).check();
        }
    }

    /**
     * Replaces any running load with PdfCallback mode 5, which runs on an io thread;
     * PdfLoadObserver2 mode 2 handles the outcome on the main thread.
     */
    public static void loadPdfInfo(PdfActivity activity) {
        if (activity.loadingDisposable != null && !activity.loadingDisposable.isDisposed())
            activity.loadingDisposable.dispose();

        // The task only completes or fails, so the observer has to handle both cases.
        Completable task = Completable.fromAction(new PdfCallback(activity, 5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PdfLoadObserver2 observer = new PdfLoadObserver2(activity, 2);
        task.subscribe(observer);
        activity.loadingDisposable = observer;
    }

    /**
     * Without a book it shows the missing-file error and starts nothing. Otherwise it replaces the
     * running load with PdfTaskCallable mode 1, whose single result reaches PdfResultObserver mode
     * 5 on the main thread.
     */
    public static void loadPdfRemote(PdfActivity activity) {
        if (activity.pdfInfo == null) {
            activity.showError(activity.getString(R.string.pdf_view_missing_file), null);
        } else {
            if (activity.loadingDisposable != null && !activity.loadingDisposable.isDisposed())
                activity.loadingDisposable.dispose();

            Single task = Single.fromCallable(new PdfTaskCallable(activity, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PdfResultObserver observer = new PdfResultObserver(activity, 5);
            task.subscribe(observer);
            // The observer is stored through a cast to Disposable, so the next load or the back
            // press can cancel it.
            activity.loadingDisposable = (Disposable) observer;
        }
    }

    /**
     * resetView runs first, so the spinner shows even while the permission prompt is open. Only
     * once access is held does the background task PdfTaskCallable mode 0 start, with its result
     * sent to PdfResultObserver mode 3.
     */
    public final void checkStorageAndLoad() {
        resetView();
        String permission;
        // API 33 and above ask for READ_MEDIA_IMAGES. Older versions ask for
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33)
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        else permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (!AppUtils2.hasPermissions(this, permission)) {
            // Without the permission, Dexter asks for it and the load stops here.
            // PdfPermissionListener mode 1 receives the answer.
            Dexter.withContext(this).withPermission(permission).withListener(new PdfPermissionListener(this, 1)).check();
            return;
        }

        if (loadingDisposable != null && !loadingDisposable.isDisposed())
            loadingDisposable.dispose();

        Single task = Single.fromCallable(new PdfTaskCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PdfResultObserver observer = new PdfResultObserver(this, 3);
        task.subscribe(observer);
        loadingDisposable = (Disposable) observer;
    }

    /**
     * A blank pdfUrl shows the missing-file error and starts no download. Otherwise the viewer is
     * hidden behind a shimmer placeholder while the file is fetched.
     */
    public final void downloadAndShowPdf() {
        if (AppUtils.isAnyBlank(pdfUrl)) {
            showError(getString(R.string.pdf_view_missing_file), null);

            return;
        }

        // While finishing, the placeholder views are left untouched, but the download below still
        // starts.
        if (!finishing) {
            cacheValid = true;

            disableToolbarScroll();

            binding.progressBar.setVisibility(View.GONE);

            binding.pdfView.setVisibility(View.GONE);

            binding.errorCard.setVisibility(View.GONE);

            binding.shimmerLayout.setVisibility(View.VISIBLE);

            binding.shimmerLayout.startShimmer();

            binding.bottomBar.setVisibility(View.VISIBLE);

            binding.pageCountText.setVisibility(View.GONE);
        }

        if (loadingDisposable != null && !loadingDisposable.isDisposed())
            loadingDisposable.dispose();

        // The file name is the URL's last path segment, so ".../books/a.pdf" becomes "a.pdf"
        // inside the "Pdf" folder. A URL with no slash gives lastIndexOf -1, and -1 + 1 = 0 keeps
        // the whole string.
        File file = pdfFile = AppUtils2.getQuizyShowFile("Pdf", pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1));

        // The source is a PdfLoader built from pdfUrl and the target file. It runs on an io
        // thread, and its emissions are delivered on the main thread.
        Observable source = Observable.create(new PdfLoader(this, pdfUrl, file, 10));
        Scheduler io = Schedulers.io();
        ObjectHelper.requireNonNull(io, "scheduler is null");
        Observable task = source.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        PdfCallback onNext = new PdfCallback(this, 9);
        com.vungle.ads.internal.ui.a_2 onError = new com.vungle.ads.internal.ui.a_2(22);
        new com.vungle.ads.internal.ui.a_2(21);
        PdfLoadObserver observer = new PdfLoadObserver(this, 0);

        // Failures while subscribing are reported and rethrown as NullPointerException
        try {
            // The loader emits progress reports, then the downloaded File: onNext shows the
            // progress and only the File reaches the observer.
            Observable subscriber = task.doOnNext(onNext).doOnError(onError).ofType(File.class);
            subscriber.subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }

        // The observer is stored only after subscribe returns. If subscribe throws, the field
        // still holds the previous task, which was already disposed.
        loadingDisposable = observer;
    }

    /**
     * Opens a file in the viewer, or falls back to downloading when the file is null or gone. The
     * title, password and section card are set before that check, so they already show during a
     * download.
     */
    public final void showPdfFile(File file) {
        if (pdfInfo == null && currentPage == null) return;

        pdfFile = file;

        // The book's password applies when pdfUrl is the book's URL. The check below runs second,
        // so when pdfUrl equals the section's URL the section's password wins.
        if (pdfInfo != null && !AppUtils.isAnyBlank(pdfInfo.getPdfUrl()) && !AppUtils.isAnyBlank(pdfUrl) && pdfUrl.equals(pdfInfo.getPdfUrl()))
            password = pdfInfo.getPassword();

        if (pdfInfo != null && currentPage != null && !AppUtils.isAnyBlank(currentPage.getPdfUrl()) && !AppUtils.isAnyBlank(pdfUrl) && pdfUrl.equals(currentPage.getPdfUrl()))
            password = currentPage.getPassword();

        setToolbarSubtitle(pdfInfo.getName());

        // For a section of 40 pages named "Ch 2", the title becomes "40 <pages text> (Ch 2)". When
        // the section reports 0 pages, only "Ch 2" shows. With no section, the book's total is
        // used.
        int totalPages = currentPage == null ? pdfInfo.getTotalPages() : currentPage.getTotalPages();

        setToolbarTitle(currentPage == null ? totalPages + " " + getString(R.string.view_quiz_progress_pages) : totalPages > 0 ? totalPages + " " + getString(R.string.view_quiz_progress_pages) + " (" + currentPage.getName() + ")" : currentPage.getName());

        setLoadingProgress(0, false, false);

        updatePageInfo();

        // A null or deleted file sends control to downloadAndShowPdf instead of the viewer.
        if (file == null) {
            downloadAndShowPdf();

            return;
        } else if (!file.exists()) {
            downloadAndShowPdf();

            return;
        }

        // While finishing, the views are not switched, but the viewer is still configured below.
        if (!finishing) {
            enableToolbarScroll();

            binding.progressBar.setVisibility(View.GONE);

            binding.errorCard.setVisibility(View.GONE);

            binding.shimmerLayout.setVisibility(View.GONE);

            binding.shimmerLayout.stopShimmer();

            binding.bottomBar.setVisibility(View.GONE);

            binding.pageCountText.setVisibility(View.GONE);

            binding.pdfView.setVisibility(View.VISIBLE);
        }

        PDFView pdfView = binding.pdfView;
        // fromFile starts a configurator. Nothing renders until load() at the end, so every
        // setting below applies to this one opening.
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(pageNo);
        configurator.onLoad(this);
        configurator.onError(this);
        configurator.onPageError(this);
        configurator.onPageChange(this);
        configurator.onPageScroll(this);
        configurator.onRender(this);
        configurator.onTap(this);
        configurator.linkHandler(this);
        configurator.enableAnnotationRendering(true);
        // A null password is passed as is when neither the book nor the section URL matched
        // pdfUrl.
        configurator.password(password);
        // The handle's constructor sets up its own label, handler and hide timer.
        DefaultScrollHandle scrollHandle = new DefaultScrollHandle(this);
        scrollHandle.setVisibility(View.INVISIBLE);
        scrollHandle.setTextColor(-16777216);
        scrollHandle.setTextSize(16);
        configurator.scrollHandle(scrollHandle);
        // Double tap zooms, pages are spaced 5 apart, and each page is fitted to the view's width.
        // Night mode comes from the current nightMode field.
        configurator.enableDoubletap(true);
        configurator.spacing(5);
        configurator.pageFitPolicy(FitPolicy.WIDTH);
        configurator.nightMode(nightMode);
        // load() returns at once. loadComplete or onError, then onInitiallyRendered and the page
        // callbacks, arrive later on this activity.
        configurator.load();
    }

    /**
     * Runs only with storage access and a known pdfFile. It replaces the running load with
     * PdfCallback mode 1 and sends the outcome to PdfLoadObserver2 mode 1. Otherwise it shows the
     * error card with the action_exit text.
     */
    public final void reloadFromFile() {
        if (AppUtils2.hasPermissions(this, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) && pdfFile != null) {
            if (loadingDisposable != null && !loadingDisposable.isDisposed())
                loadingDisposable.dispose();

            Completable task = Completable.fromAction(new PdfCallback(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PdfLoadObserver2 observer = new PdfLoadObserver2(this, 1);
            task.subscribe(observer);
            loadingDisposable = observer;
        } else {
            showError(getString(R.string.action_exit), null);
        }
    }

    /**
     * Builds a fresh ActionItem every time, so no state from an earlier dialog carries over. The
     * binding stays in ratingDialogBinding until the back press.
     */
    public final void showRatingDialog() {
        if (pdfInfo == null && currentPage == null) return;

        ratingDialogBinding = ActionItem.inflate(getLayoutInflater());

        AlertDialog.Builder dialogBuilder = ConfigHolder.newDialogBuilder(this, LinearMessageBinding.inflate(getLayoutInflater()), getString(R.string.title_add_comment), null, getString(R.string.nav_back), null, null);

        // The dialog body is the ActionItem scroll view. Its message, rating bar and comment field
        // are filled in next from pdfInfo: a blank stored comment leaves the field empty, and the
        // bar starts at the stored rating.
        dialogBuilder.setView((ScrollView) ratingDialogBinding.scrollView);

        ((TextView) ratingDialogBinding.messageText).setText(getString(R.string.footer_comment));

        ((TextView) ratingDialogBinding.messageText).setVisibility(View.VISIBLE);

        ((RatingBar) ratingDialogBinding.ratingBar).setOnRatingBarChangeListener(new PdfRatingListener(this));

        ((AppCompatEditText) ratingDialogBinding.commentInput).append(AppUtils.isAnyBlank(pdfInfo.getComment()) ? "" : pdfInfo.getComment());

        ((RatingBar) ratingDialogBinding.ratingBar).setRating(pdfInfo.getRating());

        dialogBuilder.setView((ScrollView) ratingDialogBinding.scrollView);

        // The positive button goes to PdfDialogClickListener mode 1. Rating changes go to
        // PdfRatingListener as they happen.
        dialogBuilder.setPositiveButton(getString(R.string.sas_continue), new PdfDialogClickListener(this, 1));

        ConfigHolder.createDialog(dialogBuilder, true, 0, 1).show();
    }

    /**
     * When offline, a toast replaces sharing. Without a book, nothing happens.
     */
    public final void shareLink() {
        if (!isOnline) {
            ToastHelper.show(this, R.drawable._ads_vector_asset, Toast.LENGTH_LONG, getString(R.string.alert_ads_download_pdf_message));

            return;
        }

        if (pdfInfo == null) return;

        // With no filePath, a short dynamic link to the current book, section and page is built.
        // With one, sharing goes through the image or storage permission request at the end.
        if (AppUtils.isAnyBlank(filePath)) {
            progressDialog.setCancelable(false);

            progressDialog.showWithCancelable(true);

            FirebaseDynamicLinks linkService = FirebaseDynamicLinks.getInstance();

            DynamicLink.Builder linkBuilder = linkService.createDynamicLink();

            // Example query: "?pdfId=7&noticeId=42&pageId=5&pageNo=3&langId=1". noticeId carries
            // the user profile id, not the noticeId field. pageId appears only when a section is
            // selected, and pageNo is the viewer's current page.
            Uri link = Uri.parse("https://app.sample.example/pdf?" + "pdfId=" + pdfInfo.getPdfId() + "&noticeId=" + userProfile.getId() + (currentPage == null ? "" : "&pageId=" + currentPage.getId()) + "&pageNo=" + binding.pdfView.getCurrentPage() + "&langId=" + pdfInfo.getLangId());

            linkBuilder.setLink(link);

            // The links' domain, as the other shared links of the app use it.
            linkBuilder.setDomainUriPrefix("https://quizyshow.page.link");

            // The link's Android and iOS parameters carry the application id as the package and
            // bundle, with minimum versions of 41 and "1.0.1".
            linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(BuildConfig.APPLICATION_ID)
                    .setMinimumVersion(41).build());

            linkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder(BuildConfig.APPLICATION_ID)
                    .setMinimumVersion("1.0.1").build());

            // Completion goes to PdfCallback mode 0, registered with this activity as scope, so
            // the Tasks API drops it when the activity stops. Cancellation goes to mode 4 and
            // failure to mode 7.
            linkBuilder.buildShortDynamicLink().addOnCompleteListener(this, new PdfCallback(this, 0)).addOnCanceledListener(new PdfCallback(this, 4)).addOnFailureListener(new PdfCallback(this, 7));
        } else if (Build.VERSION.SDK_INT >= 33)
            Dexter.withContext(this).withPermission(Manifest.permission.READ_MEDIA_IMAGES).withListener(new PdfPermissionListener(this, 0)).check();
        else
            Dexter.withContext(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PdfPermissionListener(this, 0)).check();
    }

    /**
     * Expands or collapses the app bar with animation and animates the rating card in or out. The
     * card moves only for books with types and only when it is not already in the target state.
     */
    public final void setControlsVisible(boolean visible) {
        if (finishing || pdfInfo == null && currentPage == null) return;

        // An unchanged request returns here, so the many onPageScrolled calls start no repeated
        // animations.
        if (controlsVisible == visible) return;

        controlsVisible = visible;

        if (visible) {
            appBarLayout.setExpanded(true, true);

            if (pdfInfo.getTotalTypes() > 0 && binding.ratingCard.getVisibility() != View.VISIBLE)
                AppUtils2.animateViewAndNotify(this, binding.ratingCard, R.anim.fab_show);
        } else {
            appBarLayout.setExpanded(false, true);

            if (pdfInfo.getTotalTypes() > 0 && binding.ratingCard.getVisibility() != View.GONE)
                AppUtils2.animateViewAndReset(this, binding.ratingCard, R.anim.fab_hide);
        }
    }

    /**
     * Restarts a one-shot timer. Any earlier pending timer is disposed first, so only the latest
     * page change counts.
     */
    public final void scheduleAutoHide() {
        if (timerDisposable != null && !timerDisposable.isDisposed())
            timerDisposable.dispose();

        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler computation = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(computation, "scheduler is null");
        // Math.max(1L, 0L) is 1, so the timer fires once, one second after the last call.
        Observable timer = Observable.timer(Math.max(1L, 0L), unit, computation);
        Scheduler io = Schedulers.io();
        ObjectHelper.requireNonNull(io, "scheduler is null");
        // Delivery stays on an io thread, so PdfLoadObserver mode 1 is called off the main thread.
        Observable task = timer.subscribeOn(io).observeOn(io);
        PdfLoadObserver observer = new PdfLoadObserver(this, 1);
        task.subscribe(observer);
        timerDisposable = observer;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        if (requestCode == 1) {
            String pageJson = data.getStringExtra("pageJson");

            // The section arrives as JSON in the pageJson extra and is parsed with the shared Gson
            // instance. A missing extra yields null, and the result is then ignored.
            BookSection cp = AppConstants.gson.fromJson(pageJson, BookSection.class);

            if (cp != null) {
                currentPage = cp;

                // For a section with lastPageNo 20 and pageNo 15, 20 - 15 = 5 > 0, so a one-item
                // dialog shows. A one-page section, where the difference is 0, skips it.
                if (cp.getLastPageNo() - cp.getPageNo() > 0) {
                    AlertDialog.Builder dialogBuilder = ConfigHolder.newDialogBuilder(this, null, null, null, null, null, null);
                    String[] items = {getString(2131821128)};
                    PdfDialogClickListener itemsListener = new PdfDialogClickListener(this, 0);
                    dialogBuilder.setItems(items, itemsListener);
                    dialogBuilder.create().show();
                }

                pageNo = currentPage.getPageNo();

                updatePageInfo();

                // A section without its own URL lies in the open file, so the viewer jumps to
                // pageNo with animation. A new URL, or the same URL after loadComplete, reopens
                // through showPdfFile with the cached path from tbl_file. The same URL while
                // cacheValid is true does nothing.
                if (!AppUtils.isAnyBlank(cp.getPdfUrl())) {
                    if (cacheValid && pdfUrl != null && pdfUrl.equals(cp.getPdfUrl())) ;
                    else {
                        pdfUrl = cp.getPdfUrl();

                        password = cp.getPassword();

                        showPdfFile(AppUtils.getExistingFile(AppHelper.queryString("select file_path from tbl_file where url=?", pdfUrl)));
                    }
                } else binding.pdfView.jumpTo(pageNo, true);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (loadingDisposable != null && !loadingDisposable.isDisposed())
            loadingDisposable.dispose();

        if (backDisposable != null && !backDisposable.isDisposed())
            backDisposable.dispose();

        if (timerDisposable != null && !timerDisposable.isDisposed())
            timerDisposable.dispose();

        ratingDialogBinding = null;

        // Showing the back interstitial restarts the visit count from 0 for loadAds.
        if (isBackInterstitialReady()) {
            visitCount = 0;

            showBackInterstitial();
        }

        // Clears the static adapter kept by PdfPageActivity before going home.
        PdfPageActivity.pageAdapter = null;

        exitToHome();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        visitCount++;

        View rootView = getLayoutInflater().inflate(2131558441, null, false);

        // Look up each required view; a missing one fails with its resource name
        int id;
        // Each required view is checked in layout order. The first null breaks out of the labeled
        // block to the exception at the end.
        missingId:
        {
            // id is set before each lookup, so after a break it still names the missing view for
            // the error message.
            id = 2131361901;
            View includedView = com.bumptech.glide.c_2.e(id, rootView);
            if (includedView == null) break missingId;
            // The included layout must exist and is bound, but its binding is not kept.
            IncludedLayoutBinding.bind(includedView);

            id = 2131361995;
            CardView errorCard = (CardView) com.bumptech.glide.c_2.e(id, rootView);
            if (errorCard == null) break missingId;

            id = 2131361996;
            CardView ratingCard = (CardView) com.bumptech.glide.c_2.e(id, rootView);
            if (ratingCard == null) break missingId;

            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = 2131362129;
            FrameLayout contentFrame = (FrameLayout) com.bumptech.glide.c_2.e(id, rootView);
            if (contentFrame == null) break missingId;

            id = 2131362159;
            ImageButton actionButton = (ImageButton) com.bumptech.glide.c_2.e(id, rootView);
            if (actionButton == null) break missingId;

            id = 2131362188;
            ImageView errorImage = (ImageView) com.bumptech.glide.c_2.e(id, rootView);
            if (errorImage == null) break missingId;

            id = 2131362195;
            // Some views are required but not kept in the binding; their lookups only check that
            // they exist.
            if ((ImageView) com.bumptech.glide.c_2.e(id, rootView) == null) break missingId;

            id = 2131362232;
            CardView backButton = (CardView) com.bumptech.glide.c_2.e(id, rootView);
            if (backButton == null) break missingId;

            id = 2131362233;
            FlexboxLayout flexboxLayout = (FlexboxLayout) com.bumptech.glide.c_2.e(id, rootView);
            if (flexboxLayout == null) break missingId;

            id = 2131362239;
            if ((LinearLayout) com.bumptech.glide.c_2.e(id, rootView) == null) break missingId;

            id = 2131362248;
            CardView errorIcon = (CardView) com.bumptech.glide.c_2.e(id, rootView);
            if (errorIcon == null) break missingId;

            id = 2131362250;
            LinearLayout helpCard = (LinearLayout) com.bumptech.glide.c_2.e(id, rootView);
            if (helpCard == null) break missingId;

            id = 2131362255;
            LinearLayout bottomBar = (LinearLayout) com.bumptech.glide.c_2.e(id, rootView);
            if (bottomBar == null) break missingId;

            id = 2131362362;
            PDFView pdfView = (PDFView) com.bumptech.glide.c_2.e(id, rootView);
            if (pdfView == null) break missingId;

            id = 2131362380;
            BProgressBar progressBar = (BProgressBar) com.bumptech.glide.c_2.e(id, rootView);
            if (progressBar == null) break missingId;

            id = 2131362384;
            if ((CircleProgressBar) com.bumptech.glide.c_2.e(id, rootView) == null) break missingId;

            id = 2131362458;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) com.bumptech.glide.c_2.e(id, rootView);
            if (shimmerLayout == null) break missingId;

            id = 2131362509;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) com.bumptech.glide.c_2.e(id, rootView);
            if (swipeRefresh == null) break missingId;

            id = 2131362535;
            if ((TextView) com.bumptech.glide.c_2.e(id, rootView) == null) break missingId;

            id = 2131362543;
            TextView errorText = (TextView) com.bumptech.glide.c_2.e(id, rootView);
            if (errorText == null) break missingId;

            id = 2131362560;
            if ((TextView) com.bumptech.glide.c_2.e(id, rootView) == null) break missingId;

            id = 2131362567;
            TextView pageNameText = (TextView) com.bumptech.glide.c_2.e(id, rootView);
            if (pageNameText == null) break missingId;

            id = 2131362568;
            TextView placeText = (TextView) com.bumptech.glide.c_2.e(id, rootView);
            if (placeText == null) break missingId;

            id = 2131362570;
            if ((TextView) com.bumptech.glide.c_2.e(id, rootView) == null) break missingId;

            id = 2131362578;
            TextView pageCountText = (TextView) com.bumptech.glide.c_2.e(id, rootView);
            if (pageCountText == null) break missingId;

            // The binding holds the root and 18 views, in the constructor's order. setContentView
            // follows, so binding is never null once the screen shows.
            binding = new PdfActivityBinding(root, errorCard, ratingCard, contentFrame, actionButton, errorImage, backButton, flexboxLayout, errorIcon, helpCard, bottomBar, pdfView, progressBar, shimmerLayout, swipeRefresh, errorText, pageNameText, placeText, pageCountText);
            setContentView(root);

            setToolbarSubtitle(getString(R.string.action_contact_preliminary_text));

            // Without a profile, the splash screen replaces this task, and no extras are read.
            if (userProfile == null) {
                launchActivityClearTask(SplashActivity.class);
                return;
            }

            pendingIntent = getIntent();

            pdfId = pendingIntent.getStringExtra("pdfId");

            pageId = pendingIntent.getStringExtra("pageId");

            // pageNo comes from the string extra "pageNo", parsed by AppUtils.parseIntOrZero.
            pageNo = AppUtils.parseIntOrZero(pendingIntent.getStringExtra("pageNo"));

            pdfUrl = pendingIntent.getStringExtra("pdfUrl");

            pendingIntent.getStringExtra("filePath");

            noticeId = pendingIntent.getStringExtra("noticeId");

            // --- UX Initialization ---
            if (userProfile.isNightModePdf()) nightMode = userProfile.isNightModePdf();
            else nightMode = userProfile.getUiMode() != -1 ? userProfile.getUiMode() == 2 : (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            progressDialog = new LoadingDialog(this, getString(R.string.action_contact_preliminary_text));
            // The loading dialog's cancel goes to CancelDialogListener mode 7.
            progressDialog.setOnCancelListener(new CancelDialogListener(this, 7));

            // --- ToolBar Scrolling ---

            disableToolbarScroll();

            // Pull-to-refresh starts disabled, but its listener, PdfCallback mode 2, is set so it
            // works once enabled.
            binding.swipeRefresh.setEnabled(false);

            binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, 2131099830));

            binding.swipeRefresh.setOnRefreshListener(new PdfCallback(this, 2));

            // The back button and error icon share PdfPageOpenListener mode 0. The help card uses
            // mode 1 and the action button mode 2.
            binding.backButton.setOnClickListener(new PdfPageOpenListener(this, 0));

            binding.errorIcon.setOnClickListener(new PdfPageOpenListener(this, 0));

            binding.helpCard.setOnClickListener(new PdfPageOpenListener(this, 1));

            binding.actionButton.setOnClickListener(new PdfPageOpenListener(this, 2));

            // Binding and listeners are in place before the first load, which may show the error
            // card at once.
            checkStorageAndLoad();
            return;
        }
        // Reached only by a break, with id holding the resource that was null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf, menu);

        optionsMenu = menu;

        // Apply saved night mode state
        nightMode = userProfile.isNightModePdf();

        // nightMode was just set from the stored preference alone, so the check mark reflects that
        // value and not the theme-based choice made in onCreate.
        MenuItem nightItem = menu.findItem(R.id.night_mode);

        nightItem.setChecked(nightMode);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rate_pdf) {
            showRatingDialog();
        } else if (item.getItemId() == R.id.action_versions) {
            if (pdfInfo != null || currentPage != null) {
                String title = getString(2131820681);

                // For the book "Physics" with a section "Waves" at place "Unit 1", and places
                // enabled, the message reads "Physics", a newline, then "Unit 1 Waves". Without a
                // place text, only "Waves" follows.
                String summaryText = pdfInfo.getName();

                if (currentPage != null)
                    summaryText += "\n" + (pdfInfo.showPlace() && !AppUtils.isAnyBlank(this.currentPage.getPlaceTxt()) ? currentPage.getPlaceTxt() + " " : "") + currentPage.getName();

                ConfigHolder.showMessageDialog(this, title, summaryText, getString(R.string.sas_continue), new PdfResultConsumer(this, 2));
            }
        } else if (item.getItemId() == R.id.infoButton) {
            if (pdfInfo != null || currentPage != null) {
                // No info and no info URL gives a toast. A URL alone opens WebActivity with the
                // webUrl extra. Info text, with or without a URL, shows a confirm dialog whose
                // positive label depends on whether a URL exists; PdfResultConsumer mode 0 handles
                // it.
                if (AppUtils.isAnyBlank(pdfInfo.getInfo()) && AppUtils.isAnyBlank(pdfInfo.getInfoUrl()))
                    ToastHelper.show(this, R.drawable._ic_alert_asset, Toast.LENGTH_LONG, getString(R.string.action_hide_image));
                else if (!AppUtils.isAnyBlank(pdfInfo.getInfoUrl()) && AppUtils.isAnyBlank(pdfInfo.getInfo())) {
                    pendingIntent = new Intent(this, WebActivity.class);

                    pendingIntent.putExtra("webUrl", pdfInfo.getInfoUrl());

                    startActivity(pendingIntent);
                } else
                    ConfigHolder.showConfirmDialog(this, getString(R.string.title_product_ratings), pdfInfo.getInfo(), getString(AppUtils.isAnyBlank(pdfInfo.getInfoUrl()) ? R.string.advanced_settings : R.string.label_livecycle_info), getString(R.string.nav_back), null, true, new PdfResultConsumer(this, 0));
            }
        } else if (item.getItemId() == R.id.support_button) {
            // Opens McqActivity for the book's subjectId, mcqType and mcqId, only when the
            // subjectId is not blank.
            if ((pdfInfo != null || currentPage != null) && (pdfInfo == null || !AppUtils.isAnyBlank(pdfInfo.getSubjectId()))) {
                pendingIntent = new Intent(this, McqActivity.class);

                pendingIntent.putExtra("subjectId", pdfInfo.getSubjectId());

                pendingIntent.putExtra("mcqType", pdfInfo.getMcqType());

                pendingIntent.putExtra("mcqId", pdfInfo.getMcqId());

                startActivity(pendingIntent);
            }
        } else if (item.getItemId() == R.id.loggedMenuProfile) {
            ConfigHolder.showConfirmDialog(this, null, getString(R.string.faq_title), getString(R.string.nav_notice_list), getString(R.string.label_personal_information), null, true, new PdfResultConsumer(this, 3));
        } else if (item.getItemId() == R.id.shareButton) {
            shareLink();
        } else if (item.getItemId() == R.id.aboutFragment) {
            // Opens the book's external URI in whatever app handles ACTION_VIEW, when it is not
            // blank.
            if ((pdfInfo != null || currentPage != null) && (pdfInfo == null || !AppUtils.isAnyBlank(pdfInfo.getAmazonUri())))
                startActivity(pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfInfo.getAmazonUri())));
        } else if (item.getItemId() == R.id.night_mode) {
            // Flips and stores the preference. A document already on screen, where cacheValid is
            // false, reopens on its current page with the new mode. During a load, only the
            // preference changes and the next opening picks it up.
            if (pdfInfo != null || currentPage != null) {
                nightMode = !nightMode;

                optionsMenu.findItem(R.id.night_mode).setChecked(nightMode);

                userProfile.setNightModePdf(nightMode);

                if (!cacheValid) {
                    pageNo = binding.pdfView.getCurrentPage();

                    showPdfFile(pdfFile);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing without a book or section. Otherwise the previous pause task is disposed and
     * PdfTaskCallable mode 2 runs, with its result also handled on an io thread, so the main
     * thread is not held while the screen goes away.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (pdfInfo == null && currentPage == null) return;

        if (pauseSubscription != null && !pauseSubscription.isDisposed())
            pauseSubscription.dispose();

        Scheduler io = Schedulers.io();
        Single task = Single.fromCallable(new PdfTaskCallable(this, 2)).subscribeOn(io).observeOn(io);
        PdfResultObserver observer = new PdfResultObserver(this, 2);
        task.subscribeWith(observer);
        pauseSubscription = observer;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Stamps the wall-clock time of every return to the foreground.
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Runs only when the layout is bound and the activity is not finishing. Every loading, viewer
     * and bar view is hidden, and the error card shows.
     */
    public final void showError(String message, Throwable error) {
        if (binding != null && !finishing) {
            setToolbarSubtitle(getString(2131821277));

            setToolbarTitle(null);

            setLoadingProgress(0, false, false);

            disableToolbarScroll();

            binding.shimmerLayout.stopShimmer();

            binding.shimmerLayout.setVisibility(View.GONE);

            binding.bottomBar.setVisibility(View.GONE);

            binding.pageCountText.setVisibility(View.GONE);

            binding.pdfView.setVisibility(View.GONE);

            binding.flexboxLayout.setVisibility(View.GONE);

            binding.errorCard.setVisibility(View.VISIBLE);

            // With no throwable, the given message shows, or the action_exit text when the message
            // is null.
            if (error == null) {
                binding.errorImage.setImageResource(2131231094);

                binding.errorText.setText(message == null ? getString(R.string.action_exit) : message);

                return;
            }

            // An IOException shows its own image and a fixed text, ignoring message. Any other
            // throwable is treated like the no-error case.
            if (error instanceof IOException) {
                binding.errorImage.setImageResource(2131231073);

                binding.errorText.setText(getString(2131821056));
            } else {
                binding.errorImage.setImageResource(2131231094);

                binding.errorText.setText(message == null ? getString(R.string.action_exit) : message);
            }
        }
    }

    /**
     * Puts the screen in its first loading look: spinner visible, everything else hidden, and a
     * neutral title and subtitle. cacheValid goes back to true until the next loadComplete.
     */
    public final void resetView() {
        if (finishing) return;

        cacheValid = true;

        disableToolbarScroll();

        setToolbarSubtitle(getString(R.string.action_contact_preliminary_text));

        setToolbarTitle(null);

        setLoadingProgress(0, false, false);

        binding.pdfView.setVisibility(View.GONE);

        binding.errorCard.setVisibility(View.GONE);

        binding.flexboxLayout.setVisibility(View.GONE);

        binding.shimmerLayout.setVisibility(View.GONE);

        binding.shimmerLayout.stopShimmer();

        binding.bottomBar.setVisibility(View.GONE);

        binding.pageCountText.setVisibility(View.GONE);

        binding.progressBar.setVisibility(View.VISIBLE);

        // The frame is laid out again after many children changed visibility at once.
        binding.contentFrame.requestLayout();
    }

    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showPdfBannerAd())
            requestBottomBannerAd(getString(R.string.ad_pdf_banner_id));

        // With a limit of 3, the first two openings skip this branch and the third, with
        // visitCount 3, enters it. A limit of 0 or less never enters it.
        if (userProfile != null && userProfile.getAdConfig().getPdfMaxVisitCountAd() > 0 && visitCount >= userProfile.getAdConfig().getPdfMaxVisitCountAd()) {
            if (userProfile != null && userProfile.getAdConfig().showInterstitialAd() && userProfile.getAdConfig().showPdfBackInterstitialAd() && userProfile.getAdConfig().showPdfInterstitialAd())
                requestBackInterstitialAd(getString(R.string.ad_pdf_activity_interstitial_id));
        } else if (userProfile != null && userProfile.getAdConfig().showPdfInterstitialAd()) {
            userProfile.getAdConfig().showMiddlePdfInterstitialAd();
        }
    }

    /**
     * Hides the section card when there is nothing to show, or when the book reports no types.
     * Otherwise it fills the section's name, and its place text when the book shows places and the
     * text is not blank.
     */
    public final void updatePageInfo() {
        if (pdfInfo == null && currentPage == null || pdfInfo != null && pdfInfo.getTotalTypes() <= 0) {
            binding.ratingCard.setVisibility(View.GONE);

            return;
        }

        if (pdfInfo != null && pdfInfo.showPlace() && currentPage != null && !AppUtils.isAnyBlank(currentPage.getPlaceTxt())) {
            binding.placeText.setText(currentPage.getPlaceTxt());

            binding.placeText.setVisibility(View.VISIBLE);
        } else {
            binding.placeText.setVisibility(View.GONE);
        }

        binding.pageNameText.setText(currentPage.getName());

        binding.ratingCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdsRefresh() {
        // Posts UiTaskRunnable mode 15 to the main handler, to run 500 ms later.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 15), 500L);
    }

    /**
     * Ends the loading look, the toolbar progress and the spinner, once a background step is done.
     */
    public final void hideLoading() {
        // Skipped while finishing. The shimmer, viewer and error card keep their current
        // visibility.
        if (finishing) return;

        setLoadingProgress(0, false, false);

        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The reader declined storage access for the screenshot, so the page is shared as text only.
     */
    public final void handlePermissionDenied() {
        shareWithoutScreenshot = true;

        // The listener's granted path is called directly with a null response, and
        // shareWithoutScreenshot has already been set for it.
        new PdfPermissionListener(this, 0).onPermissionGranted(null);
    }

    /**
     * The document is on screen, so from now on night mode and a new section reopen it.
     */
    @Override
    public final void loadComplete(int nbPages) {
        cacheValid = false;
    }

    /**
     * The file could not be opened (a damaged download or a wrong password): the error shows,
     * and the file is removed so that a retry downloads it again.
     */
    @Override
    public final void onError(Throwable t) {
        showError(null, t);

        reloadFromFile();
    }

    @Override
    public final void onPageError(int page, Throwable t) {
        // Only the error card shows. Unlike onError, this does not start reloadFromFile.
        showError(null, t);
    }

    /**
     * The section that holds the new page becomes currentPage (PdfCallback looks it up and
     * PdfLoadObserver2 0 shows its name), and the page is recorded as seen a second later.
     */
    @Override
    public final void onPageChanged(int page, int pageCount) {
        // With a book and a section, PdfCallback mode 8 runs in the background and
        // PdfLoadObserver2 mode 0 runs on the main thread. This subscription is not stored, so
        // onBackPressed does not cancel it.
        if (pdfInfo != null && currentPage != null)
            Completable.fromAction(new PdfCallback(this, 8)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new PdfLoadObserver2(this, 0));

        // Every page change restarts the one-second timer, so its observer fires only after the
        // reader has stayed on one page.
        scheduleAutoHide();
    }

    /**
     * Moving through the pages hides the bars and the rating card; a tap brings them back.
     */
    @Override
    public final void onPageScrolled(int page, float positionOffset) {
        setControlsVisible(false);
    }

    @Override
    public final void onInitiallyRendered(int nbPages) {
        // The first render shows the bars and section card; the first scroll then hides them.
        setControlsVisible(true);
    }

    @Override
    public final boolean onTap(MotionEvent e) {
        // A tap toggles the bars and card. Returning true tells the viewer the tap was handled.
        setControlsVisible(!controlsVisible);

        return true;
    }

    /**
     * As the viewer's own handler does: a web link opens outside the app, a link inside the book
     * jumps to its page.
     */
    @Override
    public final void handleLinkEvent(LinkTapEvent event) {
        String uri = event.getLink().getUri();

        // The destination is an Integer and stays null for links without a page inside the
        // document.
        Integer page = event.getLink().getDestPageIdx();

        // A non-blank URI takes priority over a page destination. An external link with no
        // handling app is ignored, and an internal jump has no animation.
        if (!AppUtils.isAnyBlank(uri)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link.
            }
        } else if (page != null)
            binding.pdfView.jumpTo(page, false);
    }

} // End Class
