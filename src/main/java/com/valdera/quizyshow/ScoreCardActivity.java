/*
 * Shows the score card for one finished exam. readIntentExtras starts each load: it either parses
 * a full exam from JSON and draws it with bindExamResult, or fetches it by examId and keyId
 * through loadExamScore. bindExamResult fills the pie chart and the rank, points, grade and time
 * texts, requests the user's performance, and starts paging a ranking list of top scorers into
 * RankingAdapter through loadExamPage and onLoadMore. Every request runs on the io scheduler and
 * reports on the main thread to a callback object that keeps its Disposable field, and the field
 * is disposed before a new request replaces it. A rewarded-ad waterfall and an interstitial
 * waterfall walk adPriority's network lists by index, skipping ineligible entries and ending in
 * showFallbackDialog.
 */
package com.valdera.quizyshow;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.AdType;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Challenge;
import com.valdera.network.pojo.ExamResult;
import com.valdera.network.pojo.NotificationData;
import com.valdera.network.pojo.Profile;
import com.valdera.network.pojo.QuizStats;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.InterstitialAd;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.inmobi.ads.InMobiInterstitial;
import com.karumi.dexter.Dexter;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAd;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.EventRouter;

import app.ads.callbacks.AdEventHandler;

import app.ads.FeedAdapter;
import app.quiz.adapter.OnUserClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tracking.AdEventTracker;

import app.ads.AdLoadable;
import app.ads.DualCallback;
import app.quiz.adapter.RankingAdapter;
import app.ads.LoadingDialog;
import app.ads.InterstitialLoadCallback;
import app.ads.Observer;
import app.ads.FacebookInterstitialListener;

import app.mediation.ActivityHolder;

import app.callbacks2.ActivityPermissionListener;
import app.callbacks2.AxisValueFormatter;
import app.callbacks2.ScoreSubmitCallback;
import app.callbacks2.PermissionShareListener;
import app.callbacks2.ScoreCardCallback;
import app.callbacks2.ScoreCardDialogListener;
import app.callbacks2.ScoreCardVungleListener;
import app.callbacks2.ScoreCardUnityLoadListener;
import app.callbacks2.ScoreCardInterstitialListener;
import app.callbacks2.ScoreCardCallback2;
import app.callbacks2.ScoreCardUnityLoadListener2;
import app.callbacks2.CancelDialogListener;
import app.callbacks2.RewardedAdListener;
import app.callbacks2.UiTaskRunnable;

import databinding.ActivityScoreCardBinding;

import toolbar.ToolbarBinding;

import decoration.SpacingDecoration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import app.chart.core.ChartUtils;

import com.github.mikephil.charting.charts.Chart;

import dialogs.ConfigHolder;

import toast.ToastHelper;

import tasks.MainThreadTask;

/**
 * The activity is the RecyclerView's load-more listener (onLoadMore) and the RankingAdapter's
 * click listener (onUserSelected). It also owns one ad object per network, which the numbered
 * callback classes drive after a load.
 */
public class ScoreCardActivity extends BActivity<ActivityScoreCardBinding> implements DualCallback, AdLoadable, OnUserClickListener {

    /**
     * Static, so it counts creations of every instance. onCreate increments it, loadAds compares
     * it with the visit threshold for a back interstitial, and onBackPressed sets it to 0 when
     * that interstitial is shown.
     */
    public static int createCount;
    /**
     * Each of the ad objects and listeners below holds at most one live load per network and
     * format. The matching destroy method runs before a replacement is created, and onDestroy
     * clears them all.
     */
    public InterstitialLoadCallback admobInterstitialCallback;
    public ActivityHolder admobRewardedCallback;
    public InterstitialAd fanInterstitial;
    public com.vungle.ads.InterstitialAd vungleInterstitial;
    public RewardedAd vungleRewarded;
    public FacebookInterstitialListener fanInterstitialListener;
    public IUnityAdsShowListener unityShowListener;
    public InMobiInterstitial inmobiRewarded;
    public ScoreCardInterstitialListener inmobiRewardedListener;
    public InMobiInterstitial inmobiInterstitial;
    public ScoreCardInterstitialListener inmobiInterstitialListener;
    public MaxInterstitialAd applovinInterstitial;
    public MaxRewardedAd applovinRewarded;
    public LevelPlayInterstitialAd melveLixInterstitial;
    public AdEventHandler melveLixInterstitialListener4;
    public LevelPlayRewardedAd melveLixRewarded;
    public EventRouter melveLixRewardedListener;
    public int requestCode;
    /**
     * examId and keyId are the fallback identity used when the intent carries no exam JSON.
     * handleScoreProfile also matches incoming data against examId while exam is still null.
     */
    public String examId;
    public String keyId;
    /**
     * Built in onCreate before readIntentExtras, so every method that calls reset, showLoading or
     * showError can rely on it being non-null.
     */
    public RankingAdapter adapter;
    /**
     * One slot shared by loadExamScore and loadExamPage, so starting either one disposes whichever
     * request of the two is still pending.
     */
    public Disposable examScoreDisposable;
    /**
     * Holds the observer of the getUserPerformance request started in bindExamResult. The observer
     * is itself the Disposable, so it is stored after subscribe.
     */
    public ScoreCardCallback2 questionDisposable;
    /**
     * Holds the pending sendChallenge request. It is disposed only in sendChallenge and onDestroy,
     * not in cancelDisposables.
     */
    public ScoreSubmitCallback sendDisposable;
    /**
     * Null until the intent JSON parses or the getExam response is handled. Every score method
     * checks it or its score before reading.
     */
    public Challenge exam;
    // The share chooser's intent, built by PermissionShareListener once storage access is granted.
    public Intent shareIntent;
    /**
     * Created on first use by showProgress and then reused, so its cancel listener is attached
     * only once.
     */
    public LoadingDialog progressDialog;
    /**
     * The total that onLoadMore pages toward. bindExamResult and onAdsRefresh reset it to 0, and
     * while it is 0 onLoadMore requests no further page.
     */
    public int lastLoadCount = 0;
    /**
     * The adapter size before a page of scores is appended; ScoreCardCallback2 redraws from there.
     */
    public int adIndex2;
    /**
     * When true, onUserSelected shows the fallback dialog instead of offering another rewarded ad.
     */
    public boolean rewardShown = false;
    public IUnityAdsLoadListener unityLoadListener = null;
    /**
     * Both indices start at -1, meaning no network has been tried yet. loadRewardedNetwork and
     * loadInterstitialNetwork set them to the entry they are working on.
     */
    public int rewardedNetworkIndex = -1;
    public int interstitialNetworkIndex = -1;

