/*
 * Runs the launch screen: it inflates the layout, decides whether an app-open ad may be shown, and
 * then either sends a signed-in user onward or asks for Google sign-in. Ad loading walks a
 * priority list of networks by index, skipping networks that may not show ads and handing failures
 * to delayed runnables or straight to goToStartScreen. Sign-in passes through startGoogleSignIn,
 * onActivityResult with request code 3, and loginWithServer, whose response handler is stored in
 * pendingTimer. That one field holds whichever of the splash timer or the sign-up request is
 * running, so starting either one, or destroying the screen, cancels the other.
 */
package com.valdera.quizyshow;

import app.ads.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.ActivityTask;
import app.callbacks2.QuizResultObserver;
import app.callbacks2.ResponseHandler;
import app.callbacks2.SplashActivityRunnable;
import app.callbacks2.SplashAdLoadCallback;
import app.callbacks2.UiTaskRunnable;

import io.reactivex.internal.functions.ObjectHelper;

import app.callbacks.ClickListener;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BProgressBar;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.AdType;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.reactivex.Completable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import toast.ToastHelper;

import tracking.AdEventTracker;

import app.binding.SplashBinding;

public class SplashActivity extends BActivity<SplashBinding> {

    public static final int NO_FLAGS;
    /**
     * Kept after sign-in starts so that a failed attempt in navigateNext can sign out again.
     */
    public GoogleSignInClient signInClient;
    public MaxAppOpenAd appOpenAd;
    public SplashAdLoadCallback appOpenAdListener;
    /**
     * Holds the splash timer or the sign-up request, whichever started last, so one dispose
     * cancels either.
     */
    public Disposable pendingTimer = null;
    /**
     * Position in the app-open network list being tried; it is advanced in place when a network is
     * skipped.
     */
    public int networkIndex = -1;
    /**
     * Decided once in onCreate; it also shortens the splash timer from 1000 ms to 500 ms.
     */
    public boolean showAppOpenAd = false;
    public boolean adLoaded = false;
    public final SplashActivityRunnable timeoutRunnable = new SplashActivityRunnable(this, 0);

    static {
        NO_FLAGS = 0;
    }

    public static void navigateNext(SplashActivity splashActivity) {
        splashActivity.binding.progressBar.setVisibility(View.GONE);
        // A null profile means sign-in produced no user. The toast is shown (its wording depends
        // on isOnline), the button shakes, and the client is signed out so the next tap lets the
        // user choose an account again.
        if (userProfile == null) {
            ToastHelper.show(splashActivity, 2131231021, 1, splashActivity.getString(isOnline ? R.string.manu_sign_privacy : R.string.manu_sign));
            AppUtils2.animateViewAndNotify(splashActivity, splashActivity.binding.signInButton, R.anim.vibrate);
            if (splashActivity.signInClient != null) {
                splashActivity.signInClient.signOut();
            }
        } else {
            // Users with at least one goal go to the main screen and others go to goal setup; both
            // are told they came from the splash.
            pendingIntent = new Intent(splashActivity,
                userProfile.getMyGoalCount() > 0 ? MainActivity.class : MyGoalActivity.class);
            pendingIntent.putExtra("isFromSplash", true);
            splashActivity.startActivity(pendingIntent);
            splashActivity.finish();
        }
    }

    public final void destroyAppOpenAd() {
        if (appOpenAd != null) {
            // The listener is cleared before destroy so the discarded ad cannot call back into
            // this activity.
            appOpenAd.setListener(null);
            appOpenAd.destroy();
            appOpenAd = null;
        }
    }

    public final void loadAppOpenAd(int index) {
        // With no list, or an index past its end, no ad is tried. A runnable is posted one second
        // later instead, just as for a null network or any exception below.
        if (adPriority == null || adPriority.getAppOpenNetworkList() == null ||
            index >= adPriority.getAppOpenNetworkList().size()) {
            getMainHandler().postDelayed(new SplashActivityRunnable(this, 4), 1000L);
            return;
        }
        try {
            networkIndex = index;
            AdNetwork network = adPriority.getAppOpenNetworkList().get(networkIndex);
            if (network == null || network.getType() == null) {
                getMainHandler().postDelayed(new SplashActivityRunnable(this, 4), 1000L);
                return;
            }
            // A network that may not show ads is skipped by recursing with the next index. For
            // example, with [ADMOB not allowed, APPLOVIN] and a start at 0, the call moves to
            // index 1 and loads the second network.
            if (!network.canShowAd()) {
                loadAppOpenAd(++networkIndex);
                return;
            }
            switch (network.getType()) {
                case ADMOB: {
                    String unitId = network.getAdUnitId();
                    appOpenAdListener = null;
                    appOpenAdListener = new SplashAdLoadCallback(this);
                    // A blank configured unit id falls back to the id stored in resources; the
                    // APPLOVIN branch applies the same rule.
                    AppOpenAd.load(this, AppUtils.isAnyBlank(unitId) ? getString(
                        R.string.app_open_admob) : unitId, App.getInstance().getAdRequest(),
                        appOpenAdListener);
                    return;
                }
                case APPLOVIN: {
                    String unitId = network.getAdUnitId();
                    try {
                        // Any previous instance is destroyed first so that only one ad holds a
                        // listener.
                        destroyAppOpenAd();
                        appOpenAd = new MaxAppOpenAd(AppUtils.isAnyBlank(unitId) ? getString(
                            R.string.app_open_applovin) : unitId);
                        appOpenAd.setListener(new Observer(this, 6));
                        appOpenAd.loadAd();
                        return;
                    } catch (Exception e) {
                        // If this ad cannot even be created, it is abandoned and the user is sent
                        // on at once instead of waiting.
                        goToStartScreen();
                        return;
                    }
                }
                // Unknown network types are skipped like disallowed ones.
                default:
                    loadAppOpenAd(++networkIndex);
                    return;
            }
        } catch (Exception e) {
            getMainHandler().postDelayed(new SplashActivityRunnable(this, 4), 1000L);
        }
    }

