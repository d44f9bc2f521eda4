/*
 * Runs the app's main screen: a drawer menu built from the cached user profile, bottom tabs, and a
 * view pager whose pages depend on a resource summary's MCQ, PDF and web counts. onCreate builds
 * and checks the view tree, then loadResource either shows the cached summary or fetches a new
 * one, and showContent with setupTabs turns that summary into pages and tabs. Server calls and
 * background work run as RxJava Singles or Completables on the io scheduler, and each run is kept
 * in a Disposable field that is disposed before the field is reused; onDestroy disposes several of
 * those fields again. The profile in userProfile is the shared state: the drawer, dialogs and
 * prompts read it, and the prompt methods record display times in it and save it. Back presses
 * pass through the drawer, the search view and the current page before a rating or sharing prompt
 * or finish() is reached.
 */
package com.valdera.quizyshow;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.DateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.joda.time.chrono.ISOChronology;

import com.bumptech.glide.request.RequestOptions;

import app.quiz.adapter.QuizListAdapter;

import ads.AdLoadListener;
import app.ads.BaseAdFragment;
import app.ads.LoadingDialog;
import app.ads.OnLoadMoreListener;
import io.reactivex.schedulers.Schedulers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import appbar.AppBarBinding;
import binding.ActivityBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.DrawerBinding;
import app.binding.LinearMessageBinding;

import app.callbacks2.CancelDialogListener;
import app.callbacks2.ExitDialogClickListener;
import app.callbacks2.InputActionListener;
import app.callbacks2.LocationPermissionListener;
import app.callbacks2.LocationUpdateCallback;
import app.callbacks2.MainActionCallback;
import app.callbacks2.MainActivityCallback;
import app.callbacks2.MainActivityCallback2;
import app.callbacks2.MainActivityTask;
import app.callbacks2.MainActivityTask2;
import app.callbacks2.MainActivityTask3;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import app.callbacks2.MainFcmListener;
import app.callbacks2.MainMenuClickListener;
import app.callbacks2.MainPageChangeListener;
import app.callbacks2.MainProgressListener;
import app.callbacks2.MainRatingListener;
import app.callbacks2.MainResultCallback;
import app.callbacks2.SearchDialogListener;
import app.callbacks2.McqResultCallback;
import app.model.Topic;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BLinearLayoutManager;
import com.valdera.comp.BMaterialSearchView;
import com.valdera.comp.BProgressBar;
import com.valdera.comp.BRecyclerView;
import com.valdera.comp.BViewPager;
import com.valdera.comp.ScrollSwipeRefreshLayout;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Country;
import com.valdera.network.pojo.Profile;
import com.valdera.network.pojo.ResourceSummary;
import com.valdera.network.pojo.TimeSpentBatch;
import com.valdera.source.AppConstants;
import com.valdera.network.pojo.SubCategory;
import com.bumptech.glide.Glide;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.bumptech.glide.Priority;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.perf.FirebasePerformance;
import com.karumi.dexter.Dexter;

import connectivity.ConnectivityCallback;
import connectivity.ConnectivityReceiver;
import connectivity.NetworkMonitor;

import app.rx.AppCoreHelper;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import androidx.recyclerview.widget.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import dialogs.ConfigHolder;

import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import app.mcq.ui.SearchFragment;

import installation.InstallationCallable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.viewbinding.ViewBindings;

import mapping.ResponseMapper;

import model.PageItem;

import pager.TabPagerAdapter;

import push.Supplier;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import androidx.activity.result.ActivityResultLauncher;
import result.DialogConfirmListener;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import startup.StartupCallback;

import toast.ToastHelper;

import toolbar.ToolbarBinding;

import ui.DividerDecoration;
import ui.MaxValueInputFilter;

/**
 * Search view callbacks are forwarded to the fragment on the current pager page, onItemClick
 * handles drawer rows, and onDismiss is the listener for the popup built in initPopupWindow.
 */
