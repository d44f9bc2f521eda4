/*
 * Shows quiz performance figures (points, rank badge, grade, exam count and average time per
 * quiz), a pie chart of top subjects and a paged toppers list, and lets the user challenge a
 * topper. setupScreen builds the chart and list and then calls loadPerformance and loadList.
 * Picking a slice sets subjectId and subjectName and reruns both for that subject; clearing the
 * selection goes back to subject 0, the overall view. Each network request is kept as a
 * disposable, disposed before a request of its kind replaces it and again in onDestroy. When no
 * challenges are left, a tap on a topper can lead to ads: loadRewardedAd walks the rewarded
 * network list, showInterstitialAd2 then walks the demand interstitial list, and showRandomTip is
 * the fallback that closes the loading dialog and shows a tip.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.AdType;
import com.valdera.network.pojo.Profile;
import com.valdera.network.pojo.QuizStats;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.InterstitialAd;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.inmobi.ads.InMobiInterstitial;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.EventRouter;
import app.ui.MelveLixListener;

import app.quiz.adapter.OnUserClickListener;
import app.quiz.adapter.RankingAdapter;

import viewbinding.PerformanceBinding;

import appbar.AppBarBinding;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ads.Observer;
import app.ads.AdLoadable;
import app.ads.DualCallback;
import app.ads.FacebookInterstitialListener;
import app.ads.InterstitialLoadCallback;
import app.ads.LoadingDialog;

import app.mediation.ActivityHolder;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.callbacks2.AxisValueFormatter;
import app.callbacks2.CancelDialogListener;
import app.callbacks2.InterstitialAdListener2;
import app.callbacks2.PerformanceAdListener;
import app.callbacks2.PerformanceAdLoadListener;
import app.callbacks2.PerformanceCallback;
import app.callbacks2.PerformanceClickListener;
import app.callbacks2.PerformanceDialogClickListener;
import app.callbacks2.PerformanceObserver;
import app.callbacks2.ScoreSubmitCallback;
import app.callbacks2.UiTaskRunnable;
import app.callbacks2.UnityAdLoadListener;
import app.callbacks2.RewardedAdListener;

import decoration.SpacingDecoration;
import dialogs.ConfigHolder;
import toast.ToastHelper;
import tracking.AdEventTracker;

/**
 * binding is inherited from BActivity and is cast to PerformanceBinding at each use. Its views
 * exist only after onCreate has built it, so every method that touches the screen must run after
 * onCreate.
 */
