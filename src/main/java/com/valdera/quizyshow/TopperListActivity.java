/*
 * Shows a paged, searchable ranking of users for one subject, lets the current user open challenge
 * or promo dialogs, and runs a fallback chain across several ad networks. onCreate reads the
 * subject from the intent, builds the list and calls loadChallengers, which asks the API for the
 * next five entries starting at the adapter's current otherItemCount. A search text change resets
 * the list through onAdsRefresh and reloads it from the start. loadDemandRewardedAd and
 * loadDemandInterstitial walk prioritized network lists by index and recurse to the next entry
 * whenever a network is skipped. Reaching the end of the rewarded list falls back to
 * showInterstitialAds, while reaching the end of the interstitial list or hitting a setup
 * exception shows the exit dialog. Ad objects and listeners are kept in fields so each load can
 * release the previous one and onDestroy can release them all.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import dialogs.ConfigHolder;

import toast.ToastHelper;

import tracking.AdEventTracker;

import app.mediation.ActivityHolder;

import app.ui.MelveLixListener;

import app.ads.callbacks.AdEventHandler;

import app.quiz.adapter.OnUserClickListener;

import app.quiz.adapter.RankingAdapter;

import app.ads.Observer;

import app.ads.AdLoadable;

import app.ads.AdTrackable;

import app.ads.DualCallback;

import app.ads.FacebookInterstitialListener;

import app.ads.InterstitialLoadCallback;

import app.ads.LoadingDialog;

import app.ads.OnLoadMoreListener;

import app.callbacks2.ActivityActionHandler;

import app.callbacks2.CancelDialogListener;

import app.callbacks2.ResponseHandler;

import app.callbacks2.RewardedAdListener;

import app.callbacks2.ScoreSubmitCallback;

import app.callbacks2.TopperAdLoadListener;

import app.callbacks2.TopperAdLoadListener2;

import app.callbacks2.TopperInterstitialListener;

import app.callbacks2.TopperListAdListener;

import app.callbacks2.TopperListCallback;

import app.callbacks2.TopperListClickListener;

import app.callbacks2.TopperListToggleListener;

import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorRecyclerBinding;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.AdType;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.inmobi.ads.InMobiInterstitial;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;

import decoration.SpacingDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.Objects;
import java.util.TreeMap;

/**
 * Receives search text from MaterialSearchView plus the app's ad, paging, layout and user-click
 * callbacks. userProfile, adPriority, binding, isOnline, interstitialCount, rewardedAdCount,
 * finishing and orientationListener are not declared here, so they are inherited from BActivity.
 */
public class TopperListActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener, OnUserClickListener {

    /**
     * Static, so it is shared by every instance and outlives a single screen. onCreate increments
     * it, back navigation sets it to 0 when the back interstitial is ready, and loadAds compares
     * it with the configured visit threshold.
     */
    public static int visitCount;
    /**
     * Holds the loaded rows plus the paging offset (otherItemCount), the active search text
     * (pendingTag) and the user picked for a challenge (selectedUser).
     */
    public RankingAdapter adapter;
    /**
     * Subscriber of the page request in flight. loadChallengers disposes it before starting
     * another request, so at most one page load runs at a time, and onDestroy disposes it as well.
     */
    public ResponseHandler listDisposable;
    /**
     * Created lazily by the first showProgress call and reused after that.
     */
    public LoadingDialog progressDialog;
    /**
     * totalCount comes from the "totalCount" intent extra. It caps paging and is the divisor for
     * the scroll percentage, and onAdsRefresh sets it back to 0.
     */
    public int totalCount = 0, pageCounter = 0;
    /**
     * When showRewardPrompt is true, onUserSelected goes straight to the exit dialog instead of
     * the info dialog. The two dialog flags make each dialog one-shot until the options menu
     * clears them.
     */
    public boolean showRewardPrompt = false, promoDialogShown = false, challengeDialogShown = false;
    /**
     * Filled from string extras of the launching intent. Any of them is null when its extra is
     * absent.
     */
    public String subjectId, subjectName, parentName, imgUrl, totalQuiz;
    /**
     * Held so that a Unity load has a live listener. It is dropped before every new Unity load and
     * in onDestroy.
     */
    public IUnityAdsLoadListener unityLoadListener = null;
    /**
     * Position in adPriority's rewarded network list. It stays at -1 until loadDemandRewardedAd
     * first runs.
     */
    public int rewardedNetworkIndex = -1;
    /**
     * Position in adPriority's demand interstitial list. showInterstitialAds sets it to 0 before
     * each new chain.
     */
    public int interstitialNetworkIndex = -1;

    // AdMob
    public ActivityHolder admobRewardedCallback;
    public InterstitialLoadCallback admobInterstitialCallback;

    // Vungle
    public com.vungle.ads.InterstitialAd vungleInterstitial;
    public RewardedAd vungleRewardedAd;

    // Facebook
    public InterstitialAd facebookInterstitial;

    // AppLovin
    public MaxRewardedAd appLovinRewardedAd;
    public MaxInterstitialAd appLovinInterstitial;