public class MainActivity extends BActivity<DrawerBinding> implements MaterialSearchView.OnQueryTextListener, MaterialSearchView.SearchViewListener, OnLoadMoreListener, PopupWindow.OnDismissListener, AdLoadListener {
    /**
     * Static, so every instance shares it: onCreate sets it once a profile exists and onDestroy
     * clears it.
     */
    public static boolean mainVisible;
    /**
     * Observer of the latest loadConfig run; loadConfig and onDestroy dispose it before it is
     * replaced or dropped.
     */
    public MainActivityTask3 configSubscription;
    /**
     * One slot shared by reloadProfile and loadProfile, so starting either one cancels a run of
     * the other that is still going.
     */
    public Disposable loadProfileSubscription;
    public LoadingDialog loadingDialog;
    // The star rating chosen in the feedback dialog (MainRatingListener, SearchDialogListener).
    public float locationDistance;
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationUpdateCallback locationCallback;
    /**
     * loadProfile does nothing while this is null.
     */
    public Location lastLocation;
    /**
     * Set by the first syncUsage call; while it stays true, every later syncUsage call from
     * onPause or onResume returns at once.
     */
    public boolean usageSyncStarted;
    // The time-spent rows read for the next sync (MainActivityTask's last branch).
    public TimeSpentBatch result;
    // The notice count and the unseen notice count (MainActivityTask 0), shown on the last tab.
    public int lastResultCode;
    public int lastRequestCode;
    /**
     * Replaced on every showContent call and null before the first one; onBackPressed checks for
     * null, while the search and refresh callbacks rely on catching the exception instead.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Added to the pager only once, so later showContent calls keep this same listener on the new
     * adapter.
     */
    private MainPageChangeListener pageChangeListener;
    /**
     * Guard that lets setupDrawer attach the drawer toggle and progress listener a single time.
     */
    private boolean drawerSetUp;
    public AHBottomNavigationItem currentTab;
    public File cacheFile;
    public PageItem pageItem;
    /**
     * Views of the challenge-limit dialog opened from the drawer; onDestroy drops both this and
     * inputFilters.
     */
    public Supplier inputBinding;
    /**
     * Created the first time the challenge dialog opens, with the app-info maximum of that moment,
     * and then reused, so a later change to that maximum is not picked up by this instance.
     */
    public InputFilter[] inputFilters;
    public PopupWindow popupWindow;
    public BRecyclerView popupRecycler;
    public QuizListAdapter adapter;
    public Disposable profileSubscription;
    public MainResultCallback resultCallback;
    /**
     * Single slot shared by checkUsername, fetchResource, fetchCategory and the share report in
     * onActivityResult: each disposes whatever request is still held here before starting, so only
     * the newest of them delivers a result. onDestroy disposes it too.
     */
    public Disposable pendingRequest;
    /**
     * Observer of the loader chain built in onCreate; onCreate disposes an earlier one before
     * replacing it.
     */
    public MainResultCallback homeLoader;
    public Disposable statsSubscription;
    public boolean firstRun = true;
    /**
     * onResume shows the update prompt only while this is true.
     */
    public boolean showUpdatePrompt = true;
    public final AppCoreHelper helper = new AppCoreHelper(22);
    /**
     * Options for the drawer header photo: the same drawable serves as placeholder and error
     * image, and the picture is center-cropped and loaded at high priority.
     */
    public final RequestOptions circleOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().placeholder(2131231071)).centerCrop()).error(2131231071))
            .priority(Priority.HIGH);
    /**
     * Index of the highlighted drawer row, -1 when none; buildDrawerMenu copies it into the
     * adapter after each rebuild so the highlight survives the rebuild.
     */
    public int selectedPosition;
    /**
     * Tells showRatingDialog and showShareDialog whether the prompt came from Back: only then do
     * they pass the extra button text. onBackPressed sets it, while the toolbar share item and
     * drawer clicks reset it.
     */
    public boolean backPressed;
    // The messaging token being sent to the server, stored in the profile once it is accepted.
    public String query;
    /**
     * Text last handed to the share sheet by shareApp; onActivityResult compares the clipboard
     * against it.
     */
    public String shareText;
    // The global rank before the latest app-info sync (MainActivityTask 2), -1 while none is known.
    public long lastSyncTime;
    // The requests started by MainFcmListener, MainActivityTask 7 and MainActivityCallback.
    public Disposable tokenSubscription;
    public Disposable geocodeDisposable;
    public Disposable addressDisposable;
    // The profile photo picker, launched from the drawer header photo (MainMenuClickListener 3).
    public ActivityResultLauncher<CropImageContractOptions> photoPicker;

    /**
     * The photo picker is registered in the constructor because the Activity Result API requires
     * launchers to be registered before the activity reaches STARTED; registering later throws.
     */
    public MainActivity() {
        photoPicker = registerForActivityResult(new CropImageContract(), new MainActivityTask(this, 6));
        // Remaining defaults: no drawer row selected, not reached through Back, an empty query, no
        // share text yet, and -1 for lastSyncTime.
        selectedPosition = -1;
        backPressed = false;
        query = "";
        shareText = null;
        lastSyncTime = -1L;
    }

    /**
     * Sends a new display name only if it is not blank, its trimmed length is 6 to 30 characters,
     * and it differs from the current profile name ignoring case (the input is lowercased and
     * trimmed, the profile name only lowercased); otherwise nothing happens. Example: "  abc  "
     * trims to 3 characters and is ignored, while "quizmaster" (10) is sent. The loading dialog is
     * shown and the previous pendingRequest disposed before the call.
     */
    public static void checkUsername(MainActivity activity, String name) {
        if (!AppUtils.isAnyBlank(name) && name.trim().length() >= 6 && name.trim().length() <= 30
                && !name.toLowerCase().trim().equals(userProfile.getName().toLowerCase())) {
            activity.loadingDialog.showWithCancelable(true);
            Disposable pendingRequest = activity.pendingRequest;
            if (pendingRequest != null && !pendingRequest.isDisposed()) {
                activity.pendingRequest.dispose();
            }
            Single<ApiResponse> request = App.getInstance().getApiService().setUserCustomName(name.trim());
            ResponseMapper mapper = new ResponseMapper(name, 7, activity);
            // doOnSuccess runs ResponseMapper on the io thread, before observeOn moves the result
            // to the main thread where McqResultCallback receives it, so the mapper must not touch
            // views.
            Single scheduled = request.doOnSuccess(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            McqResultCallback observer = new McqResultCallback(activity, name, 0);
            scheduled.subscribe(observer);
            activity.pendingRequest = observer;
        }
    }

    /**
     * Runs MainActivityTask 8 as a Completable entirely on the io scheduler; nothing comes back to
     * the main thread, and the observer is kept only so the next run or onDestroy can dispose it.
     */
    public static void reloadProfile(MainActivity activity) {
        Disposable subscription = activity.loadProfileSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            activity.loadProfileSubscription.dispose();
        }
        MainActivityTask task = new MainActivityTask(activity, 8);
        Completable completable = Completable.fromAction(task);
        Scheduler scheduler = Schedulers.io();
        Completable scheduled = completable.subscribeOn(scheduler).observeOn(scheduler);
        EmptyCompletableObserver callback = new EmptyCompletableObserver();
        scheduled.subscribe(callback);
        activity.loadProfileSubscription = callback;
    }

    /**
     * Shows the usage message only while a profile exists and the activity is not finishing. Both
     * counts are formatted with AppUtils.formatDecimal, converted to local digits and wrapped in
     * bold tags, as is the first name.
     */
    public static void showUsageDialog(MainActivity activity, long count, long total) {
        if (userProfile != null && !activity.finishing) {
            String title = activity.getString(2131821398);
            StringBuilder builder = new StringBuilder("<b>");
            String[] names = new String[1];
            String name = userProfile.getName();
            names[0] = name;
            String firstName;
            // break resolve skips the fallback assignment. A name with a space yields its first
            // word, so "quiz fan" gives "quiz"; a blank name, a single word such as "quiz", or any
            // exception falls out of the block onto the fixed fallback string.
            resolve: {
                try {
                    if (AppUtils.isAnyBlank(names)) {
                        firstName = activity.getString(2131820619);
                        break resolve;
                    }
                    if (name.contains(" ")) {
                        firstName = name.split(" ")[0].trim();
                        break resolve;
                    }
                } catch (Exception e) {}
                firstName = activity.getString(2131820619);
            }
            ConfigHolder.showMessage(activity, title,
                    activity.getString(2131821400, builder.append(firstName).append("</b>").toString(),
                    "<b>" + AppUtils2.toLocalDigits(AppUtils.formatDecimal(Long.valueOf(count))) + "</b>",
                    "<b>" + AppUtils2.toLocalDigits(AppUtils.formatDecimal(Long.valueOf(total))) + "</b>"),
                    activity.getString(2131821149), null, activity.getString(2131821066), false,
                    new MainActionCallback(activity, 1));
        }
    }

    /**
     * Rebuilds the drawer from nothing: the adapter is reset and rows are added in a fixed order,
     * each Topic starting with the icon id that onItemClick switches on, so changing an icon here
     * also changes which action the row runs. Count badges above 99 show the capped string with
     * 99, counts 1 to 99 show the number, and zero or less shows an empty badge: 150 shows the
     * cap, 7 shows 7. Any Throwable is swallowed, and rows added before it stay.
     */
    public static void buildDrawerMenu(MainActivity activity) {
        try {
            if (userProfile != null) {
                activity.adapter.reset();
                AppBarBinding header = ((DrawerBinding) activity.binding).navBinding;
                // Header photo, name and email are refreshed on each rebuild; dontAnimate turns
                // off Glide's transition for the photo.
                Glide.with((CircleImageView) header.profileImage).load(userProfile.getImgUrl()).dontAnimate()
                        .apply(activity.circleOptions).into((CircleImageView) header.profileImage);
                ((TextView) header.nameText).setText(userProfile.getName());
                ((TextView) header.emailText).setText(userProfile.getEmail());
                QuizListAdapter adapter = activity.adapter;

                String countryTitle = activity.getString(2131821022);
                Country country = userProfile.getCountry();
                // A profile without a country gets an empty flag URL rather than null.
                String flagUrl = country != null ? userProfile.getCountry().getFlagUrl() : "";
                adapter.current = new Topic(2131231105, -1, countryTitle, null, flagUrl);
                adapter.addItem((Topic) adapter.current);

                String languageTitle = activity.getString(2131821027);
                String languageName = userProfile.getLanguage().getName();
                adapter.current = new Topic(2131231102, -1, languageTitle, languageName, null);
                adapter.addItem((Topic) adapter.current);

                String goalTitle = activity.getString(2131821026);
                String goalCount = userProfile.getMyGoalCount() > 0
                        ? userProfile.getMyGoalCount() > 99 ? activity.getString(2131821000, Integer.valueOf(99))
                        : activity.getString(2131820857, Integer.valueOf(userProfile.getMyGoalCount())) : "";
                adapter.current = new Topic(2131231037, -1, goalTitle, goalCount, null);
                adapter.addItem((Topic) adapter.current);

                String favoriteTitle = activity.getString(2131821025);
                String favoriteCount = userProfile.getMyFvtMcqCount() > 0
                        ? userProfile.getMyFvtMcqCount() > 99 ? activity.getString(2131821000, Integer.valueOf(99))
                        : activity.getString(2131820857, Integer.valueOf(userProfile.getMyFvtMcqCount())) : "";
                adapter.current = new Topic(2131231028, -1, favoriteTitle, favoriteCount, null);
                adapter.addItem((Topic) adapter.current);

                String noteTitle = activity.getString(2131821028);
                String noteCount = userProfile.getMyNoteMcqCount() > 0
                        ? userProfile.getMyNoteMcqCount() > 99 ? activity.getString(2131821000, Integer.valueOf(99))
                        : activity.getString(2131820857, Integer.valueOf(userProfile.getMyNoteMcqCount())) : "";
                adapter.current = new Topic(2131231004, -1, noteTitle, noteCount, null);
                adapter.addItem((Topic) adapter.current);

                String examTitle = activity.getString(2131821023);
                // Exam count comes from performance, which may be null; then the badge is empty.
                String examCount = userProfile.getPerformance() != null && userProfile.getPerformance().getExamCount() > 0L
                        ? userProfile.getPerformance().getExamCount() > 99L
                        ? activity.getString(2131821000, Integer.valueOf(99))
                        : activity.getString(2131820857, Long.valueOf(userProfile.getPerformance().getExamCount()))
                        : "";
                adapter.current = new Topic(2131231085, -1, examTitle, examCount, null);
                adapter.addItem((Topic) adapter.current);

                // The average percent is rounded, so 72.5 becomes 73; without performance the row
                // gets 0.
                int avgPercent = userProfile.getPerformance() == null ? 0
                        : Math.round(userProfile.getPerformance().getAvgPercent());
                String performanceTitle = activity.getString(2131821030);
                adapter.current = new Topic(2131231095, avgPercent, performanceTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                String challengeTitle = activity.getString(2131821021);
                // A negative number of remaining challenges shows as 0.
                String challengeLeft = activity.getString(2131820857,
                        Integer.valueOf(userProfile.getChallengeLeft() <= 0 ? 0 : userProfile.getChallengeLeft()));
                adapter.current = new Topic(2131231023, -1, challengeTitle, challengeLeft, null);
                adapter.addItem((Topic) adapter.current);

                // Same condition as the first branch of showShareDialog, so this row appears
                // exactly when that dialog would take its first branch.
                if (!userProfile.isPaid() && userProfile.getAppInfo().getMaxShareTimeMinutes() > 0
                        && userProfile.isShareTimeUp() && userProfile.getAdConfig().showAd()) {
                    String shareTitle = activity.getString(2131821190);
                    adapter.current = new Topic(2131231058, -1, shareTitle, "", null);
                    adapter.addItem((Topic) adapter.current);
                }

                String rateTitle = activity.getString(2131820840);
                adapter.current = new Topic(2131231032, -1, rateTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                String storeTitle = activity.getString(2131821179);
                adapter.current = new Topic(2131231096, -1, storeTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                // The more-apps row appears only with a non-blank URL, the one onItemClick opens.
                if (!AppUtils.isAnyBlank(userProfile.getAppInfo().getMoreAppsUrl())) {
                    String moreAppsTitle = activity.getString(2131821018);
                    adapter.current = new Topic(2131231060, -1, moreAppsTitle, "", null);
                    adapter.addItem((Topic) adapter.current);
                }

                String aboutTitle = activity.getString(2131820587);
                adapter.current = new Topic(2131230977, -1, aboutTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                String privacyTitle = activity.getString(2131821172);
                adapter.current = new Topic(2131231082, -1, privacyTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                String termsTitle = activity.getString(2131821296);
                adapter.current = new Topic(2131231101, -1, termsTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                String exitTitle = activity.getString(2131820995);
                adapter.current = new Topic(2131231052, -1, exitTitle, null, null);
                adapter.addItem((Topic) adapter.current);

                // Only visible rows are redrawn: with rows 2 to 8 on screen, 7 rows starting at 2
                // are notified. The contentLayout view is hidden and decorations recomputed only
                // while it is still visible.
                adapter.selectedIndex = activity.selectedPosition;
                ActivityBinding binding = activity.binding;
                adapter.notifyItemRangeChanged(((DrawerBinding) binding).listView.firstVisibleItemPosition,
                        ((DrawerBinding) binding).listView.lastVisibleItemPosition
                                - ((DrawerBinding) binding).listView.firstVisibleItemPosition + 1);
                if (((DrawerBinding) activity.binding).contentLayout.getVisibility() == View.VISIBLE) {
                    ((DrawerBinding) activity.binding).listView.invalidateItemDecorations();
                    ((DrawerBinding) activity.binding).contentLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {}
    }

    /**
     * Runs MainActivityTask 7 on io only when the binding exists, the activity is not finishing
     * and lastLocation is set; otherwise it returns without cancelling a run already held in
     * loadProfileSubscription.
     */
    public static void loadProfile(MainActivity activity) {
        if (activity.binding != null && !activity.finishing && activity.lastLocation != null) {
            Disposable subscription = activity.loadProfileSubscription;
            if (subscription != null && !subscription.isDisposed()) {
                activity.loadProfileSubscription.dispose();
            }
            MainActivityTask task = new MainActivityTask(activity, 7);
            Completable completable = Completable.fromAction(task);
            Scheduler scheduler = Schedulers.io();
            Completable scheduled = completable.subscribeOn(scheduler).observeOn(scheduler);
            EmptyCompletableObserver callback = new EmptyCompletableObserver();
            scheduled.subscribe(callback);
            activity.loadProfileSubscription = callback;
        }
    }

    /**
     * Opens the system details screen for this package, where permissions can be changed; the
     * intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openAppSettings(MainActivity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.valdera.quizyshow", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Copies matching display counts from the loaded priority (old) into the fetched priority (new).
     */
    public static void mergeAdPriority(AdPriority loaded, AdPriority fetched) {
        if (loaded == null || fetched == null) return;

        // Each of the seven ad lists is merged on its own; a null list on either side skips only
        // that pair.
        copyDisplayCounts(loaded.getTopBannerNetworkList(), fetched.getTopBannerNetworkList());
        copyDisplayCounts(loaded.getBottomBannerNetworkList(), fetched.getBottomBannerNetworkList());
        copyDisplayCounts(loaded.getPageMrNetworkList(), fetched.getPageMrNetworkList());
        copyDisplayCounts(loaded.getListMrNetworkList(), fetched.getListMrNetworkList());
        copyDisplayCounts(loaded.getDemandInterstitialNetworkList(), fetched.getDemandInterstitialNetworkList());
        copyDisplayCounts(loaded.getRewardedNetworkList(), fetched.getRewardedNetworkList());
        copyDisplayCounts(loaded.getAppOpenNetworkList(), fetched.getAppOpenNetworkList());
    }

    /**
     * For each network in the new list, the display count of the first old network with the same
     * type (compared with ==) is copied over, and the search stops at that match. Example: old
     * [A=3, B=1] and new [B, C] give B=1, while C keeps its own count. Null entries and null types
     * are skipped; the raw lists are cast, so an element that is not an AdNetwork throws
     * ClassCastException.
     */
    public static void copyDisplayCounts(List oldList, List newList) {
        if (oldList == null || newList == null) return;

        for (AdNetwork newNetwork : (List<AdNetwork>) newList) {
            if (newNetwork != null && newNetwork.getType() != null) {
                for (AdNetwork oldNetwork : (List<AdNetwork>) oldList) {
                    if (oldNetwork != null && oldNetwork.getType() != null && newNetwork.getType() == oldNetwork.getType()) {
                        newNetwork.setAdDisplayCount(oldNetwork.getAdDisplayCount());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Swaps the content for the error card, but only while the binding exists and the activity is
     * not finishing.
     */
    public final void showLoadFailure(String message, Throwable error) {
        ActivityBinding current = binding;
        if (current != null && !finishing) {
            ToolbarBinding content = ((DrawerBinding) binding).toolbarBinding;
            ((BProgressBar) content.progressBar).setVisibility(View.GONE);
            ((BViewPager) content.viewPager).setVisibility(View.GONE);
            ((AHBottomNavigation) content.bottomNavigation).setVisibility(View.GONE);
            ((CardView) content.errorCard).setVisibility(View.VISIBLE);
            if (error == null) {
                ((ImageView) content.errorImage).setImageResource(2131231094);
                ((TextView) content.errorText).setText(message == null ? getString(2131821276) : message);
                return;
            }
            // An IOException gets its own image and a fixed text and ignores the message; a null
            // error or any other type gets the general image with the given message, or the
            // default text when that is null.
            if (error instanceof IOException) {
                ((ImageView) content.errorImage).setImageResource(2131231073);
                ((TextView) content.errorText).setText(getString(2131821056));
            } else {
                ((ImageView) content.errorImage).setImageResource(2131231094);
                ((TextView) content.errorText).setText(message == null ? getString(2131821276) : message);
            }
        }
    }

    /**
     * Shows the rating prompt, then stores the display time in the profile and saves it; that time
     * is what onBackPressed passes to isWithinDeadline(15, ...).
     */
    public final void showRatingDialog() {
        ConfigHolder.showPrompt(this, getString(2131820902), getString(2131820901), getString(2131821384),
                backPressed ? getString(2131820691) : null, getString(2131821066), true, 3, new MainActionCallback(this, 3), null);
        userProfile.setRatingDialogDisplayedAt(new DateTime().getMillis());
        saveProfileToPrefs();
    }

    public final void showContent(ResourceSummary summary) {
        try {
            ToolbarBinding content = ((DrawerBinding) binding).toolbarBinding;
            ((BProgressBar) content.progressBar).setVisibility(View.GONE);
            ((BViewPager) content.viewPager).setVisibility(View.VISIBLE);
            ((AHBottomNavigation) content.bottomNavigation).setVisibility(View.VISIBLE);
            ((CardView) content.errorCard).setVisibility(View.GONE);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            setupTabs(summary);
            if (summary.getMcqCount() > 0) {
                McqListFragment fragment = new McqListFragment();
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add("MCQ");
            }
            if (summary.getPdfCount() > 0) {
                final PdfListFragment fragment = new PdfListFragment();
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add("PDF");
            }
            if (summary.getWebCount() > 0) {
                final SearchFragment fragment = new SearchFragment();
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add("WWW");
            }

            ((BViewPager) content.viewPager).setAdapter(pagerAdapter);
            ((BViewPager) content.viewPager).setOffscreenPageLimit(pagerAdapter.fragments.size());
            ViewPager pager = (BViewPager) content.viewPager;
            if (pageChangeListener == null) {
                pageChangeListener = new MainPageChangeListener(this);
                pager.addOnPageChangeListener(pageChangeListener);
            }
        } catch (Throwable e) {
            showLoadFailure(getString(2131821276), null);
        }
    }

    /**
     * Picks one of two prompts: an unpaid profile with a positive max share time, share time up
     * and ads on gets the text that includes the duration from formatMinutes; every other profile
     * gets the plain share text. Both then store the display time and save the profile.
     */
    public final void showShareDialog() {
        Profile profile = userProfile;
        if (profile == null) {
            return;
        }
        boolean paid = profile.isPaid();
        if (!paid && userProfile.getAppInfo().getMaxShareTimeMinutes() > 0 && userProfile.isShareTimeUp()
                && userProfile.getAdConfig().showAd()) {
            ConfigHolder.showPrompt(this, getString(2131821190),
                    getString(2131820795) + "\n\n\u2022 "
                    + getString(2131821343, formatMinutes(userProfile.getAppInfo().getMaxShareTimeMinutes())),
                    getString(2131821385), backPressed ? getString(2131820691) : null, getString(2131821066), true, 3,
                    new MainActionCallback(this, 4), null);
        } else {
            ConfigHolder.showPrompt(this, getString(2131821274), getString(2131820780) + "\n\n" + getString(2131820792),
                    getString(2131821385), backPressed ? getString(2131820691) : null, getString(2131821066), true, 3,
                    new MainActionCallback(this, 5), null);
        }
        userProfile.setSharingDialogDisplayedAt(new DateTime().getMillis());
        saveProfileToPrefs();
    }

    /**
     * Forwards typing to the fragment on the current page; a null adapter or a page that is not a
     * BaseAdFragment ends in the catch and reports false.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        try {
            return ((BaseAdFragment) pagerAdapter.getFragment(((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem())).onQueryTextChange(newText);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resets the remaining daily challenges: when the last send time parses and today's date in
     * UTC equals the date part of that time in its own zone, the count is the daily maximum minus
     * those sent, otherwise the full maximum. Example: maximum 10 with 3 sent today leaves 7; sent
     * yesterday leaves 10. The result can go below zero, which the drawer shows as 0. The profile
     * is then saved and the drawer rebuilt.
     */
    public final void updateChallengeLeft() {
        DateTime sentAt = AppUtils2.parseOrNull(userProfile.getLastChallengeSendAt());
        if (sentAt != null) {
            DateTimeZone zone = DateTimeZone.UTC;
            if (zone == null) {
                // A null zone throws before any profile value changes, so the profile is neither
                // saved nor redrawn.
                throw new NullPointerException("Zone must not be null");
            }
            long currentTimeMillis = System.currentTimeMillis();
            ISOChronology chronology = ISOChronology.getInstance(zone);
            if (new LocalDate(currentTimeMillis, chronology).equals(sentAt.toLocalDate())) {
                Profile profile = userProfile;
                profile.setChallengeLeft(profile.getMaxChallengePerDay() - userProfile.getTotalChallengeSend());
            } else {
                Profile profile = userProfile;
                profile.setChallengeLeft(profile.getMaxChallengePerDay());
            }
        } else {
            Profile profile = userProfile;
            profile.setChallengeLeft(profile.getMaxChallengePerDay());
        }
        saveProfileToPrefs();
        buildDrawerMenu(this);
    }

    /**
     * Same forwarding as onQueryTextChange, for submitted queries.
     */
    @Override
    public final boolean onQueryTextSubmit(final String textInput) {
        try {
            return ((BaseAdFragment) pagerAdapter.getFragment(((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem())).onQueryTextSubmit(textInput);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Paging is turned back on before the forwarding, so a failing fragment call cannot leave
     * swiping disabled.
     */
    @Override
    public final void onSearchViewClosed() {
        ((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).setPagingEnabled(true);
        try {
            ((BaseAdFragment) pagerAdapter.getFragment(((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem())).onSearchViewClosed();
        } catch (Exception e) {}
    }

    /**
     * Fetches when no resource is cached, or when isWithinDeadline(refreshDays, updatedAt) holds
     * and the device is online; otherwise the cached summary is shown, including while offline.
     */
    public final void loadResource() {
        if (userProfile.getResource() == null) {
            fetchResource();
            return;
        }
        long updatedAt = userProfile.getResource().getUpdatedAt();
        if (AppUtils2.isWithinDeadline(userProfile.getAppInfo().getRefreshDays(), updatedAt) && isOnline) fetchResource();
        else showContent(userProfile.getResource());
    }

    /**
     * Shows only the progress bar, then requests the resources; MainActivityTask 4 runs on io on
     * success and MainResultCallback 1 gets the outcome on the main thread. Held in
     * pendingRequest, so a later name change or fetchCategory cancels it.
     */
    public final void fetchResource() {
        ToolbarBinding content = ((DrawerBinding) binding).toolbarBinding;
        ((BProgressBar) content.progressBar).setVisibility(View.VISIBLE);
        ((BViewPager) content.viewPager).setVisibility(View.GONE);
        ((AHBottomNavigation) content.bottomNavigation).setVisibility(View.GONE);
        ((CardView) content.errorCard).setVisibility(View.GONE);
        Single<ApiResponse> request = App.getInstance().getApiService().getUserResources(0, 0, "");
        MainActivityTask mapper = new MainActivityTask(this, 4);
        Single scheduled = request.doOnSuccess(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MainResultCallback observer = new MainResultCallback(this, 1);
        scheduled.subscribe(observer);
        pendingRequest = observer;
    }

    /**
     * Returns the text of the first clip, or an empty string when the clipboard is empty, the clip
     * has no text, the text is blank or any step throws.
     */
    public final String readClipboard() {
        String clip = "";
        try {
            clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
            if (AppUtils.isAnyBlank(clip)) clip = "";
        } catch (Exception e) {
        }
        return clip;
    }

    /**
     * Handles request code 1002, the one shareApp passes to startActivityForResult. A non-OK
     * result, or a clipboard holding exactly shareText, shows the same toast and sends nothing;
     * otherwise the share is reported to the server through the shared pendingRequest slot.
     * shareApp clears a matching clipboard before sharing, so a match here means the text was put
     * back during the share.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                if (readClipboard().equals(shareText))
                    ToastHelper.show(this, 2131231103, 1, getString(2131821162));
                else {
                    loadingDialog.showWithCancelable(true);
                    if (pendingRequest != null && !pendingRequest.isDisposed()) {
                        pendingRequest.dispose();
                    }
                    Single request = App.getInstance().getApiService().shareUserApp(userProfile.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    MainResultCallback observer = new MainResultCallback(this, 6);
                    request.subscribe(observer);
                    pendingRequest = observer;
                }
            } else {
                ToastHelper.show(this, 2131231103, 1, getString(2131821162));
            }
        }
    }

    /**
     * Each step returns once it acts: an open drawer closes, then an open search closes, then the
     * current page is consulted. The rating prompt comes next and the share prompt after it (share
     * time up or never shared, at least 5 uses, total time spent at least 300, isWithinDeadline(5,
     * sharingDialogDisplayedAt)). finish() runs only when none applies or when any step throws,
     * after the exception is recorded.
     */
    @Override
    public final void onBackPressed() {
        try {
            backPressed = true;
            if (((DrawerBinding) binding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
                ((DrawerBinding) binding).drawerLayout.closeDrawers();
                return;
            }
            if (getSearchView() != null && getSearchView().isSearchOpen()) {
                getSearchView().closeSearch();
                return;
            }
            // On a page after the first, a fragment returning true lets the activity act, here by
            // jumping to page 0; false means the fragment handled Back. Either way the method
            // returns. On the first page, false likewise keeps the activity open.
            if (pagerAdapter != null && ((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem() > 0) {
                if (((BaseAdFragment) pagerAdapter.getFragment(((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem())).onBackPressed()) {
                    ViewPager pager = (BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager;
                    pager.setCurrentItem(0);
                }
                return;
            }
            if (pagerAdapter != null && !((BaseAdFragment) pagerAdapter.getFragment(((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem())).onBackPressed()) {
                return;
            }
            // The rating prompt needs the device online, an unrated profile, at least 15 uses,
            // total time spent of at least 1500 and isWithinDeadline(15, ratingDialogDisplayedAt).
            // Example: 20 uses and 1600 pass the counts; if the deadline test then fails, the
            // share test below gets its turn.
            if (isOnline) {
                if (userProfile != null && !userProfile.isRated() && userProfile.getUseCount() >= 15
                        && userProfile.getTotalTimeSpent() >= 1500L
                        && AppUtils2.isWithinDeadline(15, userProfile.getRatingDialogDisplayedAt())) {
                    showRatingDialog();
                    return;
                }
            }
            if (userProfile != null && (userProfile.isShareTimeUp() || !userProfile.isShared()) && userProfile.getUseCount() >= 5
                    && userProfile.getTotalTimeSpent() >= 300L
                    && AppUtils2.isWithinDeadline(5, userProfile.getSharingDialogDisplayedAt())) {
                showShareDialog();
                return;
            }
        } catch (Exception e) {
            App.getInstance().getCrashlytics().recordException(e);
        }
        finish();
    }

    /**
     * Order matters: the binding must exist before setContentView and every step that reads it,
     * and without a profile the activity hands off to SplashActivity and returns before any
     * listener or loader is set up, leaving mainVisible false.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerLayout root = setupBinding();
        setContentView(root);
        setToolbarSubtitle(getString(2131820621));
        setToolbarTitle(getString(2131820762));
        // The ad counters start at zero for each new creation of this screen.
        pageMrAdCount = 0;
        bottomBannerAdCount = 0;
        backInterstitialSessionCount = 0;
        interstitialCount = 0;
        rewardedAdCount = 0;
        nativeAdCount = 0;
        if (userProfile == null) {
            launchActivityClearTask(SplashActivity.class);
            return;
        }
        mainVisible = true;
        (loadingDialog = new LoadingDialog(this)).setOnCancelListener(new CancelDialogListener(this, 5));
        DrawerBinding drawerBinding = (DrawerBinding) binding;
        drawerBinding.listView.setLayoutManager(new BLinearLayoutManager(1));
        drawerBinding.listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        drawerBinding.listView.setSupportsChangeAnimations(false);
        drawerBinding.listView.setAdapter(adapter = new QuizListAdapter(3));
        drawerBinding.listView.setOnItemClickListener(this);
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
            getSearchView().setOnSearchViewListener(this);
            getSearchView().setOnSearchClickListener(this);
        }
        // A profile uiMode of 2 picks one icon and any other positive mode the other; 0 or less
        // follows the system night-mode flag.
        if (userProfile.getUiMode() > 0) {
            ((CircleImageView) drawerBinding.navBinding.modeIcon).setImageResource(userProfile.getUiMode() == 2 ? 2131230999 : 2131230994);
        } else if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            ((CircleImageView) drawerBinding.navBinding.modeIcon).setImageResource(2131230999);
        else ((CircleImageView) drawerBinding.navBinding.modeIcon).setImageResource(2131230994);

        ((ScrollSwipeRefreshLayout) drawerBinding.toolbarBinding.swipeRefresh).setOnRefreshListener(new MainActivityTask(this, 10));
        ((ImageButton) drawerBinding.toolbarBinding.menuButton).setOnClickListener(new MainMenuClickListener(this, 0));
        ((ConstraintLayout) drawerBinding.navBinding.profileLayout).setOnClickListener(new MainMenuClickListener(this, 1));
        ((CircleImageView) drawerBinding.navBinding.modeIcon).setOnClickListener(new MainMenuClickListener(this, 2));
        ((CircleImageView) drawerBinding.navBinding.profileImage).setOnClickListener(new MainMenuClickListener(this, 3));

        (App.getInstance().networkMonitor = new NetworkMonitor(getApplicationContext())).register(new StartupCallback(this, 1));

        // post queues MainActivityTask2 0 on the main looper, so it runs after onCreate has
        // returned.
        getMainHandler().post(new MainActivityTask2(this, 0));

        // Disposes a loader left from earlier before a new one replaces it.
        if (homeLoader != null && !homeLoader.isDisposed()) {
            homeLoader.dispose();
        }

        // Loader chain: InstallationCallable 3 runs on io, MainActivityTask 1 maps its value to a
        // further Single, MainActivityTask 2 sees the success value, MainActivityCallback runs
        // once the chain ends by success, error or disposal, and MainResultCallback 4 receives the
        // result on the main thread.
        InstallationCallable callable = new InstallationCallable(this, 3);
        Single source = Single.fromCallable(callable);
        MainActivityTask firstStep = new MainActivityTask(this, 1);
        Single afterFirst = source.flatMap(firstStep);
        MainActivityTask secondStep = new MainActivityTask(this, 2);
        Single afterSecond = afterFirst.doOnSuccess(secondStep);
        MainActivityCallback lastStep = new MainActivityCallback(this);
        Single loader = afterSecond.doFinally(lastStep).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MainResultCallback loaderObserver = new MainResultCallback(this, 4);
        loader.subscribe(loaderObserver);
        homeLoader = loaderObserver;

        loadHomeData();

        FirebaseDynamicLinks links = FirebaseDynamicLinks.getInstance();
        Intent intent = getIntent();
        // The SDK looks the link up from the intent's data, or takes the link data an intent
        // extra already carries.
        Task<PendingDynamicLinkData> task = links.getDynamicLink(intent);
        // A listener bound to the activity is removed when the activity stops, so MainFcmListener
        // is not called for a stopped screen.
        task.addOnSuccessListener(this, new MainFcmListener(this));

        // Request notification permission if not granted
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 notifications need the runtime permission, which Dexter requests;
            // LocationPermissionListener 2 handles the answer.
            Dexter.withContext(this).withPermission("android.permission.POST_NOTIFICATIONS").withListener(new LocationPermissionListener(this, 2)).check();
        } else {
            boolean granted;
            // Below API 33 nothing can be requested, so only a check runs: on API 26 and up
            // notifications count as off when they are disabled for the app or when any channel
            // has importance 0 (IMPORTANCE_NONE); below 26 the compat check decides. When off, a
            // message handled by MainActionCallback 6 is shown.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager.areNotificationsEnabled()) {
                    granted = true;
                    List<NotificationChannel> channelList = manager.getNotificationChannels();
                    for (final NotificationChannel notificationChannel : channelList) {
                        final int importance = notificationChannel.getImportance();
                        if (importance == 0) {
                            granted = false;
                            break;
                        }
                    }
                } else granted = false;
            } else {
                granted = NotificationManagerCompat.from(this).areNotificationsEnabled();
            }
            if (!granted) {
                ConfigHolder.showMessage(this, null, getString(2131821166), getString(2131820793), getString(2131821066), null, true, new MainActionCallback(this, 6));
            }
        }

        loadResource();
        AppUtils2.applyProfileLanguage(this, userProfile);

        // Testers are excluded from performance and analytics collection
        if (userProfile.isTester()) {
            FirebasePerformance performance = FirebasePerformance.getInstance();
            Boolean enabled = Boolean.FALSE;
            performance.setPerformanceCollectionEnabled(enabled);
            FirebaseAnalytics analytics = App.getInstance().getAnalytics();
            Boolean collectionEnabled = Boolean.FALSE;
            analytics.setAnalyticsCollectionEnabled(collectionEnabled);
        } else {
            FirebaseAnalytics analytics = App.getInstance().getAnalytics();
            String id = userProfile.getId();
            analytics.setUserId(id);
            FirebaseAnalytics langNameAnalytics = App.getInstance().getAnalytics();
            // Each user property joins three profile values with ", ": id, language id and name,
            // or id, language id and country id.
            String langName = userProfile.getId() + ", " + userProfile.getLangId() + ", " + userProfile.getName();
            langNameAnalytics.setUserProperty("user_lang_name", langName);
            FirebaseAnalytics langCountryAnalytics = App.getInstance().getAnalytics();
            String langCountry = userProfile.getId() + ", " + userProfile.getLangId() + ", " + userProfile.getCountryId();
            langCountryAnalytics.setUserProperty("user_lang_country", langCountry);
        }
        // Crashlytics gets the user id for testers and other users alike.
        App.getInstance().getCrashlytics().setUserId(userProfile.getId());
    }

    /**
     * Hand-written view binding: inflates the layout, looks up each required view by id and throws
     * through missingView as soon as one is absent. Several views are looked up only to confirm
     * they exist and are not kept. The content part becomes a ToolbarBinding and the drawer header
     * an AppBarBinding; both go into the DrawerBinding stored in binding, and the root is returned
     * for setContentView.
     */
    private DrawerLayout setupBinding() {
        View root = getLayoutInflater().inflate(2131558437, null, false);
        View content = ViewBindings.findChildViewById(root, 2131361902);
        if (content == null) throw missingView(root, 2131361902);
        if ((AppBarLayout) ViewBindings.findChildViewById(content, 2131361901) == null) throw missingView(content, 2131361901);
        AHBottomNavigation navigation = (AHBottomNavigation) ViewBindings.findChildViewById(content, 2131361943);
        if (navigation == null) throw missingView(content, 2131361943);
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(content, 2131361951);
        if (frame == null) throw missingView(content, 2131361951);
        CardView errorCard = (CardView) ViewBindings.findChildViewById(content, 2131361995);
        if (errorCard == null) throw missingView(content, 2131361995);
        View topContainer = ViewBindings.findChildViewById(content, 2131362010);
        if (topContainer == null) throw missingView(content, 2131362010);
        View bottomContainer = ViewBindings.findChildViewById(content, 2131362011);
        if (bottomContainer == null) throw missingView(content, 2131362011);
        CoordinatorLayout coordinator = (CoordinatorLayout) content;
        if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(content, 2131362133) == null) throw missingView(content, 2131362133);
        if ((ImageButton) ViewBindings.findChildViewById(content, 2131362157) == null) throw missingView(content, 2131362157);
        if ((ImageButton) ViewBindings.findChildViewById(content, 2131362158) == null) throw missingView(content, 2131362158);
        ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(content, 2131362159);
        if (menuButton == null) throw missingView(content, 2131362159);
        ImageView errorImage = (ImageView) ViewBindings.findChildViewById(content, 2131362188);
        if (errorImage == null) throw missingView(content, 2131362188);
        if ((LinearLayout) ViewBindings.findChildViewById(content, 2131362239) == null) throw missingView(content, 2131362239);
        if ((BMaterialSearchView) ViewBindings.findChildViewById(content, 2131362283) == null) throw missingView(content, 2131362283);
        if ((BProgressBar) ViewBindings.findChildViewById(content, 2131362375) == null) throw missingView(content, 2131362375);
        BProgressBar progressBar = (BProgressBar) ViewBindings.findChildViewById(content, 2131362380);
        if (progressBar == null) throw missingView(content, 2131362380);
        if ((BRecyclerView) ViewBindings.findChildViewById(content, 2131362400) == null) throw missingView(content, 2131362400);
        if ((RecyclerView) ViewBindings.findChildViewById(content, 2131362409) == null) throw missingView(content, 2131362409);
        ScrollSwipeRefreshLayout swipeRefresh = (ScrollSwipeRefreshLayout) ViewBindings.findChildViewById(content, 2131362509);
        if (swipeRefresh == null) throw missingView(content, 2131362509);
        TextView errorText = (TextView) ViewBindings.findChildViewById(content, 2131362543);
        if (errorText == null) throw missingView(content, 2131362543);
        if ((TextView) ViewBindings.findChildViewById(content, 2131362587) == null) throw missingView(content, 2131362587);
        if ((LinearLayout) ViewBindings.findChildViewById(content, 2131362637) == null) throw missingView(content, 2131362637);
        BViewPager viewPager = (BViewPager) ViewBindings.findChildViewById(content, 2131362652);
        if (viewPager == null) throw missingView(content, 2131362652);
        ToolbarBinding contentBinding = new ToolbarBinding(coordinator, navigation, frame, errorCard, topContainer,
                bottomContainer, menuButton, errorImage, progressBar, swipeRefresh, errorText, viewPager, 2);
        DrawerLayout drawerLayout = (DrawerLayout) root;
        LinearLayout menuLoading = (LinearLayout) ViewBindings.findChildViewById(root, 2131362252);
        if (menuLoading == null) throw missingView(root, 2131362252);
        View headerView = ViewBindings.findChildViewById(root, 2131362320);
        if (headerView == null) throw missingView(root, 2131362320);
        CircleImageView circleImage = (CircleImageView) ViewBindings.findChildViewById(headerView, 2131362179);
        if (circleImage == null) throw missingView(headerView, 2131362179);
        if ((ImageView) ViewBindings.findChildViewById(headerView, 2131362321) == null) throw missingView(headerView, 2131362321);
        TextView titleText = (TextView) ViewBindings.findChildViewById(headerView, 2131362318);
        if (titleText == null) throw missingView(headerView, 2131362318);
        CircleImageView secondCircleImage = (CircleImageView) ViewBindings.findChildViewById(headerView, 2131362322);
        if (secondCircleImage == null) throw missingView(headerView, 2131362322);
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(headerView, 2131362319);
        if (subtitleText == null) throw missingView(headerView, 2131362319);
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(headerView, 2131362323);
        if (headerLayout == null) throw missingView(headerView, 2131362323);
        AppBarBinding header = new AppBarBinding((FrameLayout) headerView, circleImage, titleText, secondCircleImage,
                subtitleText, headerLayout, 8);
        if ((NavigationView) ViewBindings.findChildViewById(root, 2131362324) == null) throw missingView(root, 2131362324);
        if ((BProgressBar) ViewBindings.findChildViewById(root, 2131362375) == null) throw missingView(root, 2131362375);
        BRecyclerView menuList = (BRecyclerView) ViewBindings.findChildViewById(root, 2131362404);
        if (menuList == null) throw missingView(root, 2131362404);
        // binding is assigned here, so onCreate must call this before anything reads it.
        binding = new DrawerBinding(drawerLayout, contentBinding, drawerLayout, menuLoading, header, menuList);
        return drawerLayout;
    }

    /**
     * Returns rather than throws, so callers write throw missingView(...); getResourceName itself
     * throws Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hands the search menu item to the search view so the search can be opened from the toolbar.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(2131623941, menu);
        getSearchView().setMenuItem(menu.findItem(2131361863));
        return true;
    }

    /**
     * Disposes five request slots, clears the dialog state and mainVisible, then stops the shared
     * NetworkMonitor: on API 24 and up its network callback is unregistered, below that its
     * receiver if one exists. super.onDestroy runs last.
     */
    @Override
    public final void onDestroy() {
        if (profileSubscription != null && !profileSubscription.isDisposed())
            profileSubscription.dispose();
        if (pendingRequest != null && !pendingRequest.isDisposed()) pendingRequest.dispose();
        if (loadProfileSubscription != null && !loadProfileSubscription.isDisposed()) loadProfileSubscription.dispose();
        if (homeLoader != null && !homeLoader.isDisposed()) homeLoader.dispose();
        if (configSubscription != null && !configSubscription.isDisposed()) configSubscription.dispose();
        pageItem = null;
        mainVisible = false;
        inputBinding = null;
        inputFilters = null;
        NetworkMonitor monitor = App.getInstance().networkMonitor;
        if (monitor != null) {
            monitor.monitoring = false;
            if (Build.VERSION.SDK_INT >= 24) {
                ConnectivityCallback callback = monitor.callback;
                monitor.connectivityManager.unregisterNetworkCallback(callback);
            } else {
                ConnectivityReceiver receiver = monitor.receiver;
                if (receiver != null) {
                    monitor.context.unregisterReceiver(receiver);
                }
            }
        }
        super.onDestroy();
    }

    /**
     * The share item resets backPressed so the share prompt opens without the Back-only button;
     * every item, handled here or not, returns the superclass result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2131361864) {
            backPressed = false;
            showShareDialog();
        } else if (item.getItemId() == 2131362349) {
            showRandomTip();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Usage sync is attempted on both pause and resume; usageSyncStarted makes every call after
     * the first return at once.
     */
    @Override
    public final void onPause() {
        super.onPause();
        syncUsage();
    }

    /**
     * adSettings and pageTitle are cleared and the config reloaded on every resume. The update
     * prompt shows when the server's versionCode is above 126 and showUpdatePrompt is set; its
     * cancel button is left out when the update is mandatory.
     */
    @Override
    public final void onResume() {
        super.onResume();
        adSettings = null;
        pageTitle = null;
        loadConfig();
        syncUsage();
        if (userProfile != null && showUpdatePrompt && 126 < userProfile.getAppInfo().getVersionCode()) {
            ConfigHolder.showPrompt(this, getString(2131821040), AppUtils.isAnyBlank(userProfile.getAppInfo().getUpdateInfo()) ? getString(2131820996) : userProfile.getAppInfo().getUpdateInfo(), getString(2131821339), null, !userProfile.getAppInfo().isUpdateMust() ? getString(2131821066) : null, false, 3, new MainActionCallback(this, 2), null);
        }
    }

    /**
     * Spells out a duration in minutes with singular or plural unit strings. Below 60 the plural
     * is used above 1, so 0 and 1 take the singular. From 60 to 1439 the hour count is m / 60,
     * plural from 120 on, and any remainder is added by recursion: 135 gives 2 hours and 15
     * minutes. From 1440 the day count is m / 1440, plural from 2880 on: 1500 gives 1 day plus
     * formatMinutes(60), which is 1 hour.
     */
    public final String formatMinutes(final int minutes) {
        if (minutes < 60) {
            return minutes + " " + getString(minutes > 1 ? 2131821014 : 2131821013);
        } else if (minutes >= 60 && minutes < 24 * 60) {
            return (minutes / 60) + " " + getString((minutes - 60) >= 60 ? 2131820904 : 2131820903) + (minutes % 60 > 0 ? " " + formatMinutes(minutes % 60) : "");
        } else {
            return (minutes / (60 * 24)) + " " + getString(((minutes - (60 * 24)) >= 60 * 24) ? 2131820769 : 2131820768) + (minutes % (60 * 24) > 0 ? " " + formatMinutes(minutes % (60 * 24)) : "");
        }
    }

    /**
     * Tells the user how the overall rank moved with the latest sync, for example from 120 to 95.
     * MainResultCallback calls it once the new performance has arrived.
     */
    public static void showRankChange(MainActivity activity, long oldRank, long newRank) {
        // No toast once the activity is finishing.
        if (activity.finishing) return;
        ToastHelper.show(activity, 2131231040, 1, activity.getString(R.string.rank_changed_message,
                AppUtils.formatDecimal(oldRank), AppUtils.formatDecimal(newRank)));
    }

    /**
     * The toggle and MainProgressListener are attached once, guarded by drawerSetUp; the toast,
     * and on API 33 and up the notification permission request while the permission is missing,
     * run on every call.
     */
    public final void setupDrawer() {
        if (!drawerSetUp) {
            drawerSetUp = true;
            DrawerLayout drawerLayout = ((DrawerBinding) binding).drawerLayout;
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.setDrawerListener(toggle);
            // Puts the toggle's indicator and description in step with the drawer, which is open or
            // closed here; it warns once when the navigation icon is not visible.
            toggle.syncState();

            MainProgressListener listener = new MainProgressListener(this);
            drawerLayout.addDrawerListener(listener);
        }
        ToastHelper.show(this, 2131231040, 1, getString(2131821368));
        if (Build.VERSION.SDK_INT >= 33 && !AppUtils2.hasPermissions(this, "android.permission.POST_NOTIFICATIONS")) {
            Dexter.withContext(this).withPermission("android.permission.POST_NOTIFICATIONS")
                    .withListener(new LocationPermissionListener(this, 0)).check();
        }
    }

    /**
     * Each banner has its own profile flag and is requested with its own string; both are skipped
     * without a profile.
     */
    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showMainAdapterBannerAd())
            requestBottomBannerAd(getString(2131820597));
        if (userProfile != null && userProfile.getAdConfig().showUpperMainAdapterBannerAd())
            requestTopBannerAd(getString(2131821340));
    }

    /**
     * Builds the popup list: a card sized to its content (-2 is WRAP_CONTENT for width and
     * height), with a transparent background, outside touches and focus enabled, and this activity
     * as dismiss listener. The list uses the shared AppConstants.helper adapter. Any exception,
     * including a missing list view, returns false, and popupWindow may already be assigned by
     * then.
     */
    public final boolean initPopupWindow() {
        try {
            View view = getLayoutInflater().inflate(2131558487, null, false);
            BRecyclerView list = (BRecyclerView) ViewBindings.findChildViewById(view, 2131362401);
            if (list == null) {
                throw missingView(view, 2131362401);
            }
            CardView card = (CardView) view;
            (popupWindow = new PopupWindow(card, -2, -2)).setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(2131886669);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this);
            popupRecycler = list;
            list.setLayoutManager(new BLinearLayoutManager(1));
            DividerDecoration decoration = new DividerDecoration(ContextCompat.getDrawable(this, 2131230896));
            popupRecycler.addItemDecoration(decoration);
            popupRecycler.setAdapter(AppConstants.helper);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * pendingIntent is set before starting, as with the drawer actions in onItemClick.
     */
    public final void openStore() {
        pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valdera.quizyshow"));
        startActivity(pendingIntent);
    }

    /**
     * setupDrawer runs after every launch through this path; the drawer's toggle and listener are
     * added only the first time.
     */
    @Override
    public final void launchActivityFromIntent(final Intent intent) {
        super.launchActivityFromIntent(intent);
        setupDrawer();
    }

    /**
     * Title and body come from two arrays with separate random picks, so any title can pair with
     * any body; an empty array would make nextInt throw.
     */
    public final void showRandomTip() {
        String[] array1 = getResources().getStringArray(2130903046);
        String[] array2 = getResources().getStringArray(2130903045);
        Random rand = AppConstants.random;
        ConfigHolder.showPrompt(this, array1[rand.nextInt(array1.length)], array2[rand.nextInt(array2.length)], getString(2131821253), getString(2131820869), getString(2131820691), true, 4, new MainActionCallback(this, 0), null);
    }

    /**
     * PdfListFragment scrolls the bottom navigation away while its list moves down and brings it
     * back when the list moves up.
     */
    public final void showFAB() {
        ((AHBottomNavigation) ((DrawerBinding) binding).toolbarBinding.bottomNavigation).setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the navigation's space from the layout; showFAB makes it visible again.
     */
    public final void hideFAB() {
        ((AHBottomNavigation) ((DrawerBinding) binding).toolbarBinding.bottomNavigation).setVisibility(View.GONE);
    }

    /**
     * Swiping between pages stays off while the search is open; onSearchViewClosed turns it back
     * on.
     */
    @Override
    public final void onSearchViewShown() {
        ((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).setPagingEnabled(false);
    }

    /**
     * Runs MainActivityTask 0 on io and reports to MainActivityTask3 0 on the main thread. It is
     * called from onResume and from setupTabs, so a showContent soon after a resume disposes the
     * first run in favour of the second.
     */
    public final void loadConfig() {
        if (configSubscription != null && !configSubscription.isDisposed()) configSubscription.dispose();
        MainActivityTask task = new MainActivityTask(this, 0);
        Completable completable = Completable.fromAction(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MainActivityTask3 observer = new MainActivityTask3(this, 0);
        completable.subscribe(observer);
        configSubscription = observer;
    }

    /**
     * Does nothing once finishing or without a binding. MainActivityTask2 1 runs 100 ms later, the
     * current page reloads with failures ignored, then the superclass refresh runs.
     */
    @Override
    public final void onAdsRefresh() {
        if (!finishing && binding != null) {
            getMainHandler().postDelayed(new MainActivityTask2(this, 1), 100L);
            try {
                ((BaseAdFragment) pagerAdapter.getFragment(((BViewPager) ((DrawerBinding) binding).toolbarBinding.viewPager).getCurrentItem())).onReload();
            } catch (Exception e) {}
            super.onAdsRefresh();
        }
    }

    /**
     * currentTab is reassigned for each item, so afterwards it holds the last one. The first three
     * tabs follow the same conditions and order as the pages in showContent, and the last two are
     * always added, so there are two more tabs than pages. Example: counts 5, 0 and 2 give the
     * MCQ-count tab, the web-count tab and the two fixed tabs. Selection starts at 0,
     * MainActivityCallback2 handles changes, and loadConfig runs at the end.
     */
    public final void setupTabs(ResourceSummary summary) {
        AHBottomNavigation navigation = (AHBottomNavigation) ((DrawerBinding) binding).toolbarBinding.bottomNavigation;
        navigation.removeAllItems();
        navigation.setBehaviorTranslationEnabled(false);
        currentTab = new AHBottomNavigationItem(getString(2131821175), 2131231010);
        if (summary.getMcqCount() > 0) navigation.addItem(currentTab);
        currentTab = new AHBottomNavigationItem(getString(2131820671), 2131231006);
        if (summary.getPdfCount() > 0) navigation.addItem(currentTab);
        currentTab = new AHBottomNavigationItem(getString(2131821364), 2131231011);
        if (summary.getWebCount() > 0) navigation.addItem(currentTab);
        currentTab = new AHBottomNavigationItem(AppUtils.toTitleCase(getString(2131821322)), 2131231053);
        navigation.addItem(currentTab);
        currentTab = new AHBottomNavigationItem(getString(2131821077), 2131231007);
        navigation.addItem(currentTab);
        navigation.setDefaultBackgroundResource(2131099820);
        navigation.setAccentColor(ContextCompat.getColor(this, 2131099792));
        navigation.setForceTint(true);
        navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        navigation.setCurrentItem(0);
        navigation.setOnTabSelectedListener(new MainActivityCallback2(this));
        loadConfig();
    }

    /**
     * Sends the given number through setMaxChallengePerDay after showing the loading dialog;
     * MainActivityTask 3 runs on io on success and MainResultCallback 2 gets the result on the
     * main thread. Uses the shared pendingRequest slot.
     */
    public final void fetchCategory(int subCategoryId) {
        loadingDialog.showWithCancelable(true);
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        Single<ApiResponse> request = App.getInstance().getApiService().setMaxChallengePerDay(subCategoryId);
        MainActivityTask mapper = new MainActivityTask(this, 3);
        Single scheduled = request.doOnSuccess(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MainResultCallback observer = new MainResultCallback(this, 2);
        scheduled.subscribe(observer);
        pendingRequest = observer;
    }

    /**
     * When the first subcategory has a blank category id, goals are fetched and the method
     * returns; both subscribe and observe are on io, so MainResultCallback 0 runs off the main
     * thread. Otherwise, including without a profile or with an empty list, the messaging token is
     * requested.
     */
    public final void loadHomeData() {
        if (userProfile != null && userProfile.getSubCategoryList() != null && userProfile.getSubCategoryList().size() > 0 && AppUtils.isAnyBlank(((SubCategory) userProfile.getSubCategoryList().get(0)).getCategoryId())) {
            if (profileSubscription != null && !profileSubscription.isDisposed()) {
                profileSubscription.dispose();
            }
            Single<ApiResponse> request = App.getInstance().getApiService().getUserGoals("");
            Scheduler scheduler = Schedulers.io();
            Single scheduled = request.subscribeOn(scheduler).observeOn(scheduler);
            MainResultCallback observer = new MainResultCallback(this, 0);
            scheduled.subscribe(observer);
            profileSubscription = observer;
            return;
        }
        // The token comes from App's FirebaseMessaging; MainFcmListener sends it when it changed.
        App.getInstance().getMessaging().getToken().addOnCompleteListener(new MainFcmListener(this));
    }

    /**
     * MainActivityTask 9 runs on io, and MainActivityTask3 1 observes on io as well.
     */
    public final void syncUsage() {
        if (usageSyncStarted) return;
        usageSyncStarted = true;
        if (statsSubscription != null && !statsSubscription.isDisposed()) statsSubscription.dispose();
        MainActivityTask task = new MainActivityTask(this, 9);
        Completable completable = Completable.fromAction(task);
        Scheduler scheduler = Schedulers.io();
        Completable scheduled = completable.subscribeOn(scheduler).observeOn(scheduler);
        MainActivityTask3 observer = new MainActivityTask3(this, 1);
        scheduled.subscribe(observer);
        statsSubscription = observer;
    }

    /**
     * Ignores rows without an item; otherwise closes the drawer, moves the highlight from the old
     * row to the new one, clears backPressed and dispatches on the row's icon id, the same ids
     * buildDrawerMenu assigns. The row is notified again after the action.
     */
    @Override
    public final void onItemClick(final int position, final View view) {
        if (adapter.getItem(position) == null) return;
        ((DrawerBinding) binding).drawerLayout.closeDrawers();
        adapter.notifyItemChanged(selectedPosition);
        selectedPosition = position;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(position);
        backPressed = false;
        switch (((Topic) adapter.getItem(position)).getIcon()) {
            case 2131230977:
                pendingIntent = new Intent(this, AboutActivity.class);
                startActivity(pendingIntent);
                break;
            case 2131231004:
                pendingIntent = new Intent(this, NoteMcqActivity.class);
                startActivity(pendingIntent);
                break;
            // Challenge-limit dialog: MaxValueInputFilter keeps the input between 0 and the
            // app-info maximum, the box starts with the profile's current limit, and confirming
            // goes through DialogConfirmListener 5 or the keyboard's done action via
            // InputActionListener.
            case 2131231023:
                final AlertDialog.Builder builder = ConfigHolder.createBuilder(this, getString(2131820765));
                inputBinding = Supplier.inflate(getLayoutInflater());
                ((TextView) inputBinding.messageText).setVisibility(View.VISIBLE);
                ((TextView) inputBinding.messageText).setText(2131820766);
                ((AppCompatEditText) inputBinding.input).setImeOptions(EditorInfo.IME_ACTION_DONE);
                if (inputFilters == null)
                    inputFilters = new InputFilter[]{new MaxValueInputFilter(0, userProfile.getAppInfo().getMaxChallengePerDay())};
                ((AppCompatEditText) inputBinding.input).setFilters(inputFilters);
                ((AppCompatEditText) inputBinding.input).setText("" + userProfile.getMaxChallengePerDay());
                ((AppCompatEditText) inputBinding.input).requestFocus();
                ((TextView) inputBinding.limitText).setText("" + userProfile.getAppInfo().getMaxChallengePerDay());
                LinearLayout inputRoot = (LinearLayout) inputBinding.root;
                builder.setView(inputRoot);
                builder.setPositiveButton(getString(2131821289), new DialogConfirmListener(this, 5));

                final AlertDialog dialog = ConfigHolder.createDialog(builder, true, 0, 1);
                ((AppCompatEditText) inputBinding.input).setOnEditorActionListener(new InputActionListener(this, dialog, 0));
                dialog.show();
                break;
            case 2131231028:
                pendingIntent = new Intent(this, FavoriteMcqActivity.class);
                startActivity(pendingIntent);
                break;
            // Rating dialog: the stars and message box start from the profile's saved rating and
            // message, MainRatingListener updates the rating text as the stars change, and
            // SearchDialogListener 1 handles the send button.
            case 2131231032:
                final View view1 = AppUtils2.inflateLayout(2131558486, this);
                final AlertDialog.Builder builder1 = ConfigHolder.createBuilder(this, LinearMessageBinding.inflate(getLayoutInflater()), getString(2131820840), null, getString(2131820691), null, null);
                final AlertDialog.Builder params = builder1;
                params.setView(view1);
                final TextView sub = (TextView) view1.findViewById(2131362390);
                sub.setText(2131821160);
                sub.setVisibility(View.VISIBLE);
                final AppCompatEditText quickEdit = (AppCompatEditText) view1.findViewById(2131362097);
                quickEdit.requestFocus();
                final TextView ratingText = (TextView) view1.findViewById(2131362465);
                final RatingBar ratingBar = (RatingBar) view1.findViewById(2131362392);
                ratingBar.setOnRatingBarChangeListener(new MainRatingListener(this, ratingText));
                quickEdit.append(!AppUtils.isAnyBlank(userProfile.getMessage()) ? userProfile.getMessage() : "");
                ratingBar.setRating(userProfile.getRating());
                params.setView(view1);
                builder1.setPositiveButton(getString(2131821254), new SearchDialogListener(this, quickEdit, 1));
                ConfigHolder.createDialog(builder1, true, 0, 1).show();
                break;
            case 2131231037:
                pendingIntent = new Intent(this, MyGoalActivity.class);
                startActivity(pendingIntent);
                break;
            // Exit only after confirmation, handled by ExitDialogClickListener.
            case 2131231052:
                ConfigHolder.showConfirmDialog(this, null, getString(2131821397), getString(2131820995), 2, new ExitDialogClickListener(this));
                break;
            case 2131231058:
                showShareDialog();
                break;
            // Any failure to open the more-apps URL, such as no app able to handle it, shows a
            // toast instead.
            case 2131231060:
                try {
                    if (userProfile == null || userProfile.getAppInfo() != null) {
                        pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(userProfile.getAppInfo().getMoreAppsUrl()));
                        startActivity(pendingIntent);
                    }
                } catch (Exception e) {
                    ToastHelper.show(this, 2131231021, 1, getString(2131821276));
                }
                break;
            case 2131231082:
                pendingIntent = new Intent(this, WebActivity.class);
                pendingIntent.putExtra("webUrl", "https://www.trivia-portal.example/privacy_policy.html");
                startActivity(pendingIntent);
                break;
            // The exam list gets the exam count as a string extra, only when performance exists.
            case 2131231085:
                pendingIntent = new Intent(this, ExamListActivity.class);
                if (userProfile.getPerformance() != null)
                    pendingIntent.putExtra("totalCount", "" + userProfile.getPerformance().getExamCount());
                startActivity(pendingIntent);
                break;
            case 2131231095:
                pendingIntent = new Intent(this, PerformanceActivity.class);
                startActivity(pendingIntent);
                break;
            case 2131231096:
                openStore();
                break;
            case 2131231101:
                pendingIntent = new Intent(this, WebActivity.class);
                pendingIntent.putExtra("webUrl", "https://www.trivia-portal.example/terms_conditions.html");
                startActivity(pendingIntent);
                break;
            case 2131231102:
                pendingIntent = new Intent(this, LanguageActivity.class);
                startActivity(pendingIntent);
                break;
            case 2131231105:
                pendingIntent = new Intent(this, CountryActivity.class);
                startActivity(pendingIntent);
                break;
            default:
                break;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Builds the share text with the store address and clears the clipboard if it already holds
     * that text, so onActivityResult can compare the clipboard afterwards. With the flag set, the
     * intent is limited to one fixed app package; the chooser starts with request code 1002, which
     * onActivityResult handles.
     */
    public final void shareApp(boolean whatsApp) {
        try {
            shareText = getString(2131821261) + "\nhttps://play.google.com/store/apps/details?id=com.valdera.quizyshow";
            if (readClipboard().equals(shareText)) {
                try {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
                } catch (Exception e) {}
            }
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("android.intent.extra.SUBJECT", "QuizyShow");
            if (whatsApp) {
                intent.setPackage("com.whatsapp");
            }
            // If the limited intent cannot resolve, or anything throws, shareApp(false) runs once
            // as a fallback and the error toast is shown as well; with the flag off there is no
            // further recursion.
            if (intent.resolveActivity(getPackageManager()) == null) {
                if (whatsApp) {
                    shareApp(false);
                }
                ToastHelper.show(this, 2131231021, 1, getString(2131821370));
            } else {
                startActivityForResult(Intent.createChooser(intent, getString(2131821270)), 1002);
            }
        } catch (Throwable e) {
            if (whatsApp) {
                shareApp(false);
            }
            ToastHelper.show(this, 2131231021, 1, getString(2131821276));
        }
    }

    /**
     * Required by PopupWindow.OnDismissListener, registered in initPopupWindow; dismissing the
     * popup changes no state.
     */
    @Override
    public final void onDismiss() {
    }
}