public class PerformanceActivity extends BActivity<PerformanceBinding> implements
        DualCallback, OnChartValueSelectedListener, AdLoadable,
        OnUserClickListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Each of these three holders is disposed before a new request of its kind is stored, and
     * again in onDestroy. Only the latest stats request (loadPerformance), list request (loadList)
     * and challenge request (loadSubjectPerformance) stay subscribed.
     */
    public PerformanceObserver performanceDisposable;
    public PerformanceObserver dataDisposable;
    public ScoreSubmitCallback challengeDisposable;

    /**
     * Created on the first showLoading call and reused afterwards, so its text stays the
     * sending_challenge string for every later use. dismissLoading does nothing while it is null.
     */
    public LoadingDialog progressDialog;
    public RankingAdapter performanceAdapter;
    /**
     * A blank name means the overall view: the toolbar title falls back to overall_performance and
     * loadList shows the all_toppers heading.
     */
    public String subjectName = "";
    /**
     * The stats on screen. setupScreen seeds it from the profile, and onNothingSelected does the
     * same. While subjectId is 0, a non-null value lets loadPerformance bind it without a request;
     * null forces a fetch.
     */
    public QuizStats performance;
    /**
     * Upper bound for paging: onLoadMore asks for another page only while the adapter's
     * otherItemCount is below it. It is zeroed when the subject changes or the screen refreshes,
     * and while it is 0 onLoadMore requests nothing.
     */
    public int loadedThreshold = 0;
    /**
     * Overwritten for each slice in setupScreen, so after the loop it holds the last top subject's
     * entry. It stays null when the profile has no top subjects.
     */
    public PieEntry lastPieEntry;
    /**
     * Zero or less means the overall view, both for the stats request and for the toppers request.
     * A slice selection sets it from the slice's data.
     */
    public int subjectId = 0;
    public int pageIndex = 0;

    /**
     * While true, onUserSelected shows a tip in place of the challenge dialog.
     */
    public boolean pendingRewardedAd = false;

    /**
     * Position in the rewarded network list being tried, or -1 before the first try.
     * loadRewardedAd stores each index it is given, and every skip pre-increments this field to
     * move on to the next network.
     */
    public int rewardedNetworkIndex = -1;

    /**
     * Same role for the demand interstitial list; showInterstitialAd2 sets it back to 0 before
     * each new pass.
     */
    public int interstitialNetworkIndex = -1;

    /**
     * The rewarded and the interstitial Unity paths both store their load listener here. Starting
     * one therefore discards the other's listener, and clearUnityLoadListener nulls it before each
     * load and in onDestroy.
     */
    public IUnityAdsLoadListener unityLoadListener = null;

    public LevelPlayRewardedAd melveLixRewardedAd;

    public LevelPlayInterstitialAd melveLixInterstitialAd;

    public RewardedAd vungleRewardedAd;

    public com.vungle.ads.InterstitialAd vungleInterstitialAd;

    /**
     * The rewarded path uses an InMobiInterstitial object. It is kept with its listener in the
     * next field, and destroyInMobiRewarded drops both.
     */
    public InMobiInterstitial inMobiRewardedAd;

    public InterstitialAdListener2 inMobiRewardedListener;

    public InMobiInterstitial inMobiInterstitialAd;

    public InterstitialAdListener2 inMobiInterstitialListener3;

    public MaxInterstitialAd appLovinInterstitialAd;

    public MaxRewardedAd appLovinRewardedAd;

    /**
     * Replaced together with its listener on each loadFacebookInterstitial call and released by
     * destroyFacebookInterstitial.
     */
    public InterstitialAd facebookInterstitialAd;
    public FacebookInterstitialListener facebookAdListener;

    public MelveLixListener melveLixInterstitialListener3;

    public PerformanceAdListener melveLixRewardedListener;

    /**
     * The AdMob callbacks are recreated for each load and nulled in onDestroy.
     */
    public InterstitialLoadCallback adMobInterstitialCallback;

    public ActivityHolder adMobRewardedCallback;

    public IUnityAdsShowListener unityShowListener;

    /**
     * Returns one of four forms. Under a second it gives milliseconds. Under a minute it gives
     * fractional seconds. With a whole number of minutes it gives minutes only. Otherwise it gives
     * minutes plus leftover seconds. The number parts of the first two forms go through
     * AppConstants.numberFormat.
     */
    public static String formatDuration(long millis) {
        NumberFormat numberFormat = AppConstants.numberFormat;
        // Example: 850 gives "850 ms".
        if (millis < 1000L) {
            return numberFormat.format(millis) + " ms";
        }
        long seconds = millis / 1000L;
        // The bucket is chosen on whole seconds, but the text uses the fractional value. Example:
        // 4500 ms gives 4 s, which is under 60, so 4500 / 1000.0 = 4.5 is formatted, giving "4.5
        // sec".
        if (seconds < 60L) {
            return numberFormat.format(millis / 1000.0) + " sec";
        }
        TimeUnit unit = TimeUnit.SECONDS;
        // Minutes are taken within the hour: total minutes minus the whole hours in minutes.
        // Example: 125 s gives 2 - 0 = 2. 3,900 s gives 65 - 60 = 5.
        long minutes = unit.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(unit.toHours(seconds));
        // Exact minutes drop the seconds part. Example: 120,000 ms gives 120 s, 120 % 60 = 0, so
        // the result is "2 min".
        if (seconds % 60L == 0L) {
            return minutes + " min";
        }
        // The leftover seconds are total seconds minus total minutes in seconds. Example: 125 s
        // gives 125 - 120 = 5, so the result is "2 min 5 sec".
        return minutes + " min "
                + (unit.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(seconds))) + " sec";
    }

    /**
     * Builds the PerformanceBinding by hand from the inflated layout. Every required view is
     * looked up in turn, and the first null result stops the chain and falls through to the
     * exception. setupScreen runs only after the binding is assigned and set as content view,
     * because it reads binding fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated with no parent and no attach, so the root view is set as content later, once
        // all lookups have passed.
        View rootView = getLayoutInflater().inflate(2131558442, null, false);
        // missingId is updated just before each lookup. When a lookup returns null, it holds the
        // ID of that lookup for the exception message.
        int missingId = 2131361901;
        View appBarView = com.bumptech.glide.c_2.e(2131361901, rootView);
        if (appBarView != null) {
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            missingId = 2131361970;
            // This lookup only has to be non-null; its view is not passed to the binding. The same
            // holds for the other bare null checks in this chain.
            if (com.bumptech.glide.c_2.e(2131361970, rootView) != null) {
                missingId = 2131362132;
                FrameLayout adContainer = (FrameLayout) com.bumptech.glide.c_2.e(2131362132, rootView);
                if (adContainer != null) {
                    missingId = 2131362192;
                    CircleImageView rankBadge = (CircleImageView) com.bumptech.glide.c_2.e(2131362192, rootView);
                    if (rankBadge != null) {
                        missingId = 2131362197;
                        ImageView detailsIcon = (ImageView) com.bumptech.glide.c_2.e(2131362197, rootView);
                        if (detailsIcon != null) {
                            missingId = 2131362237;
                            if (com.bumptech.glide.c_2.e(2131362237, rootView) != null) {
                                missingId = 2131362326;
                                NestedScrollView scrollView = (NestedScrollView) com.bumptech.glide.c_2.e(2131362326, rootView);
                                if (scrollView != null) {
                                    missingId = 2131362364;
                                    PieChart pieChart = (PieChart) com.bumptech.glide.c_2.e(2131362364, rootView);
                                    if (pieChart != null) {
                                        missingId = 2131362382;
                                        if (com.bumptech.glide.c_2.e(2131362382, rootView) != null) {
                                            missingId = 2131362410;
                                            BRecyclerView recyclerView = (BRecyclerView) com.bumptech.glide.c_2.e(2131362410, rootView);
                                            if (recyclerView != null) {
                                                missingId = 2131362509;
                                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) com.bumptech.glide.c_2.e(2131362509, rootView);
                                                if (swipeRefresh != null) {
                                                    missingId = 2131362546;
                                                    TextView gradeText = (TextView) com.bumptech.glide.c_2.e(2131362546, rootView);
                                                    if (gradeText != null) {
                                                        missingId = 2131362547;
                                                        TextView toppersTitle = (TextView) com.bumptech.glide.c_2.e(2131362547, rootView);
                                                        if (toppersTitle != null) {
                                                            missingId = 2131362569;
                                                            TextView pointsText = (TextView) com.bumptech.glide.c_2.e(2131362569, rootView);
                                                            if (pointsText != null) {
                                                                missingId = 2131362576;
                                                                TextView rankText = (TextView) com.bumptech.glide.c_2.e(2131362576, rootView);
                                                                if (rankText != null) {
                                                                    missingId = 2131362585;
                                                                    TextView avgTimeText = (TextView) com.bumptech.glide.c_2.e(2131362585, rootView);
                                                                    if (avgTimeText != null) {
                                                                        missingId = 2131362588;
                                                                        TextView examCountText = (TextView) com.bumptech.glide.c_2.e(2131362588, rootView);
                                                                        if (examCountText != null) {
                                                                            missingId = 2131362637;
                                                                            if (com.bumptech.glide.c_2.e(2131362637, rootView) != null) {
                                                                                // The root is cast to CoordinatorLayout, so the
                                                                                // layout's top element must be of that type or a
                                                                                // ClassCastException is thrown.
                                                                                CoordinatorLayout root = (CoordinatorLayout) rootView;
                                                                                binding = new PerformanceBinding(root, appBar, adContainer,
                                                                                        rankBadge, detailsIcon, scrollView, pieChart,
                                                                                        recyclerView, swipeRefresh, gradeText,
                                                                                        toppersTitle, pointsText, rankText,
                                                                                        avgTimeText, examCountText);
                                                                                setContentView(root);
                                                                                setupScreen();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null. getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));

    }

    /**
     * Sets up the toolbar, list and chart, then starts the stats and list loads. If there are no
     * usable stats, it leaves the screen first.
     */
    private void setupScreen() {

        setToolbarSubtitle(getString(R.string.details));
        setToolbarTitle(AppUtils.isAnyBlank(subjectName) ? getString(R.string.overall_performance) : subjectName);

        // The profile's cached stats. onNothingSelected reuses the same source when the selection
        // is cleared.
        performance = userProfile.getPerformance();

        // With no stats, or a global rank of 0 or less, the user is sent to ExamConfigActivity and
        // this activity finishes. The chart, list and loads below are then never set up.
        if (performance == null || performance.getGlobalRank() <= 0) {

            Intent newIntent = new Intent(this, ExamConfigActivity.class);
            pendingIntent = newIntent;
            startActivity(pendingIntent);

            finish();
            return;

        }

        // The adapter's retry hook is PerformanceCallback code 3, and taps on users come back to
        // onUserSelected through activityListener. The list gets a grid with a computed column
        // count in dual-pane mode or in landscape, otherwise one column.
        performanceAdapter = new RankingAdapter();
        performanceAdapter.retryCallback = new PerformanceCallback(this, 3);
        performanceAdapter.activityListener = this;
        ((PerformanceBinding) binding).recyclerView.setLayoutManager(
                new BGridLayoutManager(
                        getResources().getBoolean(R.bool.dual_pane_mode) || AppUtils2.isLandscape(this) ?
                                AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.grid_item_width), this) : 1
                ));
        ((PerformanceBinding) binding).recyclerView.addItemDecoration(new SpacingDecoration(this, R.dimen.grid_space));
        ((PerformanceBinding) binding).recyclerView.setAdapter(performanceAdapter);
        ((PerformanceBinding) binding).swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_primary));
        ((PerformanceBinding) binding).swipeRefresh
                .setOnRefreshListener(new PerformanceCallback(this, 4));
        orientationListener = this;

        ((PerformanceBinding) binding).examCountText.setOnClickListener(new PerformanceClickListener(this, 0));
        ((PerformanceBinding) binding).detailsIcon.setOnClickListener(new PerformanceClickListener(this, 1));

        // One slice per top subject in profile order. An empty top-subject list yields a data set
        // with no entries.
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (SubjectMcq sm : userProfile.getTopSubjectList()) {
            // The slice carries its subject's name as label and its id as data (x stays 0);
            // onValueSelected reads both back.
            lastPieEntry = new PieEntry(sm.getPercent(), sm.getName(), sm.getSubjectId());
            pieEntries.add(lastPieEntry);
        }

        ((PerformanceBinding) binding).pieChart.setOnChartValueSelectedListener(this);

        // The data set label is empty, and the legend is disabled further down.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setValueFormatter(new AxisValueFormatter(0));
        pieDataSet.setSliceSpace(10.0F);
        pieDataSet.setSelectionShift(0.5F);
        pieDataSet.setValueLinePart2Length(0.2F);
        // The first value-line segment and the text size are given in dp and converted to pixels.
        // The slice space, line width and second segment are passed as plain floats.
        pieDataSet.setValueLinePart1Length(Utils.convertDpToPixel(1.0F));
        pieDataSet.setUsingSliceColorAsValueLineColor(true);
        // One colour for every value label, as setValueTextColor keeps it.
        pieDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.gray_overlay));
        pieDataSet.setValueTextSize(Utils.convertDpToPixel(12.0F));
        pieDataSet.setValueTypeface(ResourcesCompat.getFont(this, R.font.mlight));
        pieDataSet.setValueLineWidth(3.0F);
        // 2 is the second ValuePosition (ordinal + 1): values outside the slices.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Ten palette colours. MPAndroidChart picks a slice colour by index modulo the list size,
        // so an eleventh subject reuses the first colour.
        int[] colorArray = new int[] {
                ContextCompat.getColor(this, R.color.material_teal),
                ContextCompat.getColor(this, R.color.material_deep_purple),
                ContextCompat.getColor(this, R.color.material_blush),
                ContextCompat.getColor(this, R.color.material_lime),
                ContextCompat.getColor(this, R.color.material_tangerine),
                ContextCompat.getColor(this, R.color.material_ocean),
                ContextCompat.getColor(this, R.color.material_slate),
                ContextCompat.getColor(this, R.color.material_dusty),
                ContextCompat.getColor(this, R.color.material_mint),
                ContextCompat.getColor(this, R.color.material_sunset)
        };

        ArrayList<Integer> sliceColors = new ArrayList<>();
        // The bound 10 must match the array length; a shorter array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int index = 0; index < 10; index++) {
            sliceColors.add(Integer.valueOf(colorArray[index]));
        }
        pieDataSet.setColors(sliceColors);

        // The centre text is the rounded average percent. Example: 72.6 gives Math.round 73, which
        // shows as "73%".
        PieData pieData = new PieData(pieDataSet);
        ((PerformanceBinding) binding).pieChart.setData(pieData);
        ((PerformanceBinding) binding).pieChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.black));
        ((PerformanceBinding) binding).pieChart.setDrawHoleEnabled(true);
        ((PerformanceBinding) binding).pieChart.setCenterText(Math.round(performance.getAvgPercent()) + "%");
        ((PerformanceBinding) binding).pieChart.setDrawCenterText(true);
        ((PerformanceBinding) binding).pieChart.setCenterTextSize(18.0F);
        ((PerformanceBinding) binding).pieChart.setHoleColor(ContextCompat.getColor(this, R.color.background));
        ((PerformanceBinding) binding).pieChart.setCenterTextColor(ContextCompat.getColor(this, R.color.black));
        ((PerformanceBinding) binding).pieChart.setCenterTextTypeface(ResourcesCompat.getFont(this, R.font.mlight));
        ((PerformanceBinding) binding).pieChart.setEntryLabelTextSize(16.0F);
        ((PerformanceBinding) binding).pieChart.setEntryLabelColor(ContextCompat.getColor(this, R.color.black));
        ((PerformanceBinding) binding).pieChart.setEntryLabelTypeface(ResourcesCompat.getFont(this, R.font.mbold));
        ((PerformanceBinding) binding).pieChart.setTransparentCircleRadius(1.0F);
        ((PerformanceBinding) binding).pieChart.getDescription().setEnabled(false);
        ((PerformanceBinding) binding).pieChart.getLegend().setEnabled(false);
        ((PerformanceBinding) binding).pieChart.setExtraLeftOffset(0.0F);
        ((PerformanceBinding) binding).pieChart.setExtraTopOffset(15.0F);
        ((PerformanceBinding) binding).pieChart.setExtraRightOffset(0.0F);
        ((PerformanceBinding) binding).pieChart
                .setExtraBottomOffset(20.0F);
        ((PerformanceBinding) binding).pieChart.invalidate();

        // At this point subjectId is 0 and performance is non-null (the guard above ensures it),
        // so loadPerformance binds the cached stats without a request, while loadList fetches the
        // overall toppers.
        loadPerformance();
        loadList();

    }

    /**
     * Disposes the three requests and detaches the list adapter. It then releases the interstitial
     * ad objects and the rewarded ad objects, and calls super last.
     */
    @Override
    public final void onDestroy() {

        // Each request is disposed only if it was started and is still live.
        if (performanceDisposable != null && !performanceDisposable.isDisposed()) {
            performanceDisposable.dispose();
        }

        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }

        if (challengeDisposable != null && !challengeDisposable.isDisposed()) {
            challengeDisposable.dispose();
        }

        ((PerformanceBinding) binding).recyclerView.setAdapter(null);

        adMobInterstitialCallback = null;

        // Each destroy helper checks its field for null first, so it does nothing for a network
        // that was never loaded.
        destroyFacebookInterstitial();
        destroyVungleInterstitial();
        destroyAppLovinInterstitial();
        destroyMelveLixInterstitial();
        destroyInMobiInterstitial();

        adMobInterstitialCallback = null;
        adMobRewardedCallback = null;
        destroyVungleRewarded();
        destroyAppLovinRewarded();
        destroyInMobiRewarded();
        destroyMelveLixRewarded();
        clearUnityLoadListener();
        super.onDestroy();

    }

    /**
     * Back first returns a scrolled page to the top; only a second press at the top leaves the
     * screen.
     */
    @Override
    public final void onBackPressed() {

        try {

            // canScrollVertically(-1) is true when content lies above, meaning the view is not at
            // the top. Scrolling by the negated offsets returns it to (0, 0). Example: scrollY 480
            // gives smoothScrollBy(0, -480). The app bar is then expanded, and return consumes the
            // press.
            if (((PerformanceBinding) binding).scrollView.canScrollVertically(-1)) {
                // Scroll to top vertically
                ((PerformanceBinding) binding).scrollView
                        .smoothScrollBy(0 - ((PerformanceBinding) binding).scrollView.getScrollX(), 0 - ((PerformanceBinding) binding).scrollView.getScrollY());
                ((AppBarLayout) ((PerformanceBinding) binding).appBar.appBarLayout).setExpanded(true, true);
                return;
            }

        } catch (Exception e) {

            // A failure during the scroll is only recorded to Crashlytics; control falls through
            // to exitToHome, so back still leaves.
            App.getInstance().getCrashlytics().recordException(e);

        }

        exitToHome();

    }

    /**
     * Stores the tapped user on the adapter before any branch runs. It then gates on challenges
     * left, the ad settings and the ad caps, and ends in the challenge dialog, a tip or a quota
     * toast.
     */
    @Override
    public final void onUserSelected(Profile user) {

        performanceAdapter.selectedUser = user;

        // With no challenges left, the flow enters the ad gates. With any left, it goes straight
        // to showRandomTip at the end.
        if (userProfile.getChallengeLeft() <= 0) {

            // The first gate: unpaid profile, ads allowed, and ads switched on in the ad config.
            // Failing it shows the quota toast.
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig()
                    .showAd()) {

                // The rewarded gate: rewarded ads are enabled, enough time has passed since the
                // last rewarded ad per the demand interval, and today's rewarded count is below
                // the daily maximum.
                if (userProfile.getAdConfig().showRewardedAd() && AdEventTracker.isIntervalPassed(
                        AdType.REWARDED_AD, userProfile.getAdConfig().getDemandRewardedAdInterval())
                        && AdEventTracker.getTodayCount(AdType.REWARDED_AD) < userProfile.getAdConfig()
                        .getMaxRewardedAdPerDay()) {

                    // Per-session cap, also subject to the activity-wide isOnline flag.
                    if (rewardedAdCount < userProfile.getAdConfig().getMaxRewardedAdSession() && isOnline) {

                        // A pending rewarded ad shows a tip in place of a second dialog.
                        if (pendingRewardedAd) {

                            showRandomTip();

                        } else {

                            // The message is assembled with an HTML line break. The
                            // challenge_expired string is formatted with a colour int, and the
                            // user's first name fills challenge_user.
                            StringBuilder message = new StringBuilder();
                            if (userProfile.getChallengeLeft() <= 0) {

                                message.append(getString(R.string.challenge_expired, ContextCompat.getColor(this, R.color.sunset_orange))).append("<br>");

                            }
                            message.append(getString(R.string.challenge_user, user.getFirstName()));

                            ConfigHolder.showDialog(this, getString(R.string.title_ad), message.toString(), getString(R.string.challenge_status), 3, new PerformanceDialogClickListener(this, 0));

                        }

                    } else {

                        // Each failed gate ends in the same ad_quota_finished toast.
                        ToastHelper.show(this, 0, 0, getString(R.string.ad_quota_finished));

                    }

                } else {

                    ToastHelper.show(this, 0, 0, getString(R.string.ad_quota_finished));

                }

            } else {

                ToastHelper.show(this, 0, 0, getString(R.string.ad_quota_finished));

            }

        } else {

            showRandomTip();

        }

    }

    /**
     * A pie slice narrows the screen to its subject: the slice's data is the subject id and its
     * label the subject name (see setupScreen), the two fields loadPerformance and loadList read.
     * The stats and the toppers list are then loaded again for that subject.
     */
    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        // A slice without data, or an entry of another type, is ignored and leaves the screen as
        // it is.
        if (!(entry instanceof PieEntry) || entry.getData() == null) {
            return;
        }
        // The slice's data passes through String.valueOf and parseIntOrZero. Example: Integer 14
        // becomes "14" and then 14, and the slice label becomes the subject name.
        showSubject(AppUtils.parseIntOrZero(String.valueOf(entry.getData())), ((PieEntry) entry).getLabel(), null);
    }

    /**
     * Clearing the selection goes back to the overall figures, served from the profile's cached
     * performance, and to the list of all toppers.
     */
    @Override
    public final void onNothingSelected() {
        // Passing the profile's cached stats with id 0 lets loadPerformance bind them without a
        // request.
        showSubject(0, "", userProfile.getPerformance());
    }

    /** The two chart callbacks' shared steps; loadPerformance fetches unless cached is set for id 0. */
    private void showSubject(int id, String name, QuizStats cached) {
        subjectId = id;
        subjectName = name;
        // performance is set before loadPerformance, because loadPerformance chooses between
        // binding and fetching from it together with subjectId.
        performance = cached;
        setToolbarTitle(AppUtils.isAnyBlank(subjectName) ? getString(R.string.overall_performance) : subjectName);
        loadPerformance();
        // The threshold and the adapter are reset before loadList, so the new request reads the
        // adapter's paging fields after the reset.
        loadedThreshold = 0;
        performanceAdapter.reset();
        loadList();
    }

    /**
     * Every extra is a string. subjectId 0 or less is sent as "", and totalCount is the exam
     * count, or "0" when there are no stats.
     */
    public final void openExamList() {
        pendingIntent = new Intent(this, ExamListActivity.class);
        pendingIntent
                .putExtra(
                        "subjectId",
                        subjectId > 0 ? "" + subjectId : ""
                );
        pendingIntent
                .putExtra("subjectName",
                        subjectName == null ? "" : subjectName
                );
        pendingIntent
                .putExtra("totalCount",
                        "" + (performance != null ? performance.getExamCount() : 0L)
                );
        startActivity(pendingIntent);
    }

    /**
     * Sends a challenge to receiverId for subjectId behind a cancelable loading dialog.
     * displayText and quizResult are not sent in the request; they go only to the
     * ScoreSubmitCallback that handles the reply.
     */
    public final void loadSubjectPerformance(String receiverId, String displayText, String subjectId, String quizResult) {

        showLoading(true);

        if (challengeDisposable != null && !challengeDisposable.isDisposed()) {
            challengeDisposable.dispose();
        }
        // PerformanceCallback code 1 maps the reply. The call runs on the io scheduler, and its
        // result is delivered on the main thread.
        Single request = App
                .getInstance()
                .getApiService()
                .sendChallenge(receiverId, subjectId)
                .map(new PerformanceCallback(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ScoreSubmitCallback observer = new ScoreSubmitCallback(this,
                quizResult,
                displayText,
                receiverId,
                0
        );
        request.subscribe(observer);
        // The observer is stored so that the next call, or onDestroy, can dispose it.
        challengeDisposable = observer;

    }

    /**
     * Recomputes the profile's challenge fields from the last send and exam timestamps, then saves
     * the profile to preferences.
     */
    public final void updateChallengeState() {

        DateTime sentDate = AppUtils2.parseOrNull(
                userProfile.getLastChallengeSendAt()
        );
        DateTime examDate = AppUtils2.parseOrNull(
                userProfile.getLastChallengeExamAt()
        );
        // Days are compared with toLocalDate, which gives the calendar date in each DateTime's own
        // zone; today is taken in UTC.
        DateTime todayDate = DateTime.now(
                DateTimeZone.UTC
        );

        if (sentDate != null) {

            // On the same day, the remaining count is the daily maximum minus the number sent.
            // Example: 5 - 2 gives 3. On any other day it resets to the maximum.
            if (todayDate.toLocalDate().equals(sentDate.toLocalDate())) {

                userProfile.setChallengeLeft(userProfile
                        .getMaxChallengePerDay() - userProfile.getTotalChallengeSend()
                );

            } else {

                userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay());

            }

            // The challenge counts as expired once the send time plus the interval in days is
            // before now. Example: with an interval of 2 and a send on day 1 at 10:00, day 3 at
            // 11:00 is expired, while day 3 at 09:00 is not.
            userProfile.setHasSentChallengeExpired(sentDate
                    .plusDays(userProfile
                            .getAppInfo()
                            .getMaxChallengeInterval()
                    )
                    .isBefore(todayDate)
            );
            userProfile.setHasSentChallengeToday(
                    sentDate.toLocalDate().equals(todayDate.toLocalDate())
            );
            // An exam counts as done only when its timestamp is strictly after the send time. A
            // missing exam date counts as not done.
            userProfile.setHasChallengeExamDone(
                    examDate != null && examDate.isAfter(sentDate)
            );

        } else {

            // With no send record, the full allowance is restored and the send counts as expired,
            // not today, and with no exam done.
            userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay());
            userProfile.setHasSentChallengeExpired(true);
            userProfile.setHasSentChallengeToday(false);
            userProfile.setHasChallengeExamDone(false);

        }

        saveProfileToPrefs();

    }

    /**
     * Resets every figure to "-" and the badge to a fixed drawable, so old values do not stay up
     * while a request runs. It then binds cached stats or fetches new ones.
     */
    public final void loadPerformance() {

        if (performanceDisposable != null && !performanceDisposable.isDisposed()) {

            performanceDisposable.dispose();

        }

        ((PerformanceBinding) binding).rankText.setText("-");
        ((PerformanceBinding) binding).pointsText.setText("-");
        ((PerformanceBinding) binding).rankBadge.setImageResource(2131100000);
        ((PerformanceBinding) binding).gradeText.setText("-");
        ((PerformanceBinding) binding).examCountText.setText("-");
        ((PerformanceBinding) binding).avgTimeText.setText("-");

        // Cached stats are used only for the overall view; any subject above 0 always fetches.
        if (subjectId <= 0 && performance != null) {

            bindPerformanceData();

        } else {

            // The second argument is a fixed 0. subjectId selects the subject, and 0 or less asks
            // for the overall figures.
            // PerformanceCallback 5 takes the reply on its way through (doOnSuccess).
            Single request = App
                    .getInstance()
                    .getApiService()
                    .getUserPerformance(
                            userProfile.getLangId(),
                            0,
                            subjectId
                    )
                    .doOnSuccess(new PerformanceCallback(this, 5))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // PerformanceObserver code 0 receives the reply and is stored so a later call, or
            // onDestroy, can dispose it.
            PerformanceObserver observer = new PerformanceObserver(this, 0);
            request.subscribe(observer);
            performanceDisposable = observer;

        }

    }

    /**
     * For a subject with no stats it returns and leaves the dashes. With stats it binds them. For
     * the overall view with null stats (after onAdsRefresh) it binds the profile's cached stats.
     */
    public final void bindPerformanceData() {

        // validate performance data

        if (subjectId > 0 && performance == null) {

            return;

        }

        // Example: rank 3 is formatted and then given its ordinal suffix. An average of 72.6
        // rounds to 73 for scoreToGrade. An average time of 125000.4 ms rounds to 125000 and shows
        // as "2 min 5 sec".
        if (performance != null) {

            ((PerformanceBinding) binding).pointsText.setText(AppUtils.formatDecimal(performance.getSumPoints()));
            ((PerformanceBinding) binding).rankBadge.setImageResource(AppUtils2.getBadgeResId(performance.getGlobalRank()));
            ((PerformanceBinding) binding).rankText.setText(AppUtils2.addOrdinalSuffix(AppUtils.formatDecimal(performance.getGlobalRank())));
            ((PerformanceBinding) binding).gradeText.setText(AppUtils2.scoreToGrade(Math.round(performance.getAvgPercent())));
            ((PerformanceBinding) binding).examCountText.setText(String.valueOf(performance.getExamCount()));
            ((PerformanceBinding) binding).avgTimeText.setText(formatDuration(Math.round(performance.getAvgTimePerQuizMs())));

        } else {

            ((PerformanceBinding) binding).pointsText.setText(AppUtils.formatDecimal(userProfile.getPerformance()
                    .getSumPoints()));
            ((PerformanceBinding) binding).rankBadge.setImageResource(AppUtils2.getBadgeResId(userProfile.getPerformance()
                    .getGlobalRank()));
            ((PerformanceBinding) binding).rankText.setText(AppUtils2.addOrdinalSuffix(AppUtils.formatDecimal(userProfile.getPerformance()
                    .getGlobalRank())));
            ((PerformanceBinding) binding).gradeText.setText(AppUtils2.scoreToGrade(Math.round(userProfile.getPerformance()
                    .getAvgPercent())));
            ((PerformanceBinding) binding).examCountText.setText(String.valueOf(userProfile.getPerformance()
                    .getExamCount()));
            ((PerformanceBinding) binding).avgTimeText.setText(formatDuration(Math.round(userProfile.getPerformance()
                    .getAvgTimePerQuizMs())));

        }

    }

    /**
     * loadSubjectPerformance shows the dialog as cancelable; showInterstitialAd2 shows it as not
     * cancelable while ads load. Cancelling goes to CancelDialogListener code 8.
     */
    public final void showLoading(boolean cancelable) {

        if (progressDialog == null) {

            progressDialog = new LoadingDialog(this, getString(R.string.sending_challenge));
            progressDialog.setOnCancelListener(new CancelDialogListener(this, 8));

        }

        progressDialog.showWithCancelable(cancelable);

    }

    public final void dismissLoading() {

        if (progressDialog != null) {

            progressDialog.dismiss();

        }

    }

    /**
     * Sets the heading, shows the adapter's loading state, disposes any running list request and
     * fetches the next page of toppers.
     */
    public final void loadList(
    ) {

        // The subject heading needs both a positive id and a non-blank name; otherwise the
        // all_toppers heading is shown.
        if (subjectId >
                0 && !AppUtils.isAnyBlank(subjectName)) {

            ((PerformanceBinding) binding).toppersTitle
                    .setText(getString(R.string.subject_toppers, subjectName));

        } else {

            ((PerformanceBinding) binding).toppersTitle
                    .setText(getString(R.string.all_toppers));

        }

        performanceAdapter.showLoading();

        if (dataDisposable != null && !dataDisposable.isDisposed()) {

            dataDisposable.dispose();

        }

        // The offset is the adapter's otherItemCount and the page size is 10. Example: with 30
        // loaded, the next request starts at offset 30. PerformanceCallback code 0 maps the reply,
        // and PerformanceObserver code 1 receives it.
        Single request = App
                .getInstance()
                .getApiService()
                .getToppers(
                        performanceAdapter.otherItemCount,
                        10,
                        performanceAdapter.pendingTag,
                        "",
                        "",
                        "",
                        subjectId
                )
                .map(new PerformanceCallback(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        PerformanceObserver observer = new PerformanceObserver(this, 1);
        request.subscribe(observer);
        dataDisposable = observer;

    }

    /**
     * Always applies the computed grid column count, whatever the pane mode or orientation.
     */
    @Override
    public final void onReset() {

        ((PerformanceBinding) binding).recyclerView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.grid_item_width), this));

    }

    /**
     * Example: with a threshold of 45 and otherItemCount 40, another page is requested. At 200 no
     * page is requested, whatever the threshold.
     */
    @Override
    public final void onLoadMore() {

        // keep paging until the total is reached, at most 200 entries
        if (performanceAdapter.otherItemCount < loadedThreshold && performanceAdapter.otherItemCount < 200) {

            loadList();

        } else {

            // When no page is requested, the adapter's loading flag is set and no request is made.
            performanceAdapter.loading = true;

        }

    }

    /**
     * Clears paging and the cached stats, then reloads the list. It posts UiTaskRunnable code 18
     * to the main handler to run 100 ms later.
     */
    @Override
    public final void onAdsRefresh() {

        loadedThreshold = 0;

        performanceAdapter.reset();
        // With performance null, the next loadPerformance fetches from the server even for the
        // overall view.
        performance = null;
        loadList();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 18), 100L);

    }

    /**
     * The bottom and top banners are checked on their own, so both, one or neither may be
     * requested.
     */
    @Override
    public final void loadAds() {

        if (userProfile != null && userProfile
                .getAdConfig()
                .showProfileAdapterBannerAd()) {

            requestBottomBannerAd(getString(R.string.bottom_base_inbox));

        }

        if (userProfile != null && userProfile
                .getAdConfig()
                .showUpperAdapterBannerAd()) {

            requestTopBannerAd(getString(R.string.top_base_inbox));

        }

    }

    /**
     * Uses a grid only in dual-pane mode and one column otherwise, whereas setupScreen also used a
     * grid in landscape.
     */
    @Override
    public final void onFinished(

    ) {

        ((PerformanceBinding) binding).recyclerView
                .setSpanCount(
                        getResources().getBoolean(R.bool.dual_pane_mode) ?
                                AppUtils2.getGridColumnCount((int) getResources()
                                        .getDimension(R.dimen.grid_item_width), this) :
                                1
                );

    }

    /**
     * A waterfall over the rewarded network list. It tries the entry at nextIndex and skips to the
     * next entry when that network may not show an ad or has hit its display cap. When the list
     * runs out, it hands over to the interstitial path.
     */
    public final void loadRewardedAd(int nextIndex) {

        // An index at or beyond the list size, or a missing list, ends the rewarded pass and
        // starts showInterstitialAd2.
        if (adPriority != null && adPriority
                .getRewardedNetworkList() != null && nextIndex < adPriority
                .getRewardedNetworkList()
                .size()) {

            try {

                // The index is stored so that the pre-increments below, and
                // incrementRewardedIndex, continue from this position.
                rewardedNetworkIndex = nextIndex;

                AdNetwork adNetwork = (AdNetwork) adPriority.getRewardedNetworkList().get(rewardedNetworkIndex);

                if (adNetwork != null && adNetwork.getType() != null) {

                    if (!adNetwork.canShowAd(

                    )) {

                        // The pre-increment moves the field on before the call. Example: at index
                        // 2 the next call receives 3.
                        loadRewardedAd(++rewardedNetworkIndex
                        );

                        return;

                    }

                    switch (adNetwork.getType(

                    )) {

                        case ADMOB:

                            // The per-network cap. Example: a display count of 3 with a maximum of
                            // 3 skips to the next network.
                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    // A fresh callback is made for each load. A blank ad unit ID
                                    // falls back to the string resource default, as in every
                                    // branch below.
                                    adMobRewardedCallback = null;
                                    adMobRewardedCallback = new ActivityHolder(this, 4);
                                    com.google.android.gms.ads.rewarded.RewardedAd.load(this, AppUtils.isAnyBlank(adUnitId) ?
                                            getString(R.string.rewarded_challenge) :
                                            adUnitId, App
                                            .getInstance()
                                            .getAdRequest(), adMobRewardedCallback);

                                } catch (Exception ignored) {

                                    // A synchronous failure of the load call ends the waterfall
                                    // with a tip; it does not move on to the next network.
                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadRewardedAd(++rewardedNetworkIndex
                                );

                            }

                            break;

                        case UNITY:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    clearUnityLoadListener(

                                    );
                                    // The previous Unity listener is dropped before the new one is
                                    // stored and passed to the load.
                                    unityLoadListener = new UnityAdLoadListener(this);

                                    UnityAds.load(AppUtils.isAnyBlank(adUnitId) ?
                                            getString(R.string.unity_rewarded) :
                                            adUnitId, unityLoadListener);

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadRewardedAd(++rewardedNetworkIndex
                                );

                            }

                            break;

                        case APPLOVIN:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    // Any earlier AppLovin rewarded instance is destroyed before
                                    // an instance is taken for the new unit ID.
                                    destroyAppLovinRewarded(

                                    );
                                    appLovinRewardedAd = MaxRewardedAd.getInstance(
                                            AppUtils.isAnyBlank(adUnitId) ? getString(R.string.appl_rewarded) : adUnitId
                                    );
                                    appLovinRewardedAd.setListener(new RewardedAdListener(this, 2));
                                    appLovinRewardedAd.loadAd();

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadRewardedAd(++rewardedNetworkIndex
                                );

                            }

                            break;

                        case VUNGLE:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                // The Vungle and MelveLix helpers catch their own failures and
                                // show a tip.
                                loadVungleRewarded(adUnitId

                                );

                            } else {

                                loadRewardedAd(++rewardedNetworkIndex
                                );

                            }

                            break;

                        case MELVELIX:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                loadMelveLixRewarded(adUnitId

                                );

                            } else {

                                loadRewardedAd(++rewardedNetworkIndex
                                );

                            }

                            break;

                        case INMOBI:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    destroyInMobiRewarded(

                                    );
                                    inMobiRewardedListener = new InterstitialAdListener2(this, 0);
                                    // InMobi takes a numeric placement ID, so the unit ID is
                                    // parsed as a long.
                                    inMobiRewardedAd = new InMobiInterstitial(this,
                                            AppUtils.parseLongOrZero(AppUtils.isAnyBlank(adUnitId) ?
                                                    getString(R.string.inmobi_rewarded) :
                                                    adUnitId),
                                            inMobiRewardedListener);
                                    inMobiRewardedAd.load(

                                    );

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadRewardedAd(++rewardedNetworkIndex
                                );

                            }

                            break;

                        default:

                            // An unrecognised network type is skipped.
                            loadRewardedAd(++rewardedNetworkIndex
                            );

                            break;

                    }

                } else {

                    // A null entry, or a null type, ends the rewarded pass and starts the
                    // interstitial path.
                    showInterstitialAd2(

                    );

                }

            } catch (Throwable e) {

                // Any Throwable from this attempt ends in a tip.
                showRandomTip(

                );

            }

        } else {

            showInterstitialAd2(

            );

        }

    }

    /**
     * Starts a new interstitial waterfall only when ads are allowed, the interstitial and demand
     * interstitial flags are on, and this session's interstitialCount is below its cap.
     */
    public final void showInterstitialAd2(

    ) {

        if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds(

        ) && userProfile.getAdConfig(

        ).showAd(

        ) && userProfile.getAdConfig(

        ).showInterstitialAd(

        ) && userProfile.getAdConfig(

        ).showDemandInterstitialAd(

        ) && interstitialCount < userProfile.getAdConfig(

        ).getMaxDemandInterstitialAdSession(

        )) {

            // The dialog is not cancelable while the interstitial loads.
            showLoading(false

            );

            interstitialNetworkIndex = 0;
            loadDemandInterstitial(0

            );

        } else {

            // Any failed gate shows a tip in place of an ad.
            showRandomTip(

            );

        }

    }

    /**
     * The same waterfall as loadRewardedAd, over the demand interstitial list, with a FAN case
     * added. Here a null entry or an exhausted list ends with a tip, where the rewarded pass would
     * switch to the interstitial path.
     */
    public final void loadDemandInterstitial(int nextIndex) {

        if (adPriority != null && adPriority
                .getDemandInterstitialNetworkList() != null && nextIndex < adPriority
                .getDemandInterstitialNetworkList()
                .size()) {

            try {

                // The index is stored so that the pre-increments below, and
                // incrementInterstitialIndex, continue from this position.
                interstitialNetworkIndex = nextIndex;

                AdNetwork adNetwork = (AdNetwork) adPriority.getDemandInterstitialNetworkList().get(interstitialNetworkIndex);

                if (adNetwork != null && adNetwork.getType() != null) {

                    if (!adNetwork.canShowAd(

                    )) {

                        loadDemandInterstitial(++interstitialNetworkIndex
                        );

                        return;

                    }

                    switch (adNetwork.getType(

                    )) {

                        case ADMOB:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    adMobInterstitialCallback = null;
                                    // A fresh AdMob load callback is made for each attempt, with
                                    // code 5.
                                    adMobInterstitialCallback = new InterstitialLoadCallback(this, 5);
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AppUtils.isAnyBlank(adUnitId) ?
                                            getString(R.string.interstitial_ad2) :
                                            adUnitId, App
                                            .getInstance()
                                            .getAdRequest(), adMobInterstitialCallback);

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        case UNITY:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    clearUnityLoadListener(

                                    );
                                    // This Unity listener uses the same field as the rewarded
                                    // path, so it replaces any rewarded listener stored there.
                                    unityLoadListener = new PerformanceAdLoadListener(this);

                                    UnityAds.load(AppUtils.isAnyBlank(adUnitId) ?
                                            getString(R.string.unity_rewarded) :
                                            adUnitId, unityLoadListener);

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        case APPLOVIN:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    destroyAppLovinInterstitial(

                                    );
                                    // A new MaxInterstitialAd is built for each load, after the
                                    // old one has been destroyed.
                                    appLovinInterstitialAd = new MaxInterstitialAd(
                                            AppUtils.isAnyBlank(adUnitId) ? getString(R.string.appl_interstitial2) : adUnitId
                                    );
                                    appLovinInterstitialAd.setListener(new Observer(this, 4));
                                    appLovinInterstitialAd.loadAd();

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        case VUNGLE:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                loadVungleInterstitial(adUnitId

                                );

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        case MELVELIX:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                loadMelveLixInterstitial(adUnitId

                                );

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        case INMOBI:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                try {

                                    destroyInMobiInterstitial(

                                    );

                                    inMobiInterstitialListener3 = new InterstitialAdListener2(this, 1);
                                    inMobiInterstitialAd = new InMobiInterstitial(this,
                                            AppUtils.parseLongOrZero(AppUtils.isAnyBlank(adUnitId) ?
                                                    getString(R.string.inmobi_view_interstitial) :
                                                    adUnitId),
                                            inMobiInterstitialListener3);
                                    inMobiInterstitialAd.load(

                                    );

                                } catch (Exception ignored) {

                                    showRandomTip(

                                    );

                                }

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        // FAN appears only in this list's switch; in the rewarded list that type
                        // takes the default branch and is skipped.
                        case FAN:

                            if (userProfile != null && adNetwork
                                    .getAdDisplayCount() < adNetwork
                                    .getMaxAdCount()) {

                                String adUnitId = adNetwork.getAdUnitId(

                                );

                                loadFacebookInterstitial(adUnitId

                                );

                            } else {

                                loadDemandInterstitial(++interstitialNetworkIndex
                                );

                            }

                            break;

                        default:

                            loadDemandInterstitial(++interstitialNetworkIndex
                            );

                            break;

                    }

                } else {

                    // A null entry, or a null type, ends the pass with a tip.
                    showRandomTip(

                    );

                }

            } catch (Throwable e) {

                showRandomTip(

                );

            }

        } else {

            // A missing list, or an index past its end, means no network could load, so a tip is
            // shown.
            showRandomTip(

            );

        }

    }

    /**
     * Destroys any earlier Facebook interstitial, builds one for the unit ID or its default, and
     * loads it. The listener (code 3) is attached through the load config.
     */
    public final void loadFacebookInterstitial(String adUnitId) {

        try {

            destroyFacebookInterstitial(

            );
            facebookInterstitialAd = new InterstitialAd(this,
                    AppUtils.isAnyBlank(adUnitId) ? getString(R.string.fan_interstitial) : adUnitId
            );
            facebookAdListener = new FacebookInterstitialListener(this, 3);
            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig(

            ).withAdListener(facebookAdListener).build(

            ));

        } catch (Exception ignored) {

            showRandomTip(

            );

        }

    }

    /**
     * Closes any loading dialog first, then shows a random tip from the self_tips array.
     * nextInt(length) picks an index from 0 to length - 1, so the array must not be empty, since
     * nextInt(0) throws IllegalArgumentException.
     */
    public final void showRandomTip(

    ) {

        dismissLoading(

        );

        String[] tipList = getResources().getStringArray(R.array.self_tips);

        // The dialog uses code 1 and PerformanceDialogClickListener code 1.
        ConfigHolder.showDialog(
                this,
                getString(R.string.ad_error),
                tipList[AppConstants.random.nextInt(tipList.length)],
                getString(R.string.ok_got_it),
                1,
                new PerformanceDialogClickListener(this, 1)
        );

    }

    /**
     * Releases any earlier Vungle rewarded ad and then loads a new one with default AdConfig. A
     * failure during construction or load shows a tip.
     */
    public final void loadVungleRewarded(String adUnitId) {

        try {

            destroyVungleRewarded(

            );
            vungleRewardedAd = new RewardedAd(this,
                    AppUtils.isAnyBlank(adUnitId) ? getString(R.string.vungle_rewarded) : adUnitId, new AdConfig());
            vungleRewardedAd.setAdListener(new PerformanceAdListener(this));
            vungleRewardedAd.load(null);

        } catch (Exception ignored) {

            showRandomTip(

            );

        }

    }

    /**
     * The earlier MelveLix rewarded ad and its listener are released before a new one is created.
     */
    public final void loadMelveLixRewarded(String adUnitId) {

        try {

            destroyMelveLixRewarded(

            );
            // The listener is created first, so it can be set as soon as the ad object exists.
            melveLixRewardedListener = new PerformanceAdListener(this);
            melveLixRewardedAd = new LevelPlayRewardedAd(AppUtils.isAnyBlank(adUnitId) ?
                    getString(R.string.melvelix_rewarded) :
                    adUnitId);
            melveLixRewardedAd.setListener(melveLixRewardedListener);
            melveLixRewardedAd.loadAd();

        } catch (Exception ignored) {

            showRandomTip(

            );

        }

    }

    /**
     * The earlier MelveLix interstitial and its listener are released before a new one is
     * created.
     */
    public final void loadMelveLixInterstitial(String adUnitId) {

        try {

            destroyMelveLixInterstitial(

            );
            // The listener is created first with code 12, so it can be set as soon as the ad
            // object exists.
            melveLixInterstitialListener3 = new MelveLixListener(this, 12);
            melveLixInterstitialAd = new LevelPlayInterstitialAd(AppUtils.isAnyBlank(adUnitId) ?
                    getString(R.string.melvelix_interstitial) :
                    adUnitId);
            melveLixInterstitialAd.setListener(melveLixInterstitialListener3);
            melveLixInterstitialAd.loadAd();

        } catch (Exception ignored) {

            showRandomTip(

            );

        }

    }

    /**
     * Detaches the listener and drops the reference; no SDK destroy call is made for this ad.
     */
    public final void destroyVungleRewarded(

    ) {

        if (vungleRewardedAd != null) {

            vungleRewardedAd.setAdListener(null);
            vungleRewardedAd = null;

        }

    }

    /**
     * The listener is cleared before destroy(), then the reference is dropped.
     */
    public final void destroyAppLovinRewarded(

    ) {

        if (appLovinRewardedAd != null) {

            appLovinRewardedAd.setListener(null);
            appLovinRewardedAd.destroy();
            appLovinRewardedAd = null;

        }

    }

    /**
     * Drops the ad reference and its listener; a second call does nothing more.
     */
    public final void destroyInMobiRewarded(

    ) {

        if (inMobiRewardedAd != null) {

            inMobiRewardedAd = null;

        }

        inMobiRewardedListener = null;

    }

    /**
     * Only the listener field is reset here.
     */
    public final void clearUnityLoadListener(

    ) {

        unityLoadListener = null;

    }

    public final void destroyMelveLixRewarded(

    ) {

        if (melveLixRewardedAd != null) {

            melveLixRewardedAd.setListener(null);
            melveLixRewardedAd = null;

        }

        melveLixRewardedListener = null;

    }

    /**
     * Same steps as loadVungleRewarded, for the interstitial, with EventRouter code 13 as its
     * listener.
     */
    public final void loadVungleInterstitial(String adUnitId) {

        try {

            destroyVungleInterstitial(

            );
            vungleInterstitialAd = new com.vungle.ads.InterstitialAd(this,
                    AppUtils.isAnyBlank(adUnitId) ? getString(R.string.vungle_interstitial2) : adUnitId, new AdConfig());
            vungleInterstitialAd.setAdListener(new EventRouter(this, 13));
            vungleInterstitialAd.load(null);

        } catch (Exception ignored) {

            showRandomTip(

            );

        }

    }

    /**
     * The field is nulled whether or not it was set.
     */
    public final void destroyVungleInterstitial(

    ) {

        if (vungleInterstitialAd != null) {

            vungleInterstitialAd.setAdListener(null);

        }
        vungleInterstitialAd = null;

    }

    public final void destroyMelveLixInterstitial(

    ) {

        if (melveLixInterstitialAd != null) {

            melveLixInterstitialAd.setListener(null);
            melveLixInterstitialAd = null;

        }

        melveLixInterstitialListener3 = null;

    }

    public final void destroyInMobiInterstitial(

    ) {

        if (inMobiInterstitialAd != null) {

            inMobiInterstitialAd = null;

        }

        inMobiInterstitialListener3 = null;

    }

    public final void destroyAppLovinInterstitial(

    ) {

        if (appLovinInterstitialAd != null) {

            appLovinInterstitialAd.setListener(null);
            appLovinInterstitialAd.destroy();
            appLovinInterstitialAd = null;

        }

    }

    /**
     * destroy() is called before the reference is dropped. The listener field is cleared even when
     * there was no ad.
     */
    public final void destroyFacebookInterstitial(

    ) {

        if (facebookInterstitialAd != null) {

            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;

        }

        facebookAdListener = null;

    }

    /**
     * Pre-increments the rewarded index and returns the new value, the same step the waterfall's
     * skips use. Example: -1 becomes 0.
     */
    public static int incrementRewardedIndex(

            PerformanceActivity performanceActivity

    ) {

        return ++performanceActivity.rewardedNetworkIndex;

    }

    /**
     * Pre-increments the interstitial index and returns the new value. Example: 0 becomes 1.
     */
    public static int incrementInterstitialIndex(

            PerformanceActivity performanceActivity

    ) {

        return ++performanceActivity.interstitialNetworkIndex;

    }
}
