/*
 * Shows PDF parent items in a paged grid (listOne, mainAdapter) and a second list (listTwo,
 * subAdapter), with one large banner in cardView. reloadFeed, onResume and startPdfListener run
 * callables on the io scheduler and hand results to ParentSubscriber objects on the main thread;
 * each is kept in a field so a newer request or onDestroyView can dispose it. Search text sets
 * mainAdapter.pendingTag and restarts paging through resetFeed, and onLoadMore compares loaded
 * counts with searchTotal or blankQueryTotal. The banner walks the large-banner network list by
 * adNetworkIndex through showBannerAt, and destroyAllAds tears every view down and sets the index
 * to -1.
 */
package app.mcq.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BLinearLayoutManager;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.R;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.services.banners.BannerView;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import app.ads.AdListenerProxy;
import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.AppLovinBannerListener;
import app.ads.BaseAdFragment;
import app.ads.FacebookAdListener;
import app.ads.InMobiBannerListener;
import app.ads.RetryCallback;
import app.ads.callbacks.AdEventHandler;
import app.binding.SwipeRecyclerBinding;
import app.callbacks.ClickListener;
import app.data.ParentDao;
import app.quiz.adapter.NewsCategoryAdapter;
import app.quiz.adapter.ItemAdapter;
import toast.ToastHelper;
import app.ui.MelveLixListener;
import decoration.SpacingDecoration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Implements the ad and retry callbacks itself, so the listener objects constructed below with
 * this receive the fragment together with a numeric code.
 */
public class PdfListFragment extends BaseAdFragment<SwipeRecyclerBinding> implements AppConstants, AdTrackable, AdLoadable, RetryCallback {

    /**
     * Disposed in onDestroyView together with the other subscriptions.
     */
    public ParentSubscriber pendingSubscriber;
    public ParentSubscriber feedSubscriber;
    /**
     * Server lookup started by searchParents; each new call disposes the previous one first, so
     * only the latest request delivers.
     */
    public Disposable queryDisposable;
    /**
     * Initial local load started in onResume; reloadFeed disposes it so it cannot land after a
     * fresh feed load.
     */
    public Disposable initialDisposable;
    /**
     * Holds the subscription from startPdfListener, not a banner; each restart disposes the
     * previous one.
     */
    public ParentSubscriber adDisposable;
    // ParentSubscriber 3's lookup of PDF parents missing locally, and 1's store of a server page.
    public ParentSubscriber pdfDisposable, parentDisposable;
    /**
     * Lazily created "All" category with id 0; because its id is non-negative, queryParents pins a
     * newest item on the first page. Cleared in onDestroyView.
     */
    public Category allCategory;
    public NewsCategoryAdapter mainAdapter;
    public ItemAdapter subAdapter;
    /**
     * Sent as the server offset in searchParents; every reset path sets it back to zero.
     */
    public int pageOffset = 0;

    /**
     * Fixed page size; searchParents requests 10 rows per call rather than this value.
     */
    public final int pageSize = 50;
    /**
     * Totals compared in onLoadMore: searchTotal while a search tag is set, blankQueryTotal
     * otherwise.
     */
    public int searchTotal = 0;
    public int savedOffset;
    public int blankQueryTotal;
    public final ParentDao parentDao = new ParentDao();
    public AdView adView;
    public com.facebook.ads.AdView fbAdView;
    public MaxAdView maxAdView;
    public InMobiBanner inMobiBannerView;
    public BannerView unityBannerView;
    public VungleBannerView vungleBannerView;
    public LevelPlayBannerAdView melveLixBannerView;
    /**
     * Position in the large-banner network list tried by showBannerAt; -1 after destroyAllAds,
     * which lets restartAdSequence proceed even with an empty subAdapter.
     */
    public int adNetworkIndex = 0;
    /**
     * Kept in a field while the Facebook banner lives; dropped when that banner is rebuilt or
     * destroyed.
     */
    public FacebookAdListener fbListener;

