/*
 * Base activity for the app's screens. It applies the saved profile's language and night mode,
 * sends users with unfinished onboarding to the right setup screen, and owns the top banner,
 * bottom banner, page MREC and back interstitial ads. Each ad slot runs a waterfall: a request
 * method checks the profile's ad rules, then a load...Network method walks that slot's AdPriority
 * list from index 0, skipping networks that cannot show or have reached their display cap, and
 * starts the first eligible network's SDK. Static fields such as userProfile, adPriority, isOnline
 * and the ad counters are shared by all activities, while ad views and listeners belong to one
 * activity and are released in destroyAllAds and onDestroy. Subclasses plug in through loadAds and
 * onAdsRefresh, which onResume and refreshAds call only when the profile allows ads.
 */
package com.valdera.comp;

import io.reactivex.Completable;

import binding.ActivityBinding;

import toast.ToastHelper;

import com.google.android.material.appbar.AppBarLayout.LayoutParams;

import androidx.activity.result.contract.ActivityResultContracts;

import results.ActivityResultHolder;

import dialogs.ConfigHolder;

import androidx.appcompat.app.AppCompatDelegate;

import tracking.AdEventTracker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ads.AppSetupCoroutine;
import ads.InitState;

import app.callbacks.ClickListener;

import app.callbacks2.BActivityInterstitialListener;

import app.ads.Observer;
import app.ads.ActivityBannerAdListener;
import app.ads.AdMobBannerListener;
import app.ads.BannerAdListener2;
import app.ads.FacebookAdListener2;
import app.ads.FacebookInterstitialListener;
import app.ads.InMobiBannerListener2;
import app.ads.InterstitialLoadCallback;
import app.ads.LoadingDialog;
import app.ads.MediationAdListener;
import app.ads.MultiBannerAdListener;
import app.ads.DualCallback;
import app.ads.SplashRedirectSubscriber;
import app.ads.UnityBannerListener2;
import app.ads.UnityBannerListener3;
import app.ads.UnityBannerListener4;
import app.ads.UnityLoadListener;
import app.ads.UnityShowListener;
import app.ads.ConsentInfoCallback;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.valdera.app.App;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.AdType;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.ChallengeRoom;
import com.valdera.network.pojo.LoadState;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.CountryActivity;
import com.valdera.quizyshow.LanguageActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.services.banners.BannerView;
import com.vungle.ads.AdConfig;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import java.util.ArrayList;
import java.util.Locale;
import com.valdera.quizyshow.R;

/**
 * Generic over the view binding type so subclasses keep a typed binding. Implementing AppConstants
 * gives access to shared constants used below, such as gson and bannerSize.
 */
public class BActivity<VB extends ActivityBinding> extends AppCompatActivity implements AppConstants {
    public static String pageTitle;
    public static final ArrayList initializedNetworks = new ArrayList<>();
    /**
     * Profile shared by every BActivity in the process. onCreate reloads it, wrapWithLocale loads
     * it if it is still null, and onDestroy saves it. The ad request methods return at once when
     * it is null, and wrapWithLocale falls back to English in that case.
     */
    public static Profile userProfile = null;
    /**
     * Per-slot network priority lists. onCreate takes them from the profile's ad config only while
     * this is still null, so later profile reloads do not replace lists that are already set.
     */
    public static AdPriority adPriority = null;
    public static ChallengeRoom adSettings = null;
    /**
     * Static network flag. The banner and MREC request gates and showLoadError read it, but
     * nothing in this class sets it.
     */
    public static boolean isOnline = false;
    /**
     * Static per-process ad counters. pageMrAdCount is compared with the MREC cap.
     * bottomBannerAdCount is compared with the banner cap by both banner request methods.
     * backInterstitialSessionCount is compared with the per-session back interstitial cap.
     */
    public static int pageMrAdCount = 0, bottomBannerAdCount = 0, backInterstitialSessionCount = 0;
    public static int interstitialCount = 0, rewardedAdCount = 0, nativeAdCount = 0;
    /**
     * Last intent that this class started or picked up in onCreate. Because it is static it
     * outlives the activity until onDetachedFromWindow clears it.
     */
    public static Intent pendingIntent = null;
    public FacebookAdListener2 fanBottomBannerListener, fanPageMrListener, fanTopBannerListener;
    public InMobiBanner inMobiBottomBanner, inMobiPageMrBanner, inMobiTopBanner;
    public MaxAdView appLovinBottomBanner, appLovinPageMrBanner, appLovinTopBanner;
    public VungleBannerView vungleBottomBanner, vunglePageMrBanner, vungleTopBanner;
    public LevelPlayBannerAdView melveLixTopBanner, melveLixBottomBanner, melveLixPageMrBanner;
    public InterstitialLoadCallback adMobBackInterstitialListener;
    public MaxInterstitialAd appLovinBackInterstitial;
    public InMobiInterstitial inMobiBackInterstitial;
    public BActivityInterstitialListener inMobiInterstitialListener;
    public LevelPlayInterstitialAd melveLixBackInterstitial;
    public MediationAdListener melveLixInterstitialListener;
    /**
     * Receives orientation changes: landscape calls onReset and portrait calls onFinished. It is
     * cleared in onDestroy.
     */
    public DualCallback orientationListener;
    /**
     * Load state shared by every back interstitial network. LOADING or SUCCESS blocks a new
     * waterfall run, and only SUCCESS lets showBackInterstitial show anything.
     */
    public LoadState backInterstitialState;
    /**
     * All root view lookups go through this binding. It is nulled in onDestroy and
     * onDetachedFromWindow; after that findTextView returns null, getSearchView returns null, and
     * the toolbar scroll helpers do nothing.
     */
    public VB binding;
    public ConsentInformation consentInformation;
    public InterstitialAd adMobBackInterstitial;
    public com.facebook.ads.InterstitialAd fanBackInterstitial;
    public FacebookInterstitialListener fanBackInterstitialListener;
    public com.vungle.ads.InterstitialAd vungleBackInterstitial;
    public LinearLayout bottomBannerContainer, topBannerContainer;
    public CardView pageMrContainer;
    public AdView adMobBottomBanner, adMobPageMrBanner, adMobTopBanner;
    public BannerView unityBottomBanner, unityPageMrBanner, unityTopBanner;
    public com.facebook.ads.AdView fanBottomBanner, fanPageMrBanner, fanTopBanner;
    /**
     * Final and created in the constructor, so the holder exists before any lifecycle callback of
     * the activity runs.
     */
    public final ActivityResultHolder disposables;
    public Toolbar toolbar = null;
    public AppBarLayout appBarLayout = null;
    /**
     * Set by finish, onBackPressed, onDestroy and onDetachedFromWindow. setToolbarSubtitle checks
     * it and ignores updates once the screen is leaving.
     */
    public boolean finishing = false;
    public BProgressBar progressBar = null;
    /**
     * Volatile so that the double-checked creation in getMainHandler publishes a fully built
     * Handler to other threads.
     */
    public volatile Handler mainHandler = null;
    /**
     * When non-blank, showBackInterstitial shows a Unity ad for this placement.
     */
    public String unityInterstitialPlacementId = null;
    public UnityLoadListener unityBackInterstitialListener = null;
    /**
     * Position in each slot's priority list. It is -1 before the first attempt and afterwards
     * holds the index being tried.
     */
    public int pageMrNetworkIndex = -1, topBannerNetworkIndex = -1, backInterstitialNetworkIndex = -1;
    /**
     * Advanced only through incrementAdIndex.
     */
    public int bottomBannerNetworkIndex = -1, adIndex = -1;

    public BActivity() {
        this.disposables = new ActivityResultHolder(this, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * Pre-increments and returns the new value. Starting from the field's initial -1, the first
     * call returns 0 and the second returns 1.
     */
    public static int incrementAdIndex(BActivity bActivity) {
        int i = bActivity.adIndex + 1;
        bActivity.adIndex = i;
        return i;
    }

    /**
     * Builds a context whose configuration uses the profile's language, for attachBaseContext and
     * onResume.
     */
    public static ContextWrapper wrapWithLocale(Context context) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();
        // This can run from attachBaseContext before onCreate has loaded the profile, so the
        // profile is loaded here the first time it is needed.
        if (userProfile == null) {
            userProfile = AppUtils.loadProfile(context);
        }
        // Missing profile, missing language or blank code gives English. A code such as "fr"
        // becomes new Locale("fr").
        if (userProfile == null || userProfile.getLanguage() == null || AppUtils.isAnyBlank(userProfile.getLanguage().getCode())) {
            locale = Locale.ENGLISH;
        } else {
            locale = new Locale(userProfile.getLanguage().getCode());
        }
        Context createConfigurationContext;
        // LocaleList exists from API 24. On those versions the result is also set as the default
        // locale list and as the configuration's locale list; older versions only set the single
        // locale.
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
            com.google.android.gms.internal.ads.d_2.C();
            LocaleList j = com.google.android.gms.internal.ads.d_2.j(new Locale[]{locale});
            LocaleList.setDefault(j);
            configuration.setLocales(j);
            createConfigurationContext = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            createConfigurationContext = context.createConfigurationContext(configuration);
        }
        // This wrapper is what attachBaseContext installs, so resources looked up through the
        // activity resolve in the chosen language.
        return new ContextWrapper(createConfigurationContext);
    }

