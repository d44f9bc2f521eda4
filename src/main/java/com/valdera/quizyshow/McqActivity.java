package com.valdera.quizyshow;

import android.Manifest;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.karumi.dexter.Dexter;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.AdType;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.LoadState;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.McqOption;
import com.valdera.network.pojo.McqProgress;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.vungle.ads.AdConfig;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ads.AdListenerProxy;
import app.ads.FacebookInterstitialListener;
import app.ads.InterstitialLoadCallback;
import app.ads.LoadingDialog;
import app.ads.Observer;
import app.callbacks2.ActivityPermissionListener;
import app.callbacks2.CancelDialogListener;
import app.callbacks2.McqActionRunnable;
import app.callbacks2.McqActivityAction;
import app.callbacks2.McqAdListener;
import app.callbacks2.McqAdListener2;
import app.callbacks2.McqAddNoteResultCallback;
import app.callbacks2.McqAnswerClickListener;
import app.callbacks2.McqCallback;
import app.callbacks2.McqCallback2;
import app.callbacks2.McqDataTask;
import app.callbacks2.McqInterstitialListener;
import app.callbacks2.McqNativeAdListener;
import app.callbacks2.McqObserver;
import app.callbacks2.McqProgressCallback;
import app.callbacks2.McqQueryTask;
import app.callbacks2.McqRatingListener;
import app.callbacks2.McqResultCallback;
import app.callbacks2.McqRewardedAdListener;
import app.callbacks2.McqStepClickListener;
import app.callbacks2.McqUnityLoadListener;
import app.callbacks2.PermissionShareListener;
import app.callbacks2.RatingDialogListener;
import app.callbacks2.RewardedAdListener;
import app.callbacks2.UnityLoadListener;
import app.data2.QuizRepository;
import app.quiz.adapter.McqOptionAdapter;
import app.mediation.ActivityHolder;
import databinding.ActivityMcqBinding;
import databinding.DialogGoToQuestionBinding;
import databinding.LayoutWebFontBinding;
import dialogbinding.ActionItem;
import dialogs.ConfigHolder;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import listeners.InputDialogListener;
import toast.ToastHelper;
import tracking.AdEventTracker;

/**
 * The quiz player: the questions of one subject, one at a time. They are kept in the local
 * tbl_mcq and fetched from the server (get-mcq) when the subject has none there yet, when a
 * topic, search or question asked for is not held, and on refresh. The Mcq* callbacks in
 * app.callbacks2 do most of the work and read and write the fields below, so several of them go
 * by more than one name: subject and subjectInfo hold the same subject; currentMcq, mcq and
 * mcqInfo the question on screen; loadingDialog and progressDialog the one loading dialog.
 */
public class McqActivity extends BActivity<ActivityMcqBinding> implements View.OnClickListener {
    // Request codes of the topic picker and the note editor.
    private static final int REQUEST_TYPE = 1;
    private static final int REQUEST_NOTE = 2;

    /** Screens opened since the back interstitial last showed; loadAds compares it to a limit. */
    public static int visitCount = 0;
    /** Questions shown since the last full-screen ad, across screens. */
    public static int mcqVisitCount = 0;
    /** A random number drawn once per process. */
    public static int randomSeed = AppConstants.random.nextInt();
    /** Quiz screens created in this process. */
    public static int createCount = 0;
    /** Quiz screens alive now. */
    public static int instanceCount = 0;

    public final QuizRepository repository = new QuizRepository();

    public SubjectMcq subject, subjectInfo;
    public Mcq currentMcq, mcq, mcqInfo;
    public McqProgress mcqProgress;

    // Extras and lookups
    public String subjectId, mcqType, typeMcqId, pendingId, startMcqId, noticeId, searchKeyword;
    /** SQL of the one question McqDataTask 1 reads, with the subject and language ids to bind. */
    public String mcqQuery;
    /** Page size of the get-mcq requests. */
    public int mcqGroupId = 100;

    // Positions: currentIndex is the question on screen, mcqPosition the one to show next (-1:
    // the subject's last seen one, quizIndex), startIndex where a reload starts.
    public int currentIndex, mcqPosition = -1, quizIndex, startIndex, questionCount;
    public int totalCount, mcqCount, position, savedIndex;
    /** 1 unanswered questions only, 2 answered ones only, 3 all. */
    public int filterMode = 3;
    public int fontSize = 17;
    // Checkpoints: streakCount questions since the last one, every batchSize questions while the
    // topic (batchLimit questions) is longer than that.
    public int streakCount, batchSize = Integer.MAX_VALUE, batchLimit;
    public int viewCount, pageOffset;
    public long startTime;
    public boolean lastMoveNext, lastMovePrevious, autoNextDialogShowing, useCountUpdated;
    public final Set<String> viewedQuestions = new HashSet<>();
    public List<String> mcqHintIdList, mcqFvtIdList, mcqNoteIdList, mcqNativeIdList;

    // The work waiting for a full-screen ad to end, or to run again after a failure.
    public Runnable pendingTask;
    public String lastFailedItem;
    public Throwable lastError;

    public Disposable listDisposable, pageDisposable, detailDisposable, resetDisposable, quizDisposable,
            loadDisposable, subscription, shareDisposable, requestDisposable, disposable;

    public LoadingDialog loadingDialog, progressDialog;
    public Menu optionsMenu;
    public MenuItem filterPopup;
    public ActionItem rateBinding;
    public float userRating;
    public DialogGoToQuestionBinding jumpDialogBinding;
    public LayoutWebFontBinding fontSizeHolder;
    public Intent shareIntent;

    // Full-screen ads (the demand interstitial and the rewarded ad): one index walks the network
    // list of whichever is running, under the names its listeners use.
    public int interstitialNetworkIndex, interstitialFailCount;
    public InterstitialLoadCallback interstitialCallback;
    public ActivityHolder rewardedCallback;
    public com.vungle.ads.InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public MaxInterstitialAd maxInterstitialAd;
    public InMobiInterstitial inMobiInterstitial, inMobiRewarded;
    public LevelPlayInterstitialAd melveLixInterstitial;
    public LevelPlayRewardedAd rewardedAd;
    /** The Vungle rewarded ad that McqAdListener2 (any kind but 0) plays once it loads. */
    public com.vungle.ads.RewardedAd vungleRewardedAd;
    public MaxRewardedAd appLovinRewardedAd;
    public IUnityAdsShowListener unityShowListener;

    // The native ad between questions: one slot, tried network by network; every network's
    // listener keeps its state and index here.
    public int nativeNetworkIndex;
    public LoadState nativeAdState;
    public NativeAd nativeAd;
    public NativeAdView nativeAdView;
    public InMobiNative inMobiNative, landingAd;
    public View nativeAdHolder;

    // The option the user picked on the question on screen, null until one is picked.
    private String answeredKey;
    private List<Mcq> quizList = new ArrayList<>();
    private final Runnable nextRunnable = new McqActionRunnable(this, 1);

    /** Pre-increment: the index of the next network of the running full-screen ad. */
    public static int nextAdNetwork(McqActivity activity) {
        return ++activity.interstitialNetworkIndex;
    }

    // The listeners of each network report a shown ad here; they count it through adPriority.
    public static void recordAdShown(McqActivity activity) {
        activity.onFullScreenAdShown();
    }