    /**
     * Pre-increments, so the caller gets the new value: with the index at 2 it returns 3 and
     * leaves the field at 3.
     */
    public static int incrementAdNetworkIndex(PdfListFragment fragment) {
        return ++fragment.adNetworkIndex;
    }

    // Whether an inline ad may be placed after the items loaded so far.
    public static boolean canShowInlineAd(PdfListFragment fragment) {
        // Any exception, such as a null ad config or an adapter not yet created, leaves the answer
        // false.
        boolean canShow = false;
        try {
            Profile profile = BActivity.userProfile;
            // Needs an unpaid profile allowed to show main-adapter ads, fewer inline ads than the
            // configured maximum, the item count on a multiple of the configured position, and a
            // connection. Example: position 6 and 12 items gives 12 % 6 = 0, so true; a position
            // of 0 throws ArithmeticException and the catch returns false.
            if (profile != null && !profile.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd()
                    && BActivity.userProfile.getAdConfig().showMainAdapterAd()
                    && fragment.mainAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd()
                    && fragment.mainAdapter.otherItemCount % BActivity.userProfile.getAdConfig().getMainAdapterAdPosition() == 0 && BActivity.isOnline) {
                canShow = true;
            }
        } catch (Exception ignored) {
        }
        return canShow;
    }

    // Whether the first inline ad may be shown once some items are loaded.
    public static boolean canShowFirstInlineAd(PdfListFragment fragment) {
        boolean canShow = false;
        try {
            Profile profile = BActivity.userProfile;
            if (profile != null && !profile.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd()
                    && BActivity.userProfile.getAdConfig().showMainAdapterAd()
                    && fragment.mainAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd()) {
                // Same profile checks as canShowInlineAd without the modulo rule; true only before
                // any inline ad exists and once at least one item is loaded, e.g. 0 ads and 3
                // items.
                if (fragment.mainAdapter.itemTypeBCount <= 0 && fragment.mainAdapter.otherItemCount > 0 && BActivity.isOnline) {
                    canShow = true;
                }
            }
        } catch (Exception ignored) {
        }
        return canShow;
    }

    /**
     * Fetches PDF parents from the server for the given ids and the current search tag, or closes
     * the loading footer when there is nothing to ask for.
     */
    public static void searchParents(PdfListFragment fragment, String ids) {
        boolean refreshDue;
        // With no profile a refresh is never due, so the call only finishes loading.
        if (BActivity.userProfile == null) {
            refreshDue = false;
        } else {
            // The last refresh time is stored as a string preference named after this class; a
            // missing or unparsable value reads as 0.
            long lastRefresh = AppUtils.parseLongOrZero(AppUtils2.getPrefString(fragment.getContext(), "cookies", PdfListFragment.class.getSimpleName(),
                    "0"));
            // Whether a refresh is due is decided by isWithinDeadline from the profile's
            // refresh-day count and that stored time.
            refreshDue = AppUtils2.isWithinDeadline(BActivity.userProfile.getAppInfo().getRefreshDays(), lastRefresh);
        }
        // Nothing to fetch. Without a profile, or without a due refresh or any ids, the loader is
        // only closed once the adapter reports no more data.
        if (BActivity.userProfile == null || !refreshDue && AppUtils.isAnyBlank(ids)) {
            if (fragment.mainAdapter.loading) {
                fragment.mainAdapter.removeFooter();
            }
        } else {
            // Only one server lookup runs at a time: the older request is disposed before the new
            // one starts.
            if (fragment.queryDisposable != null && !fragment.queryDisposable.isDisposed()) fragment.queryDisposable.dispose();
            // Requests 10 rows at pageOffset, filtered by the search tag, the ids and the
            // profile's category and subcategory ids; the call runs on the io scheduler and the
            // result arrives on the main thread.
            Single single = App.getInstance().getApiService()
                    .getUserPdfParents(fragment.pageOffset, 10, fragment.mainAdapter.pendingTag, "", ids, "", BActivity.userProfile.getMyCatIds(), BActivity.userProfile.getMySubCatIds())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Code 4 selects how ParentSubscriber handles the server reply; the subscriber doubles
            // as the Disposable kept in queryDisposable.
            ParentSubscriber subscriber = new ParentSubscriber(fragment, 4);
            single.subscribe(subscriber);
            fragment.queryDisposable = subscriber;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The swipe refresh layout is returned as the fragment's root view.
        binding = SwipeRecyclerBinding.inflate(inflater, container);
        return binding.refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops when the fragment is already detached, since the adapters and resources below need
        // a context.
        if (getContext() == null) return;

        // The inner refresh layout stays off; refreshing goes through onRefresh.
        binding.secondRefreshLayout.setEnabled(false);
        // ResultClickListener codes 0 and 1 tell clicks on the second list apart from clicks on
        // the grid.
        subAdapter = new ItemAdapter(0, getContext(), true);
        subAdapter.controller = new ResultClickListener(this, 0);
        binding.listTwo.setLayoutManager(new BLinearLayoutManager(0));
        binding.listTwo.addItemDecoration(new SpacingDecoration(getContext(), R.dimen.padding_quarter));
        binding.listTwo.setAdapter(subAdapter);

        mainAdapter = new NewsCategoryAdapter(ParentType.PDF, this);
        mainAdapter.controller = new ResultClickListener(this, 1);
        // Grid span: the adaptive column count when the config flag is set or in landscape,
        // otherwise 2 columns.
        binding.listOne.setLayoutManager(new BGridLayoutManager(AppUtils2.getConfigBoolean(getContext()) || AppUtils2.isLandscape(getContext()) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.adaptive_list), getContext()) : 2));
        binding.listOne.addItemDecoration(new SpacingDecoration(getContext(), R.dimen.padding_quarter));
        binding.listOne.setAdapter(mainAdapter);
        // This fragment handles both paging (onLoadMore) and scroll events (onScrolled).
        binding.listOne.setOnLoadMoreListener(this);
        binding.listOne.setOnScrollListener(this);