    /**
     * Maps a server status code to user feedback. Any code not tested below shows nothing.
     */
    public static void handleStatusResult(final BActivity bActivity, final ApiResponse apiResponse) {
        // Code 3 shows the app-block message and code 4 the account-deleted message. Both then
        // block the screen with a non-cancelable loading dialog.
        if (apiResponse.getStatusCode() == 3 || apiResponse.getStatusCode() == 4) {
            ToastHelper.show(bActivity, R.drawable.block_24px, 1, bActivity.getString(apiResponse.getStatusCode() == 3 ? R.string.app_block : R.string.dlt_account));
            final LoadingDialog loadingDialog = new LoadingDialog(bActivity);
            loadingDialog.setCancelable(false);
            loadingDialog.showWithCancelable(false);
            // The ConsentInfoCallback action runs on an IO thread. SplashRedirectSubscriber, which
            // holds the dialog and the activity, receives completion on the main thread.
            Completable.fromAction(new ConsentInfoCallback(bActivity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SplashRedirectSubscriber(loadingDialog, bActivity));
        } else if (apiResponse.getStatusCode() == R.drawable.channel_restriction) {
            ToastHelper.show(bActivity, R.drawable.channel_restriction, 1, bActivity.getString(R.string.nort_avaibe));
        } else if (apiResponse.getStatusCode() == 1) {
            ToastHelper.show(bActivity, R.drawable.app_icon, 1, bActivity.getString(R.string.request_failed));
        } else if (apiResponse.getStatusCode() == 8) {
            ToastHelper.show(bActivity, R.drawable.play_coin, 1, bActivity.getString(R.string.coin_balance_low));
        } else if (apiResponse.getStatusCode() == 9) {
            ToastHelper.show(bActivity, R.drawable.play_coin, 1, bActivity.getString(R.string.energy_balance_low));
        } else if (apiResponse.getStatusCode() == 10) {
            ToastHelper.show(bActivity, R.drawable.play_coin, 1, bActivity.getString(R.string.invalid_inputs));
        } else if (apiResponse.getStatusCode() == 11) {
            ToastHelper.show(bActivity, R.drawable.ban, 1, bActivity.getString(R.string.ad_blocked));
        }
    }

    /**
     * Hides the bar for any value at or outside the open range 0 to 100. For example, 0, 100 and
     * -5 hide it, while 40 sets it to 40 and shows it. z chooses animated progress and passes z2
     * to the animation. The bar is shown only after its value is set. Without a progress bar
     * (setupToolbar not called with true) nothing happens.
     */
    public final void setLoadingProgress(int i, boolean z, boolean z2) {
        BProgressBar bProgressBar = this.progressBar;
        if (bProgressBar != null) {
            if (i >= 100 || i <= 0) {
                bProgressBar.setVisibility(View.GONE);
                return;
            }
            if (z) {
                bProgressBar.animateProgress(i, z2);
            } else {
                bProgressBar.setProgress(i);
            }
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the title view inside the toolbar layout. It does nothing until setupToolbar has set
     * the toolbar or while the binding is null.
     */
    public final void setToolbarTitle(String str) {
        TextView findTextView = findTextView(R.id.dialogTitleView);
        if (this.toolbar == null || findTextView == null) {
            return;
        }
        // A blank title animates the title view out and enlarges the message text to 23, so the
        // subtitle alone fills the bar.
        if (AppUtils.isAnyBlank(str)) {
            AppUtils2.animateViewAndReset(this, findTextView, R.anim.anim_text_layover);
            findTextView(R.id.dialogMessageView).setTextSize(23.0f);
        } else if (!findTextView.getText().toString().equals(str)) {
            findTextView.setText(str);
            // The enter animation and the smaller message size of 21 apply only when the title was
            // hidden. Changing a visible title just swaps its text.
            if (findTextView.getVisibility() != View.VISIBLE) {
                AppUtils2.animateViewAndNotify(this, findTextView, R.anim.anim_text_layout);
                findTextView(R.id.dialogMessageView).setTextSize(21.0f);
            }
        }
    }

    /**
     * Like setToolbarTitle but for the message view. It also ignores calls once finishing is set.
     */
    public final void setToolbarSubtitle(String str) {
        TextView findTextView = findTextView(R.id.dialogMessageView);
        if (this.toolbar == null || findTextView == null || this.finishing) {
            return;
        }
        // A blank subtitle fades the view out and keeps the old text.
        if (AppUtils.isAnyBlank(str)) {
            AppUtils2.animateViewAndReset(this, findTextView, R.anim.anim_alpha_out);
            return;
        }
        if (findTextView.getText().toString().equals(str)) {
            return;
        }
        findTextView.setText(str);
        if (findTextView.getVisibility() != View.VISIBLE) {
            AppUtils2.animateViewAndNotify(this, findTextView, R.anim.anim_alpha_in);
        }
    }

    /**
     * Entry point for the bottom banner. It starts the waterfall only when no banner sits in the
     * container yet.
     */
    public final void requestBottomBannerAd(String str) {
        LinearLayout linearLayout = this.bottomBannerContainer;
        if (linearLayout == null || linearLayout.getChildCount() <= 0) {
            Profile profile = userProfile;
            // Ads need a loaded, unpaid profile, a network connection and consent that allows ad
            // requests; any missing condition ends the request silently.
            if (profile == null || profile.isPaid() || !isOnline || !userProfile.canRequestAds()) {
                return;
            }
            // The ad config must enable ads and bottom banners, and the per-process count must be
            // under the banner cap. For example, with a cap of 3 and bottomBannerAdCount at 3,
            // nothing starts.
            if (userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showBottomBannerAd() && bottomBannerAdCount < userProfile.getAdConfig().getMaxBannerAd()) {
                if (adPriority != null) {
                    // The caller's unit id is handed to the priority lists for the AdMob network
                    // before the waterfall runs.
                    adPriority.setBottomBannerAdUnitId(AdNetwork2.ADMOB, str);
                }
                // Each request restarts the waterfall from the first network.
                this.bottomBannerNetworkIndex = 0;
                loadBottomBannerNetwork(0);
            }
        }
    }

    /**
     * Replaces any previous AppLovin bottom banner with a new banner-format view and starts
     * loading it. Exceptions are swallowed, so a failure leaves the slot empty without moving the
     * waterfall on.
     */
    public final void loadAppLovinBottomBanner(String str) {
        try {
            destroyAppLovinBottomBanner();
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            // A blank id falls back to the unit id stored in the string resources.
            this.appLovinBottomBanner = new MaxAdView(AppUtils.isAnyBlank(str) ? getString(R.string.APPLOVIN_BANNER) : str, MaxAdFormat.BANNER);
            this.appLovinBottomBanner.setLayoutParams(AppUtils2.getBannerLayoutParams(this));
            // The same listener class is built with 1 for the top banner and 2 for the page MREC.
            this.appLovinBottomBanner.setListener(new BannerAdListener2(this, 0));
            this.appLovinBottomBanner.loadAd();
        } catch (Exception e) {
        }
    }

    // Tries the bottom banner networks in priority order, moving on when one is unavailable
    public final void loadBottomBannerNetwork(int i) {
        // A filled container means a banner is already in place, so the waterfall stops.
        LinearLayout linearLayout = this.bottomBannerContainer;
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            return;
        }
        // Going past the end of the list ends the chain without loading anything. The recursion
        // depth is therefore at most the list size.
        if (adPriority == null || adPriority.getBottomBannerNetworkList() == null || i >= adPriority.getBottomBannerNetworkList().size()) {
            return;
        }
        try {
            // Stores the position being tried. Every skip below pre-increments this field and
            // recurses with the new value.
            this.bottomBannerNetworkIndex = i;
            AdNetwork adNetwork = adPriority.getBottomBannerNetworkList().get(this.bottomBannerNetworkIndex);
            // A null entry or null type ends the chain instead of skipping to the next entry.
            if (adNetwork == null || adNetwork.getType() == null) {
                return;
            }
            // Example: for the list [FAN with canShowAd false, ADMOB shown 2 of 5 times], index 0
            // is skipped and AdMob loads at index 1.
            if (!adNetwork.canShowAd()) {
                loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                return;
            }
            switch (adNetwork.getType()) {
                case ADMOB:
                    // A network is used only while its display count is below its own cap;
                    // otherwise the next entry is tried.
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        loadAdMobBottomBanner(adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                case VUNGLE:
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        loadVungleBottomBanner(adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                case FAN:
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        // FAN's blank-id fallback is resolved here because loadFanBottomBanner
                        // uses the id exactly as given.
                        loadFanBottomBanner(AppUtils.isAnyBlank(adNetwork.getAdUnitId()) ? getString(R.string.FAN_BANNER) : adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                case UNITY:
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        loadUnityBottomBanner(adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                case APPLOVIN:
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        loadAppLovinBottomBanner(adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                case INMOBI:
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        loadInMobiBottomBanner(adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                case MELVELIX:
                    if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                        loadMelveLixBottomBanner(adNetwork.getAdUnitId());
                        return;
                    } else {
                        loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                        return;
                    }
                // Any type this switch does not handle is skipped.
                default:
                    loadBottomBannerNetwork(++this.bottomBannerNetworkIndex);
                    return;
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Recreates the AdMob bottom banner and starts a load with the app-wide ad request. Exceptions
     * are swallowed.
     */
    public final void loadAdMobBottomBanner(String str) {
        try {
            if (this.adMobBottomBanner != null) {
                this.adMobBottomBanner.destroy();
                this.adMobBottomBanner = null;
            }
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            this.adMobBottomBanner = new AdView(this);
            // Adaptive size computed for this activity. The top banner uses the same helper and
            // argument.
            this.adMobBottomBanner.setAdSize(AppUtils2.getAdaptiveAdSize(this, 0));
            this.adMobBottomBanner.setAdUnitId(str);
            // AdMobBannerListener is built with 2 here, 1 for the top banner and 0 for the page
            // MREC.
            this.adMobBottomBanner.setAdListener(new AdMobBannerListener(this, 2));
            this.adMobBottomBanner.loadAd(App.getInstance().getAdRequest());
        } catch (Exception e) {
        }
    }

    private void destroyAdMobBottomBanner() {
        AdView adView = this.adMobBottomBanner;
        if (adView != null) {
            adView.destroy();
            this.adMobBottomBanner = null;
        }
    }

    /**
     * Also drops the listener, so the next load gets a fresh one.
     */
    private void destroyFanBottomBanner() {
        com.facebook.ads.AdView adView = this.fanBottomBanner;
        if (adView != null) {
            adView.destroy();
            this.fanBottomBanner = null;
        }
        this.fanBottomBannerListener = null;
    }

    /**
     * Recreates the FAN bottom banner, attaches it and loads it with a new listener.
     */
    public final void loadFanBottomBanner(String str) {
        try {
            destroyFanBottomBanner();
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            this.fanBottomBanner = new com.facebook.ads.AdView(this, str, AdSize.BANNER_HEIGHT_50);
            // Unlike the other bottom banner loaders, this view goes into the container before
            // loading. From then on the container counts as filled, and loadBottomBannerNetwork
            // returns at once.
            this.bottomBannerContainer.removeAllViews();
            this.bottomBannerContainer.addView(this.fanBottomBanner);
            this.fanBottomBannerListener = new FacebookAdListener2(this, 2);
            com.facebook.ads.AdView adView = this.fanBottomBanner;
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(this.fanBottomBannerListener).build());
        } catch (Exception e) {
        }
    }

    /**
     * The listener is detached before destroy, so the old view reports no further events.
     */
    public final void destroyUnityBottomBanner() {
        BannerView bannerView = this.unityBottomBanner;
        if (bannerView != null) {
            bannerView.setListener(null);
            this.unityBottomBanner.destroy();
            this.unityBottomBanner = null;
        }
    }

    private void loadUnityBottomBanner(String str) {
        try {
            destroyUnityBottomBanner();
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            // A blank id falls back to the resource id. The size is derived for this activity with
            // the same argument the Unity top banner uses.
            this.unityBottomBanner = new BannerView(this, AppUtils.isAnyBlank(str) ? getString(R.string.UNITY_BANNER) : str, AppUtils2.getUnityBannerSize(this, 0));
            this.unityBottomBanner.setListener(new UnityBannerListener4(this));
            this.unityBottomBanner.load();
        } catch (Exception e) {
        }
    }

    /**
     * Listener removed first, then the ad is finished and the reference dropped.
     */
    public final void destroyVungleBottomBanner() {
        VungleBannerView vungleBannerView = this.vungleBottomBanner;
        if (vungleBannerView != null) {
            vungleBannerView.setAdListener(null);
            this.vungleBottomBanner.finishAd();
            this.vungleBottomBanner = null;
        }
    }

    private void loadVungleBottomBanner(String str) {
        try {
            destroyVungleBottomBanner();
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            this.vungleBottomBanner = new VungleBannerView(this, AppUtils.isAnyBlank(str) ? getString(R.string.VUNGLE_BANNER) : str, VungleAdSize.BANNER);
            this.vungleBottomBanner.setAdListener(new ActivityBannerAdListener(this));
            this.vungleBottomBanner.load(null);
        } catch (Exception e) {
        }
    }

    /**
     * Recreates the AppLovin MREC-format view with MREC layout parameters and starts loading it.
     */
    public final void loadAppLovinPageMrAd(String str) {
        try {
            destroyAppLovinPageMrAd();
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            this.appLovinPageMrBanner = new MaxAdView(AppUtils.isAnyBlank(str) ? getString(R.string.APPLOVIN_MREC) : str, MaxAdFormat.MREC);
            this.appLovinPageMrBanner.setLayoutParams(AppUtils2.getMrecLayoutParams(this));
            this.appLovinPageMrBanner.setListener(new BannerAdListener2(this, 2));
            this.appLovinPageMrBanner.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Destroys the FAN back interstitial and drops the reference. Its listener field is cleared
     * separately in onDestroy.
     */
    public final void destroyFanBackInterstitial() {
        if (this.fanBackInterstitial != null) {
            this.fanBackInterstitial.destroy();
            this.fanBackInterstitial = null;
        }
    }

    /**
     * InMobi placement ids are numeric. The given id, or the resource fallback when blank, is
     * turned into a long by parseLongOrZero.
     */
    public final void loadInMobiPageMrAd(String str) {
        try {
            destroyInMobiPageMrAd();
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            this.inMobiPageMrBanner = new InMobiBanner(this, AppUtils.parseLongOrZero(AppUtils.isAnyBlank(str) ? getString(R.string.INMOBI_PageMR_BANNER) : str));
            this.inMobiPageMrBanner.setLayoutParams(AppUtils2.getMrecLayoutParams(this));
            this.inMobiPageMrBanner.setListener(new InMobiBannerListener2(this, 2));
            this.inMobiPageMrBanner.load();
        } catch (Exception e) {
        }
    }

    /**
     * Only detaches the listener and drops the reference; the SDK object gets no destroy call
     * here.
     */
    public final void destroyVungleBackInterstitial() {
        if (this.vungleBackInterstitial != null) {
            this.vungleBackInterstitial.setAdListener(null);
            this.vungleBackInterstitial = null;
        }
    }

    /**
     * Builds a LevelPlay view with the fixed medium-rectangle size and starts loading it.
     */
    public final void loadMelveLixPageMrAd(String str) {
        try {
            destroyMelveLixPageMrAd();
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            this.melveLixPageMrBanner = new LevelPlayBannerAdView(this, AppUtils.isAnyBlank(str) ? getString(R.string.MELVELIX_BANNER_MREC) : str);
            this.melveLixPageMrBanner.setAdSize(LevelPlayAdSize.MEDIUM_RECTANGLE);
            // ActivityBannerAdListener is also what the Vungle bottom banner uses.
            this.melveLixPageMrBanner.setBannerListener(new ActivityBannerAdListener(this));
            this.melveLixPageMrBanner.loadAd();
        } catch (Exception e) {
        }
    }

    public final void destroyAppLovinBackInterstitial() {
        if (this.appLovinBackInterstitial != null) {
            this.appLovinBackInterstitial.setListener(null);
            this.appLovinBackInterstitial.destroy();
            this.appLovinBackInterstitial = null;
        }
    }

    private void destroyAdMobPageMrAd() {
        AdView adView = this.adMobPageMrBanner;
        if (adView != null) {
            adView.destroy();
            this.adMobPageMrBanner = null;
        }
    }

    /**
     * Entry point for the page MREC. It starts the waterfall only when the card is absent or
     * empty.
     */
    public final void requestPageMrAd(String str) {
        CardView cardView = this.pageMrContainer;
        if (cardView == null || cardView.getChildCount() <= 0) {
            Profile profile = userProfile;
            if (profile == null || profile.isPaid() || !isOnline || !userProfile.canRequestAds()) {
                return;
            }
            // The ad config must enable ads and MRECs, and pageMrAdCount must be under the MREC
            // cap. For example, with a cap of 2 the waterfall runs at count 1 but not at count 2.
            if (userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showMrAd() && pageMrAdCount < userProfile.getAdConfig().getMaxMrAd()) {
                if (adPriority != null) {
                    adPriority.setPageMrAdUnitId(AdNetwork2.ADMOB, str);
                }
                // Each request restarts from the first MREC network.
                this.pageMrNetworkIndex = 0;
                loadPageMrNetwork(0);
            }
        }
    }

    /**
     * Only drops the interstitial and listener references; the InMobi object gets no destroy call.
     */
    public final void destroyInMobiBackInterstitial() {
        if (this.inMobiBackInterstitial != null) {
            this.inMobiBackInterstitial = null;
        }
        this.inMobiInterstitialListener = null;
    }

    // Tries the page MREC networks in priority order, moving on when one is unavailable
    public final void loadPageMrNetwork(int i) {
        // The rest of the method runs only while the MREC card is absent or empty.
        CardView cardView = this.pageMrContainer;
        if (cardView == null || cardView.getChildCount() <= 0) {
            // Going past the end of the MREC list ends the chain with nothing loaded.
            if (adPriority == null || adPriority.getPageMrNetworkList() == null || i >= adPriority.getPageMrNetworkList().size()) {
                return;
            }
            try {
                // Stores the position being tried. Every skip pre-increments this field and
                // recurses with the new value.
                this.pageMrNetworkIndex = i;
                AdNetwork adNetwork = adPriority.getPageMrNetworkList().get(this.pageMrNetworkIndex);
                // A null entry or type stops the chain rather than skipping it.
                if (adNetwork == null || adNetwork.getType() == null) {
                    return;
                }
                // A network that cannot show is skipped. For example, index 0 blocked and index 1
                // eligible leads to a load at index 1.
                if (!adNetwork.canShowAd()) {
                    loadPageMrNetwork(++this.pageMrNetworkIndex);
                    return;
                }
                switch (adNetwork.getType()) {
                    case ADMOB:
                        // Each network is used only while its display count is under its own cap.
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadAdMobPageMrAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    case VUNGLE:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadVunglePageMrAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    case FAN:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            // FAN's blank-id fallback is applied here because loadFanPageMrAd uses
                            // the id as given.
                            loadFanPageMrAd(AppUtils.isAnyBlank(adNetwork.getAdUnitId()) ? getString(R.string.FAN_MREC) : adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    case UNITY:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadUnityPageMrAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    case APPLOVIN:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadAppLovinPageMrAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    case INMOBI:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadInMobiPageMrAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    case MELVELIX:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadMelveLixPageMrAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadPageMrNetwork(++this.pageMrNetworkIndex);
                            return;
                        }
                    // Unhandled types are skipped.
                    default:
                        loadPageMrNetwork(++this.pageMrNetworkIndex);
                        return;
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Detaches the listener and drops both references; the SDK object gets no destroy call here.
     */
    public final void destroyMelveLixBackInterstitial() {
        if (this.melveLixBackInterstitial != null) {
            this.melveLixBackInterstitial.setListener(null);
            this.melveLixBackInterstitial = null;
        }
        this.melveLixInterstitialListener = null;
    }

    /**
     * Takes an id already resolved by loadPageMrNetwork. Unlike the FAN bottom banner, this view
     * is not added to the card here.
     */
    public final void loadFanPageMrAd(String str) {
        try {
            destroyFanPageMrAd();
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, str, AdSize.RECTANGLE_HEIGHT_250);
            this.fanPageMrBanner = adView;
            this.fanPageMrListener = new FacebookAdListener2(this, 0);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(this.fanPageMrListener).build());
        } catch (Exception e) {
        }
    }

    public final void destroyAppLovinPageMrAd() {
        MaxAdView maxAdView = this.appLovinPageMrBanner;
        if (maxAdView != null) {
            maxAdView.setListener(null);
            this.appLovinPageMrBanner.destroy();
            this.appLovinPageMrBanner = null;
        }
    }

    /**
     * Recreates the AdMob page MREC and starts a load with the app-wide ad request.
     */
    public final void loadAdMobPageMrAd(String str) {
        try {
            if (this.adMobPageMrBanner != null) {
                this.adMobPageMrBanner.destroy();
                this.adMobPageMrBanner = null;
            }
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            this.adMobPageMrBanner = new AdView(this);
            // Fixed medium-rectangle size, unlike the adaptive AdMob banners.
            this.adMobPageMrBanner.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
            this.adMobPageMrBanner.setAdUnitId(str);
            this.adMobPageMrBanner.setAdListener(new AdMobBannerListener(this, 0));
            this.adMobPageMrBanner.loadAd(App.getInstance().getAdRequest());
        } catch (Exception e) {
        }
    }

    public final void destroyInMobiPageMrAd() {
        InMobiBanner inMobiBanner = this.inMobiPageMrBanner;
        if (inMobiBanner != null) {
            inMobiBanner.destroy();
            this.inMobiPageMrBanner = null;
        }
    }

    /**
     * Entry point for the top banner. It starts the waterfall only while the top container is
     * absent or empty.
     */
    public final void requestTopBannerAd(String str) {
        LinearLayout linearLayout = this.topBannerContainer;
        if (linearLayout == null || linearLayout.getChildCount() <= 0) {
            Profile profile = userProfile;
            if (profile == null || profile.isPaid() || !isOnline || !userProfile.canRequestAds()) {
                return;
            }
            // Gated by showTopBannerAd, but counted against the same bottomBannerAdCount and
            // banner cap as the bottom banner.
            if (userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showTopBannerAd() && bottomBannerAdCount < userProfile.getAdConfig().getMaxBannerAd()) {
                if (adPriority != null) {
                    adPriority.setTopBannerAdUnitId(AdNetwork2.ADMOB, str);
                }
                // Each request restarts from the first top banner network.
                this.topBannerNetworkIndex = 0;
                loadTopBannerNetwork(0);
            }
        }
    }

    public final void destroyMelveLixPageMrAd() {
        LevelPlayBannerAdView melveLixBannerAdView = this.melveLixPageMrBanner;
        if (melveLixBannerAdView != null) {
            melveLixBannerAdView.setBannerListener(null);
            this.melveLixPageMrBanner.destroy();
            this.melveLixPageMrBanner = null;
        }
    }

    /**
     * Recreates the AppLovin top banner view and starts loading it, with its own resource fallback
     * id.
     */
    public final void loadAppLovinTopBanner(String str) {
        try {
            destroyAppLovinTopBanner();
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            this.appLovinTopBanner = new MaxAdView(AppUtils.isAnyBlank(str) ? getString(R.string.APPLOVIN_TOP_BANNER) : str, MaxAdFormat.BANNER);
            this.appLovinTopBanner.setLayoutParams(AppUtils2.getBannerLayoutParams(this));
            this.appLovinTopBanner.setListener(new BannerAdListener2(this, 1));
            this.appLovinTopBanner.loadAd();
        } catch (Exception e) {
        }
    }

    public final void destroyFanPageMrAd() {
        com.facebook.ads.AdView adView = this.fanPageMrBanner;
        if (adView != null) {
            adView.destroy();
            this.fanPageMrBanner = null;
        }
        this.fanPageMrListener = null;
    }

    // Tries the top banner networks in priority order, moving on when one is unavailable
    public final void loadTopBannerNetwork(int i) {
        // The rest runs only while no top banner is in the container.
        LinearLayout linearLayout = this.topBannerContainer;
        if (linearLayout == null || linearLayout.getChildCount() <= 0) {
            // Going past the end of the top list ends the chain with nothing loaded.
            if (adPriority == null || adPriority.getTopBannerNetworkList() == null || i >= adPriority.getTopBannerNetworkList().size()) {
                return;
            }
            try {
                // Stores the position being tried. Every skip pre-increments this field and
                // recurses.
                this.topBannerNetworkIndex = i;
                AdNetwork adNetwork = adPriority.getTopBannerNetworkList().get(this.topBannerNetworkIndex);
                // A null entry or type stops the chain.
                if (adNetwork == null || adNetwork.getType() == null) {
                    return;
                }
                // A network that cannot show is skipped in favor of the next entry.
                if (!adNetwork.canShowAd()) {
                    loadTopBannerNetwork(++this.topBannerNetworkIndex);
                    return;
                }
                switch (adNetwork.getType()) {
                    case ADMOB:
                        // Each network is used only while its display count is under its own cap.
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadAdMobTopBanner(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    case VUNGLE:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadVungleTopBanner(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    case FAN:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            // FAN's blank-id fallback for the top slot is applied here.
                            loadFanTopBanner(AppUtils.isAnyBlank(adNetwork.getAdUnitId()) ? getString(R.string.FAN_TOP_BANNER) : adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    case UNITY:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadUnityTopBanner(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    case APPLOVIN:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadAppLovinTopBanner(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    case INMOBI:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadInMobiTopBanner(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    case MELVELIX:
                        if (userProfile != null && adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadMelveLixTopBanner(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadTopBannerNetwork(++this.topBannerNetworkIndex);
                            return;
                        }
                    // Unhandled types are skipped.
                    default:
                        loadTopBannerNetwork(++this.topBannerNetworkIndex);
                        return;
                }
            } catch (Throwable th) {
            }
        }
    }

    public final void destroyUnityPageMrAd() {
        BannerView bannerView = this.unityPageMrBanner;
        if (bannerView != null) {
            bannerView.setListener(null);
            this.unityPageMrBanner.destroy();
            this.unityPageMrBanner = null;
        }
    }

    /**
     * Recreates the Unity MREC and starts loading it.
     */
    private void loadUnityPageMrAd(String str) {
        try {
            destroyUnityPageMrAd();
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            // Uses the fixed AppConstants.bannerSize instead of a size derived from the activity.
            this.unityPageMrBanner = new BannerView(this, AppUtils.isAnyBlank(str) ? getString(R.string.UNITY_MREC) : str, AppConstants.bannerSize);
            this.unityPageMrBanner.setListener(new UnityBannerListener2(this));
            this.unityPageMrBanner.load();
        } catch (Exception e) {
        }
    }

    /**
     * Recreates the FAN top banner and loads it. Unlike the FAN bottom banner, the view is not
     * added to the container here.
     */
    public final void loadFanTopBanner(String str) {
        try {
            destroyFanTopBanner();
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, str, AdSize.BANNER_HEIGHT_50);
            this.fanTopBanner = adView;
            this.fanTopBannerListener = new FacebookAdListener2(this, 1);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(this.fanTopBannerListener).build());
        } catch (Exception e) {
        }
    }

    public final void destroyVunglePageMrAd() {
        VungleBannerView vungleBannerView = this.vunglePageMrBanner;
        if (vungleBannerView != null) {
            vungleBannerView.setAdListener(null);
            this.vunglePageMrBanner.finishAd();
            this.vunglePageMrBanner = null;
        }
    }

    /**
     * Recreates the Vungle MREC with the MREC size and starts loading it.
     */
    private void loadVunglePageMrAd(String str) {
        try {
            destroyVunglePageMrAd();
            this.pageMrContainer = findViewById(R.id.PageMrBottomLayout);
            this.vunglePageMrBanner = new VungleBannerView(this, AppUtils.isAnyBlank(str) ? getString(R.string.VUNGLE_MREC) : str, VungleAdSize.MREC);
            // MediationAdListener is built with 0 here, 1 for the LevelPlay bottom banner and 2
            // for the LevelPlay back interstitial.
            this.vunglePageMrBanner.setAdListener(new MediationAdListener(this, 0));
            this.vunglePageMrBanner.load(null);
        } catch (Exception e) {
        }
    }

    /**
     * Recreates the InMobi top banner with a numeric placement id and adaptive layout parameters.
     */
    public final void loadInMobiTopBanner(String str) {
        try {
            destroyInMobiTopBanner();
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            this.inMobiTopBanner = new InMobiBanner(this, AppUtils.parseLongOrZero(AppUtils.isAnyBlank(str) ? getString(R.string.INMOBI_TOP_BANNER) : str));
            this.inMobiTopBanner.setLayoutParams(AppUtils2.getAdaptiveBannerLayoutParams(0, this));
            this.inMobiTopBanner.setListener(new InMobiBannerListener2(this, 1));
            this.inMobiTopBanner.load();
        } catch (Exception e) {
        }
    }

    public final void destroyAppLovinTopBanner() {
        MaxAdView maxAdView = this.appLovinTopBanner;
        if (maxAdView != null) {
            maxAdView.setListener(null);
            this.appLovinTopBanner.destroy();
            this.appLovinTopBanner = null;
        }
    }

    /**
     * Recreates the LevelPlay top banner with an adaptive size when one is available.
     */
    public final void loadMelveLixTopBanner(String str) {
        try {
            destroyMelveLixTopBanner();
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            LevelPlayAdSize createAdaptiveAdSize = LevelPlayAdSize.createAdaptiveAdSize(this);
            this.melveLixTopBanner = new LevelPlayBannerAdView(this, AppUtils.isAnyBlank(str) ? getString(R.string.MELVELIX_TOP_BANNER) : str);
            // If createAdaptiveAdSize returns null, the standard banner size is used instead.
            this.melveLixTopBanner.setAdSize(createAdaptiveAdSize == null ? LevelPlayAdSize.BANNER : createAdaptiveAdSize);
            // MultiBannerAdListener is built with 0 here, 1 for the Vungle top banner and 2 for
            // the Vungle back interstitial.
            this.melveLixTopBanner.setBannerListener(new MultiBannerAdListener(this, 0));
            this.melveLixTopBanner.loadAd();
        } catch (Exception e) {
        }
    }

    public final void destroyFanTopBanner() {
        com.facebook.ads.AdView adView = this.fanTopBanner;
        if (adView != null) {
            adView.destroy();
            this.fanTopBanner = null;
        }
        this.fanTopBannerListener = null;
    }

    /**
     * Recreates the AdMob top banner with the adaptive size and the app-wide ad request.
     */
    public final void loadAdMobTopBanner(String str) {
        try {
            if (this.adMobTopBanner != null) {
                this.adMobTopBanner.destroy();
                this.adMobTopBanner = null;
            }
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            this.adMobTopBanner = new AdView(this);
            this.adMobTopBanner.setAdSize(AppUtils2.getAdaptiveAdSize(this, 0));
            this.adMobTopBanner.setAdUnitId(str);
            this.adMobTopBanner.setAdListener(new AdMobBannerListener(this, 1));
            this.adMobTopBanner.loadAd(App.getInstance().getAdRequest());
        } catch (Exception e) {
        }
    }

    private void destroyAdMobTopBanner() {
        AdView adView = this.adMobTopBanner;
        if (adView != null) {
            adView.destroy();
            this.adMobTopBanner = null;
        }
    }

    public final void destroyInMobiTopBanner() {
        InMobiBanner inMobiBanner = this.inMobiTopBanner;
        if (inMobiBanner != null) {
            inMobiBanner.destroy();
            this.inMobiTopBanner = null;
        }
    }

    /**
     * Finishes the ad, then detaches the listener and drops the reference.
     */
    public final void destroyVungleTopBanner() {
        VungleBannerView vungleBannerView = this.vungleTopBanner;
        if (vungleBannerView != null) {
            vungleBannerView.finishAd();
            this.vungleTopBanner.setAdListener(null);
            this.vungleTopBanner = null;
        }
    }

    /**
     * Recreates the Vungle top banner with the standard banner size and starts loading it.
     */
    private void loadVungleTopBanner(String str) {
        try {
            destroyVungleTopBanner();
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            this.vungleTopBanner = new VungleBannerView(this, AppUtils.isAnyBlank(str) ? getString(R.string.VUNGLE_TOP_BANNER) : str, VungleAdSize.BANNER);
            this.vungleTopBanner.setAdListener(new MultiBannerAdListener(this, 1));
            this.vungleTopBanner.load(null);
        } catch (Exception e) {
        }
    }

    /**
     * Recreates the Unity top banner and starts loading it.
     */
    private void loadUnityTopBanner(String str) {
        try {
            destroyUnityTopBanner();
            this.topBannerContainer = findViewById(R.id.HomeFragmentTopLayout);
            this.unityTopBanner = new BannerView(this, AppUtils.isAnyBlank(str) ? getString(R.string.UNITY_TOP_BANNER) : str, AppUtils2.getUnityBannerSize(this, 0));
            this.unityTopBanner.setListener(new UnityBannerListener3(this));
            this.unityTopBanner.load();
        } catch (Exception e) {
        }
    }

    public final void destroyUnityTopBanner() {
        BannerView bannerView = this.unityTopBanner;
        if (bannerView != null) {
            bannerView.setListener(null);
            this.unityTopBanner.destroy();
            this.unityTopBanner = null;
        }
    }

    public final void destroyMelveLixTopBanner() {
        LevelPlayBannerAdView melveLixBannerAdView = this.melveLixTopBanner;
        if (melveLixBannerAdView != null) {
            melveLixBannerAdView.setBannerListener(null);
            this.melveLixTopBanner.destroy();
            this.melveLixTopBanner = null;
        }
    }

    /**
     * Same steps as loadMelveLixTopBanner, for the bottom slot with its own fallback id and
     * listener.
     */
    public final void loadMelveLixBottomBanner(String str) {
        try {
            destroyMelveLixBottomBanner();
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            LevelPlayAdSize createAdaptiveAdSize = LevelPlayAdSize.createAdaptiveAdSize(this);
            this.melveLixBottomBanner = new LevelPlayBannerAdView(this, AppUtils.isAnyBlank(str) ? getString(R.string.MELVELIX_BANNER) : str);
            // Falls back to the standard banner size when no adaptive size is returned.
            this.melveLixBottomBanner.setAdSize(createAdaptiveAdSize == null ? LevelPlayAdSize.BANNER : createAdaptiveAdSize);
            this.melveLixBottomBanner.setBannerListener(new MediationAdListener(this, 1));
            this.melveLixBottomBanner.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Recreates the InMobi bottom banner with a numeric placement id parsed by parseLongOrZero.
     */
    public final void loadInMobiBottomBanner(String str) {
        try {
            destroyInMobiBottomBanner();
            this.bottomBannerContainer = findViewById(R.id.HomeFragmentBottomLayout);
            this.inMobiBottomBanner = new InMobiBanner(this, AppUtils.parseLongOrZero(AppUtils.isAnyBlank(str) ? getString(R.string.INMOBI_BANNER) : str));
            this.inMobiBottomBanner.setLayoutParams(AppUtils2.getAdaptiveBannerLayoutParams(0, this));
            this.inMobiBottomBanner.setListener(new InMobiBannerListener2(this, 0));
            this.inMobiBottomBanner.load();
        } catch (Exception e) {
        }
    }

    public final void destroyAppLovinBottomBanner() {
        MaxAdView maxAdView = this.appLovinBottomBanner;
        if (maxAdView != null) {
            maxAdView.setListener(null);
            this.appLovinBottomBanner.destroy();
            this.appLovinBottomBanner = null;
        }
    }

    public final void destroyInMobiBottomBanner() {
        InMobiBanner inMobiBanner = this.inMobiBottomBanner;
        if (inMobiBanner != null) {
            inMobiBanner.destroy();
            this.inMobiBottomBanner = null;
        }
    }

    public final void destroyMelveLixBottomBanner() {
        LevelPlayBannerAdView melveLixBannerAdView = this.melveLixBottomBanner;
        if (melveLixBannerAdView != null) {
            melveLixBannerAdView.setBannerListener(null);
            this.melveLixBottomBanner.destroy();
            this.melveLixBottomBanner = null;
        }
    }

    /**
     * With no throwable, always shows the load-failed message. With one, it shows the generic
     * error when online and load-failed when offline.
     */
    public final void showLoadError(Throwable th) {
        if (th == null) {
            ToastHelper.show(this, R.drawable.app_icon, 1, getString(R.string.load_failed));
        } else {
            ToastHelper.show(this, R.drawable.app_icon, 1, getString(isOnline ? R.string.something_went_wrong : R.string.load_failed));
        }
    }

    /**
     * Starts cls as the only activity of a new task, marks it as coming from the splash flow,
     * forwards this activity's extras, and then finishes this activity.
     */
    public final void launchActivityClearTask(Class<?> cls) {
        pendingIntent = new Intent(this, cls);
        // New task with a cleared back stack
        pendingIntent.setFlags(872448000);
        pendingIntent.putExtra("isFromSplash", true);
        // getIntent is the overridden version, so the query parameters of a launching URI are
        // forwarded as well.
        if (getIntent() != null) {
            BaseBundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String str : extras.keySet()) {
                    if (extras.get(str) != null) {
                        // Each non-null extra is copied as its toString value and null values are
                        // dropped. For example, an int extra 5 arrives as the string "5" and must
                        // be read with getStringExtra.
                        pendingIntent.putExtra(str, extras.get(str).toString());
                    }
                }
            }
        }
        startActivity(pendingIntent);
        // Finishing also sets the finishing flag through the overridden finish.
        finish();
    }

    /**
     * Installs the locale-wrapped context so that every resource lookup of this activity uses the
     * profile's language from the start.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(wrapWithLocale(context));
    }

    /**
     * Removes the views from the three containers first, then destroys every network's top, MREC
     * and bottom ad objects. Back interstitials are not touched here.
     */
    public final void destroyAllAds() {
        if (this.bottomBannerContainer != null) {
            this.bottomBannerContainer.removeAllViews();
        }
        if (this.topBannerContainer != null) {
            this.topBannerContainer.removeAllViews();
        }
        if (this.pageMrContainer != null) {
            this.pageMrContainer.removeAllViews();
        }
        destroyAdMobTopBanner();
        destroyFanTopBanner();
        destroyUnityTopBanner();
        destroyVungleTopBanner();
        destroyInMobiTopBanner();
        destroyAppLovinTopBanner();
        destroyMelveLixTopBanner();
        destroyAdMobPageMrAd();
        destroyFanPageMrAd();
        destroyUnityPageMrAd();
        destroyVunglePageMrAd();
        destroyInMobiPageMrAd();
        destroyAppLovinPageMrAd();
        destroyMelveLixPageMrAd();
        destroyAdMobBottomBanner();
        destroyFanBottomBanner();
        destroyUnityBottomBanner();
        destroyVungleBottomBanner();
        destroyInMobiBottomBanner();
        destroyAppLovinBottomBanner();
        destroyMelveLixBottomBanner();
    }

    /**
     * No scroll flags pin the scrolling layout so the app bar stays in place. A null binding, a
     * missing view or other layout params are ignored.
     */
    public final void disableToolbarScroll() {
        try {
            ((LayoutParams) binding.getRoot().findViewById(R.id.HomeFragmentScrollLayout).getLayoutParams()).setScrollFlags(0);
        } catch (Exception e) {
        }
    }

    /**
     * Turns collapsing back on for the scrolling layout. Failures are ignored as in
     * disableToolbarScroll.
     */
    public final void enableToolbarScroll() {
        try {
            // scroll | enterAlways | snap
            ((LayoutParams) binding.getRoot().findViewById(R.id.HomeFragmentScrollLayout).getLayoutParams()).setScrollFlags(21);
        } catch (Exception e) {
        }
    }

    /**
     * Creates the main-looper Handler lazily with double-checked locking, so concurrent callers
     * get the same instance. It returns a new one if onDestroy or onDetachedFromWindow has nulled
     * the field.
     */
    public final Handler getMainHandler() {
        if (this.mainHandler == null) {
            synchronized (this) {
                if (this.mainHandler == null) {
                    this.mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return this.mainHandler;
    }

    /**
     * Marks the activity as leaving before the framework finishes it, so later subtitle updates
     * are ignored.
     */
    @Override
    public final void finish() {
        this.finishing = true;
        super.finish();
    }

    /**
     * Returns null instead of throwing when the binding is null, the view is missing or it has
     * another type.
     */
    public final BMaterialSearchView getSearchView() {
        try {
            return (BMaterialSearchView) binding.getRoot().findViewById(R.id.searchView);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * On every call, copies each query parameter of the intent's URI into the extras as a string.
     * For example, a query "a=1&b=2" yields extras a="1" and b="2", overwriting existing extras
     * with those names.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = super.getIntent();
        try {
            Uri data = intent.getData();
            if (data != null) {
                for (String str : data.getQueryParameterNames()) {
                    intent.putExtra(str, data.getQueryParameter(str));
                }
            }
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Returns null while the binding is null. The cast assumes the id belongs to a TextView.
     */
    public final TextView findTextView(int i) {
        if (this.binding == null) {
            return null;
        }
        return (TextView) this.binding.getRoot().findViewById(i);
    }

    /**
     * Entry point for the ad shown when leaving a screen. Unlike the banner requests, it does not
     * check isOnline.
     */
    public final void requestBackInterstitialAd(String str) {
        Profile profile = userProfile;
        if (profile == null || profile.isPaid() || !userProfile.canRequestAds()) {
            return;
        }
        // Every condition must hold: ads and interstitials enabled, the configured interval since
        // the last back interstitial passed, the session count under its cap, enough total time
        // spent, and today's count under the daily cap. For example, a daily cap of 4 with 4 shown
        // today blocks the request.
        if (userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showInterstitialAd() && AdEventTracker.isIntervalPassed(AdType.BACK_INTERSTITIAL_AD, userProfile.getAdConfig().getBackInterstitialAdInterval()) && backInterstitialSessionCount < userProfile.getAdConfig().getMaxBackInterstitialAdSession() && userProfile.getTotalTimeSpent() >= userProfile.getAdConfig().getMinTimeSpentForBackInterstitialAd() && AdEventTracker.getTodayCount(AdType.BACK_INTERSTITIAL_AD) < userProfile.getAdConfig().getMaxBackInterstitialAdPerDay()) {
            LoadState loadState = this.backInterstitialState;
            // A load in progress or an ad already loaded is kept. Only a null or other state
            // starts a new run from index 0.
            if (loadState == null || !(loadState == LoadState.LOADING || this.backInterstitialState == LoadState.SUCCESS)) {
                if (adPriority != null) {
                    adPriority.setBackInterstitialAdUnitId(AdNetwork2.ADMOB, str);
                }
                this.backInterstitialNetworkIndex = 0;
                loadBackInterstitialNetwork(0);
            }
        }
    }

    // Tries the back interstitial networks in priority order, moving on when one is unavailable
    public final void loadBackInterstitialNetwork(int i) {
        LoadState loadState = this.backInterstitialState;
        // Same guard as the request, so a chain that reaches here while loading or loaded stops.
        if (loadState == null || !(loadState == LoadState.LOADING || this.backInterstitialState == LoadState.SUCCESS)) {
            // Going past the end of the interstitial list ends the chain.
            if (adPriority == null || adPriority.getBackInterstitialNetworkList() == null || i >= adPriority.getBackInterstitialNetworkList().size()) {
                return;
            }
            try {
                // Stores the position being tried. Every skip pre-increments this field and
                // recurses.
                this.backInterstitialNetworkIndex = i;
                AdNetwork adNetwork = adPriority.getBackInterstitialNetworkList().get(this.backInterstitialNetworkIndex);
                // A null entry or type stops the chain.
                if (adNetwork == null || adNetwork.getType() == null) {
                    return;
                }
                // A network that cannot show is skipped.
                if (!adNetwork.canShowAd()) {
                    loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                    return;
                }
                switch (adNetwork.getType()) {
                    case ADMOB:
                        // Unlike the banner waterfalls, no userProfile check is made per network;
                        // only the display count against the cap decides.
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadAdMobBackInterstitialAd(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    case VUNGLE:
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadVungleBackInterstitial(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    case FAN:
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadFanBackInterstitial(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    case UNITY:
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadUnityBackInterstitial(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    case APPLOVIN:
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadAppLovinBackInterstitial(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    case INMOBI:
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadInMobiBackInterstitial(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    case MELVELIX:
                        if (adNetwork.getAdDisplayCount() < adNetwork.getMaxAdCount()) {
                            loadMelveLixBackInterstitial(adNetwork.getAdUnitId());
                            return;
                        } else {
                            loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                            return;
                        }
                    // Unhandled types are skipped.
                    default:
                        loadBackInterstitialNetwork(++this.backInterstitialNetworkIndex);
                        return;
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Clears the previous AdMob interstitial and listener, then starts an asynchronous load. This
     * method does not assign the loaded ad.
     */
    private void loadAdMobBackInterstitialAd(String str) {
        try {
            this.adMobBackInterstitial = null;
            this.adMobBackInterstitialListener = null;
            // The state becomes LOADING before the load starts, so a second request made meanwhile
            // is ignored.
            this.backInterstitialState = LoadState.LOADING;
            this.adMobBackInterstitialListener = new InterstitialLoadCallback(this, 0);
            InterstitialAd.load(this, str, App.getInstance().getAdRequest(), this.adMobBackInterstitialListener);
        } catch (Exception e) {
            // If starting the load throws, the references are cleared again, but the state stays
            // LOADING.
            this.adMobBackInterstitial = null;
            this.adMobBackInterstitialListener = null;
        }
    }

    /**
     * Replaces the FAN interstitial and loads it with a new listener. A blank id uses the resource
     * fallback.
     */
    public final void loadFanBackInterstitial(String str) {
        try {
            destroyFanBackInterstitial();
            this.backInterstitialState = LoadState.LOADING;
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, AppUtils.isAnyBlank(str) ? getString(R.string.FAN_BACK_INTERSTITIAL) : str);
            this.fanBackInterstitial = interstitialAd;
            this.fanBackInterstitialListener = new FacebookInterstitialListener(this, 0);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this.fanBackInterstitialListener).build());
        } catch (Exception e) {
        }
    }

    /**
     * Starts a Unity load for the placement through a listener kept in a field. The stored
     * placement id that showBackInterstitial reads is not set here.
     */
    private void loadUnityBackInterstitial(String str) {
        try {
            this.backInterstitialState = LoadState.LOADING;
            this.unityBackInterstitialListener = new UnityLoadListener(this);
            UnityAds.load(AppUtils.isAnyBlank(str) ? getString(R.string.UNITY_BACK_INTERSTITIAL) : str, this.unityBackInterstitialListener);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the AppLovin interstitial, attaches an Observer listener and starts loading.
     */
    private void loadAppLovinBackInterstitial(String str) {
        try {
            destroyAppLovinBackInterstitial();
            this.backInterstitialState = LoadState.LOADING;
            this.appLovinBackInterstitial = new MaxInterstitialAd(AppUtils.isAnyBlank(str) ? getString(R.string.APPLOVIN_BACK_INTERSTITIAL) : str);
            this.appLovinBackInterstitial.setListener(new Observer(this, 0));
            this.appLovinBackInterstitial.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * The listener is passed to the InMobi constructor and also kept in a field. The placement id
     * is parsed to a long.
     */
    public final void loadInMobiBackInterstitial(String str) {
        try {
            destroyInMobiBackInterstitial();
            this.backInterstitialState = LoadState.LOADING;
            this.inMobiInterstitialListener = new BActivityInterstitialListener(this, 2);
            this.inMobiBackInterstitial = new InMobiInterstitial(this, AppUtils.parseLongOrZero(AppUtils.isAnyBlank(str) ? getString(R.string.INMOBI_BACK_INTERSTITIAL) : str), this.inMobiInterstitialListener);
            this.inMobiBackInterstitial.load();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the LevelPlay interstitial, attaches the listener kept in a field and starts
     * loading.
     */
    public final void loadMelveLixBackInterstitial(String str) {
        try {
            destroyMelveLixBackInterstitial();
            this.backInterstitialState = LoadState.LOADING;
            this.melveLixInterstitialListener = new MediationAdListener(this, 2);
            this.melveLixBackInterstitial = new LevelPlayInterstitialAd(AppUtils.isAnyBlank(str) ? getString(R.string.MELVELIX_BACK_INTERSTITIAL) : str);
            this.melveLixBackInterstitial.setListener(this.melveLixInterstitialListener);
            this.melveLixBackInterstitial.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the Vungle interstitial with a default AdConfig and starts loading.
     */
    public final void loadVungleBackInterstitial(String str) {
        try {
            destroyVungleBackInterstitial();
            this.backInterstitialState = LoadState.LOADING;
            this.vungleBackInterstitial = new com.vungle.ads.InterstitialAd(this, AppUtils.isAnyBlank(str) ? getString(R.string.VUNGLE_BACK_INTERSTITIAL) : str, new AdConfig());
            this.vungleBackInterstitial.setAdListener(new MultiBannerAdListener(this, 2));
            this.vungleBackInterstitial.load(null);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless the shared state is SUCCESS. It then checks every network in turn and
     * does not stop after the first one shown.
     */
    public final void showBackInterstitial() {
        if (isBackInterstitialReady()) {
            // The AdMob holder is shown whenever it is set, with no readiness check of its own.
            if (this.adMobBackInterstitial != null) {
                this.adMobBackInterstitial.show(this);
            }
            if (this.fanBackInterstitial != null && !this.fanBackInterstitial.isAdInvalidated()) {
                this.fanBackInterstitial.show();
            }
            if (this.vungleBackInterstitial != null && this.vungleBackInterstitial.canPlayAd()) {
                this.vungleBackInterstitial.play(this);
            }
            if (!AppUtils.isAnyBlank(this.unityInterstitialPlacementId)) {
                UnityAds.show(this, this.unityInterstitialPlacementId, new UnityShowListener(this));
            }
            if (this.inMobiBackInterstitial != null && this.inMobiBackInterstitial.isReady()) {
                this.inMobiBackInterstitial.show();
            }
            if (this.appLovinBackInterstitial != null && this.appLovinBackInterstitial.isReady()) {
                this.appLovinBackInterstitial.showAd(this);
            }
            if (this.melveLixBackInterstitial != null && this.melveLixBackInterstitial.isAdReady()) {
                this.melveLixBackInterstitial.showAd(this);
            }
        }
    }

    /**
     * True only when the shared back interstitial state is SUCCESS.
     */
    public final boolean isBackInterstitialReady() {
        return this.backInterstitialState != null && this.backInterstitialState == LoadState.SUCCESS;
    }

    /**
     * An open search view takes the back press and only closes itself. Otherwise the activity is
     * marked as finishing before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (getSearchView() != null && getSearchView().isSearchOpen()) {
            getSearchView().closeSearch();
            return;
        }
        this.finishing = true;
        super.onBackPressed();
        // Asks the runtime to run pending finalizers and collect garbage; these calls are only
        // requests.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Reapplies the profile language after each configuration change, then reports the orientation
     * to the listener if one is set.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppUtils2.applyProfileLanguage(this, userProfile);
        // Landscape calls onReset and portrait calls onFinished. Any other orientation, or no
        // listener, does nothing.
        if (configuration.orientation == 2 && this.orientationListener != null) {
            this.orientationListener.onReset();
        } else if (configuration.orientation == 1 && this.orientationListener != null) {
            this.orientationListener.onFinished();
        }
    }

    /**
     * Loads the profile, applies its theme and language, routes incomplete onboarding, and
     * otherwise starts ad SDK setup. Any exception is swallowed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            userProfile = AppUtils.loadProfile(this);
            // adPriority is set only while still null, so the first loaded profile's lists stay in
            // place for the process.
            if (userProfile != null && adPriority == null) {
                adPriority = userProfile.getAdConfig().getAdPriority();
            }
            if (userProfile != null && userProfile.getUiMode() != -1) {
                // A uiMode of 2 selects night mode, any other value except -1 selects day mode,
                // and -1 leaves the default unchanged.
                AppCompatDelegate.setDefaultNightMode(userProfile.getUiMode() == 2 ? 2 : 1);
            }
            // Language and night mode are set before super.onCreate so the first inflation already
            // uses them.
            AppUtils2.applyProfileLanguage(this, userProfile);
            super.onCreate(bundle);
            // Sends the user through any onboarding step that is still missing
            if (!(this instanceof SplashActivity) && AppUtils.parseIntOrZero(userProfile == null ? "0" : userProfile.getId()) <= 0) {
                // Each check exempts the setup screens that come before it, so a setup screen
                // never redirects to itself. Example: profile id "0" on any screen but the splash
                // opens the splash. Id "12" with a blank language id opens the language screen.
                launchActivityClearTask(SplashActivity.class);
            } else if (!(this instanceof SplashActivity) && !(this instanceof LanguageActivity) && userProfile != null && AppUtils.parseIntOrZero(userProfile.getLangId()) <= 0) {
                launchActivityClearTask(LanguageActivity.class);
                finish();
            } else if (!(this instanceof SplashActivity) && !(this instanceof LanguageActivity) && !(this instanceof CountryActivity) && userProfile != null && AppUtils.parseIntOrZero(userProfile.getCountryId()) <= 0) {
                launchActivityClearTask(CountryActivity.class);
            } else if (!(this instanceof SplashActivity) && !(this instanceof LanguageActivity) && !(this instanceof CountryActivity) && !(this instanceof MyGoalActivity) && userProfile != null && userProfile.getMyGoalCount() <= 0) {
                launchActivityClearTask(MyGoalActivity.class);
            } else {
                // The normal path keeps the incoming intent in pendingIntent and dismisses the
                // notification named by its noticeTag and noticeId extras.
                pendingIntent = getIntent();
                AppUtils2.cancelNotification(this, pendingIntent.getStringExtra("noticeTag"), pendingIntent.getStringExtra("noticeId"));
                App app = App.getInstance();
                // Ad setup runs only when it is neither in progress nor done. Any earlier job is
                // cancelled before a new one is launched on the app's scope.
                if (!(app.adState == InitState.IN_PROGRESS || app.adState == InitState.SUCCESS)) {
                    if (app.job != null) {
                        app.job.cancel(null);
                    }
                    app.adState = InitState.IN_PROGRESS;
                    app.job = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSetupCoroutine(app, null));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases this activity's ad objects and handlers and saves the profile before the framework
     * destroys the activity.
     */
    @Override
    public void onDestroy() {
        if (this.mainHandler != null) {
            // Removing queued callbacks keeps posted work from running against a destroyed
            // activity.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }
        destroyAllAds();
        destroyVungleBackInterstitial();
        destroyAppLovinBackInterstitial();
        destroyFanBackInterstitial();
        destroyMelveLixBackInterstitial();
        this.adMobBackInterstitialListener = null;
        this.fanBackInterstitialListener = null;
        this.unityBackInterstitialListener = null;
        this.finishing = true;
        this.orientationListener = null;
        // Saves the shared profile before the binding is dropped, so changes made on this screen
        // persist.
        saveProfileGson();
        this.binding = null;
        // Clears the shared dialog configuration held by ConfigHolder.
        ConfigHolder.current = null;
        super.onDestroy();
    }

    /**
     * Clears this activity's handler and binding and the shared pendingIntent once the window is
     * detached.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.finishing = true;
        pendingIntent = null;
        this.mainHandler = null;
        this.binding = null;
    }

    /**
     * Final and empty: subclasses cannot react to focus changes, and the superclass version is not
     * called.
     */
    @Override
    public final void onWindowFocusChanged(boolean z) {
    }

    /**
     * Merges URI query parameters into the new intent, opens the activity it names, and then
     * dismisses the notification it refers to.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Uri data = intent.getData();
            if (data != null) {
                for (String str : data.getQueryParameterNames()) {
                    intent.putExtra(str, data.getQueryParameter(str));
                }
            }
        } catch (Exception e) {
        }
        launchActivityFromIntent(intent);
        AppUtils2.cancelNotification(this, intent.getStringExtra("noticeTag"), intent.getStringExtra("noticeId"));
    }

    /**
     * Opens the activity class named by the "activityName" extra, forwarding all extras as
     * strings.
     */
    public void launchActivityFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // The class is loaded without static initialization. A missing extra or an unknown
            // name throws, and the catch below turns that into doing nothing.
            Class<?> target = Class.forName(intent.getStringExtra("activityName"), false, getClassLoader());
            // Only BActivity subclasses are started; any other class name is ignored.
            if (!BActivity.class.isAssignableFrom(target)) {
                return;
            }
            pendingIntent = new Intent(this, target);
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                for (String str : extras.keySet()) {
                    if (extras.get(str) != null) {
                        pendingIntent.putExtra(str, extras.get(str).toString());
                    }
                }
            }
            startActivity(pendingIntent);
        } catch (Exception e) {
        }
    }

    /**
     * AdMob banners are paused before the framework pause. IronSource is paused only for profiles
     * that see ads.
     */
    @Override
    public void onPause() {
        if (this.adMobBottomBanner != null) {
            this.adMobBottomBanner.pause();
        }
        if (this.adMobTopBanner != null) {
            this.adMobTopBanner.pause();
        }
        if (this.adMobPageMrBanner != null) {
            this.adMobPageMrBanner.pause();
        }
        super.onPause();
        if (userProfile != null && !userProfile.isPaid() && userProfile.getAdConfig().showAd()) {
            IronSource.onPause(this);
        }
    }

    /**
     * Reattaches the locale wrapper if no base context is present, resumes the AdMob banners, and
     * lets subclasses load ads.
     */
    @Override
    public void onResume() {
        if (getBaseContext() == null) {
            super.attachBaseContext(wrapWithLocale(this));
        }
        if (this.adMobBottomBanner != null) {
            this.adMobBottomBanner.resume();
        }
        if (this.adMobTopBanner != null) {
            this.adMobTopBanner.resume();
        }
        if (this.adMobPageMrBanner != null) {
            this.adMobPageMrBanner.resume();
        }
        super.onResume();
        if (userProfile != null && !userProfile.isPaid() && userProfile.getAdConfig().showAd()) {
            IronSource.onResume(this);
        }
        // loadAds runs only for a loaded, unpaid profile with ads enabled and consent to request
        // them.
        if (userProfile != null && !userProfile.isPaid() && userProfile.getAdConfig().showAd() && userProfile.canRequestAds()) {
            loadAds();
        }
    }

    /**
     * Finds the app bar and, when z is true, wires the toolbar as the action bar with an up
     * button, the progress bar and the subtitle. Both setContentView variants call this.
     */
    public final void setupToolbar(boolean z) {
        this.appBarLayout = (AppBarLayout) binding.getRoot().findViewById(R.id.HomeFragmentAppBar);
        if (z) {
            this.toolbar = (Toolbar) binding.getRoot().findViewById(R.id.HomeFragmentTb);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.progressBar = (BProgressBar) findViewById(R.id.HomeFragmentAppProgress);
            BProgressBar bProgressBar = (BProgressBar) findViewById(R.id.HomeFragmentAppProgress2);
            // Toolbar navigation clicks go to a ClickListener built with this activity and 4.
            this.toolbar.setNavigationOnClickListener(new ClickListener(this, 4));
            try {
                // The activity's label from the package manager becomes the subtitle; any failure
                // leaves the subtitle unchanged.
                setToolbarSubtitle(getPackageManager().getActivityInfo(getComponentName(), 128).loadLabel(getPackageManager()).toString());
            } catch (Exception e) {
            }
        }
        setRequestedOrientation(13);
    }

    /**
     * Reports the menu as shown without adding items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Hook for subclasses to request their ads. onResume and refreshAds call it only when the
     * profile allows ads.
     */
    public void loadAds() {
    }

    /**
     * Calls the subclass hook first, then removes every banner and MREC, then asks for ads again
     * when the profile allows them.
     */
    public void refreshAds() {
        onAdsRefresh();
        destroyAllAds();
        if (userProfile != null && !userProfile.isPaid() && userProfile.getAdConfig().showAd() && userProfile.canRequestAds()) {
            loadAds();
        }
    }

    public void onAdsRefresh() {
    }

    /**
     * Leaves the screen after trying to show a ready back interstitial.
     */
    public final void exitToHome() {
        Class<?> cls;
        showBackInterstitial();
        // When the main screen is not visible, it is opened as a new cleared task, or the splash
        // is opened if the profile id is 0 or missing. The isBackPressed extra is set, and this
        // activity finishes.
        if (!MainActivity.mainVisible) {
            if (AppUtils.parseIntOrZero(userProfile == null ? "0" : userProfile.getId()) <= 0) {
                cls = SplashActivity.class;
            } else {
                cls = MainActivity.class;
            }
            pendingIntent = new Intent(this, cls);
            pendingIntent.setFlags(872448000);
            pendingIntent.putExtra("isBackPressed", true);
            startActivity(pendingIntent);
            finish();
            return;
        }
        // Calls the superclass back handling directly, which skips this class's onBackPressed: the
        // search view is not closed and finishing is not set.
        super.onBackPressed();
    }

    /**
     * Serializes the profile with gson and stores it under "profile_gson" in the "profile"
     * preferences. It does nothing without a profile.
     */
    public final void saveProfileToPrefs() {
        if (userProfile == null) {
            return;
        }
        AppUtils2.putPrefString(getApplicationContext(), "profile", "profile_gson", AppConstants.gson.toJson(userProfile, Profile.class));
    }

    /**
     * Serializes the profile the same way but stores it through saveProfileString. onDestroy uses
     * this one.
     */
    public final void saveProfileGson() {
        if (userProfile == null) {
            return;
        }
        AppUtils2.saveProfileString(getApplicationContext(), "profile_gson", AppConstants.gson.toJson(userProfile, Profile.class));
    }

    /**
     * Sets the view and sets up the toolbar. An exception from either is swallowed, so a toolbar
     * failure still leaves the view in place.
     */
    public final void setContentViewWithToolbar(View view, boolean z) {
        try {
            super.setContentView(view);
            setupToolbar(z);
        } catch (Exception e) {
        }
    }

    /**
     * Besides setting the view, it starts the consent check for profiles that still cannot request
     * ads.
     */
    @Override
    public void setContentView(View view) {
        // Blocks screenshots and screen recording for non-testers
        if (userProfile != null && !userProfile.isTester()) {
            getWindow().setFlags(8192, 8192);
        }
        setContentViewWithToolbar(view, true);
        // Consent is checked only for a loaded, unpaid profile that cannot request ads yet, and
        // never on the splash, language, country or goal screens.
        if (!(userProfile == null || userProfile.isPaid() || userProfile.canRequestAds() || (this instanceof SplashActivity) || (this instanceof LanguageActivity) || (this instanceof CountryActivity) || (this instanceof MyGoalActivity))) {
            ConsentRequestParameters build = new ConsentRequestParameters.Builder().build();
            this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // If the consent SDK already allows requests, the profile is updated at once with no
            // network round trip.
            if (this.consentInformation.canRequestAds()) {
                if (userProfile != null) {
                    userProfile.setCanRequestAds(true);
                }
            } else {
                // Otherwise a consent info update is requested, with ConsentInfoCallback handling
                // both success and failure.
                this.consentInformation.requestConsentInfoUpdate(this, build, new ConsentInfoCallback(this), new ConsentInfoCallback(this));
            }
        }
    }

    /**
     * Final overload for layout ids. It applies the same window flags and toolbar setup, swallows
     * exceptions, and, unlike the View overload, runs no consent check.
     */
    @Override
    public final void setContentView(int i) {
        if (userProfile != null && !userProfile.isTester()) {
            getWindow().setFlags(8192, 8192);
        }
        try {
            super.setContentView(i);
            setupToolbar(true);
        } catch (Exception e) {
        }
    }
}