    /**
     * Opens the system details page for this application id, where the user can grant a permission
     * after refusing it. The flag starts the settings screen as a new task.
     */
    public static void openAppSettings(ScoreCardActivity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the application id is the URI form the details-settings action
        // expects.
        Uri uri = Uri.fromParts("package", BuildConfig.APPLICATION_ID, null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Asks for image read access before sharing imgUrl. READ_MEDIA_IMAGES is used on API 33 and
     * above, and READ_EXTERNAL_STORAGE below it. PermissionShareListener with mode 2 receives the
     * result and the URL.
     */
    public static void requestStoragePermission(ScoreCardActivity activity, String imgUrl) {
        Dexter.withContext(activity)
                .withPermission(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionShareListener(activity, imgUrl, 2))
                .check();
    }

    /**
     * Pre-increment, so the returned value is the next index to try. For example, -1 becomes 0 and
     * 2 becomes 3.
     */
    public static int incrementRewardedNetworkIndex(ScoreCardActivity activity) {
        return ++activity.rewardedNetworkIndex;
    }

    public static int incrementInterstitialNetworkIndex(ScoreCardActivity activity) {
        return ++activity.interstitialNetworkIndex;
    }

    /**
     * Fills the rank text and badge. A non-null QuizStats supplies its global rank. With null, the
     * exam's own score is used instead: the group rank when groupId is above 0, otherwise the
     * global rank. The null branch therefore needs exam and its score to be non-null.
     */
    public static void showRank(ScoreCardActivity activity, QuizStats result) {
        if (result != null) {
            activity.binding.rankBadgeImage.setImageResource(AppUtils2.getBadgeResId(result.getGlobalRank()));
            activity.binding.rankText.setText(AppUtils2.addOrdinalSuffix(AppUtils.formatDecimal(result.getGlobalRank())));
        } else {
            // The same group-or-global choice is made twice, once for the badge and once for the
            // text, so the two always show the same rank.
            activity.binding.rankBadgeImage.setImageResource(AppUtils2.getBadgeResId(activity.exam.getGroupId() > 0L ?
                    activity.exam.getScore().getGroupRank() : activity.exam.getScore().getGlobalRank()));
            TextView rankText = activity.binding.rankText;
            long groupId = activity.exam.getGroupId();
            ExamResult score = activity.exam.getScore();
            rankText.setText(AppUtils2.addOrdinalSuffix(AppUtils.formatDecimal(groupId > 0L ?
                    score.getGroupRank() : score.getGlobalRank())));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Incremented before the layout is inflated, so a creation that later throws on a missing
        // view is still counted.
        ++createCount;
        // Each required child is looked up by id in turn. missingId always holds the id being
        // looked up, so when any lookup returns null the nested ifs fall through to the throw
        // below with that id.
        View view = getLayoutInflater().inflate(2131558444, null, false);
        int missingId = 2131361901;
        View toolbarView = com.bumptech.glide.c_2.e(2131361901, view);
        if (toolbarView != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            missingId = 2131362132;
            FrameLayout contentLayout = (FrameLayout) com.bumptech.glide.c_2.e(2131362132, view);
            if (contentLayout != null) {
                missingId = 2131362192;
                CircleImageView rankBadgeImage = (CircleImageView) com.bumptech.glide.c_2.e(2131362192, view);
                if (rankBadgeImage != null) {
                    missingId = 2131362326;
                    NestedScrollView scrollView = (NestedScrollView) com.bumptech.glide.c_2.e(2131362326, view);
                    if (scrollView != null) {
                        missingId = 2131362364;
                        PieChart pieChart = (PieChart) com.bumptech.glide.c_2.e(2131362364, view);
                        if (pieChart != null) {
                            missingId = 2131362410;
                            BRecyclerView recyclerView = (BRecyclerView) com.bumptech.glide.c_2.e(2131362410, view);
                            if (recyclerView != null) {
                                missingId = 2131362509;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) com.bumptech.glide.c_2.e(2131362509, view);
                                if (swipeRefreshLayout != null) {
                                    missingId = 2131362546;
                                    TextView gradeText = (TextView) com.bumptech.glide.c_2.e(2131362546, view);
                                    if (gradeText != null) {
                                        missingId = 2131362547;
                                        TextView rankTitleText = (TextView) com.bumptech.glide.c_2.e(2131362547, view);
                                        if (rankTitleText != null) {
                                            missingId = 2131362569;
                                            TextView pointsText = (TextView) com.bumptech.glide.c_2.e(2131362569, view);
                                            if (pointsText != null) {
                                                missingId = 2131362576;
                                                TextView rankText = (TextView) com.bumptech.glide.c_2.e(2131362576, view);
                                                if (rankText != null) {
                                                    missingId = 2131362580;
                                                    TextView spendTimeText = (TextView) com.bumptech.glide.c_2.e(2131362580, view);
                                                    if (spendTimeText != null) {
                                                        missingId = 2131362585;
                                                        TextView timePerQuizText = (TextView) com.bumptech.glide.c_2.e(2131362585, view);
                                                        if (timePerQuizText != null) {
                                                            missingId = 2131362590;
                                                            TextView totalQuizText = (TextView) com.bumptech.glide.c_2.e(2131362590, view);
                                                            if (totalQuizText != null) {
                                                                missingId = 2131362591;
                                                                TextView totalTimeText = (TextView) com.bumptech.glide.c_2.e(2131362591, view);
                                                                if (totalTimeText != null) {
                                                                    missingId = 2131362637;
                                                                    // This view is only checked for presence; no
                                                                    // reference to it goes into the binding.
                                                                    if ((LinearLayout) com.bumptech.glide.c_2.e(2131362637, view) != null) {
                                                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                                                        binding = new ActivityScoreCardBinding(root, toolbarBinding,
                                                                                contentLayout, rankBadgeImage, scrollView, pieChart,
                                                                                recyclerView, swipeRefreshLayout, gradeText, rankTitleText,
                                                                                pointsText, rankText, spendTimeText, timePerQuizText,
                                                                                totalQuizText, totalTimeText);
                                                                        // The adapter and list setup below need binding, so
                                                                        // they must follow this assignment.
                                                                        setContentView(root);

                                                                        // The adapter reports user taps back to this
                                                                        // activity. Its retry action is ScoreCardCallback in
                                                                        // mode 0.
                                                                        adapter = new RankingAdapter();
                                                                        adapter.activityListener = this;
                                                                        adapter.retryCallback = new ScoreCardCallback(this, 0);
                                                                        // Multiple columns are used when the boolean
                                                                        // resource is true or the device is in landscape,
                                                                        // using the count from the dimension resource;
                                                                        // otherwise there is one column. onFinished and
                                                                        // onReset later recompute the span count with
                                                                        // different conditions.
                                                                        binding.recyclerView.setLayoutManager(new BGridLayoutManager((getResources().getBoolean(2131034118) || AppUtils2.isLandscape(this)) ?
                                                                                (AppUtils2.getGridColumnCount((int) getResources().getDimension(2131165214), this)) : 1));

                                                                        // The dimension resource sets the spacing between
                                                                        // grid items.
                                                                        binding.recyclerView.addItemDecoration(new SpacingDecoration(this, 2131166224));
                                                                        binding.recyclerView.setAdapter(adapter);
                                                                        // Reaching the list's end calls onLoadMore, which
                                                                        // decides whether another ranking page is fetched.
                                                                        binding.recyclerView.setOnLoadMoreListener(this);

                                                                        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099830));
                                                                        // A pull-to-refresh gesture is handled by
                                                                        // ScoreCardCallback in mode 1.
                                                                        binding.swipeRefreshLayout.setOnRefreshListener(new ScoreCardCallback(this, 1));
                                                                        orientationListener = this;

                                                                        // Runs last because it can call bindExamResult or
                                                                        // showError, which both use binding and adapter.
                                                                        readIntentExtras(getIntent());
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
        // Reached only when one of the lookups above returned null. getResourceName turns the
        // numeric id into its resource name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Fetches one page of top scorers. The adapter's otherItemCount is the offset, and the page
     * size is 20 for a group exam and 10 otherwise. For example, a non-group exam with 10 rows
     * already loaded asks for rows from offset 10, limit 10.
     */
    public final void loadExamPage() {

        // The loading row is shown before the request, so it is visible while the page is fetched.
        adapter.showLoading();

        // Disposing the shared slot first keeps only one exam or page request alive at a time.
        Disposable disposable = examScoreDisposable;

        if (disposable != null && !disposable.isDisposed()) {
            examScoreDisposable.dispose();
        }

        // The group id is sent as text, concatenated onto an empty string. The two empty strings
        // fill parameters this screen does not use.
        Single<ApiResponse> single = App.getInstance().getApiService()
                .getToppers(adapter.otherItemCount, exam.getGroupId() > 0 ? 20 : 10, "", "",
                        exam.getLangId(), "" + exam.getGroupId(), exam.getSubjectId());
        // ScoreCardCallback in mode 2 maps the raw response on the io thread before the result is
        // moved to the main thread.
        ScoreCardCallback zVar = new ScoreCardCallback(this, 2);
        Single mapped = single.map(zVar).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScoreCardCallback2 successErrorSingleObserver = new ScoreCardCallback2(this, 2);
        mapped.subscribe(successErrorSingleObserver);

        // The observer is stored only after subscribe, so a later call or cancelDisposables can
        // dispose this page request.
        examScoreDisposable = successErrorSingleObserver;
    }

    /**
     * Draws a parsed exam. It stops with an error when the exam or its score is null, fills the
     * chart and texts, then starts the performance request and restarts ranking paging from the
     * beginning.
     */
    public final void bindExamResult() {
        if (exam == null) {
            showError(getString(2131821050));
            return;
        }

        // A missing score gets its own message, distinct from the one for a missing exam.
        if (exam.getScore() == null) {
            showError(getString(2131821064));
            return;
        }

        // The heading text depends on whether the exam belongs to a group (groupId above 0).
        binding.rankTitleText.setText(getString(exam.getGroupId() > 0 ? 2131821318 : 2131821319));

        // The score content and heading are made visible here because showError and
        // showLoadingState hide them.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.rankTitleText.setVisibility(View.VISIBLE);

        try {
            // Slices exist only for counts above 0, so a category with none draws no zero-width
            // slice or label.
            ArrayList<PieEntry> entries = new ArrayList<>();

            // For example, right 7, wrong 0, skipped 2 and unseen 1 give three entries in the
            // order right, skipped, unseen.
            if (exam.getScore().getRightQuiz() > 0) {
                entries.add(new PieEntry(exam.getScore().getRightQuiz(), getString(2131821227)));
            }

            if (exam.getScore().getWrongQuiz() > 0) {
                entries.add(new PieEntry(exam.getScore().getWrongQuiz(), getString(2131821379)));
            }

            if (exam.getScore().getSkipQuiz() > 0) {
                entries.add(new PieEntry(exam.getScore().getSkipQuiz(), getString(2131821275)));
            }

            if (exam.getScore().getUnseenQuiz() > 0) {
                entries.add(new PieEntry(exam.getScore().getUnseenQuiz(), getString(2131821338)));
            }

            // Colours are added under exactly the same conditions and in the same order as the
            // entries, so colour n belongs to slice n. Changing one list without the other
            // misaligns every slice after the change.
            ArrayList<Integer> colors = new ArrayList<>();

            if (exam.getScore().getRightQuiz() > 0) {
                colors.add(ContextCompat.getColor(this, 2131099900));
            }

            if (exam.getScore().getWrongQuiz() > 0) {
                colors.add(ContextCompat.getColor(this, 2131099903));
            }

            if (exam.getScore().getSkipQuiz() > 0) {
                colors.add(ContextCompat.getColor(this, 2131099901));
            }

            if (exam.getScore().getUnseenQuiz() > 0) {
                colors.add(ContextCompat.getColor(this, 2131099902));
            }

            // The empty label is harmless because the legend is turned off further down.
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setValueFormatter(new AxisValueFormatter(1));
            dataSet.setSliceSpace(10f);
            dataSet.setSelectionShift(0.5f);
            dataSet.setValueLinePart2Length(0.2f);
            dataSet.setValueLinePart1Length(ChartUtils.convertDpToPixel(1f));
            dataSet.setUsingSliceColorAsValueLineColor(true);
            int sliceTextColor = ContextCompat.getColor(this, 2131100321);
            // One colour for every value label, as setValueTextColor keeps it.
            dataSet.setValueTextColor(sliceTextColor);
            dataSet.setValueTextSize(ChartUtils.convertDpToPixel(14f));
            dataSet.setValueTypeface(ResourcesCompat.getFont(this, 2131296263));
            dataSet.setValueLineWidth(3.0f);
            // 2 is the second ValuePosition (ordinal + 1): values outside the slices.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setColors(colors);
            // The chart setup is wrapped in a catch that swallows any Throwable, so a chart
            // failure still lets the texts below be filled.
            PieData data = new PieData(dataSet);
            binding.pieChart.setData(data);
            binding.pieChart.setNoDataTextColor(ContextCompat.getColor(this, 2131100300));
            binding.pieChart.setDrawHoleEnabled(true);
            // The percent is rounded for the hole text. For example, 66.6 shows as 67%.
            binding.pieChart.setCenterText(Math.round(exam.getScore().getPercent()) + "%");
            binding.pieChart.setDrawCenterText(true);
            binding.pieChart.setCenterTextSize(18);
            binding.pieChart.setHoleColor(ContextCompat.getColor(this, 2131099820));
            binding.pieChart.setCenterTextColor(ContextCompat.getColor(this, 2131100300));
            binding.pieChart.setCenterTextTypeface(ResourcesCompat.getFont(this, 2131296263));

            binding.pieChart.setEntryLabelTextSize(16);
            binding.pieChart.setEntryLabelColor(ContextCompat.getColor(this, 2131100300));
            binding.pieChart.setEntryLabelTypeface(ResourcesCompat.getFont(this, 2131296264));

            binding.pieChart.setTransparentCircleRadius(1);
            binding.pieChart.getDescription().setEnabled(false);
            binding.pieChart.getLegend().setEnabled(false);
            Chart chart = binding.pieChart;
            chart.setExtraLeftOffset(0.0F);
            chart.setExtraTopOffset(15.0F);
            chart.setExtraRightOffset(0.0F);
            chart.setExtraBottomOffset(20.0F);
            // invalidate forces a redraw with the new data and styling.
            binding.pieChart.invalidate();
        } catch (Throwable th) {
            // ignore
        }

        // The exam name becomes the subtitle and a fixed string becomes the title.
        setToolbarSubtitle(exam.getName());

        setToolbarTitle(getString(2131821244));

        // Uses the group rank for group exams and the global rank otherwise, the same rule as
        // showRank.
        binding.rankText.setText(AppUtils2.addOrdinalSuffix(AppUtils.formatDecimal(exam.getGroupId() > 0 ?
                exam.getScore().getGroupRank() : exam.getScore().getGlobalRank())));

        binding.pointsText.setText(AppUtils.formatDecimal(exam.getScore().getPoints()));
        // The percent is truncated before grading, so 89.9 is graded as 89.
        binding.gradeText.setText(AppUtils2.scoreToGrade((int) exam.getScore().getPercent()));
        // The total is turned into text by concatenation, without the shared NumberFormat.
        binding.totalQuizText.setText(exam.getTotalQuiz() + "");
        // Shows the total time in minutes followed by a unit word.
        binding.totalTimeText.setText(exam.getTotalTimeInMinutes() + " " + getString(2131821271));

        NumberFormat numberFormat = AppConstants.numberFormat;

        // Minutes are shown within the hour, seconds within the minute
        String spendTimeText;
        if (exam == null || exam.getScore() == null) {
            spendTimeText = "";
        } else {
            // Example: 45 seconds gives 45 sec, 120 gives 2 min, and 125 gives 2 min 5 sec. 3725
            // gives 62 − 60 = 2 min and 3725 − 3720 = 5 sec, so whole hours are not shown.
            long spendTimeInSeconds = exam.getScore().getSpendTimeInSeconds();
            TimeUnit unit = TimeUnit.SECONDS;
            // Values under a minute go through the shared NumberFormat; the minute and second
            // parts below are plain long concatenation.
            if (spendTimeInSeconds < 60L) {
                spendTimeText = numberFormat.format(spendTimeInSeconds) + " sec";
            } else if (spendTimeInSeconds % 60L == 0L) {
                spendTimeText = (unit.toMinutes(spendTimeInSeconds)
                        - TimeUnit.HOURS.toMinutes(unit.toHours(spendTimeInSeconds))) + " min";
            } else {
                spendTimeText = (unit.toMinutes(spendTimeInSeconds)
                        - TimeUnit.HOURS.toMinutes(unit.toHours(spendTimeInSeconds))) + " min "
                        + (unit.toSeconds(spendTimeInSeconds)
                        - TimeUnit.MINUTES.toSeconds(unit.toMinutes(spendTimeInSeconds))) + " sec";
            }
        }
        binding.spendTimeText.setText(spendTimeText);

        // Starts empty and stays empty when there is no exam or score.
        String timePerQuizText = "";
        if (exam != null && exam.getScore() != null) {
            // Example: 850 ms shows 850 ms. 2500 ms passes 2.5 to the NumberFormat as seconds.
            // 61500 ms becomes 61 whole seconds and shows 1 min 1 sec, so the remaining 500 ms is
            // dropped.
            long timePerQuizInMilliSeconds = exam.getScore().getTimePerQuizInMilliSeconds();
            if (timePerQuizInMilliSeconds < 1000L) {
                timePerQuizText = numberFormat.format(timePerQuizInMilliSeconds) + " ms";
            } else {
                // Integer division keeps whole seconds only, so the minute branches below never
                // show fractions.
                long seconds = timePerQuizInMilliSeconds / 1000L;
                TimeUnit unit = TimeUnit.SECONDS;
                if (seconds < 60L) {
                    timePerQuizText = numberFormat.format(timePerQuizInMilliSeconds / 1000.0) + " sec";
                } else if (seconds % 60L == 0L) {
                    timePerQuizText = (unit.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(unit.toHours(seconds))) + " min";
                } else {
                    timePerQuizText = (unit.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(unit.toHours(seconds))) + " min "
                            + (unit.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(seconds))) + " sec";
                }
            }
        }
        binding.timePerQuizText.setText(timePerQuizText);
        // Sets the badge from the same rank as the text above, before both are replaced with the
        // placeholder below.
        binding.rankBadgeImage.setImageResource(AppUtils2.getBadgeResId(exam.getGroupId() > 0 ? exam.getScore().getGroupRank() : exam.getScore().getGlobalRank()));

        // A performance request still pending from an earlier bind is disposed so its result
        // cannot land on this bind.
        Disposable disposable = questionDisposable;

        if (disposable != null && !disposable.isDisposed()) {
            questionDisposable.dispose();
        }

        // The rank text and badge show a placeholder while the performance request below is
        // pending; showRank is the method that can fill them again.
        binding.rankText.setText("-");
        binding.rankBadgeImage.setImageResource(2131100000);

        Single single;

        // A group exam is looked up by its id parsed as an int, with 0 when it is not numeric, and
        // subject 0. Any other exam sends exam id 0 and its subject id.
        if (exam.getGroupId() > 0) {
            single = App.getInstance().getApiService().getUserPerformance(exam.getLangId(), AppUtils.parseIntOrZero(exam.getId()), 0);
        } else {
            single = App.getInstance().getApiService().getUserPerformance(exam.getLangId(), 0, exam.getSubjectId());
        }

        Single single2 = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScoreCardCallback2 successErrorSingleObserver = new ScoreCardCallback2(this, 1);
        single2.subscribe(successErrorSingleObserver);

        // Stored after subscribe so cancelDisposables and the next bind can dispose it.
        questionDisposable = successErrorSingleObserver;
        // Paging restarts from scratch: the known total is cleared and the adapter is emptied
        // before the first page is requested.
        lastLoadCount = 0;

        adapter.reset();
        loadExamPage();
    }

    /**
     * Chooses how to show the score. A parseable exam JSON wins, then non-blank examId and keyId
     * trigger a fetch, and anything else shows the no-exam error. It is called from onCreate and
     * again from launchActivityFromIntent.
     */
    public final void readIntentExtras(Intent intent) {

        // Any failure while reading is swallowed and leaves the fields assigned up to that point.
        // Gson returns null for a null JSON string, so an intent without examJson leaves exam
        // null.
        try {
            this.examId = intent.getStringExtra("examId");
            this.keyId = intent.getStringExtra("keyId");
            this.exam = AppConstants.gson.fromJson(intent.getStringExtra("examJson"), Challenge.class);
        } catch (Throwable ignored) {
        }

        // The pending notification with tag examScore for this exam's id is cancelled before
        // drawing.
        if (exam != null) {
            AppUtils2.cancelNotification(this, "examScore", exam.getId());
            bindExamResult();
        } else if (!AppUtils.isAnyBlank(this.examId) && !AppUtils.isAnyBlank(this.keyId)) {
            // Here the notification is cancelled by examId, because the exam object does not exist
            // yet.
            AppUtils2.cancelNotification(this, "examScore", this.examId);
            // Both ids must be non-blank to reach the fetch; otherwise the branch below runs.
            loadExamScore();
        } else {
            showError(getString(2131821050));
        }
    }

    /**
     * Fetches the exam by examId and keyId. The screen switches to its loading state first, and
     * ScoreCardCallback2 in mode 0 receives the result.
     */
    public final void loadExamScore() {

        showLoadingState();

        // Shares the slot with loadExamPage, so a pending page request is dropped along with any
        // earlier exam request.
        Disposable disposable = examScoreDisposable;

        if (disposable != null && !disposable.isDisposed()) {
            examScoreDisposable.dispose();
        }

        Single single = App.getInstance().getApiService()
                .getExam(examId, keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ScoreCardCallback2 successErrorSingleObserver = new ScoreCardCallback2(this, 0);
        single.subscribe(successErrorSingleObserver);

        examScoreDisposable = successErrorSingleObserver;
    }

    /**
     * The message is shown as a row in the ranking list, after the score content is hidden and the
     * adapter reset, so no old rows remain beside it.
     */
    public final void showError(String str) {
        setToolbarSubtitle(getString(2131821244));
        binding.contentLayout.setVisibility(View.GONE);
        binding.rankTitleText.setVisibility(View.GONE);
        adapter.reset();
        adapter.showError(str);
    }

    /**
     * Same layout as showError but with the loading row. The subtitle shows the loading text until
     * bindExamResult sets the exam name.
     */
    public final void showLoadingState() {
        setToolbarSubtitle(getString(2131821167));
        binding.contentLayout.setVisibility(View.GONE);
        binding.rankTitleText.setVisibility(View.GONE);
        adapter.reset();
        adapter.showLoading();
    }

    /**
     * Does nothing when showProgress has never created the dialog.
     */
    public final void dismissProgress() {
        LoadingDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * z sets whether the user can cancel the dialog. The interstitial path passes false and
     * sendChallenge passes true.
     */
    public final void showProgress(boolean z) {
        if (this.progressDialog == null) {
            LoadingDialog progressDialog = new LoadingDialog(this, getString(2131821167));
            this.progressDialog = progressDialog;
            progressDialog.setOnCancelListener(new CancelDialogListener(this, 9));
        }
        this.progressDialog.showWithCancelable(z);
    }

    /**
     * Does nothing without a score. The storage permission asked for is write on older releases
     * and READ_MEDIA_IMAGES from API 33, and ActivityPermissionListener in mode 2 continues once
     * it has the result.
     */
    public final void saveScoreCard() {
        if (exam == null || exam.getScore() == null) {
            return;
        }

        Dexter.withContext(this)
                .withPermission(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new ActivityPermissionListener(this, 2))
                .check();
    }

    /**
     * Builds the share message; exam and its score must be non-null. A quit result takes priority
     * over the percent. The percent bands start at 0, 40, 55, 70 and 85, each running up to the
     * next start (the last up to 100 inclusive), each with its own line.
     */
    public final String buildShareText() {
        // A subject-specific heading is followed by a blank line, one band line, another blank
        // line and a closing line.
        String str;

        str = getString(2131820895, exam.getSubjectName()) + "\n\n";

        if (exam.getScore().isQuit()) {
            str += getString(2131821267, exam.getSubjectName());
        } else if (exam.getScore().getPercent() >= 0 && exam.getScore().getPercent() < 40) {
            str += getString(2131821263, exam.getSubjectName());
        } else if (exam.getScore().getPercent() >= 40 && exam.getScore().getPercent() < 55) {
            str += getString(2131821266, exam.getSubjectName());
        } else if (exam.getScore().getPercent() >= 55 && exam.getScore().getPercent() < 70) {
            str += getString(2131821262, exam.getSubjectName());
        } else if (exam.getScore().getPercent() >= 70 && exam.getScore().getPercent() < 85) {
            str += getString(2131821264, exam.getSubjectName());
        } else if (exam.getScore().getPercent() >= 85 && exam.getScore().getPercent() <= 100) {
            str += getString(2131821265, exam.getSubjectName());
        }

        // The closing line is added in every case, including a quit result and an out-of-range
        // percent.
        str += "\n\n" + getString(2131820729);

        return str;
    }

    /**
     * Each banner is requested only when its own flag is set. A back interstitial needs a positive
     * visit threshold that createCount has reached, rewarded ads for this screen switched off, and
     * both interstitial flags on. For example, with a threshold of 3, the third creation since the
     * last reset makes the request.
     */
    @Override
    public final void loadAds() {

        if (userProfile != null && userProfile.getAdConfig().showProfileAdapterBannerAd()) {
            requestBottomBannerAd(getString(2131820597));
        }

        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(2131821340));
        }

        if (userProfile != null && userProfile.getAdConfig().getScoreMaxVisitCountAd() > 0 &&
                (createCount >= userProfile.getAdConfig().getScoreMaxVisitCountAd())
        ) {
            if (userProfile == null || !userProfile.getAdConfig().showRewardedAd() ||
                    !userProfile.getAdConfig().showScoreRewardedAd()
            ) {
                if (userProfile != null && userProfile.getAdConfig().showInterstitialAd() &&
                        userProfile.getAdConfig().showScoreInterstitialAd()
                ) {
                    requestBackInterstitialAd(getString(2131821245));
                }
            }
        }
    }

    /**
     * Tries rewarded network i from the priority list. Running off the end, a missing list, or a
     * null entry or type switches to the interstitial waterfall instead of the fallback dialog. An
     * entry that cannot show or has reached its display cap moves on to i + 1, so the recursion is
     * bounded by the list length. A throw at any point ends in the fallback dialog.
     */
    public final void loadRewardedNetwork(int i) {

        if (adPriority == null || adPriority.getRewardedNetworkList() == null ||
                i >= adPriority.getRewardedNetworkList().size()) {
            showInterstitialAd3();
            return;
        }

        try {
            // The index is stored first, so the pre-increments below always produce i + 1.
            rewardedNetworkIndex = i;
            AdNetwork adNetwork = (AdNetwork) adPriority.getRewardedNetworkList().get(rewardedNetworkIndex);

            if (adNetwork == null || adNetwork.getType() == null) {
                showInterstitialAd3();
                return;
            }

            if (!adNetwork.canShowAd()) {
                loadRewardedNetwork(++rewardedNetworkIndex);
                return;
            }

            switch (adNetwork.getType()) {

                case ADMOB:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadRewardedNetwork(++rewardedNetworkIndex);
                        return;
                    }

                    String admobId = adNetwork.getAdUnitId();

                    try {
                        // A new callback object is used for each load, so a late result from an
                        // earlier load reaches a callback the activity no longer holds.
                        admobRewardedCallback = null;
                        admobRewardedCallback = new ActivityHolder(this, 5);
                        // Falls back to the unit id from resources when the configured one is
                        // blank, as every network case below does.
                        com.google.android.gms.ads.rewarded.RewardedAd.load(
                                this,
                                AppUtils.isAnyBlank(admobId)
                                        ? getString(2131820714)
                                        : admobId, App.getInstance().getAdRequest(), admobRewardedCallback);
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case VUNGLE:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadRewardedNetwork(++rewardedNetworkIndex);
                        return;
                    }

                    String vungleId = adNetwork.getAdUnitId();
                    loadVungleRewarded(vungleId);
                    break;

                case UNITY:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadRewardedNetwork(++rewardedNetworkIndex);
                        return;
                    }

                    String unityId = adNetwork.getAdUnitId();
                    try {
                        // Unity's load has no ad object to keep, so only the listener is replaced.
                        // ScoreCardUnityLoadListener handles rewarded loads, and
                        // ScoreCardUnityLoadListener2 interstitial ones.
                        clearUnityLoadListener();
                        unityLoadListener = new ScoreCardUnityLoadListener(this);
                        UnityAds.load(AppUtils.isAnyBlank(unityId) ?
                                getString(2131821336) : unityId, unityLoadListener);
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case APPLOVIN:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadRewardedNetwork(++rewardedNetworkIndex);
                        return;
                    }

                    String applovinId = adNetwork.getAdUnitId();
                    try {
                        // The previous AppLovin rewarded instance is detached and destroyed before
                        // the new id is fetched.
                        destroyApplovinRewarded();
                        applovinRewarded = MaxRewardedAd.getInstance(AppUtils.isAnyBlank(applovinId) ?
                                getString(2131820648) : applovinId);
                        applovinRewarded.setListener(new RewardedAdListener(this, 3));
                        applovinRewarded.loadAd();
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case INMOBI:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadRewardedNetwork(++rewardedNetworkIndex);
                        return;
                    }

                    String inmobiId = adNetwork.getAdUnitId();
                    try {
                        // InMobi takes a numeric placement id, so the text is parsed as a long,
                        // with 0 when it is not numeric.
                        destroyInmobiRewarded();
                        inmobiRewardedListener = new ScoreCardInterstitialListener(this, 0);
                        inmobiRewarded = new InMobiInterstitial(this,
                                AppUtils.parseLongOrZero(AppUtils.isAnyBlank(inmobiId) ?
                                        getString(2131820920) : inmobiId),
                                inmobiRewardedListener);
                        inmobiRewarded.load();
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case MELVELIX:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadRewardedNetwork(++rewardedNetworkIndex);
                        return;
                    }

                    String ironSourceId = adNetwork.getAdUnitId();
                    // The unit id is handed to loadMelveLixRewarded, which does its own blank-id
                    // fallback.
                    loadMelveLixRewarded(ironSourceId);
                    break;

                // Any type with no rewarded branch here, such as FAN, is skipped to the next
                // entry.
                default:
                    loadRewardedNetwork(++rewardedNetworkIndex);
                    break;
            }
        } catch (Throwable e) {
            showFallbackDialog();
        }
    }

    /**
     * Replaces the Vungle rewarded ad: it detaches the old listener, builds a new ad with the id
     * or the resource default, and loads it without markup. A constructor or load exception shows
     * the fallback dialog.
     */
    public final void loadVungleRewarded(String id) {
        try {
            destroyVungleRewarded();
            vungleRewarded = new RewardedAd(this, AppUtils.isAnyBlank(id) ?
                    getString(2131821357) : id, new AdConfig());
            vungleRewarded.setAdListener(new ScoreCardVungleListener(this, 0));
            vungleRewarded.load(null);
        } catch (Exception e) {
            showFallbackDialog();
        }
    }

    /**
     * The listener is created before the ad and attached before loadAd, so no load event is
     * missed.
     */
    public final void loadMelveLixRewarded(String id) {
        try {
            destroyMelveLixRewarded();
            melveLixRewardedListener = new EventRouter(this, 14);
            melveLixRewarded = new LevelPlayRewardedAd(AppUtils.isAnyBlank(id) ?
                    getString(2131820973) : id);
            melveLixRewarded.setListener(melveLixRewardedListener);
            melveLixRewarded.loadAd();
        } catch (Exception e) {
            showFallbackDialog();
        }
    }

    /**
     * Detaches the listener and drops the reference without any destroy call on the ad.
     */
    public final void destroyVungleRewarded() {
        BaseAd ad = vungleRewarded;
        if (ad != null) {
            ad.setAdListener(null);
            vungleRewarded = null;
        }
    }

    public final void destroyApplovinRewarded() {
        if (applovinRewarded != null) {
            applovinRewarded.setListener(null);
            applovinRewarded.destroy();
            applovinRewarded = null;
        }
    }

    /**
     * Only drops the references; no call is made on the InMobi object.
     */
    public final void destroyInmobiRewarded() {
        if (inmobiRewarded != null) {
            inmobiRewarded = null;
        }
        inmobiRewardedListener = null;
    }

    public final void destroyMelveLixRewarded() {
        if (melveLixRewarded != null) {
            melveLixRewarded.setListener(null);
            melveLixRewarded = null;
        }
        melveLixRewardedListener = null;
    }

    /**
     * Drops the shared Unity load listener, which both waterfalls and onDestroy rely on before a
     * new load.
     */
    public final void clearUnityLoadListener() {
        unityLoadListener = null;
    }

    /**
     * Entry to the interstitial waterfall, reached when the rewarded list is used up. The fallback
     * dialog is shown instead for a missing or paid profile, ads not allowed, any of the three ad
     * flags off, or the session interstitial count at its cap. Otherwise a non-cancelable progress
     * dialog is shown and the list is tried from index 0.
     */
    public final void showInterstitialAd3() {

        if (userProfile == null || userProfile.isPaid() || !userProfile.canRequestAds() ||
                !userProfile.getAdConfig().showAd() || !userProfile.getAdConfig().showInterstitialAd() ||
                !userProfile.getAdConfig().showDemandInterstitialAd()
        ) {
            showFallbackDialog();
            return;
        }

        // interstitialCount is compared with the per-session cap. For example, with a cap of 2 and
        // 2 already shown, the fallback dialog appears instead.
        if (interstitialCount >= userProfile.getAdConfig().getMaxDemandInterstitialAdSession()) {
            showFallbackDialog();
            return;
        }

        showProgress(false);
        interstitialNetworkIndex = 0;
        loadInterstitialNetwork(interstitialNetworkIndex);
    }

    /**
     * Same walk as loadRewardedNetwork over the demand interstitial list, but running off the end
     * shows the fallback dialog, and FAN is handled as a network.
     */
    public final void loadInterstitialNetwork(int i) {

        if (adPriority == null || adPriority.getDemandInterstitialNetworkList() == null ||
                i >= adPriority.getDemandInterstitialNetworkList().size()
        ) {
            showFallbackDialog();
            return;
        }

        try {
            interstitialNetworkIndex = i;
            AdNetwork adNetwork = (AdNetwork) adPriority.getDemandInterstitialNetworkList().get(interstitialNetworkIndex);

            if (adNetwork == null || adNetwork.getType() == null) {
                showFallbackDialog();
                return;
            }

            if (!adNetwork.canShowAd()) {
                loadInterstitialNetwork(++interstitialNetworkIndex);
                return;
            }

            switch (adNetwork.getType()) {

                case ADMOB:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    String admobId = adNetwork.getAdUnitId();

                    try {
                        // As with rewarded, a fresh callback object is used for each load.
                        admobInterstitialCallback = null;
                        admobInterstitialCallback = new InterstitialLoadCallback(this, 6);
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                                this,
                                AppUtils.isAnyBlank(admobId) ?
                                        getString(2131820778) : admobId,
                                App.getInstance().getAdRequest(), admobInterstitialCallback);
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case FAN:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    // loadFanInterstitial applies its own blank-id fallback.
                    String fanId = adNetwork.getAdUnitId();
                    loadFanInterstitial(fanId);
                    break;

                case VUNGLE:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    String vungleId = adNetwork.getAdUnitId();
                    loadVungleInterstitial(vungleId);
                    break;

                case UNITY:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    String unityId = adNetwork.getAdUnitId();
                    try {
                        clearUnityLoadListener();
                        // The interstitial-specific Unity listener replaces whichever one was held
                        // before.
                        unityLoadListener = new ScoreCardUnityLoadListener2(this);
                        UnityAds.load(AppUtils.isAnyBlank(unityId) ?
                                getString(2131821336) : unityId, unityLoadListener);
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case APPLOVIN:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    String applovinId = adNetwork.getAdUnitId();
                    try {
                        // The old AppLovin interstitial is detached and destroyed before a new one
                        // is built.
                        destroyApplovinInterstitial();
                        applovinInterstitial = new MaxInterstitialAd(AppUtils.isAnyBlank(applovinId) ?
                                getString(2131820640) : applovinId);
                        applovinInterstitial.setListener(new Observer(this, 5));
                        applovinInterstitial.loadAd();
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case INMOBI:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    String inmobiId = adNetwork.getAdUnitId();
                    try {
                        // The old references are dropped first, then a new listener and
                        // interstitial are made from the parsed placement id.
                        destroyInmobiInterstitial();
                        inmobiInterstitialListener = new ScoreCardInterstitialListener(this, 1);
                        inmobiInterstitial = new InMobiInterstitial(this,
                                AppUtils.parseLongOrZero(AppUtils.isAnyBlank(inmobiId) ?
                                        getString(2131820916) : inmobiId),
                                inmobiInterstitialListener);
                        inmobiInterstitial.load();
                    } catch (Exception e) {
                        showFallbackDialog();
                    }
                    break;

                case MELVELIX:

                    if (userProfile == null || adNetwork.getAdDisplayCount() >=
                            adNetwork.getMaxAdCount()
                    ) {
                        loadInterstitialNetwork(++interstitialNetworkIndex);
                        return;
                    }

                    String ironSourceId = adNetwork.getAdUnitId();
                    loadMelveLixInterstitial(ironSourceId);
                    break;

                // Unknown types move on to the next entry.
                default:
                    loadInterstitialNetwork(++interstitialNetworkIndex);
                    break;
            }
        } catch (Throwable e) {
            showFallbackDialog();
        }
    }

    /**
     * The Vungle interstitial counterpart of loadVungleRewarded, using ScoreCardVungleListener in
     * mode 1 rather than mode 0.
     */
    public final void loadVungleInterstitial(String id) {
        try {
            destroyVungleInterstitial();
            vungleInterstitial = new com.vungle.ads.InterstitialAd(this, AppUtils.isAnyBlank(id) ?
                    getString(2131821353) : id, new AdConfig());
            vungleInterstitial.setAdListener(new ScoreCardVungleListener(this, 1));
            vungleInterstitial.load(null);
        } catch (Exception e) {
            showFallbackDialog();
        }
    }

    /**
     * The old FAN ad is destroyed first. The listener is passed through the load config builder
     * rather than set on the ad.
     */
    public final void loadFanInterstitial(String id) {
        try {
            destroyFanInterstitial();
            InterstitialAd interstitialAd = new InterstitialAd(this, AppUtils.isAnyBlank(id) ?
                    getString(2131820833) : id);
            fanInterstitial = interstitialAd;
            fanInterstitialListener = new FacebookInterstitialListener(this, 4);
            // fanInterstitial is assigned before loadAd, so destroyFanInterstitial can reach this
            // ad even if loading throws.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(fanInterstitialListener).build());
        } catch (Exception e) {
            showFallbackDialog();
        }
    }

    /**
     * The listener is stored in its field before it is attached, so destroyMelveLixInterstitial
     * can clear both together.
     */
    public final void loadMelveLixInterstitial(String id) {
        try {
            destroyMelveLixInterstitial();
            melveLixInterstitialListener4 = new AdEventHandler(this, 11);
            melveLixInterstitial = new LevelPlayInterstitialAd(AppUtils.isAnyBlank(id) ?
                    getString(2131820969) : id);
            melveLixInterstitial.setListener(melveLixInterstitialListener4);
            melveLixInterstitial.loadAd();
        } catch (Exception e) {
            showFallbackDialog();
        }
    }

    /**
     * Detaches the old object's listener and drops the reference.
     */
    public final void destroyVungleInterstitial() {
        if (vungleInterstitial != null) {
            vungleInterstitial.setAdListener(null);
        }
        vungleInterstitial = null;
    }

    /**
     * AppLovin instances are destroyed as well as detached, unlike the Vungle and LevelPlay
     * objects.
     */
    public final void destroyApplovinInterstitial() {
        if (applovinInterstitial != null) {
            applovinInterstitial.setListener(null);
            applovinInterstitial.destroy();
            applovinInterstitial = null;
        }
    }

    public final void destroyInmobiInterstitial() {
        if (inmobiInterstitial != null) {
            inmobiInterstitial = null;
        }
        inmobiInterstitialListener = null;
    }

    /**
     * FAN ads are destroyed, and the listener field is cleared even when there was no ad.
     */
    public final void destroyFanInterstitial() {
        if (fanInterstitial != null) {
            fanInterstitial.destroy();
            fanInterstitial = null;
        }
        fanInterstitialListener = null;
    }

    public final void destroyMelveLixInterstitial() {
        if (melveLixInterstitial != null) {
            melveLixInterstitial.setListener(null);
            melveLixInterstitial = null;
        }
        melveLixInterstitialListener4 = null;
    }

    /**
     * The end of every ad path that cannot show an ad. It dismisses any progress dialog, then
     * shows a message picked at random from a string array. The array must not be empty, because
     * nextInt(0) throws.
     */
    public final void showFallbackDialog() {
        dismissProgress();

        String[] fallbackMessages = getResources().getStringArray(2130903040);
        String fallbackMessage = fallbackMessages[AppConstants.random.nextInt(fallbackMessages.length)];

        ConfigHolder.showMessageDialog(this, getString(2131820700), fallbackMessage,
                getString(2131821382), 1, new ScoreCardDialogListener(this, 1));
    }

    /**
     * Recomputes the profile's challenge flags from the last send and last challenge exam times,
     * then saves the profile. It needs userProfile to be non-null. Example: with 5 per day and 2
     * sent, a send earlier today leaves 3, while a send on an earlier day restores 5.
     */
    public final void refreshChallengeState() {
        DateTime lastSend = AppUtils2.parseOrNull(userProfile.getLastChallengeSendAt());
        DateTime lastExam = AppUtils2.parseOrNull(userProfile.getLastChallengeExamAt());
        DateTime nowUtc = DateTime.now(DateTimeZone.UTC);
        if (lastSend != null) {
            if (nowUtc.toLocalDate().equals(lastSend.toLocalDate())) {
                userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay() - userProfile.getTotalChallengeSend());
            } else {
                userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay());
            }
            // The sent challenge counts as expired once the interval in days has passed since the
            // send. For example, with an interval of 2, a send 49 hours ago is expired.
            userProfile.setHasSentChallengeExpired(lastSend.plusDays(userProfile.getAppInfo().getMaxChallengeInterval()).isBefore(nowUtc));
            userProfile.setHasSentChallengeToday(lastSend.toLocalDate().equals(nowUtc.toLocalDate()));
            // The challenge exam counts as done only when its time is strictly after the last
            // send.
            userProfile.setHasChallengeExamDone(lastExam != null && lastExam.isAfter(lastSend));
        } else {
            userProfile.setChallengeLeft(userProfile.getMaxChallengePerDay());
            userProfile.setHasSentChallengeExpired(true);
            userProfile.setHasSentChallengeToday(false);
            userProfile.setHasChallengeExamDone(false);
        }
        saveProfileToPrefs();
    }

    /**
     * Accepts score-profile data only while the screen is live and the data's exam id matches this
     * screen's exam. examId is used when the exam has not been parsed yet. The work is posted
     * through the main handler instead of being run inline.
     */
    public final void handleScoreProfile(NotificationData data) {

        if (binding == null || finishing || data.getExam() == null ||
                data.getExam().getScore() == null
        ) {
            return;
        }

        String id = exam == null ? examId : exam.getId();

        if (!Objects.equals(data.getExam().getId(), id) || data.getExamScoreProfile() == null) {
            return;
        }

        getMainHandler().post(new MainThreadTask(10, this, data));
    }

    public final void scrollToTop() {
        NestedScrollView scrollView = binding.scrollView;
        // Scrolling by the negative of the current offsets lands at 0,0. The app bar is then
        // expanded with animation so the toolbar shows again.
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
        ((AppBarLayout) binding.toolbarLayout.appBar).setExpanded(true, true);
    }

    /**
     * Example: with lastLoadCount 50 and 40 rows loaded, another page is requested; with 50 rows,
     * the adapter's loading flag is set instead. With lastLoadCount 0 no page is ever requested.
     */
    @Override
    public final void onLoadMore() {
        RankingAdapter pagedAdapter = this.adapter;
        int loadedCount = pagedAdapter.otherItemCount;
        // Keep paging while fewer than the known total and at most 201 items are loaded
        if (loadedCount < lastLoadCount && loadedCount < 201) {
            loadExamPage();
            return;
        }
        pagedAdapter.loading = true;
    }

    /**
     * The first back press while the score view is scrolled only returns it to the top; the next
     * press leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (binding.scrollView.canScrollVertically(-1)) {
                scrollToTop();
                return;
            }
        } catch (Exception e) {
            // A scroll failure is recorded to Crashlytics and the exit steps still run.
            App.getInstance().getCrashlytics().recordException(e);
        }

        // Pending requests are cancelled and the adapter detached before leaving, so no late
        // result updates the list.
        cancelDisposables();
        binding.recyclerView.setAdapter(null);

        // Showing the back interstitial resets createCount, so the visit threshold in loadAds
        // starts counting again.
        if (isBackInterstitialReady()) {
            createCount = 0;
            showBackInterstitial();
        }
        exitToHome();
    }

    /**
     * Sends a challenge with a cancelable progress dialog. str and str3 go to the API, and str4,
     * str2 and str go to ScoreSubmitCallback, which reports the result. Any earlier pending send
     * is disposed first.
     */
    public final void sendChallenge(String str, final String str2, final String str3, final String str4) {
        showProgress(true);

        Disposable disposable = sendDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            sendDisposable.dispose();
        }

        Single<ApiResponse> single = App.getInstance().getApiService().sendChallenge(str, str3);
        ScoreCardCallback zVar = new ScoreCardCallback(this, 3);
        // The raw response is mapped by ScoreCardCallback in mode 3 before it reaches the main
        // thread.
        Single mapped = single.map(zVar).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScoreSubmitCallback successErrorSingleObserver = new ScoreSubmitCallback(this, str4, str2, str, 1);
        mapped.subscribe(successErrorSingleObserver);

        sendDisposable = successErrorSingleObserver;
    }

    /**
     * Clears every ad object and listener and disposes all three request slots before the base
     * class tears down.
     */
    @Override
    public final void onDestroy() {
        admobInterstitialCallback = null;
        destroyFanInterstitial();
        destroyVungleInterstitial();
        destroyApplovinInterstitial();
        admobInterstitialCallback = null;
        admobRewardedCallback = null;
        destroyVungleRewarded();
        destroyApplovinRewarded();
        destroyInmobiRewarded();
        destroyInmobiInterstitial();
        destroyMelveLixInterstitial();
        destroyMelveLixRewarded();
        clearUnityLoadListener();
        cancelDisposables();
        // sendDisposable is handled here because cancelDisposables leaves it alone.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623945, menu);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // scoreCardActivity points at this screen only while it is resumed.
        App.getInstance().scoreCardActivity = null;
    }

    /**
     * Reuses this instance for a new intent: pending exam, page and performance requests are
     * cancelled, the loading state is shown, then the extras are read as on first creation.
     */
    @Override
    public final void launchActivityFromIntent(Intent intent) {
        cancelDisposables();
        showLoadingState();
        readIntentExtras(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this menu item triggers the save flow; every selection is still passed to the base
        // class.
        if (menuItem.getItemId() == 2131362455) {
            saveScoreCard();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Publishes this instance in the application object while resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        App.getInstance().scoreCardActivity = this;
    }

    /**
     * Unlike onCreate, this span count ignores landscape and depends only on the boolean resource.
     */
    @Override
    public final void onFinished() {
        binding.recyclerView.setSpanCount(getResources().getBoolean(2131034118) ?
                AppUtils2.getGridColumnCount((int) getResources().getDimension(2131165214), this) : 1);
    }

    /**
     * Disposes the exam-or-page slot and the performance slot. A pending challenge send keeps
     * running.
     */
    public final void cancelDisposables() {
        Disposable disposable = examScoreDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            examScoreDisposable.dispose();
        }

        Disposable disposable2 = questionDisposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            questionDisposable.dispose();
        }
    }

    /**
     * Reloads the screen by the same priority as readIntentExtras. A task is also posted to the
     * main handler to run 100 ms later.
     */
    @Override
    public final void onAdsRefresh() {
        getMainHandler().postDelayed(new UiTaskRunnable(this, 19), 100L);

        if (exam != null) {
            bindExamResult();
        } else if (!AppUtils.isAnyBlank(examId) && !AppUtils.isAnyBlank(keyId)) {
            loadExamScore();
        } else {
            // The early return keeps the error row set by showError, which the adapter reset below
            // would otherwise clear.
            showError(getString(2131821050));
            lastLoadCount = 0;
            return;
        }

        lastLoadCount = 0;
        adapter.reset();
        adapter.showLoading();
    }

    /**
     * Always uses the computed grid count, without the boolean or landscape checks used elsewhere.
     */
    @Override
    public final void onReset() {
        binding.recyclerView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(2131165214), this));
    }

    /**
     * The selected profile is kept on the adapter before any check, so later dialog callbacks can
     * read it. The checks then run in order, and the first that applies decides between the
     * fallback dialog, a toast, and the rewarded-ad offer.
     */
    @Override
    public final void onUserSelected(Profile profile) {
        adapter.selectedUser = profile;

        // A positive challenge allowance goes straight to the fallback dialog.
        if (userProfile != null && userProfile.getChallengeLeft() > 0) {
            showFallbackDialog();
            return;
        }

        // A missing or paid profile, ads not allowed, or either ad flag off shows a toast and
        // stops.
        if (userProfile == null || userProfile.isPaid() ||
                !userProfile.canRequestAds() || !userProfile.getAdConfig().showAd() ||
                !userProfile.getAdConfig().showRewardedAd()
        ) {
            ToastHelper.show(this, 0, 0, getString(2131820699));
            return;
        }

        // Rewarded ad limits: a minimum interval since the last one, a daily cap, a per-session
        // cap checked against rewardedAdCount, and isOnline.
        if (!AdEventTracker.isIntervalPassed(AdType.REWARDED_AD,
                userProfile.getAdConfig().getDemandRewardedAdInterval()) ||
                AdEventTracker.getTodayCount(AdType.REWARDED_AD) >=
                        userProfile.getAdConfig().getMaxRewardedAdPerDay() ||
                rewardedAdCount >= userProfile.getAdConfig().getMaxRewardedAdSession() ||
                !isOnline
        ) {
            ToastHelper.show(this, 0, 0, getString(2131820699));
            return;
        }

        if (rewardShown) {
            showFallbackDialog();
            return;
        }

        // The message gets a coloured prefix line when no challenges are left, followed by a line
        // naming the selected user.
        String msg = (userProfile.getChallengeLeft() <= 0 ? getString(
                2131821132,
                ContextCompat.getColor(this, 2131099960)) + "<br>" : "") +
                getString(2131820717, profile.getFirstName());
        // The offer dialog is shown in mode 3, and ScoreCardDialogListener in mode 0 handles the
        // user's answer.
        ConfigHolder.showMessageDialog(this, getString(2131820701), msg,
                getString(2131821148), 3,
                new ScoreCardDialogListener(this, 0));
    }
}