    // InMobi
    public TopperInterstitialListener inMobiRewardedListener;
    /**
     * Although it has the InMobiInterstitial type, it is loaded with the InMobi rewarded unit id
     * by loadDemandRewardedAd.
     */
    public InMobiInterstitial inMobiRewardedAd;
    public TopperInterstitialListener inMobiInterstitialListener4;
    public InMobiInterstitial inMobiInterstitial;

    // IronSource
    public LevelPlayRewardedAd melveLixRewardedAd;
    /**
     * Uses the same listener type that loadVungleRewardedAd attaches to the Vungle rewarded ad.
     */
    public TopperListAdListener melveLixRewardedListener;
    public LevelPlayInterstitialAd melveLixInterstitial;
    public AdEventHandler melveLixInterstitialListener5;

    /**
     * Subscriber of the pending challenge request. It is disposed before a new send and in
     * onDestroy.
     */
    public ScoreSubmitCallback sendChallengeDisposable;
    public FacebookInterstitialListener facebookAdListener;
    public IUnityAdsShowListener unityShowListener;

    // Advances the rewarded network index for the ad listeners
    public static int incrementRewardedNetworkIndex(TopperListActivity activity) {
        // The pre-increment stores and returns the new value. For example, after index 2 has been
        // tried the call yields 3, which is the next entry for loadDemandRewardedAd.
        return ++activity.rewardedNetworkIndex;
    }

    // Advances the interstitial network index for the ad listeners
    public static int incrementInterstitialNetworkIndex(TopperListActivity activity) {
        // Same pattern for the interstitial chain, so a listener can continue with
        // loadDemandInterstitial at the returned index.
        return ++activity.interstitialNetworkIndex;
    }

    /**
     * Shows a random promotional message.
     */
    public final void showPromoDialog(boolean addCancelCapability, TopperListToggleListener listener) {
        // Returns without doing anything while the inherited finishing flag is set, so no dialog
        // is attached to a closing screen.
        if (finishing) {
            return;
        }
        if (promoDialogShown) {
            return;
        }
        // The flag is set before the dialog is built, so repeated calls show it only once.
        // onOptionsItemSelected clears the flag to allow another showing.
        promoDialogShown = true;

        String[] promoTitles = getResources().getStringArray(R.array.promo_titles);
        String[] promoMessages = getResources().getStringArray(R.array.promo_messages);

        // The title and the message are drawn independently at random, so index i of one array is
        // not paired with index i of the other. Upgrade, not-now and cancel labels are passed,
        // along with an ActivityActionHandler built with 4.
        ConfigHolder.showOptionsDialog(this,
                promoTitles[AppConstants.random.nextInt(promoTitles.length)],
                promoMessages[AppConstants.random.nextInt(promoMessages.length)],
                getString(R.string.upgrade),
                getString(R.string.not_now),
                getString(R.string.cancel),
                addCancelCapability,
                4,
                new ActivityActionHandler(this, 4),
                listener
        );
    }

    /**
     * Follows the same one-shot pattern as showPromoDialog, guarded by its own
     * challengeDialogShown flag.
     */
    public final void showChallengeDialog(boolean addCancelCapability, TopperListToggleListener listener) {
        if (finishing) {
            return;
        }
        if (challengeDialogShown) {
            return;
        }
        challengeDialogShown = true;

        // The arrays depend on whether subjectId parses to a positive number. For example, "12"
        // selects challenge_titles, while a null or non-numeric id parses to 0 and selects
        // promo_challenge_titles.
        String[] promoTitles = getResources().getStringArray(
                AppUtils.parseIntOrZero(subjectId) > 0 ? R.array.challenge_titles : R.array.promo_challenge_titles
        );
        String[] promoMessages = getResources().getStringArray(
                AppUtils.parseIntOrZero(subjectId) > 0 ? R.array.challenge_messages : R.array.promo_challenge_messages
        );

        ConfigHolder.showOptionsDialog(this,
                promoTitles[AppConstants.random.nextInt(promoTitles.length)],
                promoMessages[AppConstants.random.nextInt(promoMessages.length)],
                getString(R.string.upgrade),
                getString(R.string.not_now),
                getString(R.string.cancel),
                addCancelCapability,
                4,
                new ActivityActionHandler(this, 4),
                listener
        );
    }