        binding.contentLayout.setOnClickListener(new ClickListener(this, 7));

        // Starts the first page load.
        reloadFeed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getContext() == null) return;
        // Mirrors the span rule from onViewCreated but reads the orientation from the new
        // configuration.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || AppUtils2.getConfigBoolean(getContext());
        binding.listOne.setSpanCount(isLandscape ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.adaptive_list), getContext()) : 2);
    }

    @Override
    public void onResume() {
        // The AdMob banner is resumed before super here and paused before super in onPause.
        if (adView != null) adView.resume();
        super.onResume();
        // The PDF listener restarts every time the screen returns.
        startPdfListener();
        // The initial local load runs only with no search tag and with items already present.
        boolean spawnInitial = AppUtils.isAnyBlank(mainAdapter.pendingTag) && getActivity() != null && mainAdapter.otherItemCount > 0;
        if (spawnInitial) {
            // A previous initial load is disposed so two never deliver out of order.
            if (initialDisposable != null && !initialDisposable.isDisposed()) initialDisposable.dispose();
            Single single = Single.fromCallable(new ParentTask(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ParentSubscriber subscriber = new ParentSubscriber(this, 0);
            single.subscribe(subscriber);
            initialDisposable = subscriber;
        }
        restartAdSequence();
    }

    /**
     * Starts the banner walk at the first network when cardView holds no banner yet.
     */
    public void restartAdSequence() {
        // Returns while the index is non-negative and the second list is empty or missing; after
        // destroyAllAds (index -1) it continues regardless.
        if (adNetworkIndex > -1 && (subAdapter == null || subAdapter.items.size() <= 0)) return;
        // With a profile present, paid users, offline state, or ad flags that forbid large ads
        // stop here; a null profile passes this check.
        if (BActivity.userProfile != null && (BActivity.userProfile.isPaid()
                || !BActivity.isOnline || !BActivity.userProfile.canRequestAds()
                || !BActivity.userProfile.getAdConfig().showAd()
                || !BActivity.userProfile.getAdConfig().showLargeAd())) return;
        // A non-empty cardView means a banner is already placed, so nothing restarts.
        boolean adLoaded = binding.cardView.getChildCount() > 0;
        if (!adLoaded) {
            adNetworkIndex = 0;
            showBannerAt(adNetworkIndex);
        }
    }

    /**
     * Tries the network at the given position in the large-banner priority list, moving on to the
     * next index when one cannot be used.
     */
    public void showBannerAt(int position) {
        if (BActivity.adPriority == null || BActivity.adPriority.getLargeBannerNetworkList() == null) return;
        // Past the end of the list the walk stops with no banner.
        if (position >= BActivity.adPriority.getLargeBannerNetworkList().size()) return;
        try {
            adNetworkIndex = position;
            AdNetwork network = (AdNetwork) BActivity.adPriority.getLargeBannerNetworkList().get(adNetworkIndex);
            // A null entry or type ends the walk rather than skipping to the next network.
            if (network == null || network.getType() == null) return;
            // Networks that report they cannot show ads are skipped by recursing with the next
            // index; e.g. index 0 skipped leads to showBannerAt(1).
            if (!network.canShowAd()) {
                showBannerAt(++adNetworkIndex);
                return;
            }
            switch (network.getType()) {
                case ADMOB -> {
                    // Each case needs a profile and a display count below the network's maximum,
                    // otherwise the next network is tried. Example: count 5 with max 5 skips,
                    // count 4 loads.
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadAdMobBanner(network.getAdUnitId());
                }
                case APPLOVIN -> {
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadAppLovinBanner(network.getAdUnitId());
                }
                case FAN -> {
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadFanBanner(network.getAdUnitId());
                }
                case UNITY -> {
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadUnityBanner(network.getAdUnitId());
                }
                case VUNGLE -> {
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadVungleBanner(network.getAdUnitId());
                }
                case INMOBI -> {
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadInMobiBanner(network.getAdUnitId());
                }
                case MELVELIX -> {
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        showBannerAt(++adNetworkIndex);
                        break;
                    }
                    loadMelveLixBanner(network.getAdUnitId());
                }
                // Unknown network types are skipped.
                default -> showBannerAt(++adNetworkIndex);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Replaces any previous AdMob view, loads an adaptive-size banner and puts it into cardView.
     */
    public void loadAdMobBanner(String adUnitId) {
        try {

            if (adView != null) {
                adView.destroy();
                adView = null;
            }

            adView = new AdView(requireContext());
            adView.setAdSize(AppUtils2.getAdaptiveAdSize(requireActivity(), R.dimen.adaptive_ad));
            // A blank unit id falls back to the id in string resources; the other network loaders
            // do the same.
            adView.setAdUnitId(AppUtils.isAnyBlank(adUnitId) ? getString(R.string.admob_banner) : adUnitId);
            adView.loadAd(App.getInstance().getAdRequest());
            // cardView holds only this banner, so earlier children are removed first.
            binding.cardView.removeAllViews();
            binding.cardView.addView(adView);

            AdListenerProxy adListener = new AdListenerProxy(this, 3);
            adView.setAdListener(adListener);

        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the Facebook banner at the 50dp height and attaches it to cardView before loading.
     */
    public void loadFanBanner(String adUnitId) {
        try {
            if (fbAdView != null) {
                fbAdView.destroy();
                fbAdView = null;
            }
            fbListener = null;

            fbAdView = new com.facebook.ads.AdView(requireContext(), AppUtils.isAnyBlank(adUnitId) ? getString(R.string.facebook_banner) : adUnitId, AdSize.BANNER_HEIGHT_50);
            binding.cardView.removeAllViews();
            binding.cardView.addView(fbAdView);

            // The listener is kept in fbListener and passed through the load config.
            fbListener = new FacebookAdListener(this, 2);

            com.facebook.ads.AdView.AdViewLoadConfig config = fbAdView.buildLoadAdConfig().withAdListener(fbListener).build();
            fbAdView.loadAd(config);

        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces any previous AppLovin view, sizes it with the app's banner layout params and starts
     * loading.
     */
    public void loadAppLovinBanner(String adUnitId) {
        try {

            destroyAppLovinBanner();
            maxAdView = new MaxAdView(AppUtils.isAnyBlank(adUnitId) ? getString(R.string.applovin_banner) : adUnitId, MaxAdFormat.BANNER);
            maxAdView.setLayoutParams(AppUtils2.getBannerLayoutParams(getContext()));

            AppLovinBannerListener listener = new AppLovinBannerListener(this, 2);
            maxAdView.setListener(listener);
            maxAdView.loadAd();

        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the Unity banner with one sized from the adaptive ad dimension; BannerListener
     * receives its load events.
     */
    public void loadUnityBanner(String zoneId) {
        try {

            destroyUnityBanner();
            unityBannerView = new BannerView(requireActivity(), AppUtils.isAnyBlank(zoneId) ? getString(R.string.unity_banner) : zoneId, AppUtils2.getUnityBannerSize(requireActivity(), R.dimen.adaptive_ad));
            unityBannerView.setListener(new BannerListener(this));
            unityBannerView.load();

        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the Vungle banner; AdEventHandler with code 8 receives its events.
     */
    private void loadVungleBanner(String placement) {
        try {

            destroyVungleBanner();
            vungleBannerView = new VungleBannerView(requireContext(), AppUtils.isAnyBlank(placement) ? getString(R.string.vungle_banner) : placement, VungleAdSize.BANNER);
            vungleBannerView.setAdListener(new AdEventHandler(this, 8));
            vungleBannerView.load(null);

        } catch (Exception ignored) {
        }
    }

    /**
     * InMobi takes a numeric placement id, so the id string is parsed and reads as 0 when it is
     * not a number.
     */
    public void loadInMobiBanner(String adUnitId) {
        try {

            destroyInMobiBanner();
            inMobiBannerView = new InMobiBanner(getContext(), AppUtils.parseLongOrZero(AppUtils.isAnyBlank(adUnitId) ? getString(R.string.inmobi_banner) : adUnitId));
            inMobiBannerView.setLayoutParams(AppUtils2.getAdaptiveBannerLayoutParams(R.dimen.adaptive_ad, getContext()));

            InMobiBannerListener listener = new InMobiBannerListener(this, 2);
            inMobiBannerView.setListener(listener);
            inMobiBannerView.load();

        } catch (Exception ignored) {
        }
    }

    /**
     * Uses an adaptive LevelPlay size when one can be built from the context, else the standard
     * banner size.
     */
    public void loadMelveLixBanner(String adUnitId) {
        try {

            destroyMelveLixBanner();
            LevelPlayAdSize adSize = com.unity3d.mediation.LevelPlayAdSize.createAdaptiveAdSize(getContext());
            melveLixBannerView = new LevelPlayBannerAdView(getContext(), AppUtils.isAnyBlank(adUnitId) ? getString(R.string.melvelix_banner) : adUnitId);
            melveLixBannerView.setAdSize(adSize == null ? LevelPlayAdSize.BANNER : adSize);

            melveLixBannerView.setBannerListener(new MelveLixListener(this, 10));
            melveLixBannerView.loadAd();

        } catch (Exception ignored) {
        }
    }

    /**
     * Detaches the listener before destroying the view and dropping the reference.
     */
    public void destroyAppLovinBanner() {
        if (maxAdView != null) {
            maxAdView.setListener(null);
            maxAdView.destroy();
            maxAdView = null;
        }
    }

    private void destroyFanBanner() {
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        fbListener = null;
    }

    private void destroyAdMobBanner() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void destroyInMobiBanner() {
        if (inMobiBannerView != null) {
            inMobiBannerView.destroy();
            inMobiBannerView = null;
        }
    }

    public void destroyMelveLixBanner() {
        if (melveLixBannerView != null) {
            melveLixBannerView.setBannerListener(null);
            melveLixBannerView.destroy();
            melveLixBannerView = null;
        }
    }

    public void destroyVungleBanner() {
        if (vungleBannerView != null) {
            vungleBannerView.setAdListener(null);
            // The Vungle banner is ended with finishAd rather than a destroy call.
            vungleBannerView.finishAd();
            vungleBannerView = null;
        }
    }

    public void destroyUnityBanner() {
        if (unityBannerView != null) {
            unityBannerView.setListener(null);
            unityBannerView.destroy();
            unityBannerView = null;
        }
    }

    /**
     * Empties the ad container and destroys every network's banner, then sets the index to -1 so
     * restartAdSequence is no longer blocked by an empty second list.
     */
    public void destroyAllAds() {
        if (binding != null) binding.cardView.removeAllViews();

        destroyAdMobBanner();
        destroyFanBanner();
        destroyVungleBanner();
        destroyUnityBanner();
        destroyAppLovinBanner();
        destroyInMobiBanner();
        destroyMelveLixBanner();

        adNetworkIndex = -1;
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Ads are torn down first, then the pending subscriptions are disposed so no result
        // reaches a destroyed view.
        destroyAllAds();

        if (pendingSubscriber != null && !pendingSubscriber.isDisposed()) pendingSubscriber.dispose();
        if (queryDisposable != null && !queryDisposable.isDisposed()) queryDisposable.dispose();
        if (feedSubscriber != null && !feedSubscriber.isDisposed()) feedSubscriber.dispose();
        if (initialDisposable != null && !initialDisposable.isDisposed()) initialDisposable.dispose();
        if (adDisposable != null && !adDisposable.isDisposed()) adDisposable.dispose();

        // Paging state goes back to zero so a view created later starts from the first page.
        allCategory = null;
        pageOffset = 0;
        savedOffset = 0;
        blankQueryTotal = 0;
        super.onDestroyView();
    }

    @Override
    public void onScrolled(int position, int positionOffset, int positionOffsetPixels) {
        // The FAB belongs to MainActivity, so other hosts are ignored.
        if (!(getActivity() instanceof MainActivity)) return;
        try {
            // A negative value shows the FAB, a positive one hides it, and 0 leaves it as is.
            if (position < 0) ((MainActivity) getActivity()).showFAB();
            else if (position > 0) ((MainActivity) getActivity()).hideFAB();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts paging over from the beginning.
        resetFeed();
    }

    @Override
    public void onLoadMore() {
        // No more pages once the loaded count reaches the total for the current mode. Example: no
        // tag, 50 items and blankQueryTotal 50 gives true; with blankQueryTotal still 0 any count
        // also gives true.
        boolean noMore = AppUtils.isAnyBlank(mainAdapter.pendingTag) && mainAdapter.otherItemCount >= blankQueryTotal || !AppUtils.isAnyBlank(mainAdapter.pendingTag) && mainAdapter.otherItemCount >= searchTotal;
        // Sets the adapter's loading flag instead of fetching; otherwise the next page is loaded.
        if (noMore) mainAdapter.loading = true;
        else reloadFeed();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Compared after trimming, so "math " against the tag "math" changes nothing; pendingTag
        // must not be null here.
        if (!mainAdapter.pendingTag.equals(query.trim())) {
            mainAdapter.pendingTag = query.trim();
            resetFeed();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Same rule as onQueryTextSubmit, so each keystroke that changes the trimmed text restarts
        // the feed.
        if (!mainAdapter.pendingTag.equals(query.trim())) {
            mainAdapter.pendingTag = query.trim();
            resetFeed();
        }
        return true;
    }

    @Override
    public void onReload() {
        // Destroying ads first sets the index to -1, so the banner can be requested again after
        // the reset.
        destroyAllAds();
        resetFeed();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true lets the host handle back when the view or activity is gone.
        if (binding == null || getActivity() == null) return true;
        // Back is left to the host only when the second list is at its start, the scroll view is
        // at the top and the activity's backPressed flag is set.
        boolean scrolledToTop = binding.listTwo.firstVisibleItemPosition <= 0 && !binding.scrollView.canScrollVertically(-1) && ((MainActivity) getActivity()).backPressed;
        if (scrolledToTop) {
            return true;
        }
        // Otherwise the press is consumed: everything scrolls to the top and the app bar is
        // expanded.
        binding.scrollView.fullScroll(View.FOCUS_UP);
        if (subAdapter.items.size() > 0) binding.listTwo.smoothScrollToPosition(0);
        ((BActivity) getActivity()).appBarLayout.setExpanded(true, true);
        return false;
    }

    @Override
    public void retry() {
        reloadFeed();
    }

    public void resetFeed() {
        try {
            // Before onViewCreated the adapters are null and nothing is reset.
            if (mainAdapter == null || subAdapter == null) return;
            // The banner is cleared and both content views hidden until new data arrives.
            binding.cardView.removeAllViews();
            binding.contentLayout.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.GONE);
            pageOffset = 0;
            savedOffset = 0;
            searchTotal = 0;
            blankQueryTotal = 0;
            mainAdapter.reset();
            subAdapter.reset();
            mainAdapter.autoLoad = true;
            subAdapter.autoLoad = true;
            // Both the PDF listener and the feed restart from page zero.
            startPdfListener();
            reloadFeed();
        } catch (Exception ignored) {
            // Any failure during the reset is reported with a generic error toast.
            ToastHelper.show(getContext(), 2131231021, 1, getString(R.string.something_went_wrong));
        }
    }

    public void reloadFeed() {
        // The initial load from onResume is dropped so it cannot overwrite this load.
        if (initialDisposable != null && !initialDisposable.isDisposed()) initialDisposable.dispose();
        mainAdapter.showLoading();
        // Only the newest feed request delivers; the previous one is disposed.
        if (feedSubscriber != null && !feedSubscriber.isDisposed()) feedSubscriber.dispose();
        // ParentTask 1 runs on the io scheduler and ParentSubscriber 2 receives the result on the
        // main thread.
        Single single = Single.fromCallable(new ParentTask(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ParentSubscriber subscriber = new ParentSubscriber(this, 2);
        single.subscribe(subscriber);
        feedSubscriber = subscriber;
    }

    public void startPdfListener() {
        if (adDisposable != null && !adDisposable.isDisposed()) adDisposable.dispose();
        // PdfListener(1) runs as a callable on io and its result goes to ParentSubscriber 5.
        Single single = Single.fromCallable(new PdfListener(1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ParentSubscriber subscriber = new ParentSubscriber(this, 5);
        single.subscribe(subscriber);
        adDisposable = subscriber;
    }

    /**
     * Reads one page of PDF parents from the local table for the profile's language ("0" with no
     * profile), or an empty list once the fragment is detached.
     */
    public final ArrayList queryParents(int limit, int offset) {
        if (isDetached()) return new ArrayList<>();
        Category blank = null;
        // Only the first page pins an item: the most recently used row that is new, not an ad and
        // active.
        if (offset <= 0) {
            if (allCategory == null) allCategory = new Category(0, getString(R.string.all), 0);
            if (allCategory.getId() >= 0) {
                blank = parentDao.queryFirst(ParentType.PDF, "select * from tbl_pdf_parent where " +
                        "is_ad=0 and is_new=1 and lang_id=? and is_active=1 and is_removed=0 order by datetime(last_used_at) desc limit 1", BActivity.userProfile == null ? "0" : BActivity.userProfile.getLangId());
            }
        }

        // The pinned row is excluded from the page query so it is not listed twice; with none,
        // parent_id 0 is excluded.
        Object excludedParentId = blank == null ? Integer.valueOf(0) : blank.getParentId();
        Profile profile = BActivity.userProfile;
        // Rows that are not new, new with both uri and action, or new ads sort first, the rest
        // after, each group by last use with the newest first.
        ArrayList items = parentDao.queryList(ParentType.PDF, "select * from tbl_pdf_parent where parent_id!=? and lang_id=? and is_active=1 and is_removed=0 order by " +
                "case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?", excludedParentId, profile == null ? "0" : profile.getLangId(), limit, offset);

        // The pinned row goes to the front, so a first page can hold limit + 1 items, e.g. 51 for
        // a limit of 50.
        if (blank != null) items.add(0, blank);

        return items;
    }
}