    public final void startSplashTimer() {
        // Does nothing if the layout was never bound or the activity is already finishing.
        if (binding == null || finishing) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // A running timer is cancelled so that a restart never leaves two timers that would both
        // fire.
        if (pendingTimer != null && !pendingTimer.isDisposed()) {
            pendingTimer.dispose();
        }
        Completable action = Completable.fromAction(new ActivityTask(this, 1));
        long delay = showAppOpenAd ? 500L : 1000L;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The delay runs on the computation scheduler, and the observer receives completion on the
        // main thread.
        Completable timer = action.delay(delay, unit, scheduler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        QuizResultObserver observer = new QuizResultObserver(this, 3);
        timer.subscribe(observer);
        // Stored so that loginWithServer, onDestroy or the next call can cancel it.
        pendingTimer = observer;
    }

    public final void startGoogleSignIn() {
        // A non-zero result (zero is ConnectionResult.SUCCESS) means Play services are missing or
        // outdated; the user is prompted to fix that, and sign-in does not start.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
            return;
        }
        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            AppUtils2.animateViewAndNotify(this, binding.signInButton, R.anim.vibrate2);
        }
        signInClient = GoogleSignIn.getClient(this,
            new GoogleSignInOptions.Builder().requestEmail().requestProfile().requestId().build());
        // Request code 3 is what onActivityResult checks for before reading the account.
        startActivityForResult(signInClient.getSignInIntent(), 3);
    }

    public final void goToStartScreen() {
        // The first matching case wins: existing goals go straight to the main screen, then a
        // missing language, then a missing country, and only then goal setup. Every case except
        // the first carries isFromSplash, and userProfile must be non-null here.
        if (userProfile.getMyGoalCount() > 0) {
            pendingIntent = new Intent(this, MainActivity.class);
        } else if (userProfile.getLanguage() == null) {
            pendingIntent = new Intent(this, LanguageActivity.class);
            pendingIntent.putExtra("isFromSplash", true);
        } else if (userProfile.getCountry() == null) {
            pendingIntent = new Intent(this, CountryActivity.class);
            pendingIntent.putExtra("isFromSplash", true);
        } else {
            pendingIntent = new Intent(this, MyGoalActivity.class);
            pendingIntent.putExtra("isFromSplash", true);
        }

        // Launch extras are forwarded as strings, so an Integer extra of 5 arrives as "5"; null
        // values are dropped.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object val = extras.get(key);
                    if (val != null) {
                        pendingIntent.putExtra(key, extras.get(key).toString());
                    }
                }
            }
        }

        // Clears the whole task so that pressing back on the next screen does not return to the
        // splash.
        pendingIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(pendingIntent);
        finish();
    }

    public final void loginWithServer(String email, String name, String familyName,
                                 String imageUrl) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The splash timer is cancelled so it cannot navigate while sign-up is in flight; the
        // request handler then takes its place in pendingTimer.
        if (pendingTimer != null && !pendingTimer.isDisposed()) {
            pendingTimer.dispose();
        }
        Single<ApiResponse> request = App.getInstance().getApiService()
            .signUp("340d8ef4f807ffb2fc1c0d05ed8d94a504f61f2b6f9289117240c82a011f8db44e7c860a7b48fe0a3dbb087d1b06d15b",
                email, name, familyName, imageUrl);
        Single response =
            request.map(new com.vungle.ads.internal.ui.a_2(23))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseHandler handler = new ResponseHandler(this, 12);
        response.subscribe(handler);
        pendingTimer = handler;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The spinner is hidden for any result, but only request code 3 is handled as sign-in.
        binding.progressBar.setVisibility(View.GONE);
        if (requestCode == 3) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which lands
                // in the catch below.
                GoogleSignInAccount result = task.getResult(ApiException.class);
                // A missing name, family name or photo becomes an empty string; the email is
                // passed as returned.
                loginWithServer(result.getEmail(), result.getDisplayName() == null ? "" :
                        result.getDisplayName(), result.getFamilyName() == null ? "" : result.getFamilyName(),
                    result.getPhotoUrl() == null ? "" : result.getPhotoUrl().toString());
            } catch (Exception e) {
                ToastHelper.show(this, 2131231021, 1,
                    getString(isOnline ? R.string.manu_sign_privacy : R.string.manu_sign));
                AppUtils2.animateViewAndNotify(this, binding.signInButton, R.anim.vibrate);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        boolean z = false;
        View view = layoutInflater.inflate(2131558445, null, false);
        // Id of the first required view that could not be found
        int missingId = 2131362144;
        // Each check that yields null falls through to the throw with missingId still holding that
        // id; the binding is built only when all eight checks pass.
        SignInButton signInButton = (SignInButton) com.bumptech.glide.c_2.e(2131362144, view);
        if (signInButton != null) {
            missingId = 2131362233;
            if ((LinearLayout) com.bumptech.glide.c_2.e(2131362233, view) != null) {
                missingId = 2131362375;
                BProgressBar progressBar = (BProgressBar) com.bumptech.glide.c_2.e(2131362375, view);
                if (progressBar != null) {
                    missingId = 2131362386;
                    if ((TextView) com.bumptech.glide.c_2.e(2131362386, view) != null) {
                        missingId = 2131362466;
                        if ((TextView) com.bumptech.glide.c_2.e(2131362466, view) != null) {
                            missingId = 2131362481;
                            if ((LinearLayout) com.bumptech.glide.c_2.e(2131362481, view) != null) {
                                missingId = 2131362542;
                                if ((TextView) com.bumptech.glide.c_2.e(2131362542, view) != null) {
                                    missingId = 2131362593;
                                    TextView versionText = (TextView) com.bumptech.glide.c_2.e(2131362593, view);
                                    if (versionText != null) {
                                        FrameLayout root = (FrameLayout) view;
                                        binding = new SplashBinding(root, signInButton, progressBar, versionText);
                                        setContentViewWithToolbar(root, false);
                                        int appOpenAdCount = AdEventTracker.getTodayCount(AdType.APP_OPEN_AD);
                                        Profile profile = userProfile;
                                        // An app-open ad needs all of these: a free user allowed
                                        // to request ads, being online, ads and app-open ads
                                        // enabled in the config, at least one goal, enough time
                                        // since the last app-open ad, enough total time spent, and
                                        // fewer app-open ads today than the daily maximum.
                                        if (profile != null && !profile.isPaid() && userProfile.canRequestAds() && isOnline &&
                                            userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showAppOpenAd() &&
                                            userProfile.getMyGoalCount() > 0 && AdEventTracker.isIntervalPassed(AdType.APP_OPEN_AD, userProfile.getAdConfig().getAppOpenAdInterval()) &&
                                            userProfile.getTotalTimeSpent() >= userProfile.getAdConfig().getMinTimeSpentForAppOpenAd() &&
                                            appOpenAdCount < userProfile.getAdConfig().getMaxAppOpenAdPerDay()) {
                                            z = true;
                                        }
                                        showAppOpenAd = z;
                                        binding.signInButton.setOnClickListener(new ClickListener(this, 11));
                                        binding.versionText.setText("version 2.0.2");
                                        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
                                        setRequestedOrientation(1);
                                        // Startup tasks are staggered at 100, 300 and 500 ms after
                                        // the layout is shown.
                                        getMainHandler().postDelayed(new SplashActivityRunnable(this, 1), 100L);
                                        getMainHandler().postDelayed(new SplashActivityRunnable(this, 2), 300L);
                                        getMainHandler().postDelayed(new UiTaskRunnable(this, 20), 500L);
                                        // The ad path posts its timeout runnable immediately and
                                        // another runnable at 2500 ms.
                                        if (showAppOpenAd) {
                                            getMainHandler().post(timeoutRunnable);
                                            getMainHandler().postDelayed(new SplashActivityRunnable(this, 3), 2500L);
                                        }
                                        AppUtils2.animateViewById(this, 2131362233, R.anim.zoom);
                                        // Without a profile, the messaging subscriptions to these
                                        // topics are removed.
                                        if (userProfile == null) {
                                            App.getInstance().getMessaging().unsubscribeFromTopic("lang0");
                                            App.getInstance().getMessaging().unsubscribeFromTopic("country0");
                                            App.getInstance().getMessaging().unsubscribeFromTopic("goal0");
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view check failed; the message names the resource held in
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Cancels whichever of the timer or the sign-up request is still pending, so its callback
        // cannot reach a destroyed activity.
        if (pendingTimer != null && !pendingTimer.isDisposed()) {
            pendingTimer.dispose();
        }
        appOpenAdListener = null;
        destroyAppOpenAd();
        super.onDestroy();
    }
}