    /**
     * Finds the subject held here and the topics of its questions; McqProgressCallback 3 then
     * sets up the screen and shows them, or fetches them when none are held.
     */
    public static void showMcqList(McqActivity activity) {
        if (activity.pageDisposable != null && !activity.pageDisposable.isDisposed()) {
            activity.pageDisposable.dispose();
        }
        McqProgressCallback observer = new McqProgressCallback(activity, 3);
        Single.fromCallable(new McqDataTask(activity, 4)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        activity.pageDisposable = observer;
    }

    /**
     * Fetches from the server the questions of the subject not held yet, those matching keyword
     * (a topic or words of the question) when it is given.
     */
    public static void loadMcqByKeyword(McqActivity activity, String keyword) {
        if (activity.quizList.isEmpty()) {
            activity.showLoading();
        }
        activity.setLoadingProgress(50, true, false);
        if (activity.listDisposable != null && !activity.listDisposable.isDisposed()) {
            activity.listDisposable.dispose();
        }
        // McqQueryTask lists the ids held of the keyword's topic, which McqCallback 0 sends as
        // existIds.
        McqCallback observer = new McqCallback(activity, keyword, 0);
        Single.fromCallable(new McqQueryTask(activity, keyword, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        activity.listDisposable = observer;
    }

    /**
     * Stores questions from the server and shows the first of them. With nothing new, the
     * question on screen stays, or the empty state shows.
     */
    public static void populateMcqs(McqActivity activity, List<Mcq> mcqs) {
        if (activity.binding == null || activity.finishing) return;
        activity.setLoadingProgress(0, false, false);
        activity.views().refreshLayout.setRefreshing(false);
        if (mcqs == null || mcqs.isEmpty()) {
            if (activity.quizList.isEmpty()) {
                activity.showError(activity.getString(R.string.success_empty), null);
            } else {
                activity.showQuestion(activity.currentIndex, false);
            }
            return;
        }
        // McqResultCallback shows the first new question when none is current.
        activity.currentMcq = null;
        Single.fromCallable(() -> {
            for (Mcq item : mcqs) {
                QuizRepository.saveMcq(item);
            }
            activity.loadMcqs(true);
            return mcqs.size();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McqResultCallback(activity, mcqs, 2));
    }

    /**
     * A question read afresh from tbl_mcq (McqDataTask 1) replaces its copy in the list and shows.
     */
    public static void onMcqLoaded(McqActivity activity, Mcq loaded) {
        if (loaded == null) {
            activity.handleLoadError(null, null);
            return;
        }
        int index = activity.findMcqPosition(loaded.getMcqId(), null);
        if (index >= 0) {
            activity.quizList.set(index, loaded);
            activity.showQuestion(index, true);
        } else {
            activity.showQuestion(activity.currentIndex, true);
        }
    }

    /**
     * The topic of a question looked up by McqDataTask 1: the screen goes to where the user left
     * that topic, or fetches the topic from the server when none of it is held.
     */
    public static void onTypeLoaded(McqActivity activity, String type) {
        if (AppUtils.isAnyBlank(type) || activity.subject == null) {
            loadMcqByKeyword(activity, activity.mcqType);
            return;
        }
        activity.savedIndex = AppUtils.parseIntOrZero(AppUtils2.getPrefStringScoped(activity, typeKey(activity.subject, type), "0", false));
        int seen = 0, first = -1;
        for (int i = 0; i < activity.quizList.size(); i++) {
            if (!type.equals(activity.quizList.get(i).getType())) continue;
            if (first < 0) first = i;
            if (seen++ == activity.savedIndex) {
                first = i;
                break;
            }
        }
        activity.showMcqAt(Math.max(first, 0), true);
    }

    /**
     * The answer on screen is stored. After a right answer the quiz moves on by itself when auto
     * next is on, or offers to turn it on.
     */
    public static void onMcqReady(McqActivity activity, Mcq answered) {
        if (answered == null || !answered.isRight() || userProfile == null) return;
        if (userProfile.isAutoNextQuiz()) {
            activity.moveToNextQuiz(1500);
        } else if (userProfile.canShowAutoNextQuizDialog() && !activity.autoNextDialogShowing) {
            activity.autoNextDialogShowing = true;
            activity.getMainHandler().post(new McqActionRunnable(activity, 2));
        }
    }

    /**
     * type: a checkpoint within that topic, where the demand interstitial may show before the
     * next question. null: the end of the questions held, where more are fetched while the
     * subject has them, or the timed test is offered.
     */
    public static void finishWithType(McqActivity activity, String type) {
        activity.streakCount = 0;
        if (type != null) {
            activity.showInterstitialThen(() -> {
                if (activity.currentIndex < activity.questionCount - 1) {
                    activity.loadMcq(++activity.currentIndex, false);
                }
            });
            return;
        }
        if (activity.subject != null && activity.quizList.size() < activity.subject.getTotalQuiz()) {
            loadMcqByKeyword(activity, null);
            return;
        }
        ToastHelper.show(activity, R.drawable.ic_toast_success, Toast.LENGTH_LONG, activity.getString(R.string.mcq_last_question));
        activity.showChallengeDialog();
        // The caller drops currentMcq after this, so the last question is shown again.
        activity.getMainHandler().post(() -> activity.showQuestion(activity.currentIndex, false));
    }

    /** The count of a topic's questions on the server, as the topic picker reads it. */
    public static void updateMcqCount(String langId, String subjectId, String type, String count) {
        AppUtils2.saveKeyString(App.getInstance().getApplicationContext(), "mcqCount-" + langId + "-" + subjectId + "-" + type, count);
    }

    /** Runs the task left to bring the screen back, or reloads the quiz. */
    public static void retryLoad(McqActivity activity, Runnable task) {
        activity.pendingTask = null;
        if (task != null) {
            task.run();
        } else {
            activity.reloadQuiz(activity.currentIndex);
        }
    }

    /** Storage access was refused for good: the app's settings page lets the user allow it. */
    public static void requestPermission(McqActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Shares the captured question once storage access is granted (PermissionShareListener 0). */
    public static void requestStoragePermission(McqActivity activity, String filePath) {
        Dexter.withContext(activity)
                .withPermission(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionShareListener(activity, filePath, 0))
                .check();
    }

    private static String typeKey(SubjectMcq subject, String type) {
        // Same key McqCallback2 reads the saved position of a topic from.
        return "mcq-" + subject.getLangId() + "-" + subject.getSubjectId() + "-" + type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count rises before loadAds compares it with the ad threshold.
        visitCount++;
        createCount++;
        instanceCount++;
        // The topic picker keeps its list in a static for its later openings; that list is this
        // subject's only while this player is open, so a new player starts the picker afresh.
        McqTypeActivity.adapter = null;
        binding = ActivityMcqBinding.inflate(getLayoutInflater());
        setContentView(views().getRoot());
        if (userProfile == null) {
            launchActivityClearTask(SplashActivity.class);
            return;
        }
        pendingIntent = getIntent();
        subjectId = pendingIntent.getStringExtra("subjectId");
        pendingId = startMcqId = pendingIntent.getStringExtra("mcqId");
        mcqType = pendingIntent.getStringExtra("mcqType");
        noticeId = pendingIntent.getStringExtra("noticeId");
        setToolbarSubtitle(pendingIntent.getStringExtra("subjectName"));
        disableToolbarScroll();
        loadingDialog = progressDialog = new LoadingDialog(this, getString(R.string.please_wait_title));
        loadingDialog.setOnCancelListener(new CancelDialogListener(this, 6));
        mcqHintIdList = new ArrayList<>(listOrEmpty(userProfile.getMcqHintIdList()));
        mcqFvtIdList = new ArrayList<>(listOrEmpty(userProfile.getMcqFvtIdList()));
        mcqNoteIdList = new ArrayList<>(listOrEmpty(userProfile.getMcqNoteIdList()));
        mcqNativeIdList = new ArrayList<>(listOrEmpty(userProfile.getMcqNativeIdList()));
        // An unreadable stored size becomes 0, which keeps the default.
        int storedSize = AppUtils.parseIntOrZero(AppUtils2.getPrefStringScoped(this, "quizFontSize", "17", false));
        if (storedSize > 0) fontSize = storedSize;

        ActivityMcqBinding views = views();
        views.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        views.refreshLayout.setOnRefreshListener(new McqCallback2(this, 0));
        views.buttonOne.setOnClickListener(this);
        views.buttonTwo.setOnClickListener(this);
        views.buttonThree.setOnClickListener(this);
        views.buttonFour.setOnClickListener(this);
        views.buttonFive.setOnClickListener(this);
        views.buttonSix.setOnClickListener(this);
        views.buttonSeven.setOnClickListener(this);
        views.passageButton.setOnClickListener(this);
        if (AppUtils.isAnyBlank(subjectId)) {
            showError(getString(R.string.error_empty), null);
            return;
        }
        showLoading();
        // McqDataTask 3 finds the subject held here; McqProgressCallback 1 then shows its
        // questions or asks the server for the subject.
        McqProgressCallback observer = new McqProgressCallback(this, 1);
        Single.fromCallable(new McqDataTask(this, 3)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        pageDisposable = observer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mcq, menu);
        optionsMenu = menu;
        filterPopup = menu.findItem(R.id.action_mcq_filter);
        menu.findItem(R.id.action_auto_next_quiz).setChecked(userProfile != null && userProfile.isAutoNextQuiz());
        // The subject may have loaded before the menu was made; these follow McqProgressCallback 3.
        if (subject != null) {
            menu.findItem(R.id.menu_action_search).setVisible(!AppUtils.isAnyBlank(subject.getPageId()));
            menu.findItem(R.id.menu_action_info).setVisible(!AppUtils.isAnyBlank(subject.getInfo()) || !AppUtils.isAnyBlank(subject.getInfoUrl()));
            menu.findItem(R.id.menu_action_bookmark).setVisible(subject.getTotalQuiz() > 10);
            menu.findItem(R.id.menu_action_timer).setVisible(subject.getTotalQuiz() > 10);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_action_search) {
            ConfigHolder.showMessageDialog(this, getString(R.string.mcq_search_title), null, getString(R.string.mcq_search), new InputDialogListener() {
                @Override
                public void onPositiveClick(Object value) {
                    String keyword = value == null ? "" : value.toString().trim();
                    if (!keyword.isEmpty()) {
                        searchKeyword = keyword;
                        loadMcqByKeyword(McqActivity.this, keyword);
                    }
                }
            });
        } else if (id == R.id.menu_action_bookmark && questionCount > 0) {
            jumpDialogBinding = DialogGoToQuestionBinding.inflate(getLayoutInflater());
            jumpDialogBinding.countText.setText("/ " + questionCount);
            androidx.appcompat.app.AlertDialog.Builder builder = ConfigHolder.createDialogBuilder(this, getString(R.string.title_go_to_question));
            builder.setView(jumpDialogBinding.root);
            builder.setPositiveButton(getString(R.string.button_ok), new McqAnswerClickListener(this, 0));
            builder.setNegativeButton(getString(R.string.button_cancel), null);
            ConfigHolder.createDialog(builder, true, 0, 1).show();
        } else if (id == R.id.menu_action_timer && subjectInfo != null) {
            showChallengeDialog();
        } else if (id == R.id.menu_action_info && subjectInfo != null) {
            // A link alone opens at once; a text shows first, with the link behind its button.
            if (AppUtils.isAnyBlank(subjectInfo.getInfo())) {
                new McqActivityAction(this, 2).onPositiveClick(null);
            } else {
                ConfigHolder.showConfirmDialog(this, getString(R.string.info), subjectInfo.getInfo(),
                        getString(AppUtils.isAnyBlank(subjectInfo.getInfoUrl()) ? R.string.button_ok : R.string.label_livecycle_info),
                        getString(R.string.button_close), null, true, new McqActivityAction(this, 2));
            }
        } else if (id == R.id.action_auto_next_quiz && userProfile != null) {
            item.setChecked(!item.isChecked());
            userProfile.setAutoNextQuiz(item.isChecked());
            saveProfileToPrefs();
        } else if (id == R.id.action_mcq_topics) {
            openTopics();
        } else if (id == R.id.action_mcq_filter) {
            androidx.appcompat.app.AlertDialog.Builder builder = ConfigHolder.createDialogBuilder(this, getString(R.string.mcq_filter_title));
            builder.setPositiveButton(getString(R.string.mcq_filter_answered), new McqAnswerClickListener(this, 1));
            builder.setNegativeButton(getString(R.string.mcq_filter_unanswered), new McqAnswerClickListener(this, 2));
            builder.setNeutralButton(getString(R.string.all_questions), new McqAnswerClickListener(this, 3));
            ConfigHolder.createDialog(builder, true, 0, 1).show();
        } else if (id == R.id.action_font_size) {
            fontSizeHolder = LayoutWebFontBinding.inflate(getLayoutInflater());
            fontSizeHolder.label.setText(getString(R.string.text_font_size, fontSize));
            fontSizeHolder.decreaseButton.setOnClickListener(new McqStepClickListener(this, 0));
            fontSizeHolder.increaseButton.setOnClickListener(new McqStepClickListener(this, 2));
            androidx.appcompat.app.AlertDialog.Builder builder = ConfigHolder.createDialogBuilder(this, getString(R.string.label_font_options));
            builder.setView(fontSizeHolder.root);
            ConfigHolder.createDialog(builder, true, 0, 1).show();
        } else if (id == R.id.action_mcq_rate && subjectInfo != null) {
            // Asked for from the menu, the rating dialog shows even when it was offered before.
            rateBinding = null;
            checkRating();
        } else if (id == R.id.action_mcq_reset && subjectInfo != null) {
            ConfigHolder.showConfirmDialog(this, getString(R.string.mcq_reset_title), getString(R.string.mcq_reset_message),
                    getString(R.string.mcq_reset), getString(R.string.button_cancel), null, true, new McqActivityAction(this, 1));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof McqOption) {
            answer((McqOption) view.getTag());
            return;
        }
        int id = view.getId();
        if (id == R.id.previous_button) {
            getMainHandler().removeCallbacks(nextRunnable);
            getMainHandler().post(new McqActionRunnable(this, 0));
        } else if (id == R.id.next_button) {
            getMainHandler().removeCallbacks(nextRunnable);
            getMainHandler().post(nextRunnable);
        } else if (id == R.id.mcq_topics_button) {
            openTopics();
        } else if (id == R.id.passage_button) {
            showPassage();
        } else if (currentMcq == null) {
            return;
        } else if (id == R.id.mcq_note_button) {
            Mcq noted = currentMcq;
            runAfterRewardedAd(mcqNoteIdList, userProfile.getAdConfig().getMcqMaxNoteCountAd(), () -> {
                mcqNoteIdList.add(noted.getMcqId());
                Intent intent = new Intent(this, AddNoteActivity.class);
                intent.putExtra("noteId", noted.getNoteId());
                intent.putExtra("subjectId", noted.getSubjectId());
                intent.putExtra("mcqId", noted.getMcqId());
                intent.putExtra("noteTxt", noted.getNoteTxt());
                startActivityForResult(intent, REQUEST_NOTE);
            });
        } else if (id == R.id.mcq_bookmark_button) {
            // Only adding a bookmark counts towards the rewarded ad, never removing one.
            if (currentMcq.isFavorite()) {
                toggleFavorite();
            } else {
                Mcq marked = currentMcq;
                runAfterRewardedAd(mcqFvtIdList, userProfile.getAdConfig().getMcqMaxFvtCountAd(), () -> {
                    mcqFvtIdList.add(marked.getMcqId());
                    toggleFavorite();
                });
            }
        } else if (id == R.id.report_bug_button) {
            ConfigHolder.showMessageDialog(this, getString(R.string.mcq_report), getString(R.string.report_question_message),
                    getString(R.string.button_submit), new McqActivityAction(this, 3));
        } else if (id == R.id.mcq_share_button) {
            shareMcq();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_TYPE) {
            mcqProgress = data.getParcelableExtra("mcqType");
            if (mcqProgress == null) return;
            mcqType = mcqProgress.getType();
            // A topic held here opens where it was left (McqDataTask 1 reads its first question);
            // one not held is fetched (McqCallback takes the topic when the id is not found).
            if (findMcqPosition(null, mcqType) >= 0) {
                mcqQuery = "select * from tbl_mcq where subject_id=? and lang_id=? and is_bug=0 and type=" + DatabaseUtils.sqlEscapeString(mcqType)
                        + " order by cast(place as integer), cast(id as integer) limit 1";
                Single.fromCallable(new McqDataTask(this, 1)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new McqAddNoteResultCallback(this, true, 1));
            } else {
                selectMcqById(mcqProgress.getMcqId());
            }
        } else if (requestCode == REQUEST_NOTE && mcq != null) {
            // A blank note id means the note was deleted.
            String noteId = data.getStringExtra("noteId");
            mcq.setNoteId(noteId);
            mcq.setNoteTxt(AppUtils.isAnyBlank(noteId) ? "" : data.getStringExtra("noteTxt"));
            // McqCallback2 2 writes the note to its row; McqObserver 2 then reloads this question.
            startIndex = currentIndex;
            Completable.fromAction(new McqCallback2(this, 2)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new McqObserver(this, 2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        viewCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // McqDataTask 0 stores the visit: position, use counts, time spent. It needs the subject.
        if (subject == null) return;
        if (resetDisposable != null && !resetDisposable.isDisposed()) {
            resetDisposable.dispose();
        }
        McqProgressCallback observer = new McqProgressCallback(this, 0);
        Single.fromCallable(new McqDataTask(this, 0)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
        resetDisposable = observer;
    }

    @Override
    public void onBackPressed() {
        if (isBackInterstitialReady()) {
            visitCount = 0;
        }
        exitToHome();
    }

    @Override
    public void onDestroy() {
        instanceCount--;
        for (Disposable held : new Disposable[]{listDisposable, pageDisposable, detailDisposable, quizDisposable,
                loadDisposable, subscription, shareDisposable, requestDisposable, disposable}) {
            if (held != null && !held.isDisposed()) held.dispose();
        }
        clearInterstitialAd();
        destroyFbInterstitial();
        destroyMaxInterstitial();
        destroyInMobiInterstitial();
        destroyMelveLixInterstitial();
        destroyInMobiRewarded();
        destroyAppLovinRewarded();
        clearRewardedAd();
        destroyNativeAd();
        interstitialCallback = null;
        rewardedCallback = null;
        unityShowListener = null;
        rateBinding = null;
        super.onDestroy();
    }

    @Override
    public void loadAds() {
        if (userProfile == null) return;
        if (userProfile.getAdConfig().showMcqBannerAd()) {
            requestBottomBannerAd(getString(R.string.bottom_banner_ad_unit));
        }
        if (userProfile.getAdConfig().showMcqMrAd()) {
            requestPageMrAd(getString(R.string.admob_mrec_ad_unit_id));
        }
        // A threshold of 0 or less turns the back interstitial off.
        if (userProfile.getAdConfig().showMcqBackInterstitialAd() && userProfile.getAdConfig().getMcqMaxVisitCountAd() > 0
                && visitCount >= userProfile.getAdConfig().getMcqMaxVisitCountAd()) {
            requestBackInterstitialAd(getString(R.string.admob_interstitial_ad_unit_id));
        }
        if (userProfile.getAdConfig().showNativeAd() && nativeAdState == null) {
            loadNativeAd(0);
        }
    }

    @Override
    public void onAdsRefresh() {
        // Stops the refresh spinner a moment later (McqActionRunnable's default case).
        getMainHandler().postDelayed(new McqActionRunnable(this, 3), 500L);
    }

    // ---------------------------------------------------------------- questions

    /**
     * The subject's questions held here, in their order, as the filter allows; read again when
     * refresh is set or none are held.
     */
    public Object loadMcqs(boolean refresh) {
        if (!refresh && !quizList.isEmpty()) return quizList;
        String filter = filterMode == 1 ? " and ifnull(is_user_ans,0)!=1" : filterMode == 2 ? " and is_user_ans=1" : "";
        ArrayList<Mcq> loaded = subject == null ? new ArrayList<>() : QuizRepository.queryMcqs(
                "select * from tbl_mcq where subject_id=? and lang_id=? and is_bug=0" + filter + " order by cast(place as integer), cast(id as integer)",
                subject.getSubjectId(), subject.getLangId());
        loaded.removeIf(item -> item == null);
        quizList = loaded;
        questionCount = loaded.size();
        return loaded;
    }

    /**
     * Shows the question startMcqId asked for: byType goes to where the user left its topic
     * (onTypeLoaded), otherwise to the question itself (onMcqLoaded). Without an id the quiz
     * resumes at mcqPosition.
     */
    public void loadMcqs(String startMcqId, boolean byType) {
        if (AppUtils.isAnyBlank(startMcqId) || subject == null) {
            showMcqAt(mcqPosition, false);
            return;
        }
        mcqQuery = "select * from tbl_mcq where subject_id=? and lang_id=? and mcq_id=" + DatabaseUtils.sqlEscapeString(startMcqId);
        Single.fromCallable(new McqDataTask(this, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new McqAddNoteResultCallback(this, byType, 1));
    }

    /**
     * Loads the list off the main thread (McqQueryTask 0) and returns the index of mcqId, or of the
     * first question of type without an id; -1 when absent.
     */
    public Integer loadMcqList(String mcqId, String type) {
        loadMcqs(true);
        int index = findMcqPosition(mcqId, null);
        return index >= 0 || AppUtils.isAnyBlank(type) ? index : findMcqPosition(null, type);
    }

    /**
     * Position of the question mcqId among the questions of type (all questions when type is
     * null); without an id, the index of the first question of type. -1 when absent.
     */
    public int findMcqPosition(String mcqId, String type) {
        List<Mcq> list = quizList;
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            Mcq item = list.get(i);
            if (AppUtils.isAnyBlank(mcqId)) {
                if (type != null && type.equals(item.getType())) return i;
                continue;
            }
            if (type != null && !type.equals(item.getType())) continue;
            if (mcqId.equals(item.getMcqId())) return type == null ? i : position;
            position++;
        }
        return -1;
    }

    /**
     * Goes to the question mcqId: looked up off the main thread, fetched from the server when not
     * held (McqCallback 1).
     */
    public void selectMcqById(String mcqId) {
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        McqCallback observer = new McqCallback(this, mcqId, 1);
        Single.fromCallable(new McqQueryTask(this, mcqId, 0)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        listDisposable = observer;
    }

    /** Shows the question at position (-1: where the subject was left), reading the list first. */
    public void showMcqAt(int position, boolean animate) {
        if (position < 0 && !AppUtils.isAnyBlank(typeMcqId)) {
            // Without a question asked for, the topic of the mcqType extra opens where it was left.
            String first = typeMcqId;
            typeMcqId = null;
            loadMcqs(first, true);
            return;
        }
        // One subject's list is small, so it is read here when the first question is due.
        if (quizList.isEmpty()) loadMcqs(true);
        if (quizList.isEmpty()) {
            if (filterMode == 3) {
                loadMcqByKeyword(this, null);
            } else {
                showError(getString(R.string.error_empty), null);
            }
            return;
        }
        showQuestion(position < 0 ? quizIndex : position, animate);
    }

    /** Shows the question mcqId, or the current one again when it is not in the list. */
    public void showMcq(String mcqId) {
        int index = findMcqPosition(mcqId, null);
        showQuestion(index < 0 ? currentIndex : index, true);
    }

    /** Reads the question at index afresh from tbl_mcq (McqDataTask 1) and shows it. */
    public void loadMcq(int index, boolean reload) {
        if (index < 0 || index >= quizList.size()) {
            showMcqAt(index, reload);
            return;
        }
        currentIndex = index;
        mcqQuery = "select * from tbl_mcq where subject_id=? and lang_id=? and id=" + DatabaseUtils.sqlEscapeString(quizList.get(index).getId());
        Single.fromCallable(new McqDataTask(this, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new McqAddNoteResultCallback(this, false, 1));
    }

    /** Renders the question at index: topic, direction, passage link, text, options, note. */
    public void showQuestion(int index, boolean animate) {
        if (binding == null || finishing || quizList.isEmpty()) return;
        ActivityMcqBinding views = views();
        currentIndex = Math.max(0, Math.min(index, quizList.size() - 1));
        mcqPosition = quizIndex = currentIndex;
        questionCount = quizList.size();
        currentMcq = mcq = mcqInfo = quizList.get(currentIndex);
        answeredKey = null;
        if (viewedQuestions.add(mcq.getMcqId())) {
            viewCount++;
            pageOffset++;
        }
        mcqVisitCount++;
        streakCount++;
        // Checkpoints come every mcqMaxVisitCountAd questions, and only while the middle
        // interstitial may show.
        int perBatch = userProfile == null ? 0 : userProfile.getAdConfig().getMcqMaxVisitCountAd();
        batchSize = canShowInterstitialAd() && perBatch > 0 ? perBatch : Integer.MAX_VALUE;
        batchLimit = 0;
        for (Mcq item : quizList) {
            if (AppUtils.isAnyBlank(mcq.getType()) ? AppUtils.isAnyBlank(item.getType()) : mcq.getType().equals(item.getType())) batchLimit++;
        }
        position = AppUtils.isAnyBlank(mcq.getType()) ? currentIndex : findMcqPosition(mcq.getMcqId(), mcq.getType());
        if (subject != null && !AppUtils.isAnyBlank(mcq.getType())) {
            AppUtils2.saveKeyString(this, typeKey(subject, mcq.getType()), "" + position);
        }

        restoreQuizViews();
        int percent = (currentIndex + 1) * 100 / questionCount;
        views.progressBar.setProgress(percent);
        views.progressText.setText(percent + "%");
        views.typeView.setText(getString(R.string.mcq_question_of, AppUtils.isAnyBlank(mcq.getType()) ? "" : mcq.getType(), position + 1, batchLimit));
        views.directionView.setVisibility(AppUtils.isAnyBlank(mcq.getDirToSolve()) ? View.GONE : View.VISIBLE);
        views.directionView.setText(html(mcq.getDirToSolve()));
        views.passageButton.setVisibility(AppUtils.isAnyBlank(mcq.getQuizPsg()) ? View.GONE : View.VISIBLE);
        views.progressOne.setVisibility(View.GONE);
        views.quizView.setVisibility(View.GONE);
        // QuizTextView renders the question's HTML and images itself from the plain string.
        views.questionView.setText(mcq.getQuiz());
        views.noteView.setVisibility(AppUtils.isAnyBlank(mcq.getNoteTxt()) ? View.GONE : View.VISIBLE);
        views.noteView.setText(getString(R.string.label_note) + ": " + (mcq.getNoteTxt() == null ? "" : mcq.getNoteTxt()));
        views.buttonFive.setImageResource(mcq.isFavorite() ? R.drawable.bookmarked : R.drawable.bookmark);
        views.buttonOne.setEnabled(currentIndex > 0);
        views.buttonTwo.setVisibility(currentIndex >= questionCount - 1 ? View.GONE : View.VISIBLE);
        views.dividerTwo.setVisibility(views.buttonTwo.getVisibility());
        renderOptions();
        applyFontSize(fontSize);
        views.scrollView.scrollTo(0, 0);
        if (animate) {
            views.contentLayout.setAlpha(0f);
            views.contentLayout.animate().alpha(1f).setDuration(200L).start();
        }
    }

    /** Answers with a typed question number (go-to dialog), if it is in the list. */
    public void jumpToQuestion(int index) {
        if (index < 0 || index >= questionCount) {
            ToastHelper.show(this, R.drawable.ic_toast_warning, Toast.LENGTH_LONG, getString(R.string.mcq_invalid_question, questionCount));
            return;
        }
        lastMoveNext = lastMovePrevious = false;
        showQuestion(index, true);
    }

    /** Moves to the next question after delay ms, as auto next does. */
    public void moveToNextQuiz(int delay) {
        getMainHandler().removeCallbacks(nextRunnable);
        getMainHandler().postDelayed(nextRunnable, delay);
    }

    /**
     * Reloads the quiz from index start (McqCallback2 1 counts the questions, McqObserver 2 shows
     * them).
     */
    public void reloadQuiz(int start) {
        startIndex = start;
        showLoading();
        Completable.fromAction(new McqCallback2(this, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new McqObserver(this, 2));
    }

    /** Reads the list again and shows it from startIndex. */
    public void resetAnswers() {
        clearAnswerState();
        loadMcqs(true);
        if (quizList.isEmpty()) {
            if (filterMode == 3) {
                loadMcqByKeyword(this, null);
            } else {
                showError(getString(R.string.error_empty), null);
            }
            return;
        }
        showQuestion(startIndex, true);
    }

    /** Takes back the answer shown on the question, so it can be answered afresh. */
    public void clearAnswerState() {
        answeredKey = null;
        if (binding != null && currentMcq != null) {
            views().explanationView.setVisibility(View.GONE);
            renderOptions();
        }
    }

    /** A write finished: nothing is left to retry. */
    public void clearPending() {
        pendingTask = null;
        lastFailedItem = null;
        lastError = null;
    }

    /** Pull to refresh: all questions show again, and the server is asked for those not held. */
    public void refreshContent() {
        filterMode = 3;
        if (filterPopup != null) filterPopup.setVisible(true);
        refreshAds();
        if (subject == null) {
            views().refreshLayout.setRefreshing(false);
            return;
        }
        loadMcqByKeyword(this, null);
    }

    /** Before the subject's rows are deleted: the screen waits, and a failure brings it back. */
    public void prepareReset() {
        getMainHandler().removeCallbacks(nextRunnable);
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        pendingTask = () -> reloadQuiz(currentIndex);
        quizList = new ArrayList<>();
        currentMcq = mcq = mcqInfo = null;
        showLoading();
    }

    /** The subject's rows are deleted: it starts again from the server's first questions. */
    public void onActionComplete() {
        pendingTask = null;
        viewedQuestions.clear();
        currentIndex = quizIndex = startIndex = streakCount = 0;
        mcqPosition = 0;
        loadMcqByKeyword(this, null);
    }

    /** Brings back the question views that the error, loading or native ad states hide. */
    public void restoreQuizViews() {
        if (binding == null) return;
        ActivityMcqBinding views = views();
        views.loadingView.setVisibility(View.GONE);
        views.errorCard.setVisibility(View.GONE);
        views.contentLayout.setVisibility(View.VISIBLE);
        views.actionBar.setVisibility(View.VISIBLE);
        views.refreshLayout.setRefreshing(false);
        setLoadingProgress(0, false, false);
    }

    /** Sets the question text size (1 to 100) on the question, passage and options. */
    public void applyFontSize(int size) {
        if (binding == null || size < 1 || size > 100) return;
        fontSize = size;
        ActivityMcqBinding views = views();
        // QuizTextView keeps the size for the next screens too.
        views.questionView.setFontSize(size);
        views.quizView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        for (int i = 0; i < views.optionsLayout.getChildCount(); i++) {
            ((TextView) views.optionsLayout.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Shows the message given, or for a failed connection the connection message: as a toast
     * while a question is on screen, else in the error card.
     */
    public void showError(String message, Throwable error) {
        if (binding == null || finishing) return;
        if (loadingDialog != null) loadingDialog.dismiss();
        setLoadingProgress(0, false, false);
        ActivityMcqBinding views = views();
        views.refreshLayout.setRefreshing(false);
        String text = error instanceof IOException ? getString(R.string.error_connection)
                : message != null ? message : getString(error == null ? R.string.error_empty : R.string.error_server);
        if (currentMcq != null && views.contentLayout.getVisibility() == View.VISIBLE) {
            ToastHelper.show(this, R.drawable.ic_toast_error, Toast.LENGTH_LONG, text);
            return;
        }
        views.loadingView.setVisibility(View.GONE);
        views.contentLayout.setVisibility(View.GONE);
        views.cardSix.setVisibility(View.GONE);
        views.errorCard.setVisibility(View.VISIBLE);
        views.errorImage.setImageResource(error instanceof IOException ? R.drawable.ic_error_offline : R.drawable.ic_error_general);
        views.errorText.setText(text);
    }

    /** A failed load is kept for a retry, then shown. */
    public void handleLoadError(String message, Throwable error) {
        lastError = error;
        lastFailedItem = pendingId;
        showError(message, error);
    }

    // ---------------------------------------------------------------- question actions

    /**
     * Offers to rate the subject (set-user-sbj-mcq-review through RatingDialogListener), once per
     * screen unless the menu asks again.
     */
    public void checkRating() {
        if (subject == null || rateBinding != null || finishing) return;
        rateBinding = ActionItem.inflate(getLayoutInflater());
        rateBinding.messageText.setText(subject.getName());
        rateBinding.ratingBar.setOnRatingBarChangeListener(new McqRatingListener(this));
        rateBinding.ratingBar.setRating(subject.getRating());
        rateBinding.commentInput.append(AppUtils.isAnyBlank(subject.getComment()) ? "" : subject.getComment());
        userRating = subject.getRating();
        androidx.appcompat.app.AlertDialog.Builder builder = ConfigHolder.createDialogBuilder(this, getString(R.string.mcq_rate_title));
        builder.setView(rateBinding.scrollView);
        // McqRatingListener keeps the bar's value as userRating, which RatingDialogListener sends.
        builder.setPositiveButton(getString(R.string.button_submit), new RatingDialogListener(this, 2));
        builder.setNegativeButton(getString(R.string.button_cancel), null);
        ConfigHolder.createDialog(builder, true, 0, 1).show();
    }

    /**
     * Shares the question on screen: a link to it is made first (McqRewardedAdListener takes the
     * result and comes back here), then the screen is captured (ActivityPermissionListener 1).
     */
    public void shareMcq() {
        if (currentMcq == null || subject == null) return;
        if (AppUtils.isAnyBlank(currentMcq.getShortLink())) {
            progressDialog.showWithCancelable(true);
            Uri link = Uri.parse("https://app.quizyshow.example/mcq?subjectId=" + currentMcq.getSubjectId() + "&mcqId=" + currentMcq.getMcqId()
                    + "&noticeId=" + userProfile.getId() + "&langId=" + currentMcq.getLangId());
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(link)
                    .setDomainUriPrefix("https://quizyshow.page.link")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getPackageName()).setMinimumVersion(54).build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(this, new McqRewardedAdListener(this))
                    .addOnCanceledListener(new McqCallback2(this, 0))
                    .addOnFailureListener(new McqCallback2(this, 0));
            return;
        }
        Dexter.withContext(this)
                .withPermission(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new ActivityPermissionListener(this, 1))
                .check();
    }

    private void toggleFavorite() {
        if (mcq == null) return;
        progressDialog.showWithCancelable(true);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // McqCallback2 0 flips the flag and its row once the server agrees; McqProgressCallback
        // 10 then redraws the bookmark.
        McqProgressCallback observer = new McqProgressCallback(this, 10);
        App.getInstance().getApiService().setUserFavouriteMcq(mcq.getSubjectId(), mcq.getMcqId(), mcq.isFavorite() ? 0 : 1)
                .doOnSuccess(new McqCallback2(this, 0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposable = observer;
    }

    private void openTopics() {
        if (subject == null) return;
        Intent intent = new Intent(this, McqTypeActivity.class);
        intent.putExtra("subjectId", subject.getSubjectId());
        intent.putExtra("orderById", subject.getOrderById());
        intent.putExtra("subjectName", subject.getName());
        intent.putExtra("mcqTextTypes", subject.getTextTypes());
        // The picker always reads mcqType (ResponseHandler 8 sends its type); the topic on screen,
        // when there is one, is the picker's current one.
        McqProgress current = new McqProgress();
        if (currentMcq != null) {
            current.setType(currentMcq.getType());
            current.setMcqId(currentMcq.getMcqId());
        }
        intent.putExtra("mcqType", current);
        startActivityForResult(intent, REQUEST_TYPE);
    }

    /**
     * Offers the timed test alone (positive) or as a group challenge (neutral), both in
     * ExamConfigActivity.
     */
    private void showChallengeDialog() {
        if (subjectInfo == null) return;
        ConfigHolder.showConfirmDialog(this, getString(R.string.mcq_challenge_title), getString(R.string.mcq_challenge_message),
                getString(R.string.mcq_take_test), getString(R.string.challenge_friend_title), getString(R.string.button_close),
                true, new McqActivityAction(this, 0));
    }

    /**
     * Shows the question's passage: kept from an earlier read, or fetched (get-passage,
     * McqProgressCallback 7).
     */
    private void showPassage() {
        if (currentMcq == null || AppUtils.isAnyBlank(currentMcq.getQuizPsg())) return;
        ActivityMcqBinding views = views();
        if (views.quizView.getVisibility() == View.VISIBLE) {
            views.quizView.setVisibility(View.GONE);
            return;
        }
        String kept = AppUtils2.getPrefStringScoped(this, currentMcq.getQuizPsg(), null, false);
        views.quizView.setTextColor(ContextCompat.getColor(this, R.color.content_text));
        if (!AppUtils.isAnyBlank(kept)) {
            views.quizView.setText(kept);
            views.quizView.setVisibility(View.VISIBLE);
            return;
        }
        views.progressOne.setVisibility(View.VISIBLE);
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        McqProgressCallback observer = new McqProgressCallback(this, 7);
        App.getInstance().getApiService().getPassage(currentMcq.getQuizPsg())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        detailDisposable = observer;
    }

    private void answer(McqOption option) {
        if (currentMcq == null || answeredKey != null) return;
        answeredKey = option.getKey();
        currentMcq.setUserAns(true);
        currentMcq.setRight(isRightKey(currentMcq, answeredKey));
        currentMcq.setUserAnsTxt(answeredKey);
        renderOptions();
        // McqCallback2 4 stores the answered flag; McqObserver 1 then hands the question to
        // onMcqReady.
        Completable.fromAction(new McqCallback2(this, 4)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new McqObserver(this, 1));
    }

    /** Draws the options, marked right and wrong once answered, with the explanation below. */
    private void renderOptions() {
        ActivityMcqBinding views = views();
        Mcq shown = currentMcq;
        views.optionsLayout.removeAllViews();
        List<McqOption> options = shown.getMcqOptionList() != null ? shown.getMcqOptionList() : QuizRepository.buildMcqOptions(shown);
        boolean answered = answeredKey != null || shown.isUserAns();
        int padding = AppUtils.dpToPx(12, this);
        for (McqOption option : options) {
            TextView optionView = new TextView(this);
            optionView.setText(html(option.getValue()));
            optionView.setPadding(padding, padding, padding, padding);
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            optionView.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            optionView.setTag(option);
            optionView.setOnClickListener(this);
            // The right option turns green and a wrong pick red; before an answer both look alike.
            if (answered && isRightKey(shown, option.getKey())) {
                optionView.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                optionView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            } else if (answered && option.getKey().equals(answeredKey)) {
                optionView.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
                optionView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding / 2;
            views.optionsLayout.addView(optionView, params);
        }
        views.explanationView.setVisibility(answered ? View.VISIBLE : View.GONE);
        if (answered) {
            String verdict = answeredKey == null ? "" : getString(shown.isRight() ? R.string.mcq_right : R.string.mcq_wrong) + "\n";
            views.explanationView.setText(html(verdict.replace("\n", "<br>") + (shown.getExp() == null ? "" : shown.getExp())));
        }
    }

    private static boolean isRightKey(Mcq question, String key) {
        return key != null && McqOptionAdapter.answerKeys(question).contains(key);
    }

    // ---------------------------------------------------------------- full-screen ads

    /**
     * Runs action, or first the rewarded ad once the user has used it max times (max above 0)
     * and a rewarded ad may show; the count then starts again.
     */
    private void runAfterRewardedAd(List<String> usedIds, int max, Runnable action) {
        if (max > 0 && usedIds.size() >= max && canShowRewardedAd()) {
            pendingTask = () -> {
                usedIds.clear();
                action.run();
            };
            loadingDialog.showWithCancelable(false);
            interstitialNetworkIndex = 0;
            loadRewardedAd(0);
        } else {
            action.run();
        }
    }

    /** Runs next after the demand interstitial when one may show, else at once. */
    private void showInterstitialThen(Runnable next) {
        pendingTask = next;
        if (canShowInterstitialAd()) {
            loadingDialog.showWithCancelable(false);
            interstitialNetworkIndex = 0;
            loadInterstitialAd(0);
        } else {
            proceedAfterAd();
        }
    }

    private boolean canShowInterstitialAd() {
        return userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && isOnline
                && userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showInterstitialAd()
                && userProfile.getAdConfig().showMcqInterstitialAd() && userProfile.getAdConfig().showMiddleMcqInterstitialAd()
                && interstitialCount < userProfile.getAdConfig().getMaxDemandInterstitialAdSession();
    }

    private boolean canShowRewardedAd() {
        return userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && isOnline
                && userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showRewardedAd()
                && userProfile.getAdConfig().showMcqRewardedAd()
                && AdEventTracker.isIntervalPassed(AdType.REWARDED_AD, userProfile.getAdConfig().getDemandRewardedAdInterval())
                && AdEventTracker.getTodayCount(AdType.REWARDED_AD) < userProfile.getAdConfig().getMaxRewardedAdPerDay();
    }

    private void onFullScreenAdShown() {
        mcqVisitCount = 0;
    }

    /** The usable network at index of a priority list, or null when it is to be skipped. */
    private static AdNetwork usableNetwork(List<AdNetwork> networks, int index) {
        AdNetwork network = networks.get(index);
        if (network == null || network.getType() == null || !network.canShowAd() || network.getAdDisplayCount() >= network.getMaxAdCount()
                || AppUtils.isAnyBlank(network.getAdUnitId())) {
            return null;
        }
        return network;
    }

    /**
     * Tries the demand interstitial networks in priority order from index; past the last one the
     * quiz goes on.
     */
    public void loadInterstitialAd(int index) {
        interstitialNetworkIndex = interstitialFailCount = index;
        List<AdNetwork> networks = adPriority == null ? null : adPriority.getDemandInterstitialNetworkList();
        if (finishing || networks == null || index >= networks.size()) {
            proceedAfterAd();
            return;
        }
        AdNetwork network = usableNetwork(networks, index);
        if (network == null) {
            loadInterstitialAd(index + 1);
            return;
        }
        String unitId = network.getAdUnitId();
        try {
            switch (network.getType()) {
                case ADMOB:
                    interstitialCallback = new InterstitialLoadCallback(this, 4);
                    InterstitialAd.load(this, unitId, App.getInstance().getAdRequest(), interstitialCallback);
                    break;
                case VUNGLE:
                    clearInterstitialAd();
                    interstitialAd = new com.vungle.ads.InterstitialAd(this, unitId, new AdConfig());
                    interstitialAd.setAdListener(new McqAdListener2(this, 0));
                    interstitialAd.load(null);
                    break;
                case FAN:
                    destroyFbInterstitial();
                    fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, unitId);
                    fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(this, 2)).build());
                    break;
                case UNITY:
                    UnityAds.load(unitId, new UnityLoadListener(this));
                    break;
                case APPLOVIN:
                    destroyMaxInterstitial();
                    maxInterstitialAd = new MaxInterstitialAd(unitId);
                    maxInterstitialAd.setListener(new Observer(this, 3));
                    maxInterstitialAd.loadAd();
                    break;
                case INMOBI:
                    destroyInMobiInterstitial();
                    inMobiInterstitial = new InMobiInterstitial(this, AppUtils.parseLongOrZero(unitId), new McqInterstitialListener(this, 0));
                    inMobiInterstitial.load();
                    break;
                case MELVELIX:
                    destroyMelveLixInterstitial();
                    melveLixInterstitial = new LevelPlayInterstitialAd(unitId);
                    melveLixInterstitial.setListener(new McqAdListener(this));
                    melveLixInterstitial.loadAd();
                    break;
                default:
                    loadInterstitialAd(index + 1);
            }
        } catch (Exception e) {
            // A network that fails to start ends the waterfall; the quiz does not wait on it.
            proceedAfterAd();
        }
    }

    /**
     * Tries the rewarded networks in priority order from index; past the last one the action
     * waiting for the ad runs. AdMob and Vungle have no rewarded listener for this screen.
     */
    public void loadRewardedAd(int index) {
        interstitialNetworkIndex = interstitialFailCount = index;
        List<AdNetwork> networks = adPriority == null ? null : adPriority.getRewardedNetworkList();
        if (finishing || networks == null || index >= networks.size()) {
            proceedAfterAd();
            return;
        }
        AdNetwork network = usableNetwork(networks, index);
        if (network == null) {
            loadRewardedAd(index + 1);
            return;
        }
        String unitId = network.getAdUnitId();
        try {
            switch (network.getType()) {
                case APPLOVIN:
                    destroyAppLovinRewarded();
                    appLovinRewardedAd = MaxRewardedAd.getInstance(unitId);
                    appLovinRewardedAd.setListener(new RewardedAdListener(this, 1));
                    appLovinRewardedAd.loadAd();
                    break;
                case MELVELIX:
                    clearRewardedAd();
                    rewardedAd = new LevelPlayRewardedAd(unitId);
                    rewardedAd.setListener(new McqRewardedAdListener(this));
                    rewardedAd.loadAd();
                    break;
                case INMOBI:
                    destroyInMobiRewarded();
                    inMobiRewarded = new InMobiInterstitial(this, AppUtils.parseLongOrZero(unitId), new McqInterstitialListener(this, 1));
                    inMobiRewarded.load();
                    break;
                case UNITY:
                    UnityAds.load(unitId, new McqUnityLoadListener(this));
                    break;
                default:
                    loadRewardedAd(index + 1);
            }
        } catch (Exception e) {
            proceedAfterAd();
        }
    }

    /** The full-screen ad is over, shown or not: the work waiting for it runs. */
    public void proceedAfterAd() {
        dismissLoading();
        Runnable task = pendingTask;
        pendingTask = null;
        if (task != null && !finishing) task.run();
    }

    public void showResultOrAd() {
        proceedAfterAd();
    }

    public void onInterstitialDismissed() {
        // proceedAfterAd follows in the listener and runs the waiting work.
        unityShowListener = null;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void clearInterstitialAd() {
        if (interstitialAd != null) interstitialAd.setAdListener(null);
        interstitialAd = null;
    }

    public void destroyFbInterstitial() {
        if (fbInterstitialAd != null) fbInterstitialAd.destroy();
        fbInterstitialAd = null;
    }

    public void destroyMaxInterstitial() {
        if (maxInterstitialAd != null) maxInterstitialAd.destroy();
        maxInterstitialAd = null;
    }

    public void destroyInMobiInterstitial() {
        inMobiInterstitial = null;
    }

    public void destroyInMobiRewarded() {
        inMobiRewarded = null;
    }

    public void destroyMelveLixInterstitial() {
        if (melveLixInterstitial != null) melveLixInterstitial.setListener(null);
        melveLixInterstitial = null;
    }

    public void destroyAppLovinRewarded() {
        if (appLovinRewardedAd != null) appLovinRewardedAd.destroy();
        appLovinRewardedAd = null;
    }

    public void clearRewardedAd() {
        if (rewardedAd != null) rewardedAd.setListener(null);
        rewardedAd = null;
    }

    // ---------------------------------------------------------------- native ad between questions

    /**
     * Tries the native networks in priority order from index for the card shown between questions.
     */
    public void loadNativeAd(int index) {
        nativeNetworkIndex = index;
        List<AdNetwork> networks = adPriority == null ? null : adPriority.getNativeNetworkList();
        if (finishing || networks == null || index >= networks.size()) {
            nativeAdState = LoadState.FAILED;
            return;
        }
        AdNetwork network = usableNetwork(networks, index);
        if (network == null) {
            loadNativeAd(index + 1);
            return;
        }
        String unitId = network.getAdUnitId();
        nativeAdState = LoadState.LOADING;
        try {
            switch (network.getType()) {
                case ADMOB:
                    new AdLoader.Builder(this, unitId).forNativeAd(new McqCallback2(this, 0))
                            .withAdListener(new AdListenerProxy(this, 5)).build().loadAd(App.getInstance().getAdRequest());
                    break;
                case INMOBI:
                    inMobiNative = landingAd = new InMobiNative(this, AppUtils.parseLongOrZero(unitId), new McqNativeAdListener(this));
                    inMobiNative.load();
                    break;
                case VUNGLE:
                    clearBannerAd();
                    VungleBannerView banner = new VungleBannerView(this, unitId, VungleAdSize.MREC);
                    banner.setAdListener(new McqAdListener(this));
                    nativeAdHolder = banner;
                    banner.load(null);
                    break;
                default:
                    loadNativeAd(index + 1);
            }
        } catch (Exception e) {
            nativeAdState = LoadState.FAILED;
        }
    }

    /** A native load failed: the slot is marked failed and cleared while it is not on screen. */
    public void handleAdFailure() {
        nativeAdState = LoadState.FAILED;
        if (binding != null && views().cardSix.getVisibility() != View.VISIBLE) {
            views().cardSix.removeAllViews();
        }
    }

    /**
     * Shows the loaded native ad in place of the question; going back or on hides it again
     * (McqActionRunnable). The next one is loaded for later.
     */
    public void showNativeAd() {
        if (binding == null || currentMcq == null) return;
        ActivityMcqBinding views = views();
        views.cardSix.removeAllViews();
        if (nativeAd != null) {
            nativeAdView = new NativeAdView(this);
            nativeAdView.setNativeAd(nativeAd);
            views.cardSix.addView(nativeAdView);
        } else if (nativeAdHolder != null) {
            views.cardSix.addView(nativeAdHolder);
        } else if (landingAd != null) {
            // The InMobi card opens the advertiser's page when tapped.
            views.cardSix.setOnClickListener(new McqStepClickListener(this, 1));
        }
        views.contentLayout.setVisibility(View.GONE);
        views.cardSix.setVisibility(View.VISIBLE);
        mcqNativeIdList.add(currentMcq.getMcqId());
        viewedQuestions.clear();
        nativeAdState = null;
        getMainHandler().post(() -> loadNativeAd(0));
    }

    /** Drops the native ad shown or held; the caller hides the card. */
    public void destroyNativeAd() {
        if (nativeAd != null) nativeAd.destroy();
        if (nativeAdView != null) nativeAdView.destroy();
        if (inMobiNative != null) inMobiNative.destroy();
        nativeAd = null;
        nativeAdView = null;
        inMobiNative = landingAd = null;
        clearBannerAd();
        if (binding != null) views().cardSix.setOnClickListener(null);
    }

    public void clearBannerAd() {
        if (nativeAdHolder instanceof VungleBannerView) ((VungleBannerView) nativeAdHolder).finishAd();
        nativeAdHolder = null;
    }

    // ---------------------------------------------------------------- helpers

    private ActivityMcqBinding views() {
        return (ActivityMcqBinding) binding;
    }

    private void showLoading() {
        if (binding == null) return;
        ActivityMcqBinding views = views();
        views.errorCard.setVisibility(View.GONE);
        views.contentLayout.setVisibility(View.GONE);
        views.loadingView.setVisibility(View.VISIBLE);
    }

    private static List<String> listOrEmpty(List<String> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private static CharSequence html(String text) {
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
