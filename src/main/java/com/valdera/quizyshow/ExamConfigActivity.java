/*
 * Lets a user set up a quiz exam by subject, question count, time limit and shuffle, either alone
 * or in a group, and then starts it. Intent extras choose a mode, and
 * requestNotificationPermission decides whether loading may begin. loadExamData then sends the
 * request that fits the mode through RxJava, with the work on the io scheduler and the answer
 * going to an ExamConfigCallback on the main thread. Running work is held in loadDisposable,
 * pendingDisposable or timerDisposable, and each is disposed before it is replaced. The group
 * record in the static adSettings feeds updateExamView, which rebuilds the panels, and an admin's
 * edits to subject, count or time go back to the server through saveGroupSettings.
 */
package com.valdera.quizyshow;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import appbar.AppBarBinding;

import io.reactivex.disposables.Disposable;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.functions.ObjectHelper;


import toast.ToastHelper;

import dialogs.ConfigHolder;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.LoadingDialog;
import bindings.ExamConfigBinding;
import app.callbacks2.ActivityPermissionListener;
import app.callbacks2.CancelDialogListener;
import app.callbacks2.ExamConfigClickListener;
import app.callbacks2.ExamConfigCallback;
import app.callbacks2.ExamConfigDialogListener;
import app.callbacks2.ExamConfigListener;
import app.callbacks2.ExamConfigTask;
import app.callbacks2.ExamTimerObserver;
import app.callbacks2.SettingsToggleListener;
import app.callbacks2.UiTaskRunnable;
import app.push.InputBinding;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BProgressBar;
import com.valdera.network.pojo.ChallengeRoom;
import com.valdera.network.pojo.NotificationData;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import androidx.viewbinding.ViewBindings;
import com.karumi.dexter.Dexter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Each listener, callback, task and observer class is built with this activity and an integer, and
 * the fields it may touch are public. The view binding lives in BActivity's binding field and is
 * cast to ExamConfigBinding at each use.
 */
public class ExamConfigActivity extends BActivity<ExamConfigBinding> {

    public static final int ZERO_CODE = 0;
    /**
     * Each mode flag is set in initFromIntent from an intent extra. isSubmitting is true from the
     * createExam call in startExam until resetStartButton clears it.
     */
    public boolean inviteMode, requestMode, linkMode, hasGroupTarget, isSubmitting, createGroupMode;
    /**
     * The question count and time limit both start at 20. maxQuizCount and subjectTotalQuiz cap
     * quizCount in setQuizCount, and both stay at 50 until loadSubjectFromIntent takes a subject's
     * total.
     */
    public int maxQuizCount = 50, quizCount = 20, timeLimit = 20, subjectTotalQuiz = 50;
    /**
     * These ids are copied from intent extras, and the subject fields come from
     * loadSubjectFromIntent. Any of them may be null, so each API call sends an empty string in
     * place of null.
     */
    public String groupId, keyId, adminId, memberId, challengeId, challengerId, subjectId, subjectName, parentName, imageUrl;
    /**
     * This value only presets the shuffle switch. startExam reads the switch itself, so the user's
     * choice is what gets sent.
     */
    public final boolean shuffleEnabled = true;
    public LoadingDialog progressDialog;
    /**
     * Holds the one load or start request in flight. Each method that sends such a request
     * disposes the previous one first, so an answer from an older request is not delivered after a
     * newer request has started.
     */
    public Disposable loadDisposable;
    /**
     * Holds the per-second countdown subscription from startCountdown. disposeRequests and
     * onDestroy dispose it.
     */
    public ExamTimerObserver timerDisposable;
    /**
     * pendingDisposable holds the latest saveGroupSettings request, and each new save disposes it
     * and replaces it.
     */
    public ExamConfigCallback pendingDisposable, subjectDisposable;
    public RequestOptions glideOptions;
    /**
     * Both spans are built once in onCreate. They are reused on timeText to color and bold the
     * remaining-time part of the admin's status line.
     */
    public ForegroundColorSpan highlightSpan;
    public StyleSpan boldSpan;
    /**
     * timeText, remainingTimeIndex and remainingTimeText are rebuilt on each updateExamView for an
     * admin whose group still has minutes left. The index is where the time text starts inside the
     * status string, or -1 when it is not found there.
     */
    public SpannableString timeText = null;
    public int remainingTimeIndex;
    /**
     * permissionAsked is set only on the pre-API-33 path of requestNotificationPermission. Once
     * set, later calls skip the notification alert.
     */
    public boolean permissionAsked = false, subjectSaving = false;
    public String remainingTimeText;
    public InputBinding pendingActionHandler;