    /**
     * Shows the progress dialog and cancels any earlier send. It then posts the challenge off the
     * main thread and delivers the mapped result on the main thread to a ScoreSubmitCallback.
     */
    public final void sendChallenge(String userId, String displayName, String firstName, String message) {
        showProgress(true);

        if (sendChallengeDisposable != null && !sendChallengeDisposable.isDisposed()) {
            sendChallengeDisposable.dispose();
        }

        // Only userId and firstName go to the API. message and displayName are handed to the
        // callback for use after the response arrives.
        Single<ApiResponse> request = App.getInstance().getApiService().sendChallenge(userId, firstName);
        Single scheduled = request.map(new TopperListCallback(this, 4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScoreSubmitCallback callback = new ScoreSubmitCallback(this, message, displayName, userId, 2);
        scheduled.subscribe(callback);
        // Stored so a later send or onDestroy can dispose it while the request is still in flight.
        sendChallengeDisposable = callback;
    }

    /**
     * Recomputes the profile's challenge counters and flags from the last-send and last-exam
     * timestamps, then persists the profile.
     */
    public final void updateChallengeState() {
        DateTime lastSendDateTime = AppUtils2.parseOrNull(userProfile.getLastChallengeSendAt());
        DateTime challengeExammDatePeriod = AppUtils2.parseOrNull(userProfile.getLastChallengeExamAt());
        // timeNow is in UTC, while toLocalDate uses each DateTime's own zone, so the same-day
        // checks follow whatever zone parseOrNull gives the stored timestamps.
        DateTime timeNow = DateTime.now(DateTimeZone.UTC);
        if (lastSendDateTime != null) {
            // Compares the dates of both timestamps to decide whether the last send
            // happened today. For example, with a max of 3 per day and 1 already sent today, 2 are
            // left. On any later day the full 3 are available again.
            if (timeNow.toLocalDate().equals(lastSendDateTime.toLocalDate())) {
                // Same day. Calc maxChallengePerDay - totalChallengeSend = challenge left
                userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay() - userProfile.getTotalChallengeSend());
            } else {
                // Next day. Calc maxChallengePerDay = challenge left
                userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay());
            }

            // The send counts as expired once the allowed interval has passed. For example, with a
            // last send on day 1 at noon and an interval of 2, it expires just after noon on day
            // 3.
            userProfile.setHasSentChallengeExpired(lastSendDateTime.plusDays(userProfile.getAppInfo().getMaxChallengeInterval()).isBefore(timeNow));

            userProfile.setHasSentChallengeToday(lastSendDateTime.toLocalDate().equals(timeNow.toLocalDate()));

            // The exam counts as done only if it is later than the latest send. An exam taken
            // before that send, or no exam timestamp at all, gives false.
            boolean isValidChallengeTaken = challengeExammDatePeriod != null && challengeExammDatePeriod.isAfter(lastSendDateTime);
            userProfile.setHasChallengeExamDone(isValidChallengeTaken);
        } else {
            //Challenge not sent yet
            userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay());

            // With no send on record, the state is treated as expired and not sent today, so a new
            // challenge is open.
            userProfile.setHasSentChallengeExpired(true);
            userProfile.setHasSentChallengeToday(false);
            userProfile.setHasChallengeExamDone(false);
        }
        // Saves the recomputed flags so other screens read the same state.
        saveProfileToPrefs();
    }

    /**
     * Builds the dialog on first use and attaches a cancel listener built with 10. The show
     * argument is then passed through to showWithCancelable on every call.
     */
    public final void showProgress(boolean show) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getString(R.string.please_wait));
            progressDialog.setOnCancelListener(new CancelDialogListener(this, 10));
        }
        progressDialog.showWithCancelable(show);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counts every creation of this screen, including recreation. loadAds compares this count
        // with the ad threshold.
        visitCount++;

        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        intent.getIntExtra("requestCode", 0);
        subjectId = intent.getStringExtra("subjectId");
        subjectName = intent.getStringExtra("subjectName");
        parentName = intent.getStringExtra("parentName");
        imgUrl = intent.getStringExtra("imgUrl");
        totalQuiz = intent.getStringExtra("totalQuiz");
        // A missing or non-numeric extra becomes 0, and with 0 onLoadMore never fetches a second
        // page.
        totalCount = AppUtils.parseIntOrZero(intent.getStringExtra("totalCount"));

        // Falls back to the generic toppers title when no subject name was passed.
        setToolbarSubtitle(AppUtils.isAnyBlank(subjectName) ? getString(R.string.title_toppers) : subjectName);

        setLoadingProgress(0, false, false);
        disableToolbarScroll();

        adapter = new RankingAdapter();

        // The adapter's retry action and user-selection callbacks route back into this activity.
        adapter.retryCallback = new TopperListCallback(this, 0);
        adapter.activityListener = this;

        // Uses a grid whose column count comes from the minimum tile size when is_portrait is set
        // or AppUtils2 reports landscape. Otherwise the list has a single column.
        binding.listView.setLayoutManager(new BGridLayoutManager(
                getResources().getBoolean(R.bool.is_portrait) || AppUtils2.isLandscape(this) ?
                        AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.tile_min_size), this) : 1));

        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.list_column_spacing));
        binding.listView.setAdapter(adapter);
        // Paging, item clicks and scroll progress all report back to this activity.
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);

        // The search view may be absent, so its listener is attached only when it exists.
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }

        // Setting the color scheme for the SwipeRefreshLayout
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.accent));
        // Setting an OnRefreshListener to perform actions when the layout is swiped
        binding.refreshLayout.setOnRefreshListener(new TopperListCallback(this, 1));

        orientationListener = this; // Register for orientation change receiving

        // Load data
        loadChallengers();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_challenger, menu);
        // Links the search view to the action_search item so that the menu item opens it.
        getSearchView().setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancels both in-flight requests before the views go away, so no result is delivered to a
        // destroyed screen.
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        if (sendChallengeDisposable != null && !sendChallengeDisposable.isDisposed()) {
            sendChallengeDisposable.dispose();
        }

        // Detaches the adapter from the RecyclerView.
        binding.listView.setAdapter(null);

        // Releases every ad object and listener reference held in fields, then drops the AdMob
        // callbacks, before the superclass teardown runs.
        destroyAppLovinInterstitial();
        destroyAppLovinRewardedAd();
        destroyFacebookInterstitial();
        destroyVungleInterstitial();
        destroyVungleRewardedAd();
        destroyMelveLixInterstitial();
        destroyMelveLixRewardedAd();
        destroyInMobiInterstitial();
        destroyInMobiRewardedAd();
        clearUnityLoadListener();
        admobRewardedCallback = null;
        admobInterstitialCallback = null;

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back is handled in steps. With search open, the first press scrolls a scrolled list to
        // the top and the next one closes search. Without search, a scrolled list is scrolled up
        // first. Only at the top does back leave the screen.
        try {
            if (getSearchView() != null && getSearchView().isSearchOpen()) {
                if (binding.listView.canScrollVertically(-1)) {
                    scrollToTop();
                } else {
                    getSearchView().closeSearch();
                }
            } else if (binding.listView.canScrollVertically(-1)) {
                scrollToTop();
            } else {
                // When the back interstitial is ready, the visit count restarts from 0 so the next
                // ad needs the full number of visits again.
                if (isBackInterstitialReady()) {
                    visitCount = 0;
                }
                exitToHome();
            }
        } catch (Exception e) {
            App.getInstance().getCrashlytics().recordException(e);
            if (isBackInterstitialReady()) {
                visitCount = 0;
            }
            exitToHome();
        }
    }

    @Override
    public final void onFinished() {
        //RecyclerView adjust item count dynamically
        binding.listView.setSpanCount(getResources().getBoolean(R.bool.is_portrait)
                ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.tile_min_size), this)
                : 1);

    }

    @Override
    public final void onReset() {
        // Always switches to the grid column count computed from the minimum tile size.
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.tile_min_size), this));
    }

    @Override
    public final void onAdsRefresh() {
        // Clears the total, resets the adapter and reloads from the first page. A UiTaskRunnable
        // built with 22 is posted 100 ms later on the main handler.
        totalCount = 0;
        setLoadingProgress(0, true, false);
        adapter.reset();
        disableToolbarScroll();
        loadChallengers();

        getMainHandler().postDelayed(new UiTaskRunnable(this, 22), 100);
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        // Reloads only when the trimmed text differs from the active tag. For example, adding a
        // trailing space to "ana" causes no reload, and a submit after typing the same text does
        // not load twice. pendingTag must be non-null here.
        if (!adapter.pendingTag.equals(s.trim())) {
            adapter.pendingTag = s.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        // Same rule as submit, so typing reloads the list live on each real change of the search
        // text.
        if (!adapter.pendingTag.equals(s.trim())) {
            adapter.pendingTag = s.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The challenge action looks at the first row. If the current user is at rank one, the
        // challenge dialog opens; if the list is empty or someone else leads, the promo dialog
        // opens instead.
        if (item.getItemId() == R.id.action_challenge) {
            if (adapter != null && adapter.otherItemCount > 0) {
                adapter.selectedUser = (Profile) adapter.items.get(0);

                if (Objects.equals(userProfile.getId(), adapter.selectedUser.getId())) {
                    // Clearing the one-shot flag first lets the dialog appear on every press of
                    // the menu item.
                    challengeDialogShown = false;
                    showChallengeDialog(true, null);
                } else {
                    // Show promo message
                    promoDialogShown = false;
                    showPromoDialog(true, null);
                }

            } else {
                promoDialogShown = false;
                showPromoDialog(true, null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void loadAds() {
        // The back interstitial is requested only when it is enabled, the threshold is above 0,
        // and the visit count has reached it. For example, with a threshold of 3, the third
        // opening of this screen qualifies. The two banners are requested independently of each
        // other.
        if (userProfile != null && userProfile.getAdConfig().showTopperListBackInterstitialAd()
                && userProfile.getAdConfig().getTopperListMaxVisitCountAd() > 0
                && visitCount >= userProfile.getAdConfig().getTopperListMaxVisitCountAd()) {
            requestBackInterstitialAd(getString(R.string.app_open_ad_unit_id));
        }

        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) {
            requestBottomBannerAd(getString(R.string.admob_banner_ad_unit_id));
        }

        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(R.string.admob_banner_high_ad_unit_id));
        }
    }

    @Override
    public final void onUserSelected(Profile selectedUserProfile) {
        // The selection is stored first so that later dialog callbacks know which user is being
        // challenged.
        adapter.selectedUser = selectedUserProfile;

        // With challenges left, the exit dialog appears at once and none of the reward checks run.
        if (userProfile.getChallengeLeft() > 0) {
            showExitDialog();
            return;
        }

        // A rewarded ad is offered only when every check passes: the user is unpaid, ads can be
        // requested and are enabled, rewarded ads are on, the minimum interval has passed, today's
        // count and this session's count are under their limits, and the device is online.
        if (userProfile != null &&
                !userProfile.isPaid() &&
                userProfile.canRequestAds() &&
                userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showRewardedAd() &&
                AdEventTracker.isIntervalPassed(AdType.REWARDED_AD, userProfile.getAdConfig().getDemandRewardedAdInterval()) &&
                AdEventTracker.getTodayCount(AdType.REWARDED_AD) < userProfile.getAdConfig().getMaxRewardedAdPerDay() &&
                rewardedAdCount < userProfile.getAdConfig().getMaxRewardedAdSession() && isOnline) {
            if (showRewardPrompt) {
                showExitDialog();
            } else {
                StringBuilder message = new StringBuilder();
                if (userProfile.getChallengeLeft() <= 0) {
                    // The optional notice takes a color value as a format argument and is followed
                    // by a line break. The line naming the selected user's first name always comes
                    // after it.
                    message.append(getString(R.string.no_challenge_exam_msg, ContextCompat.getColor(this, R.color.colorGreen))).append("<br>");
                }
                message.append(getString(R.string.selected_user_challenge_msg, selectedUserProfile.getFirstName()));

                // Shows an info dialog whose button handling is done by a TopperListClickListener
                // built with 0.
                ConfigHolder.showMessageDialog(this,
                        getString(R.string.info),
                        message.toString(),
                        getString(R.string.got_it),
                        3,
                        new TopperListClickListener(this, 0)
                );
            }
        } else {
            // If any check fails, only a toast is shown.
            ToastHelper.show(this, 0, 0, getString(R.string.reward_not_available));
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
    }

    @Override
    public final void onLoadMore() {
        // For example, with 12 total and 12 loaded, paging stops. With 10 loaded, the next five
        // are requested starting at offset 10.
        if (adapter.otherItemCount >= totalCount) { // Prevent loading more items when showing last item
            adapter.loading = true;
            return;
        }

        loadChallengers();
    }

    @Override
    public final void onScrolled(int firstVisibleItemPosition, int lastVisibleItemPosition, int currentAdapterItemCount) {
        // Nothing is reported before the first rows arrive.
        if (adapter.otherItemCount <= 0) {
            return;
        }

        // Percentage of the list scrolled through, not counting extra item types
        int progress = totalCount > 0 ? ((currentAdapterItemCount + 1 - (adapter.itemTypeBCount + adapter.itemTypeACount)) * 100) / totalCount : totalCount;
        setLoadingProgress(progress, true, true);
    }

    public final void loadChallengers() {
        // Shows the loading row, cancels any earlier page request, then fetches five rows starting
        // at otherItemCount. The fetch is filtered by the search tag and the numeric subject id,
        // which is 0 when subjectId does not parse.
        adapter.showLoading();

        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }

        TreeMap lookupMap = AppUtils.SUFFIXES;
        Single<ApiResponse> request = App.getInstance().getApiService().getToppers(adapter.otherItemCount, 5,
                adapter.pendingTag, "", "", "", AppUtils.parseIntOrZero(subjectId));
        // The request runs on the IO scheduler, its result is mapped by a TopperListCallback built
        // with 2, and the ResponseHandler receives it on the main thread.
        Single scheduled = request.map(new TopperListCallback(this, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseHandler callback = new ResponseHandler(this, 13);
        scheduled.subscribe(callback);
        // Keeps the subscriber so the next load or onDestroy can cancel it.
        listDisposable = callback;
    }

    /**
     * Tries the demand interstitial networks in priority order. A missing list, an index past the
     * end, or a null entry or type ends the chain with the exit dialog.
     */
    public final void loadDemandInterstitial(int index) {
        if (adPriority == null || adPriority.getDemandInterstitialNetworkList() == null ||
                index >= adPriority.getDemandInterstitialNetworkList().size()) {
            showExitDialog();
            return;
        }

        try {
            // The index is stored in a field so ad listeners can move the chain on via
            // incrementInterstitialNetworkIndex after a failed load.
            interstitialNetworkIndex = index;
            AdNetwork network = (AdNetwork) adPriority.getDemandInterstitialNetworkList().get(interstitialNetworkIndex);

            if (network == null || network.getType() == null) {
                showExitDialog();
                return;
            }

            // Networks that may not show ads are skipped by recursing with the next index.
            if (network.canShowAd()) {
                switch (network.getType()) {
                    case ADMOB:
                        // Each network is used only while under its own display cap. For example,
                        // with [ADMOB shown 2 of max 2, VUNGLE], AdMob is skipped and Vungle at
                        // index 1 is tried. A blank unit id falls back to the string resource.
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String admobAdUnitId = network.getAdUnitId();
                            try {
                                admobInterstitialCallback = null;
                                // A fresh callback is made for each load and kept in a field so
                                // onDestroy can drop it.
                                admobInterstitialCallback = new InterstitialLoadCallback(this, 7);
                                com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                                        AppUtils.isAnyBlank(admobAdUnitId) ? getString(R.string.admob_interstitial_ad_unit_id) : admobAdUnitId,
                                        App.getInstance().getAdRequest(), admobInterstitialCallback);
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            // The pre-increment updates the field and passes the next index in one
                            // step. Recursion is bounded because every step moves one entry
                            // further along the list.
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    case VUNGLE:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            loadVungleInterstitial(network.getAdUnitId());
                            break;
                        } else {
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    case FAN:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            loadFacebookInterstitial(network.getAdUnitId());
                            break;
                        } else {
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    case UNITY:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String unityAdUnitId = network.getAdUnitId();
                            try {
                                clearUnityLoadListener();
                                // Replaces the held Unity listener before loading, so only the
                                // newest load keeps a listener referenced.
                                unityLoadListener = new TopperAdLoadListener(this);
                                UnityAds.load(AppUtils.isAnyBlank(unityAdUnitId) ? getString(R.string.unityads_interstitial_ad_unit_id) : unityAdUnitId, unityLoadListener);
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    case APPLOVIN:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String appLovinAdUnitId = network.getAdUnitId();
                            try {
                                // Any earlier AppLovin interstitial is destroyed before a new one
                                // is made for this unit id.
                                destroyAppLovinInterstitial();
                                appLovinInterstitial = new MaxInterstitialAd(AppUtils.isAnyBlank(appLovinAdUnitId) ? getString(R.string.applovin_interstitial_ad_unit_id) : appLovinAdUnitId);
                                appLovinInterstitial.setListener(new Observer(this, 7));
                                appLovinInterstitial.loadAd();
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    case INMOBI:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String inMobiAdUnitId = network.getAdUnitId();
                            try {
                                destroyInMobiInterstitial();
                                inMobiInterstitialListener4 = new TopperInterstitialListener(this, 1);
                                // The InMobi placement id is parsed as a long and becomes 0 when
                                // it cannot be parsed.
                                inMobiInterstitial = new InMobiInterstitial(this,
                                        AppUtils.parseLongOrZero(AppUtils.isAnyBlank(inMobiAdUnitId) ? getString(R.string.inmobi_interstitial_ad_unit_id) : inMobiAdUnitId),
                                        inMobiInterstitialListener4);
                                inMobiInterstitial.load();
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    case MELVELIX:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            loadMelveLixInterstitial(network.getAdUnitId());
                            break;
                        } else {
                            loadDemandInterstitial(++interstitialNetworkIndex);
                            break;
                        }

                    default:
                        // Network types without a case here are skipped in the same way as capped
                        // networks.
                        loadDemandInterstitial(++interstitialNetworkIndex);
                        break;
                }
            } else {
                loadDemandInterstitial(++interstitialNetworkIndex);
            }
        } catch (Throwable t) {
            // Any throwable during selection or setup stops the chain and shows the exit dialog.
            showExitDialog();
        }
    }

    /**
     * Tries the rewarded networks in priority order. Running past the end of the list or meeting a
     * null entry moves on to the interstitial chain, while a setup exception shows the exit
     * dialog.
     */
    public final void loadDemandRewardedAd(int index) {
        if (adPriority == null || adPriority.getRewardedNetworkList() == null ||
                index >= adPriority.getRewardedNetworkList().size()) {
            showInterstitialAds();
            return;
        }

        try {
            // Listeners read this field through incrementRewardedNetworkIndex to continue after a
            // failed load.
            rewardedNetworkIndex = index;
            AdNetwork network = (AdNetwork) adPriority.getRewardedNetworkList().get(rewardedNetworkIndex);

            if (network == null || network.getType() == null) {
                showInterstitialAds();
                return;
            }

            if (network.canShowAd()) {
                switch (network.getType()) {
                    case ADMOB:
                        // Under its display cap, the AdMob rewarded ad loads with a fresh
                        // ActivityHolder callback. Otherwise the next network is tried.
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String admobAdUnitId = network.getAdUnitId();
                            try {
                                admobRewardedCallback = null;
                                admobRewardedCallback = new ActivityHolder(this, 6);
                                com.google.android.gms.ads.rewarded.RewardedAd.load(this,
                                        AppUtils.isAnyBlank(admobAdUnitId) ? getString(R.string.admob_rewarded_ad_unit_id) : admobAdUnitId,
                                        App.getInstance().getAdRequest(), admobRewardedCallback);
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandRewardedAd(++rewardedNetworkIndex);
                            break;
                        }

                    case VUNGLE:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            loadVungleRewardedAd(network.getAdUnitId());
                            break;
                        } else {
                            loadDemandRewardedAd(++rewardedNetworkIndex);
                            break;
                        }

                    case UNITY:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String unityAdUnitId = network.getAdUnitId();
                            try {
                                clearUnityLoadListener();
                                // Uses a separate listener class from the interstitial chain,
                                // while still holding it in the shared Unity listener field.
                                unityLoadListener = new TopperAdLoadListener2(this);
                                UnityAds.load(AppUtils.isAnyBlank(unityAdUnitId) ? getString(R.string.unityads_interstitial_ad_unit_id) : unityAdUnitId, unityLoadListener);
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandRewardedAd(++rewardedNetworkIndex);
                            break;
                        }

                    case APPLOVIN:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String appLovinAdUnitId = network.getAdUnitId();
                            try {
                                // Any earlier AppLovin rewarded ad is destroyed before another
                                // instance is obtained for this unit id.
                                destroyAppLovinRewardedAd();
                                appLovinRewardedAd = MaxRewardedAd.getInstance(AppUtils.isAnyBlank(appLovinAdUnitId) ? getString(R.string.applovin_rewarded_ad_unit_id) : appLovinAdUnitId);
                                appLovinRewardedAd.setListener(new RewardedAdListener(this, 4));
                                appLovinRewardedAd.loadAd();
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandRewardedAd(++rewardedNetworkIndex);
                            break;
                        }

                    case INMOBI:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            String inMobiAdUnitId = network.getAdUnitId();
                            try {
                                destroyInMobiRewardedAd();
                                // The rewarded InMobi slot uses a TopperInterstitialListener built
                                // with 0, while the interstitial slot uses one built with 1.
                                inMobiRewardedListener = new TopperInterstitialListener(this, 0);
                                inMobiRewardedAd = new InMobiInterstitial(this,
                                        AppUtils.parseLongOrZero(AppUtils.isAnyBlank(inMobiAdUnitId) ? getString(R.string.inmobi_rewarded_ad_unit_id) : inMobiAdUnitId),
                                        inMobiRewardedListener);
                                inMobiRewardedAd.load();
                                break;
                            } catch (Exception ignored) {
                                showExitDialog();
                                break;
                            }
                        } else {
                            loadDemandRewardedAd(++rewardedNetworkIndex);
                            break;
                        }

                    case MELVELIX:
                        if (userProfile != null && network.getAdDisplayCount() < network.getMaxAdCount()) {
                            loadMelveLixRewardedAd(network.getAdUnitId());
                            break;
                        } else {
                            loadDemandRewardedAd(++rewardedNetworkIndex);
                            break;
                        }

                    default:
                        // Types without a case here, FAN among them, are skipped in the rewarded
                        // chain.
                        loadDemandRewardedAd(++rewardedNetworkIndex);
                        break;
                }
            } else {
                loadDemandRewardedAd(++rewardedNetworkIndex);
            }
        } catch (Throwable t) {
            showExitDialog();
        }
    }

    public final void showInterstitialAds() {
        // Ads are shown only to unpaid users who can request ads, with ads enabled and both
        // interstitial switches on, and this session's count below its limit. Otherwise the exit
        // dialog is shown.
        if (userProfile == null ||
                userProfile.isPaid() ||
                !userProfile.canRequestAds() ||
                !userProfile.getAdConfig().showAd() ||
                !userProfile.getAdConfig().showInterstitialAd() || !userProfile.getAdConfig().showDemandInterstitialAd() ||
                interstitialCount >= userProfile.getAdConfig().getMaxDemandInterstitialAdSession()) {
            showExitDialog();
            return;
        }

        showProgress(false);

        // Each call restarts the chain at the highest-priority network.
        interstitialNetworkIndex = 0;
        loadDemandInterstitial(interstitialNetworkIndex);
    }

    public final void showExitDialog() {
        // The progress dialog is dismissed first so that the message is not covered by the
        // spinner.
        dismissProgress();
        String[] exitMessages = getResources().getStringArray(R.array.exit_messages);
        // Picks one random exit message and routes the button to a TopperListClickListener built
        // with 1.
        ConfigHolder.showMessageDialog(this,
                getString(R.string.label_challenge),
                exitMessages[AppConstants.random.nextInt(exitMessages.length)],
                getString(R.string.ok_got_it),
                1,
                new TopperListClickListener(this, 1)
        );
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void scrollToTop() {
        // Jump close to the top first so the smooth scroll stays short
        int scrollThreshold = binding.listView.getVisibleThreshold() * 2;
        if (binding.listView.getFirstVisibleItemPosition() > scrollThreshold) {
            binding.listView.scrollToPosition(scrollThreshold);
        }

        // Scroll to top
        binding.listView.smoothScrollToPosition(0);

        // Show hidden toolbar
        AppBarLayout appBar = (AppBarLayout) binding.toolbarBinding.configToolbar;
        appBar.setExpanded(true, true);
    }

    public final void clearUnityLoadListener() {
        // Drops only the reference. No Unity API is called here.
        unityLoadListener = null;
    }

    public final void destroyMelveLixRewardedAd() {
        if (melveLixRewardedAd != null) {
            // The listener is detached before the reference is dropped, so the ad no longer holds
            // this activity's callback.
            melveLixRewardedAd.setListener(null);
            melveLixRewardedAd = null;
        }
        melveLixRewardedListener = null;
    }

    public final void destroyMelveLixInterstitial() {
        if (melveLixInterstitial != null) {
            melveLixInterstitial.setListener(null);
            melveLixInterstitial = null;
        }
        melveLixInterstitialListener5 = null;
    }

    public final void destroyInMobiInterstitial() {
        // For InMobi only the references are cleared. No SDK release method is called.
        if (inMobiInterstitial != null) {
            inMobiInterstitial = null;
        }
        inMobiInterstitialListener4 = null;
    }

    public final void destroyAppLovinInterstitial() {
        if (appLovinInterstitial != null) {
            // Detaches the listener, destroys the ad, then drops the field. The Observer listener
            // is not kept in a field.
            appLovinInterstitial.setListener(null);
            appLovinInterstitial.destroy();
            appLovinInterstitial = null;
        }
    }

    public final void destroyInMobiRewardedAd() {
        if (inMobiRewardedAd != null) {
            inMobiRewardedAd = null;
        }
        inMobiRewardedListener = null;
    }

    public final void destroyAppLovinRewardedAd() {
        if (appLovinRewardedAd != null) {
            appLovinRewardedAd.setListener(null);
            appLovinRewardedAd.destroy();
            appLovinRewardedAd = null;
        }
    }

    /**
     * Replaces any held Vungle interstitial and loads a new one with a default AdConfig. A blank
     * id falls back to the resource, and a setup exception shows the exit dialog.
     */
    public final void loadVungleInterstitial(String adUnitId) {
        try {
            destroyVungleInterstitial();
            vungleInterstitial = new com.vungle.ads.InterstitialAd(this,
                    AppUtils.isAnyBlank(adUnitId) ? getString(R.string.vungle_interstitial_ad_unit_id) : adUnitId, new AdConfig());
            // The interstitial's events go to a MelveLixListener built with 13.
            vungleInterstitial.setAdListener(new MelveLixListener(this, 13));
            vungleInterstitial.load(null);
        } catch (Exception ignored) {
            showExitDialog();
        }
    }

    public final void destroyVungleInterstitial() {
        if (vungleInterstitial != null) {
            // The listener is cleared only if an ad exists, but the field is nulled in either
            // case.
            vungleInterstitial.setAdListener(null);
        }
        vungleInterstitial = null;
    }

    /**
     * Replaces any held MelveLix interstitial. A throw during setup ends in the exit dialog.
     */
    public final void loadMelveLixInterstitial(String adUnitId) {
        try {
            destroyMelveLixInterstitial();
            melveLixInterstitialListener5 = new AdEventHandler(this, 12);
            melveLixInterstitial = new LevelPlayInterstitialAd(AppUtils.isAnyBlank(adUnitId) ? getString(R.string.melvelix_interstitial_ad_unit_id) : adUnitId);
            melveLixInterstitial.setListener(melveLixInterstitialListener5);
            melveLixInterstitial.loadAd();
        } catch (Exception ignored) {
            showExitDialog();
        }
    }

    /**
     * Works like loadVungleInterstitial but for the rewarded unit, with a TopperListAdListener as
     * its listener.
     */
    public final void loadVungleRewardedAd(String adUnitId) {
        try {
            destroyVungleRewardedAd();
            vungleRewardedAd = new RewardedAd(this, AppUtils.isAnyBlank(adUnitId) ? getString(R.string.vungle_rewarded_reward_unit_id) : adUnitId, new AdConfig());
            vungleRewardedAd.setAdListener(new TopperListAdListener(this));
            vungleRewardedAd.load(null);
        } catch (Exception ignored) {
            showExitDialog();
        }
    }

    public final void destroyVungleRewardedAd() {
        if (vungleRewardedAd != null) {
            vungleRewardedAd.setAdListener(null);
            vungleRewardedAd = null;
        }
    }

    /**
     * Replaces any held MelveLix rewarded ad. A throw during setup ends in the exit dialog.
     */
    public final void loadMelveLixRewardedAd(String adUnitId) {
        try {
            destroyMelveLixRewardedAd();
            melveLixRewardedListener = new TopperListAdListener(this);
            melveLixRewardedAd = new LevelPlayRewardedAd(AppUtils.isAnyBlank(adUnitId) ? getString(R.string.melvelix_rewarded_reward_unit_id) : adUnitId);
            melveLixRewardedAd.setListener(melveLixRewardedListener);
            melveLixRewardedAd.loadAd();
        } catch (Exception ignored) {
            showExitDialog();
        }
    }

    /**
     * Replaces any held Facebook interstitial. The listener goes in through the load config built
     * from the ad itself, and it is kept in facebookAdListener.
     */
    public final void loadFacebookInterstitial(String adUnitId) {
        try {
            destroyFacebookInterstitial();
            facebookInterstitial = new InterstitialAd(this,
                    AppUtils.isAnyBlank(adUnitId) ? getString(R.string.fan_interstitial_ad_unit_id) : adUnitId);
            facebookAdListener = new FacebookInterstitialListener(this, 5);
            facebookInterstitial.loadAd(facebookInterstitial
                    .buildLoadAdConfig()
                    .withAdListener(facebookAdListener)
                    .build());
        } catch (Exception ignored) {
            showExitDialog();
        }
    }

    public final void destroyFacebookInterstitial() {
        if (facebookInterstitial != null) {
            // destroy is called on the ad before both the ad and its listener references are
            // cleared.
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        facebookAdListener = null;
    }
}