    /**
     * Inflates the layout and looks up each required view by id, one at a time. The first id that
     * is not found breaks out of the labelled block with missingId still holding that id, and
     * execution falls to the throw at the end. The success path finishes setup and returns before
     * reaching that throw.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and setContentView attaches its root later.
        View root = getLayoutInflater().inflate(2131558435, null, false);
        int missingId;
        lookup:
        {
            // missingId is updated before each lookup, so a break reports exactly the view that
            // was missing.
            missingId = 2131361901;
            View appBar = ViewBindings.findChildViewById(root, 2131361901);
            if (appBar == null) break lookup;
            AppBarBinding.bind(appBar);
            missingId = 2131361965;
            CardView acceptButton = (CardView) ViewBindings.findChildViewById(root, 2131361965);
            if (acceptButton == null) break lookup;
            missingId = 2131361970;
            TextView startButton = (TextView) ViewBindings.findChildViewById(root, 2131361970);
            if (startButton == null) break lookup;
            missingId = 2131361973;
            TextView noActivityView = (TextView) ViewBindings.findChildViewById(root, 2131361973);
            if (noActivityView == null) break lookup;
            missingId = 2131361977;
            CardView rejectButton = (CardView) ViewBindings.findChildViewById(root, 2131361977);
            if (rejectButton == null) break lookup;
            missingId = 2131361980;
            CardView dismissButton = (CardView) ViewBindings.findChildViewById(root, 2131361980);
            if (dismissButton == null) break lookup;
            missingId = 2131361991;
            // This view, and one later LinearLayout, are only checked for presence; neither is
            // passed into the binding.
            if ((CardView) ViewBindings.findChildViewById(root, 2131361991) == null) break lookup;
            missingId = 2131361995;
            CardView errorContainer = (CardView) ViewBindings.findChildViewById(root, 2131361995);
            if (errorContainer == null) break lookup;
            missingId = 2131361996;
            CardView statusContainer = (CardView) ViewBindings.findChildViewById(root, 2131361996);
            if (statusContainer == null) break lookup;
            missingId = 2131362159;
            ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362159);
            if (shareButton == null) break lookup;
            missingId = 2131362181;
            CircleImageView adminImage = (CircleImageView) ViewBindings.findChildViewById(root, 2131362181);
            if (adminImage == null) break lookup;
            missingId = 2131362188;
            ImageView errorImage = (ImageView) ViewBindings.findChildViewById(root, 2131362188);
            if (errorImage == null) break lookup;
            missingId = 2131362196;
            CircleImageView subjectImage = (CircleImageView) ViewBindings.findChildViewById(root, 2131362196);
            if (subjectImage == null) break lookup;
            missingId = 2131362228;
            LinearLayout adminContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131362228);
            if (adminContainer == null) break lookup;
            missingId = 2131362237;
            LinearLayout leaveButton = (LinearLayout) ViewBindings.findChildViewById(root, 2131362237);
            if (leaveButton == null) break lookup;
            missingId = 2131362239;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362239) == null) break lookup;
            missingId = 2131362241;
            LinearLayout actionPanel = (LinearLayout) ViewBindings.findChildViewById(root, 2131362241);
            if (actionPanel == null) break lookup;
            missingId = 2131362244;
            LinearLayout languageRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362244);
            if (languageRow == null) break lookup;
            missingId = 2131362246;
            LinearLayout inviteButton = (LinearLayout) ViewBindings.findChildViewById(root, 2131362246);
            if (inviteButton == null) break lookup;
            missingId = 2131362247;
            LinearLayout copyButton = (LinearLayout) ViewBindings.findChildViewById(root, 2131362247);
            if (copyButton == null) break lookup;
            missingId = 2131362256;
            LinearLayout editButton = (LinearLayout) ViewBindings.findChildViewById(root, 2131362256);
            if (editButton == null) break lookup;
            missingId = 2131362258;
            LinearLayout timeButton = (LinearLayout) ViewBindings.findChildViewById(root, 2131362258);
            if (timeButton == null) break lookup;
            missingId = 2131362259;
            LinearLayout quizCountButton = (LinearLayout) ViewBindings.findChildViewById(root, 2131362259);
            if (quizCountButton == null) break lookup;
            missingId = 2131362380;
            BProgressBar loadingView = (BProgressBar) ViewBindings.findChildViewById(root, 2131362380);
            if (loadingView == null) break lookup;
            missingId = 2131362436;
            NestedScrollView configPanel = (NestedScrollView) ViewBindings.findChildViewById(root, 2131362436);
            if (configPanel == null) break lookup;
            missingId = 2131362509;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, 2131362509);
            if (refreshLayout == null) break lookup;
            missingId = 2131362511;
            SwitchCompat shuffleSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, 2131362511);
            if (shuffleSwitch == null) break lookup;
            missingId = 2131362532;
            TextView adminName = (TextView) ViewBindings.findChildViewById(root, 2131362532);
            if (adminName == null) break lookup;
            missingId = 2131362543;
            TextView errorText = (TextView) ViewBindings.findChildViewById(root, 2131362543);
            if (errorText == null) break lookup;
            missingId = 2131362547;
            TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131362547);
            if (statusText == null) break lookup;
            missingId = 2131362552;
            TextView inviteCountText = (TextView) ViewBindings.findChildViewById(root, 2131362552);
            if (inviteCountText == null) break lookup;
            missingId = 2131362553;
            TextView joinCountText = (TextView) ViewBindings.findChildViewById(root, 2131362553);
            if (joinCountText == null) break lookup;
            missingId = 2131362555;
            TextView languageText = (TextView) ViewBindings.findChildViewById(root, 2131362555);
            if (languageText == null) break lookup;
            missingId = 2131362577;
            TextView requestCountText = (TextView) ViewBindings.findChildViewById(root, 2131362577);
            if (requestCountText == null) break lookup;
            missingId = 2131362581;
            TextView joinButton = (TextView) ViewBindings.findChildViewById(root, 2131362581);
            if (joinButton == null) break lookup;
            missingId = 2131362582;
            TextView subjectTitle = (TextView) ViewBindings.findChildViewById(root, 2131362582);
            if (subjectTitle == null) break lookup;
            missingId = 2131362590;
            TextView quizCountText = (TextView) ViewBindings.findChildViewById(root, 2131362590);
            if (quizCountText == null) break lookup;
            missingId = 2131362591;
            TextView timeLimitText = (TextView) ViewBindings.findChildViewById(root, 2131362591);
            if (timeLimitText == null) break lookup;
            missingId = 2131362644;
            View adminSection = ViewBindings.findChildViewById(root, 2131362644);
            if (adminSection == null) break lookup;
            missingId = 2131362647;
            View contentPanel = ViewBindings.findChildViewById(root, 2131362647);
            if (contentPanel == null) break lookup;
            missingId = 2131362648;
            View languageLabel = ViewBindings.findChildViewById(root, 2131362648);
            if (languageLabel == null) break lookup;

            // Every lookup passed at this point. The root is cast to the layout's coordinator
            // root, and the found views go into the binding in the order its constructor takes
            // them.
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            ((BActivity) this).binding = new ExamConfigBinding(rootLayout, acceptButton, startButton, noActivityView,
                    rejectButton, dismissButton, errorContainer, statusContainer, shareButton,
                    adminImage, errorImage, subjectImage, adminContainer, leaveButton,
                    actionPanel, languageRow, inviteButton, copyButton,
                    editButton, timeButton, quizCountButton, loadingView, configPanel,
                    refreshLayout, shuffleSwitch, adminName, errorText, statusText,
                    inviteCountText, joinCountText, languageText, requestCountText, joinButton,
                    subjectTitle, quizCountText, timeLimitText, adminSection, contentPanel,
                    languageLabel);
            setContentView(rootLayout);
            setToolbarSubtitle(getString(2131820801));
            try {
                toolbar.setNavigationIcon(2131231106);
            } catch (Exception ignored) {
                // the navigation icon is optional
            }
            // Later requests read userProfile.getId(). Without a profile the app restarts at
            // SplashActivity with the task cleared, and the method returns before any click
            // listener is attached.
            if (userProfile == null) {
                launchActivityClearTask(SplashActivity.class);
                return;
            }
            // adSettings is read unqualified in the static updateExamView, so it is a static field
            // that outlives this instance. Clearing it here, along with pageTitle, stops a group
            // held from earlier from being used on this screen.
            adSettings = null;
            pageTitle = null;
            disableToolbarScroll();
            // The highlight color and bold style are created once here and reused each time
            // updateExamView rebuilds the status text.
            highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(this, 2131100237));
            boldSpan = new StyleSpan(Typeface.BOLD);
            // initFromIntent reads the extras and starts loading before the click listeners are
            // attached. Each view's ExamConfigClickListener gets its own action number.
            initFromIntent(getIntent());
            // The member's Join button (shown by updateExamView) takes action 0, the accept of
            // action 3; the start button gets its own action 2 below.
            ((ExamConfigBinding) ((BActivity) this).binding).joinButton.setOnClickListener(new ExamConfigClickListener(this, 0));
            ((ExamConfigBinding) ((BActivity) this).binding).acceptButton.setOnClickListener(new ExamConfigClickListener(this, 3));
            ((ExamConfigBinding) ((BActivity) this).binding).rejectButton.setOnClickListener(new ExamConfigClickListener(this, 4));
            ((ExamConfigBinding) ((BActivity) this).binding).dismissButton.setOnClickListener(new ExamConfigClickListener(this, 5));
            ((ExamConfigBinding) ((BActivity) this).binding).shareButton.setOnClickListener(new ExamConfigClickListener(this, 6));
            ((ExamConfigBinding) ((BActivity) this).binding).timeButton.setOnClickListener(new ExamConfigClickListener(this, 7));
            ((ExamConfigBinding) ((BActivity) this).binding).quizCountButton.setOnClickListener(new ExamConfigClickListener(this, 8));
            ((ExamConfigBinding) ((BActivity) this).binding).copyButton.setOnClickListener(new ExamConfigClickListener(this, 9));
            ((ExamConfigBinding) ((BActivity) this).binding).editButton.setOnClickListener(new ExamConfigClickListener(this, 10));
            ((ExamConfigBinding) ((BActivity) this).binding).actionPanel.setOnClickListener(new ExamConfigClickListener(this, 11));
            ((ExamConfigBinding) ((BActivity) this).binding).noActivityView.setOnClickListener(new ExamConfigClickListener(this, 1));
            ((ExamConfigBinding) ((BActivity) this).binding).startButton.setOnClickListener(new ExamConfigClickListener(this, 2));
            // The success path returns here, so only a break out of the lookup block reaches the
            // throw below.
            return;
        }
        // getResourceName turns the missing numeric id into its resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void loadAds() {
        // Requests the bottom banner and the page ad, each given a text taken from a string
        // resource.
        requestBottomBannerAd(getString(2131820802));
        requestPageMrAd(getString(2131820803));
    }

    /**
     * Reads the mode flags and ids from the intent, sets the title, chooses which panels show and
     * applies any subject passed in. It then hands off to requestNotificationPermission, which
     * decides whether loading starts. Any exception is recorded to Crashlytics and shown on the
     * error panel rather than ending the activity.
     */
    public final void initFromIntent(Intent data) {
        try {
            ((ExamConfigBinding) ((BActivity) this).binding).refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099830));
            ((ExamConfigBinding) ((BActivity) this).binding).refreshLayout.setOnRefreshListener(new ExamConfigListener(this));
            // A new LoadingDialog is made on each call, because launchActivityFromIntent runs this
            // method again for every new intent. The dialog's cancel listener gets action 2.
            progressDialog = new LoadingDialog(this, getString(2131821167));
            progressDialog.setOnCancelListener(new CancelDialogListener(this, 2));
            // A flag is true only when parseIntOrZero of its extra returns exactly 1.
            createGroupMode = AppUtils.parseIntOrZero(data.getStringExtra("createExamGroup")) == 1;
            inviteMode = AppUtils.parseIntOrZero(data.getStringExtra("isInvite")) == 1;
            requestMode = AppUtils.parseIntOrZero(data.getStringExtra("isRequest")) == 1;
            linkMode = AppUtils.parseIntOrZero(data.getStringExtra("isLink")) == 1;
            data.getStringExtra("noticeId");
            groupId = data.getStringExtra("groupId");
            keyId = data.getStringExtra("keyId");
            adminId = data.getStringExtra("adminId");
            memberId = data.getStringExtra("memberId");
            // challengeId and challengerId come only from the intent. They decide create mode
            // below and feed both the create request and the invite request.
            challengeId = data.getStringExtra("challengeId");
            challengerId = data.getStringExtra("challengerId");
            // createGroupMode ends up true when the createExamGroup extra was 1. Otherwise it is
            // true only when both challengeId and challengerId parse above 0. For example, "12"
            // and "7" with no createExamGroup extra turn create mode on, while "12" and "0" leave
            // it off.
            boolean hasChallengeData = true;
            if (!createGroupMode) {
                if (AppUtils.parseIntOrZero(challengeId) > 0 && AppUtils.parseIntOrZero(challengerId) > 0) {
                    hasChallengeData = true;
                } else {
                    hasChallengeData = false;
                }
            }
            createGroupMode = hasChallengeData;
            isSubmitting = false;
            // hasGroupTarget is true in any group mode, or when groupId, keyId and adminId are all
            // non-blank. It picks the title and swaps the panels: configPanel and leaveButton are
            // hidden, and the action, status and content panels are shown.
            hasGroupTarget = createGroupMode || inviteMode || requestMode || linkMode || !AppUtils.isAnyBlank(groupId, keyId, adminId);
            setToolbarTitle(getString(hasGroupTarget ? 2131820869 : 2131821253));
            ((ExamConfigBinding) ((BActivity) this).binding).configPanel.setVisibility(hasGroupTarget ? 8 : 0);
            ((ExamConfigBinding) ((BActivity) this).binding).actionPanel.setVisibility(hasGroupTarget ? 0 : 8);
            ((ExamConfigBinding) ((BActivity) this).binding).statusContainer.setVisibility(hasGroupTarget ? 0 : 8);
            ((ExamConfigBinding) ((BActivity) this).binding).contentPanel.setVisibility(hasGroupTarget ? 0 : 8);
            ((ExamConfigBinding) ((BActivity) this).binding).leaveButton.setVisibility(hasGroupTarget ? 8 : 0);
            // A subject passed in the intent is applied before the count and time texts are
            // written. The count text therefore shows the value after setQuizCount's clamp.
            loadSubjectFromIntent(data);
            ((ExamConfigBinding) ((BActivity) this).binding).quizCountText.setText("" + quizCount);
            ((ExamConfigBinding) ((BActivity) this).binding).timeLimitText.setText("" + timeLimit);
            ((ExamConfigBinding) ((BActivity) this).binding).shuffleSwitch.setChecked(shuffleEnabled);
            // Loading goes through requestNotificationPermission, which holds it back in create
            // mode until notifications are on.
            requestNotificationPermission();
        } catch (Exception err) {
            App.getInstance().getCrashlytics().recordException(err);
            showError(getString(2131821276), err);
        }
    }

    /**
     * Sits in front of loadExamData. Outside create mode, or once areNotificationsEnabled passes,
     * loading goes ahead. Otherwise the views switch to the loading state and the user is asked
     * about notifications. onResume calls this method too, so every resume tries again.
     */
    public final void requestNotificationPermission() {
        if (!createGroupMode || areNotificationsEnabled()) {
            loadExamData();
        } else if (!permissionAsked) {
            resetViews();
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions get
            // the alert instead. This branch does not set permissionAsked, so the Dexter check
            // runs again on each resume while notifications stay off.
            if (Build.VERSION.SDK_INT >= 33) {
                Dexter.withContext(this).withPermission("android.permission.POST_NOTIFICATIONS").withListener(new ActivityPermissionListener(this, 0)).check();
            } else if (!areNotificationsEnabled()) {
                // Set before the dialog is shown, so later calls skip this branch and the alert is
                // not shown a second time.
                permissionAsked = true;
                ConfigHolder.showAlertDialog(this, "Group Exam Alert! \uD83D\uDCDA", "Hey there! \uD83C\uDF93 Are you ready for our upcoming group exam? \uD83D\uDCDA Don't miss out on any updates or last-minute announcements. \uD83D\uDD14 Please enable notifications so you stay informed about the exam schedule, materials needed, and any changes. Let's ace this together! \uD83C\uDF1F", getString(2131820793), getString(2131821061), null, true, new ExamConfigTask(this, 1));
            }
        }
    }

    /**
     * Sends the request for the current mode, checked in a fixed order: create, invite, link,
     * request, then a plain group lookup when groupId, keyId and adminId are all set. With none of
     * these, nothing is sent. Every branch disposes any running load before replacing
     * loadDisposable. So when onResume repeats the call after onCreate, only the newest request
     * stays live.
     */
    public final void loadExamData() {
        if (createGroupMode) {
            // The create request is only sent while adSettings is null, so repeat calls made while
            // a group is held send no second createExamGroup.
            if (adSettings == null) {
                resetViews();
                if (!(loadDisposable == null || loadDisposable.isDisposed())) {
                    loadDisposable.dispose();
                }
                Single single = App.getInstance().getApiService().createExamGroup("", challengeId == null ? "" : challengeId, challengerId == null ? "" : challengerId, subjectId == null ? "" : subjectId, quizCount, timeLimit, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ExamConfigCallback callback = new ExamConfigCallback(this, 6);
                single.subscribe(callback);
                // The callback is stored right after subscribing, so the next load can dispose it.
                loadDisposable = callback;
            }
        } else if (inviteMode) {
            disposeRequestsForInvite();
        } else if (linkMode) {
            fetchGroupByLink();
        } else if (requestMode) {
            resetViews();
            if (!(loadDisposable == null || loadDisposable.isDisposed())) {
                loadDisposable.dispose();
            }
            // Request mode sends all four intent ids to acceptExamGroupMember, with empty strings
            // for nulls, and hands the answer to an ExamConfigCallback tagged 9.
            Single single = App.getInstance().getApiService().acceptExamGroupMember(groupId == null ? "" : groupId, keyId == null ? "" : keyId, adminId == null ? "" : adminId, memberId == null ? "" : memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ExamConfigCallback callback = new ExamConfigCallback(this, 9);
            single.subscribe(callback);
            loadDisposable = callback;
        } else if (!AppUtils.isAnyBlank(groupId, keyId, adminId)) {
            fetchGroupInfo();
        }
    }

    /**
     * On API 26 and up, notifications count as enabled only if the app-level switch is on and no
     * channel has importance NONE. A single blocked channel returns false, and with no channels at
     * all the app-level switch alone decides. Older versions fall back to
     * NotificationManagerCompat.
     */
    public final boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        }
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public final void launchActivityFromIntent(Intent data) {
        // A new intent runs on an existing instance, so old requests are disposed, the old group
        // cleared and the views reset before the new extras are read.
        disposeRequests();
        resetViews();
        adSettings = null;
        pageTitle = null;
        initFromIntent(data);
    }

    @Override
    public final void onAdsRefresh() {
        // Posts a UiTaskRunnable to the main handler to run 100 ms later, instead of running it
        // inside the refresh callback.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 0), 100L);
    }

    /**
     * Switches to the error panel, hiding the loading, status, leave and config views. Nothing
     * happens once the binding is gone or the activity is finishing. An IOException always shows
     * one fixed resource text and image, whatever message is passed. Any other error, or none at
     * all, shows message, or a default string when message is null.
     */
    public final void showError(String message, Throwable err) {
        if (((ExamConfigBinding) ((BActivity) this).binding) != null && !finishing) {
            ((ExamConfigBinding) ((BActivity) this).binding).loadingView.setVisibility(8);
            ((ExamConfigBinding) ((BActivity) this).binding).statusContainer.setVisibility(8);
            ((ExamConfigBinding) ((BActivity) this).binding).leaveButton.setVisibility(8);
            ((ExamConfigBinding) ((BActivity) this).binding).configPanel.setVisibility(8);
            ((ExamConfigBinding) ((BActivity) this).binding).errorContainer.setVisibility(0);
            if (err == null) {
                ((ExamConfigBinding) ((BActivity) this).binding).errorImage.setImageResource(2131231094);
                ((ExamConfigBinding) ((BActivity) this).binding).errorText.setText(message == null ? getString(2131821276) : message);
            } else if (err instanceof IOException) {
                ((ExamConfigBinding) ((BActivity) this).binding).errorImage.setImageResource(2131231073);
                ((ExamConfigBinding) ((BActivity) this).binding).errorText.setText(getString(2131821056));
            } else {
                ((ExamConfigBinding) ((BActivity) this).binding).errorImage.setImageResource(2131231094);
                ((ExamConfigBinding) ((BActivity) this).binding).errorText.setText(message == null ? getString(2131821276) : message);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The invite menu item is shown only when the screen is in some group mode.
        getMenuInflater().inflate(2131623940, menu);
        menu.findItem(2131362209).setVisible(hasGroupTarget || inviteMode || requestMode || linkMode);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Opens the invite flow with isInviteToExam true and no listener. The event still goes on
        // to the superclass, which supplies the return value.
        if (item.getItemId() == 2131362209) {
            showInviteDialog(true, (SettingsToggleListener) null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers this instance on the App singleton, which onDestroy clears again. It then reruns
     * the notification check, which can start a new load on each resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        App.getInstance().examConfigActivity = this;
        requestNotificationPermission();
    }

    /**
     * Back leaves at once when no group is held, when the group is inactive or expired, or when a
     * non-admin's member record is missing, rejected or removed. In that case a start request in
     * flight blocks leaving with a toast; otherwise every request is disposed before going home.
     * Anyone still in a live group gets a confirm dialog instead, worded for admin or member,
     * whose result goes to ExamConfigDialogListener action 0.
     */
    @Override
    public final void onBackPressed() {
        if (adSettings == null || !adSettings.isActive() || adSettings.isExpired() || ((adSettings.getMember() == null || adSettings.getMember().isReject() || adSettings.getMember().isRemove()) && !adSettings.isAdmin())) {
            if (isSubmitting) {
                ToastHelper.show(this, 2131231040, 1, getString(2131821167));
                return;
            }
            disposeRequests();
            exitToHome();
            return;
        }
        ConfigHolder.showConfirmDialog(this, (String) null, getString(adSettings.isAdmin() ? 2131820781 : 2131820782), getString(adSettings.isAdmin() ? 2131820734 : 2131820824), 2, new ExamConfigDialogListener(this, 0));
    }

    /**
     * Disposes the save and countdown subscriptions and dismisses the progress dialog. It then
     * drops the static group and the App reference to this screen before the superclass teardown
     * runs.
     */
    @Override
    public final void onDestroy() {
        if (!(pendingDisposable == null || pendingDisposable.isDisposed())) {
            pendingDisposable.dispose();
        }
        if (!(timerDisposable == null || timerDisposable.isDisposed())) {
            timerDisposable.dispose();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        adSettings = null;
        pageTitle = null;
        pendingActionHandler = null;
        App.getInstance().examConfigActivity = null;
        super.onDestroy();
    }

    /**
     * Stops every piece of work this screen can have running: the pending save, the countdown, and
     * the current load or start.
     */
    public final void disposeRequests() {
        if (!(pendingDisposable == null || pendingDisposable.isDisposed())) {
            pendingDisposable.dispose();
        }
        if (!(timerDisposable == null || timerDisposable.isDisposed())) {
            timerDisposable.dispose();
        }
        if (!(loadDisposable == null || loadDisposable.isDisposed())) {
            loadDisposable.dispose();
        }
    }

    /**
     * Applies a subject from intent extras. It needs a subjectId that parses above 0 and a
     * non-blank subjectName; otherwise nothing changes and no message is shown.
     */
    public final void loadSubjectFromIntent(Intent data) {
        if (AppUtils.parseIntOrZero(data.getStringExtra("subjectId")) > 0 && !AppUtils.isAnyBlank(data.getStringExtra("subjectName"))) {
            // A subject with fewer than 10 questions is refused with a toast, and the previous
            // subject stays in place. The threshold equals setQuizCount's floor of 10.
            if (AppUtils.parseIntOrZero(data.getStringExtra("totalQuiz")) < 10) {
                ToastHelper.show(this, 2131231103, 1, getString(2131820785));
                return;
            }
            subjectId = data.getStringExtra("subjectId");
            subjectName = data.getStringExtra("subjectName");
            parentName = data.getStringExtra("parentName");
            imageUrl = data.getStringExtra("imgUrl");
            int parseIntOrZero = AppUtils.parseIntOrZero(data.getStringExtra("totalQuiz"));
            subjectTotalQuiz = parseIntOrZero;
            // maxQuizCount is the subject's total capped at 50. For example, a totalQuiz of 35
            // gives 35, and a totalQuiz of 120 gives 50.
            if (parseIntOrZero > 50) {
                maxQuizCount = 50;
            } else {
                maxQuizCount = parseIntOrZero;
            }
            ((ExamConfigBinding) ((BActivity) this).binding).subjectTitle.setTextColor(ContextCompat.getColor(this, 2131100300));
            ((ExamConfigBinding) ((BActivity) this).binding).subjectTitle.setText(subjectName + " - " + parentName);
            ((ExamConfigBinding) ((BActivity) this).binding).subjectImage.setVisibility(0);
            // Glide loads the subject image at high priority, with a placeholder and an error
            // drawable. glideOptions is overwritten later when updateExamView loads the admin's
            // picture.
            glideOptions = new RequestOptions().placeholder(2131100294).centerCrop().error(2131231051).priority(Priority.HIGH);
            Glide.with(this).load(imageUrl).dontAnimate().apply(glideOptions).into(((ExamConfigBinding) ((BActivity) this).binding).subjectImage);
            // Re-clamps the current count against the new caps. For example, 20 drops to 15 when
            // the subject has 15 questions, and for an admin that change alone triggers a save.
            setQuizCount(quizCount);
            // A subject change is sent for an admin only when it differs from the subject stored
            // in adSettings, with null and empty treated as equal.
            if (adSettings != null && adSettings.isAdmin()) {
                if (!(adSettings.getSubjectId() == null ? "" : adSettings.getSubjectId()).equals(subjectId == null ? "" : subjectId)) {
                    saveGroupSettings();
                }
            }
        }
    }

    /**
     * Raises the requested count to at least 10, then lowers it to at most maxQuizCount and
     * subjectTotalQuiz. The caps are applied last, so they win over the floor. For example, 5
     * becomes 10, and 70 with both caps at 50 becomes 50. For an admin, a result that differs from
     * the group's stored count is saved.
     */
    public final void setQuizCount(int quizCount2) {
        quizCount = quizCount2;
        if (quizCount2 < 10) {
            quizCount = 10;
        }
        if (quizCount > maxQuizCount) {
            quizCount = maxQuizCount;
        }
        if (quizCount > subjectTotalQuiz) {
            quizCount = subjectTotalQuiz;
        }
        ((ExamConfigBinding) ((BActivity) this).binding).quizCountText.setText("" + quizCount);
        if (adSettings != null && adSettings.isAdmin() && adSettings.getTotalQuiz() != quizCount) {
            saveGroupSettings();
        }
    }

    /**
     * Keeps the time limit between 1 and 50: 0 or any negative value gives 1, and 75 gives 50. For
     * an admin, a value that differs from the group's stored total time is saved to the server.
     */
    public final void setTimeLimit(int time) {
        timeLimit = time;
        if (time <= 0) {
            timeLimit = 1;
        }
        if (timeLimit > 50) {
            timeLimit = 50;
        }
        ((ExamConfigBinding) ((BActivity) this).binding).timeLimitText.setText("" + timeLimit);
        if (adSettings != null && adSettings.isAdmin() && adSettings.getTotalTime() != timeLimit) {
            saveGroupSettings();
        }
    }

    /**
     * Reloads the group record. It prefers the ids in adSettings once a group is held, falls back
     * to the intent ids, and does nothing when neither is available. The requester is named by
     * userProfile's id, and the answer goes to an ExamConfigCallback tagged 1.
     */
    public final void fetchGroupInfo() {
        Single single;
        if (adSettings != null || !AppUtils.isAnyBlank(groupId, keyId, adminId)) {
            if (!(loadDisposable == null || loadDisposable.isDisposed())) {
                loadDisposable.dispose();
            }
            if (adSettings != null) {
                single = App.getInstance().getApiService().getExamGroup(adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(), userProfile.getId());
            } else {
                single = App.getInstance().getApiService().getExamGroup(groupId, keyId, adminId, userProfile.getId());
            }
            single = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ExamConfigCallback callback = new ExamConfigCallback(this, 1);
            single.subscribe(callback);
            loadDisposable = callback;
        }
    }

    /**
     * Does nothing when no group is held. With at most one challenger, or when the join count
     * minus one equals the challenger count, the share dialog opens. For example, 3 challengers
     * and 4 joins share directly. With 3 challengers and 2 joins, an options dialog naming the
     * subject is shown instead, but only when subjectId and subjectName are both set.
     */
    public final void showInviteDialog(boolean isInviteToExam, SettingsToggleListener listener) {
        if (adSettings != null) {
            if (adSettings.getChallengerCount() <= 1 || adSettings.getJoinCount() - 1 == adSettings.getChallengerCount()) {
                showShareDialog(isInviteToExam, listener);
            } else if (adSettings != null && !AppUtils.isAnyBlank(subjectId, subjectName)) {
                ConfigHolder.showOptionsDialog(this, getString(2131820951), getString(2131820783, subjectName), getString(2131821381), (String) null, getString(2131821066), false, 1, new ExamConfigTask(this, 3), (SettingsToggleListener) null);
            }
        }
    }

    public final void showShareDialog(boolean isInviteToExam, SettingsToggleListener listener) {
        if (adSettings != null) {
            // A random title and a random message are picked from two string arrays using the
            // shared AppConstants.random. isInviteToExam and the listener are passed through to
            // the options dialog.
            String[] subjects = getResources().getStringArray(2130903044);
            String[] texts = getResources().getStringArray(2130903043);
            Random random = AppConstants.random;
            ConfigHolder.showOptionsDialog(this, subjects[random.nextInt(subjects.length)], texts[random.nextInt(texts.length)], getString(2131820930), (String) null, getString(2131821066), isInviteToExam, 1, new ExamConfigTask(this, 2), listener);
        }
    }

    /**
     * When offline, only a toast is shown. Otherwise, if pageTitle holds no text, a short link is
     * requested and the method returns. When pageTitle already holds text, it is shared through
     * the system chooser after a random message.
     */
    public final void shareExamLink() {
        if (!isOnline) {
            ToastHelper.show(this, 2131231103, 1, getString(2131820728));
        } else if (adSettings != null) {
            if (AppUtils.isAnyBlank(pageTitle)) {
                progressDialog.setCancelable(false);
                progressDialog.showWithCancelable(true);
                FirebaseDynamicLinks client = FirebaseDynamicLinks.getInstance();
                DynamicLink.Builder builder = client.createDynamicLink();
                // The link's query uses the same names as the extras initFromIntent reads. It sets
                // isLink to 1 and uses the current user's id for both noticeId and memberId.
                Uri link = Uri.parse("https://app.examlinks.example/config_exam?isLink=1&noticeId=" + userProfile.getId() + "&groupId=" + adSettings.getId() + "&keyId=" + adSettings.getKeyId() + "&adminId=" + adSettings.getAdminId() + "&memberId=" + userProfile.getId() + "&langId=" + adSettings.getLangId());
                // The builder's parameter bundle is filled through its setters: link, domain, then
                // the Android and iOS parameters.
                builder.setLink(link);
                builder.setDomainUriPrefix("https://quizyshow.page.link");
                DynamicLink.AndroidParameters.Builder androidParameters = new DynamicLink.AndroidParameters.Builder("com.valdera.quizyshow");
                androidParameters.setMinimumVersion(54);
                builder.setAndroidParameters(androidParameters.build());
                DynamicLink.IosParameters.Builder iosParameters = new DynamicLink.IosParameters.Builder("com.valdera.quizyshow");
                iosParameters.setMinimumVersion("1.0.1");
                builder.setIosParameters(iosParameters.build());
                // One ExamConfigListener class handles completion, cancellation and failure. Only
                // the completion listener is tied to this activity's lifecycle.
                builder.buildShortDynamicLink().addOnCompleteListener(this, new ExamConfigListener(this)).addOnCanceledListener(new ExamConfigListener(this)).addOnFailureListener(new ExamConfigListener(this));
                return;
            }
            // These two string arrays differ from the ones the dialog uses. The share body is a
            // random message, a blank line, and then pageTitle.
            String[] subjects = getResources().getStringArray(2130903042);
            String[] texts = getResources().getStringArray(2130903041);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            Random random = AppConstants.random;
            shareIntent.putExtra(Intent.EXTRA_TEXT, texts[random.nextInt(texts.length)] + "\n\n" + pageTitle);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjects[random.nextInt(subjects.length)]);
            startActivity(Intent.createChooser(shareIntent, getString(2131820930)));
        }
    }

    /**
     * Handles a pushed group change. It is ignored when the screen is gone or finishing, when no
     * group is held, or when the change concerns another group id. When the update carries a
     * non-blank examId, requests stop, the update replaces the held group, ExamActivity opens with
     * the group's ids, and this screen finishes. Otherwise the group is fetched again.
     */
    public final void onExamGroupUpdate(NotificationData data) {
        if (((BActivity) this).binding != null && !finishing && data.getExamGroup() != null && adSettings != null) {
            if (!data.getExamGroup().getId().equals(adSettings.getId())) {
                return;
            }
            if (!AppUtils.isAnyBlank(data.getExamGroup().getExamId())) {
                disposeRequests();
                adSettings = data.getExamGroup();
                // pendingIntent is also used unqualified in the static updateExamView, so this is
                // the same shared field reused for the exam launch.
                pendingIntent = new Intent(this, ExamActivity.class);
                pendingIntent.putExtra("examId", adSettings.getExamId());
                pendingIntent.putExtra("examKeyId", adSettings.getKeyId());
                pendingIntent.putExtra("examAdminId", adSettings.getAdminId());
                pendingIntent.putExtra("examLangId", adSettings.getLangId());
                pendingIntent.putExtra("examGroupId", adSettings.getId());
                pendingIntent.putExtra("examChallengeId", adSettings.getChallengeId());
                startActivity(pendingIntent);
                finish();
            } else {
                fetchGroupInfo();
            }
        }
    }

    /**
     * Copies the current subject, count and time into adSettings before sending it, so the server
     * receives the local values. Any earlier save still running is disposed first, so only the
     * latest save delivers a result. Every caller checks that adSettings is non-null and the user
     * is admin, because this method dereferences adSettings directly.
     */
    public final void saveGroupSettings() {
        subjectSaving = true;
        if (!(pendingDisposable == null || pendingDisposable.isDisposed())) {
            pendingDisposable.dispose();
        }
        adSettings.setSubjectId(subjectId);
        adSettings.setTotalQuiz(quizCount);
        adSettings.setTotalTime(timeLimit);
        // notifyExamGroupMembers receives the whole updated group object, and its answer goes to
        // an ExamConfigCallback tagged 2.
        Single single = App.getInstance().getApiService().notifyExamGroupMembers(adSettings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ExamConfigCallback callback = new ExamConfigCallback(this, 2);
        single.subscribe(callback);
        pendingDisposable = callback;
    }

    /**
     * Puts the screen in its loading state: every section and the error panel are hidden, then
     * only the loader is shown. Each load path and updateExamView start from this same state and
     * then show what the data allows.
     */
    public final void resetViews() {
        ((ExamConfigBinding) ((BActivity) this).binding).loadingView.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).statusContainer.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).errorContainer.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).configPanel.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).inviteButton.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).actionPanel.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).languageRow.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).languageLabel.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).contentPanel.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).leaveButton.setVisibility(8);
        ((ExamConfigBinding) ((BActivity) this).binding).loadingView.setVisibility(0);
    }

    /**
     * Checks the settings and sends the create-exam request. A blank subject tints the subject
     * title and shows a toast. While a start is already in flight, or the activity is finishing,
     * nothing happens.
     */
    public final void startExam(boolean skipRequestCheck) {
        if (AppUtils.isAnyBlank(subjectId)) {
            ((ExamConfigBinding) ((BActivity) this).binding).subjectTitle.setTextColor(ContextCompat.getColor(this, 2131100237));
            ToastHelper.show(this, 2131231021, 1, getString(2131821286));
        } else if (isSubmitting || finishing) {
        } else {
            // In group mode, a held group with a join count of 1 or less gets a dialog instead of
            // starting.
            if (!(!hasGroupTarget || adSettings == null || adSettings.getJoinCount() > 1)) {
                ConfigHolder.showSimpleDialog(this, getString(2131820850), getString(2131820930), new ExamConfigDialogListener(this, 1));
            } else if (skipRequestCheck || !hasGroupTarget || adSettings == null || adSettings.getRequestCount() <= 0) {
                // isSubmitting and the changed button mark the start as in flight until
                // resetStartButton restores them.
                isSubmitting = true;
                ((ExamConfigBinding) ((BActivity) this).binding).startButton.setBackgroundResource(2131100333);
                ((ExamConfigBinding) ((BActivity) this).binding).startButton.setText(getString(2131821167));
                if (!(loadDisposable == null || loadDisposable.isDisposed())) {
                    loadDisposable.dispose();
                }
                // Group ids come from adSettings when a group is held, otherwise from the intent,
                // with empty strings for nulls. The shuffle value is read from the switch and sent
                // as 1 or 0.
                Single single = App.getInstance().getApiService().createExam("", subjectId, adSettings == null ? (groupId == null ? "" : groupId) : adSettings.getId(), adSettings == null ? (keyId == null ? "" : keyId) : adSettings.getKeyId(), quizCount, timeLimit, 0, ((ExamConfigBinding) ((BActivity) this).binding).shuffleSwitch.isChecked() ? 1 : 0);
                single = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ExamConfigCallback callback = new ExamConfigCallback(this, 3);
                single.subscribe(callback);
                loadDisposable = callback;
            } else {
                ConfigHolder.showAlertDialog(this, (String) null, (adSettings.getRequestCount() > 1 ? getString(2131820808, Integer.valueOf(adSettings.getRequestCount())) : getString(2131820616)) + " " + getString(2131820784), getString(2131820592), (String) null, getString(2131821149), true, new ExamConfigTask(this, 0));
            }
        }
    }

    /**
     * Resets the views and disposes any running load. It then sends acceptExamGroupAdmin with the
     * challenge, group, key and admin ids, using empty strings for nulls, plus the user's id; the
     * answer goes to a callback tagged 8.
     */
    public final void disposeRequestsForInvite() {
        resetViews();
        if (!(loadDisposable == null || loadDisposable.isDisposed())) {
            loadDisposable.dispose();
        }
        Single single = App.getInstance().getApiService().acceptExamGroupAdmin(challengeId == null ? "" : challengeId, groupId == null ? "" : groupId, keyId == null ? "" : keyId, adminId == null ? "" : adminId, userProfile.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ExamConfigCallback callback = new ExamConfigCallback(this, 8);
        single.subscribe(callback);
        loadDisposable = callback;
    }

    /**
     * Requests the group named by the link's ids for the current user through
     * requestExamGroupAdmin. It follows the same reset and dispose steps as the other loads, and
     * the answer goes to a callback tagged 0.
     */
    public final void fetchGroupByLink() {
        resetViews();
        if (!(loadDisposable == null || loadDisposable.isDisposed())) {
            loadDisposable.dispose();
        }
        Single single = App.getInstance().getApiService().requestExamGroupAdmin(groupId == null ? "" : groupId, keyId == null ? "" : keyId, adminId == null ? "" : adminId, userProfile.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ExamConfigCallback callback = new ExamConfigCallback(this, 0);
        single.subscribe(callback);
        loadDisposable = callback;
    }

    /**
     * Clears isSubmitting and restores the start button's background and text, unless the activity
     * is finishing.
     */
    public final void resetStartButton() {
        if (!finishing) {
            isSubmitting = false;
            ((ExamConfigBinding) ((BActivity) this).binding).startButton.setBackgroundResource(2131099840);
            ((ExamConfigBinding) ((BActivity) this).binding).startButton.setText(getString(2131820960));
            ((ExamConfigBinding) ((BActivity) this).binding).startButton.setText(getString(2131821149));
        }
    }

    /**
     * Rebuilds the whole screen from the static adSettings, starting from resetViews. A missing,
     * inactive or expired group ends on the error panel with every request disposed. A rejected or
     * removed member also ends on the error panel, but requests keep running. Otherwise the panels
     * show, the edit, time and count controls are clickable only for the admin, and the admin or
     * member view is filled in.
     */
    public static void updateExamView(ExamConfigActivity activity) {
        if (!activity.finishing) {
            activity.resetViews();
            if (adSettings == null) {
                activity.showError(activity.getString(2131821050), (Throwable) null);
                activity.disposeRequests();
            } else if (!adSettings.isActive() || adSettings.isExpired()) {
                // Expiry is checked first when choosing the message, so a group that is both
                // inactive and expired shows the expired text.
                activity.showError(activity.getString(adSettings.isExpired() ? 2131821306 : 2131821305), (Throwable) null);
                activity.disposeRequests();
            } else if (!adSettings.isAdmin() && adSettings.getMember() != null && (adSettings.getMember().isReject() || adSettings.getMember().isRemove())) {
                // Removal is checked before rejection, so a member flagged both ways gets the
                // removed message.
                activity.showError(activity.getString(adSettings.getMember().isRemove() ? 2131820607 : adSettings.getMember().isReject() ? 2131820609 : 2131821308), (Throwable) null);
            } else {
                activity.hideLoadingView();
                ((ExamConfigBinding) ((BActivity) activity).binding).statusContainer.setVisibility(0);
                ((ExamConfigBinding) ((BActivity) activity).binding).configPanel.setVisibility(0);
                ((ExamConfigBinding) ((BActivity) activity).binding).actionPanel.setVisibility(0);
                ((ExamConfigBinding) ((BActivity) activity).binding).contentPanel.setVisibility(0);
                ((ExamConfigBinding) ((BActivity) activity).binding).editButton.setClickable(adSettings.isAdmin());
                ((ExamConfigBinding) ((BActivity) activity).binding).timeButton.setClickable(adSettings.isAdmin());
                ((ExamConfigBinding) ((BActivity) activity).binding).quizCountButton.setClickable(adSettings.isAdmin());
                if (adSettings.isAdmin()) {
                    // The status line shows only while the group has minutes left. The unit word
                    // is chosen by count: 5 minutes uses the plural resource, and 1 uses the
                    // singular one.
                    if (adSettings.getRemainedMinute() <= 0) {
                        ((ExamConfigBinding) ((BActivity) activity).binding).statusContainer.setVisibility(8);
                    } else {
                        ((ExamConfigBinding) ((BActivity) activity).binding).statusContainer.setVisibility(0);
                        activity.remainingTimeText = adSettings.getRemainedMinute() + " " + activity.getString(adSettings.getRemainedMinute() > 1 ? 2131821014 : 2131821013);
                        ((ExamConfigBinding) ((BActivity) activity).binding).statusText.setText(activity.getString(2131821163, new Object[]{activity.remainingTimeText}));
                        // The spans are placed by searching the formatted status text for
                        // remainingTimeText. If the text is not found verbatim, indexOf gives -1
                        // and the line is shown without emphasis. For a 9-character time text
                        // found at index 10, both spans cover 10 to 19.
                        activity.timeText = new SpannableString(((ExamConfigBinding) ((BActivity) activity).binding).statusText.getText());
                        activity.remainingTimeIndex = ((ExamConfigBinding) ((BActivity) activity).binding).statusText.getText().toString().indexOf(activity.remainingTimeText);
                        if (activity.remainingTimeIndex >= 0) {
                            activity.timeText.setSpan(activity.highlightSpan, activity.remainingTimeIndex, activity.remainingTimeIndex + activity.remainingTimeText.length(), 0);
                            activity.timeText.setSpan(activity.boldSpan, activity.remainingTimeIndex, activity.remainingTimeIndex + activity.remainingTimeText.length(), 0);
                        }
                        ((ExamConfigBinding) ((BActivity) activity).binding).statusText.setText(activity.timeText);
                    }
                    ((ExamConfigBinding) ((BActivity) activity).binding).inviteButton.setVisibility(0);
                    ((ExamConfigBinding) ((BActivity) activity).binding).leaveButton.setVisibility(0);
                } else {
                    ((ExamConfigBinding) ((BActivity) activity).binding).inviteButton.setVisibility((adSettings.getMember() == null || !adSettings.getMember().isJoin()) ? 8 : 0);
                    ((ExamConfigBinding) ((BActivity) activity).binding).leaveButton.setVisibility(8);
                    if (adSettings.getAdmin() != null) {
                        String adminName = adSettings.getAdmin().getName();
                        String adminImagePath = adSettings.getAdmin().getImgUrl();
                        // The admin card shows only when both the name and the picture URL are
                        // non-blank. The name is shown in title case, and the picture uses one
                        // drawable as both placeholder and error image.
                        if (AppUtils.isAnyBlank(new String[]{adminName}) || AppUtils.isAnyBlank(adminImagePath)) {
                            ((ExamConfigBinding) ((BActivity) activity).binding).adminContainer.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).adminSection.setVisibility(8);
                        } else {
                            ((ExamConfigBinding) ((BActivity) activity).binding).adminContainer.setVisibility(0);
                            ((ExamConfigBinding) ((BActivity) activity).binding).adminSection.setVisibility(0);
                            ((ExamConfigBinding) ((BActivity) activity).binding).adminName.setText(AppUtils.toTitleCase(adminName));
                            activity.glideOptions = new RequestOptions().placeholder(2131231071).centerCrop().error(2131231071).priority(Priority.HIGH);
                            Glide.with(activity).load(adminImagePath).dontAnimate().apply(activity.glideOptions).into(((ExamConfigBinding) ((BActivity) activity).binding).adminImage);
                        }
                    }
                    // The member's state picks the buttons. An invite shows accept and reject,
                    // with the admin's name in the status. A rejection by the member shows only
                    // dismiss. Any other state shows the join button, whose text, background and
                    // status wording depend on whether the member has joined. This block is
                    // skipped when the member or admin record is null.
                    if (!(adSettings.getMember() == null || adSettings.getAdmin() == null)) {
                        if (adSettings.getMember().isInvite()) {
                            ((ExamConfigBinding) ((BActivity) activity).binding).statusText.setText(activity.getString(2131820608, new Object[]{adSettings.getAdmin().getName()}));
                            ((ExamConfigBinding) ((BActivity) activity).binding).acceptButton.setVisibility(0);
                            ((ExamConfigBinding) ((BActivity) activity).binding).rejectButton.setVisibility(0);
                            ((ExamConfigBinding) ((BActivity) activity).binding).joinButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).dismissButton.setVisibility(8);
                        } else if (adSettings.getMember().isRejectByMember()) {
                            ((ExamConfigBinding) ((BActivity) activity).binding).acceptButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).rejectButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).joinButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).dismissButton.setVisibility(0);
                            ((ExamConfigBinding) ((BActivity) activity).binding).statusText.setText(activity.getString(2131820963));
                        } else {
                            ((ExamConfigBinding) ((BActivity) activity).binding).acceptButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).rejectButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).joinButton.setVisibility(0);
                            ((ExamConfigBinding) ((BActivity) activity).binding).dismissButton.setVisibility(8);
                            ((ExamConfigBinding) ((BActivity) activity).binding).statusText.setText(activity.getString(adSettings.getMember().isJoin() ? 2131821164 : 2131821165));
                            ((ExamConfigBinding) ((BActivity) activity).binding).joinButton.setBackgroundResource(adSettings.getMember().isJoin() ? 2131230923 : 2131230925);
                            ((ExamConfigBinding) ((BActivity) activity).binding).joinButton.setText(activity.getString(adSettings.getMember().isJoin() ? 2131820757 : 2131821092));
                        }
                    }
                    String langCode;
                    // The language row appears only when the group's language id differs from the
                    // user's. The numeric id is mapped to a language code, and any id not listed
                    // falls back to "en".
                    if (!adSettings.getLangId().equals(userProfile.getLangId())) {
                        ((ExamConfigBinding) ((BActivity) activity).binding).languageRow.setVisibility(0);
                        ((ExamConfigBinding) ((BActivity) activity).binding).languageLabel.setVisibility(0);
                        TextView textView = ((ExamConfigBinding) ((BActivity) activity).binding).languageText;
                        switch (AppUtils.parseIntOrZero(adSettings.getLangId())) {
                            case 1:
                                langCode = "hi";
                                break;
                            case 2:
                                langCode = "mr";
                                break;
                            case 4:
                                langCode = "bn";
                                break;
                            case 5:
                                langCode = "gu";
                                break;
                            case 6:
                                langCode = "ta";
                                break;
                            case 7:
                                langCode = "te";
                                break;
                            case 8:
                                langCode = "kn";
                                break;
                            case 9:
                                langCode = "ml";
                                break;
                            case 10:
                                langCode = "ur";
                                break;
                            case 11:
                                langCode = "pu";
                                break;
                            case 12:
                                langCode = "es";
                                break;
                            case 13:
                                langCode = "de";
                                break;
                            case 14:
                                langCode = "pt";
                                break;
                            case 15:
                                langCode = "ar";
                                break;
                            case 16:
                                langCode = "fr";
                                break;
                            case 17:
                                langCode = "ja";
                                break;
                            case 18:
                                langCode = "ru";
                                break;
                            case 19:
                                langCode = "zh-CN";
                                break;
                            case 20:
                                langCode = "zh-TW";
                                break;
                            case 21:
                                langCode = "in";
                                break;
                            case 22:
                                langCode = "jv";
                                break;
                            case 23:
                                langCode = "ko";
                                break;
                            case 24:
                                langCode = "vi";
                                break;
                            case 25:
                                langCode = "it";
                                break;
                            case 26:
                                langCode = "tr";
                                break;
                            case 27:
                                langCode = "fa";
                                break;
                            case 28:
                                langCode = "pl";
                                break;
                            case 29:
                                langCode = "uk";
                                break;
                            case 30:
                                langCode = "my";
                                break;
                            case 31:
                                langCode = "th";
                                break;
                            default:
                                langCode = "en";
                                break;
                        }
                        // A code with a region is split on the dash, so "zh-TW" becomes
                        // Locale("zh", "TW"). getDisplayLanguage then names the language in the
                        // device's default locale.
                        String[] languageCode = langCode.split("-");
                        textView.setText((new Locale(languageCode[0], languageCode.length > 1 ? languageCode[1] : "")).getDisplayLanguage(Locale.getDefault()));
                    }
                }
                // The group's subject replaces the local one by going through
                // loadSubjectFromIntent, so it gets the same checks and quiz cap as a subject
                // passed in an intent. Once it is accepted, subjectId matches the group's, so the
                // admin branch in there does not send an update back.
                // The group's stored time and count are taken first, so any save made while the
                // subject is applied carries the group's values.
                activity.timeLimit = adSettings.getTotalTime();
                activity.quizCount = adSettings.getTotalQuiz();
                // Objects.equals treats two nulls as equal, so nothing is loaded when neither side
                // has a subject. The total is turned into a string because loadSubjectFromIntent
                // parses it from text. A group subject with fewer than 10 questions is refused
                // there with a toast.
                if (!Objects.equals(activity.subjectId, adSettings.getSubjectId())) {
                    pendingIntent = new Intent();
                    pendingIntent.putExtra("subjectId", adSettings.getSubjectId());
                    pendingIntent.putExtra("subjectName", adSettings.getSubjectName());
                    pendingIntent.putExtra("parentName", adSettings.getParentName());
                    pendingIntent.putExtra("imgUrl", adSettings.getSubjectImgUrl());
                    pendingIntent.putExtra("totalQuiz", "" + adSettings.getSubjectTotalQuiz());
                    activity.loadSubjectFromIntent(pendingIntent);
                }
                // The group's stored time and quiz count go through the setters, so the clamps
                // apply. For an admin, a value the clamp changes is pushed back to the server. For
                // example, a stored totalQuiz of 60 with a cap of 50 becomes 50 and triggers
                // saveGroupSettings.
                activity.setTimeLimit(adSettings.getTotalTime());
                activity.setQuizCount(adSettings.getTotalQuiz());
                // The no-activity note shows only when invites, requests and joins are all zero or
                // less. Otherwise the admin sees the invite and request counts when each is
                // positive, and everyone sees the join count when it is positive. An admin with 1
                // join sees a resource text in place of the number, while a member sees the number
                // itself.
                if (adSettings.getInviteCount() <= 0 && adSettings.getRequestCount() <= 0 && adSettings.getJoinCount() <= 0) {
                    ((ExamConfigBinding) ((BActivity) activity).binding).noActivityView.setVisibility(0);
                } else {
                    ((ExamConfigBinding) ((BActivity) activity).binding).noActivityView.setVisibility(8);
                    if (adSettings.isAdmin()) {
                        ((ExamConfigBinding) ((BActivity) activity).binding).inviteCountText.setText("" + adSettings.getInviteCount());
                        ((ExamConfigBinding) ((BActivity) activity).binding).requestCountText.setText("" + adSettings.getRequestCount());
                        ((ExamConfigBinding) ((BActivity) activity).binding).inviteCountText.setVisibility(adSettings.getInviteCount() > 0 ? 0 : 8);
                        ((ExamConfigBinding) ((BActivity) activity).binding).requestCountText.setVisibility(adSettings.getRequestCount() > 0 ? 0 : 8);
                    }
                    ((ExamConfigBinding) ((BActivity) activity).binding).joinCountText.setText(adSettings.isAdmin() ? (adSettings.getJoinCount() > 1 ? "" + adSettings.getJoinCount() : activity.getString(2131821388)) : "" + adSettings.getJoinCount());
                    ((ExamConfigBinding) ((BActivity) activity).binding).joinCountText.setVisibility(adSettings.getJoinCount() <= 0 ? 8 : 0);
                }
            }
        }
    }

    /**
     * Restarts the countdown and returns early when no group is held. Any running timer is
     * disposed before a new one-second interval is subscribed. Its results go to an
     * ExamTimerObserver on the main thread, and the observer is kept in timerDisposable so it can
     * be disposed later.
     */
    public static void startCountdown(ExamConfigActivity activity) {
        if (adSettings == null) return;
        if (activity.timerDisposable != null && !activity.timerDisposable.isDisposed()) {
            activity.timerDisposable.dispose();
        }
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler computation = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(computation, "scheduler is null");
        // ticks once per second on the computation scheduler
        Observable<Long> interval = Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, computation);
        // The interval's first tick comes one second after subscribing, not immediately.
        // a_2 17 counts the group's minutes down, and a_2 18 ends the ticks once none are left.
        Observable<Object> firstStep = interval.map(new com.vungle.ads.internal.ui.a_2(17));
        Observable<Object> secondStep = firstStep.takeWhile(new com.vungle.ads.internal.ui.a_2(18));
        Scheduler io = Schedulers.io();
        ObjectHelper.requireNonNull(io, "scheduler is null");
        // subscribeOn(io) only moves the subscription step. The ticks are emitted on the
        // computation scheduler given to interval, and observeOn delivers each tick to the
        // observer on the main thread.
        Observable<Object> flow = secondStep.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        ExamTimerObserver observer = new ExamTimerObserver(activity, 1);
        flow.subscribe(observer);
        activity.timerDisposable = observer;
    }

    /**
     * Hides only the loader, and does nothing when the binding is null.
     */
    public final void hideLoadingView() {
        if (((BActivity) this).binding != null) {
            ((ExamConfigBinding) ((BActivity) this).binding).loadingView.setVisibility(View.GONE);
        }
    }
}
