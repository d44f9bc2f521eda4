/*
 * Shows a horizontal top list and a grid of MCQ parent categories, and fills the grid one page at
 * a time. Each load runs as an RxJava Single that works on the io scheduler and delivers on the
 * main thread. Before a new job starts, the subscriber held in a field for that job is disposed,
 * and onDestroyView disposes the held subscribers. A change of search text resets the paging
 * counters and both adapters, then reloads. Once the top list has items, a large banner is tried
 * from the priority network list, starting at index 0. A network is skipped when it cannot show
 * ads or has reached its maximum display count.
 */
package app.mcq.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BLinearLayoutManager;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.quizyshow.MainActivity;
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

import app.ads.AdLoadable;
import app.ads.AdListenerProxy;
import app.ads.AdTrackable;
import app.ads.AppLovinBannerListener;
import app.ads.BaseAdFragment;
import app.ads.FacebookAdListener;
import app.ads.InMobiBannerListener;
import app.ads.RetryCallback;
import app.binding.SwipeRecyclerBinding;
import app.callbacks.ClickListener;
import app.data.ParentDao;
import app.quiz.adapter.NewsCategoryAdapter;
import app.quiz.adapter.ItemAdapter;
import app.ui.EventRouter;
import app.ui.MelveLixListener;
import toast.ToastHelper;
import decoration.SpacingDecoration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class McqListFragment extends BaseAdFragment<SwipeRecyclerBinding> implements AppConstants, AdTrackable, AdLoadable, RetryCallback {
    /**
     * Grid adapter; its pendingTag holds the current trimmed search text, and its otherItemCount
     * and itemTypeBCount drive paging and ad spacing.
     */
    public NewsCategoryAdapter mcqDataSource;
    public ItemAdapter topListAdapter;
    public AdView adMobBanner;
    public VungleBannerView vungleBanner;
    public com.facebook.ads.AdView fanBanner;
    public BannerView unityBanner;
    public MaxAdView appLovinBanner;
    public InMobiBanner inMobiBanner;
    public LevelPlayBannerAdView melveLixBanner;
    public FacebookAdListener fanAdListener;

    /**
     * Replaced on each resume that has items to refresh, and disposed by every loadMcqPage so an
     * older auto-load cannot deliver after a newer page request.
     */
    public Disposable autoLoadSubscription;
    /**
     * Holds the server request started by loadMcqs; a new request disposes the previous one first.
     */
    public Disposable mcqRequest;
    /**
     * pageNumber is sent as the page argument of the server request; resetList zeroes both
     * counters, and onDestroyView zeroes them again.
     */
    public int pageNumber = 0, resetCounter;
    /**
     * onLoadMore compares the grid's item count with pageThreshold when there is no search text
     * and with totalCount while searching.
     */
    public int totalCount = 0, pageThreshold;
    public final int pageSize = 50;
    public final ParentDao mcqDatabase = new ParentDao();
    /**
     * Position in the large banner network list being tried; -1 after onBannerDestroy means no
     * network is in progress.
     */
    public int adNetworkIndex = -1;

    /**
     * Built lazily on the first page query and cleared in onDestroyView, so a recreated view
     * builds it again.
     */
    public Category pinnedItem;
    /**
     * Disposed before replacement: refreshSubscription by loadMcqPage and prefetchSubscription by
     * loadSessionData; loadSubscription is only disposed in onDestroyView.
     */
    public McqSubscriber loadSubscription, refreshSubscription, prefetchSubscription;
    // McqSubscriber 3's lookup of parents missing locally, and 1's store of a server page.
    public McqSubscriber idsSubscription, saveSubscription;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SwipeRecyclerBinding.inflate(inflater, container);
        return binding.refreshLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context nothing is wired, no adapters are created and no page is requested;
        // resetList later returns early because the adapters are null.
        if (getContext() == null) return;

        binding.secondRefreshLayout.setEnabled(false);
        topListAdapter = new ItemAdapter(1, getContext(), true);
        // The top list's controller uses mode 0 and the grid's controller uses mode 1, both bound
        // to this fragment.
        topListAdapter.controller = new ListController(this, 0);
        BRecyclerView horizontalListView = binding.listTwo;
        horizontalListView.setLayoutManager(new BLinearLayoutManager(0));
        horizontalListView.addItemDecoration(new SpacingDecoration(getContext(), 2131166223));
        horizontalListView.setAdapter(topListAdapter);

        mcqDataSource = new NewsCategoryAdapter(ParentType.MCQ, this);
        mcqDataSource.controller = new ListController(this, 1);
        BRecyclerView recyclerView = binding.listOne;
        // Uses a computed column count when the config flag is set or the screen is landscape, and
        // a fixed 2 columns otherwise. onConfigurationChanged applies the same rule to the new
        // orientation.
        int columnCount = AppUtils2.getConfigBoolean(getContext()) || AppUtils2.isLandscape(getContext()) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(2131165796), getContext()) : 2;
        recyclerView.setLayoutManager(new BGridLayoutManager(columnCount));
        recyclerView.addItemDecoration(new SpacingDecoration(getContext(), 2131166223));
        recyclerView.setAdapter(mcqDataSource);
        // The fragment itself receives load-more and scroll events, which is what drives
        // onScrolled and onLoadMore.
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(this);

        binding.contentLayout.setOnClickListener(new ClickListener(this, 6));

        // Requests the first page right away, so the grid shows its loading state as soon as the
        // view exists.
        loadMcqPage();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getContext() == null) return;
        // Reads the orientation from newConfig and updates the span count in place, so the
        // existing adapter and items are kept.
        int columnCount = AppUtils2.getConfigBoolean(getContext()) || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? AppUtils2.getGridColumnCount((int) getResources().getDimension(2131165796), getContext()) : 2;
        binding.listOne.setSpanCount(columnCount);
    }

    public final void onBannerDestroy() {
        // Emptying the card matters: showLargeBannerIfNeeded starts a new banner only when the
        // card has no children.
        if (binding != null) binding.cardView.removeAllViews();

        if (adMobBanner != null) {
            adMobBanner.destroy();
            adMobBanner = null;
        }
        if (fanBanner != null) {
            fanBanner.destroy();
            fanBanner = null;
        }
        if (fanAdListener != null) fanAdListener = null;
        destroyVungleBanner();
        destroyUnityBanner();
        destroyAppLovinBanner();
        destroyInMobiBanner();
        destroyMelveLixBanner();
        // Resetting to -1 marks that no network walk is running; showLargeBannerIfNeeded restarts
        // the walk from index 0.
        adNetworkIndex = -1;
    }

    /**
     * Each destroy helper detaches the listener where the SDK allows it, releases the view and
     * nulls the field. A null field makes the helper do nothing, so it can run when no banner
     * exists.
     */
    public final void destroyAppLovinBanner() {
        if (appLovinBanner != null) {
            appLovinBanner.setListener(null);
            appLovinBanner.destroy();
            appLovinBanner = null;
        }
    }

    public final void destroyInMobiBanner() {
        if (inMobiBanner != null) {
            inMobiBanner.destroy();
            inMobiBanner = null;
        }
    }

    public final void destroyMelveLixBanner() {
        if (melveLixBanner != null) {
            melveLixBanner.setBannerListener(null);
            melveLixBanner.destroy();
            melveLixBanner = null;
        }
    }

    public final void destroyUnityBanner() {
        if (unityBanner != null) {
            unityBanner.setListener(null);
            unityBanner.destroy();
            unityBanner = null;
        }
    }

    public final void destroyVungleBanner() {
        if (vungleBanner != null) {
            vungleBanner.setAdListener(null);
            // The Vungle view is released through finishAd rather than destroy.
            vungleBanner.finishAd();
            vungleBanner = null;
        }
    }

    @Override
    public final void retry() {
        // A retry restarts the whole list from page zero through resetList, not from the page that
        // failed.
        resetList();
    }

    // Walks the large banner network list from the given index until one starts loading.
    public final void loadLargeBannerFrom(int networkIndex) {
        // Ends the walk when there is no priority list or the index has passed its end. This bound
        // is what stops the recursive skips below.
        if (BActivity.adPriority == null || BActivity.adPriority.getLargeBannerNetworkList() == null ||
                networkIndex >= BActivity.adPriority.getLargeBannerNetworkList().size()) return;
        try {
            // The index is stored in the field before the lookup, so onAdIndexIncrement advances
            // from the network being tried.
            adNetworkIndex = networkIndex;
            AdNetwork network = (AdNetwork) BActivity.adPriority.getLargeBannerNetworkList().get(adNetworkIndex);
            // A null entry or null type stops the whole walk instead of skipping to the next
            // network.
            if (network == null || network.getType() == null) return;
            if (!network.canShowAd()) {
                // Pre-increment updates the field and passes the new index. Example: [FAN unable
                // to show, ADMOB at 3 of max 3, UNITY] skips index 0, then index 1, and loads
                // Unity at index 2.
                loadLargeBannerFrom(++adNetworkIndex);
                return;
            }

            switch (network.getType()) {
                case ADMOB:
                    // Every known network uses the same gate: with no user profile, or with the
                    // display count at or over the maximum, the walk moves to the next entry.
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else loadAdMobBanner(network.getAdUnitId());
                    break;
                case FAN:
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else loadFanBanner(network.getAdUnitId());
                    break;
                case UNITY:
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else loadUnityBanner(network.getAdUnitId());
                    break;
                case VUNGLE:
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else {
                        String adUnitId = network.getAdUnitId();
                        try {
                            destroyVungleBanner();
                            Context context = requireContext();
                            // A blank unit id falls back to a string resource, as in the other
                            // loaders; any earlier Vungle banner is released first.
                            vungleBanner = new VungleBannerView(context, AppUtils.isAnyBlank(adUnitId) ? getString(2131821354) : adUnitId,
                                    VungleAdSize.BANNER);
                            final EventRouter vungleBannerAdListener = new EventRouter(this, 9);
                            vungleBanner.setAdListener(vungleBannerAdListener);
                            // Unlike AdMob and FAN, this banner is not added to the card here.
                            // Unity, AppLovin, InMobi and MelveLix are not added here either.
                            vungleBanner.load(null);
                        } catch (Exception ignored) {

                        }
                    }
                    break;
                case APPLOVIN:
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else loadAppLovinBanner(network.getAdUnitId());
                    break;
                case INMOBI:
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else loadInMobiBanner(network.getAdUnitId());
                    break;
                case MELVELIX:
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount())
                        loadLargeBannerFrom(++adNetworkIndex);
                    else loadMelveLixBanner(network.getAdUnitId());
                    break;
                // Unknown network types are skipped like exhausted ones.
                default:
                    loadLargeBannerFrom(++adNetworkIndex);
                    break;
            }
        } catch (Throwable throwable) {
        }
    }

    public final void loadFanBanner(String adUnitId) {
        try {
            if (fanBanner != null) {
                fanBanner.destroy();
                fanBanner = null;
            }
            if (fanAdListener != null) fanAdListener = null;
            // Any earlier FAN view and listener are dropped first; a blank unit id falls back to a
            // string resource.
            fanBanner = new com.facebook.ads.AdView(requireContext(), AppUtils.isAnyBlank(adUnitId) ? getString(2131820834) : adUnitId, AdSize.BANNER_HEIGHT_50);
            binding.cardView.removeAllViews();
            // The view goes into the card before loading, so the card is no longer empty and
            // showLargeBannerIfNeeded will not start a second walk.
            binding.cardView.addView(fanBanner);
            final FacebookAdListener adListener = new FacebookAdListener(this, 1);
            fanAdListener = adListener;
            fanBanner.loadAd(fanBanner.buildLoadAdConfig().withAdListener(fanAdListener).build());
        } catch (Exception ignored) {

        }
    }

    public final void loadUnityBanner(String adUnitId) {
        try {
            destroyUnityBanner();
            // Unity takes the activity rather than a context, and its size is computed from a
            // dimension resource.
            unityBanner = new BannerView(requireActivity(), AppUtils.isAnyBlank(adUnitId) ? getString(2131821334) : adUnitId, AppUtils2.getUnityBannerSize(requireActivity(), 2131166034));
            final UnityBannerListener unityBannerListener = new UnityBannerListener(this);
            unityBanner.setListener(unityBannerListener);
            unityBanner.load();
        } catch (Exception ignored) {

        }
    }

    public final void loadAppLovinBanner(final String adUnitId) {
        try {
            destroyAppLovinBanner();
            // A blank unit id falls back to a string resource; layout params are set here because
            // this view is not added to the card in this method.
            appLovinBanner = new MaxAdView(AppUtils.isAnyBlank(adUnitId) ? getString(2131820641) : adUnitId, MaxAdFormat.BANNER);
            appLovinBanner.setLayoutParams(AppUtils2.getBannerLayoutParams(getContext()));
            final AppLovinBannerListener appLovinBannerListener = new AppLovinBannerListener(this, 1);
            appLovinBanner.setListener(appLovinBannerListener);
            appLovinBanner.loadAd();
        } catch (Exception ignored) {

        }
    }

    public final void loadInMobiBanner(final String adUnitId) {
        try {
            destroyInMobiBanner();
            // The placement id, or the fallback string when it is blank, is parsed into a long as
            // InMobiBanner requires.
            inMobiBanner = new InMobiBanner(getContext(), AppUtils.parseLongOrZero(AppUtils.isAnyBlank(adUnitId) ? getString(2131820917) : adUnitId));
            inMobiBanner.setLayoutParams(AppUtils2.getAdaptiveBannerLayoutParams(2131166034, getContext()));
            final InMobiBannerListener inMobiBannerListener = new InMobiBannerListener(this, 1);
            inMobiBanner.setListener(inMobiBannerListener);
            inMobiBanner.load();
        } catch (Exception ignored) {

        }
    }

    public final void loadMelveLixBanner(final String adUnitId) {
        try {
            destroyMelveLixBanner();
            final LevelPlayAdSize adSize = LevelPlayAdSize.createAdaptiveAdSize(getContext());
            melveLixBanner = new LevelPlayBannerAdView(getContext(), AppUtils.isAnyBlank(adUnitId) ? getString(2131820970) : adUnitId);
            // The adaptive size is used when one can be created; a null result falls back to the
            // standard banner size.
            melveLixBanner.setAdSize(adSize != null ? adSize : LevelPlayAdSize.BANNER);
            final MelveLixListener adListener = new MelveLixListener(this, 11);
            melveLixBanner.setBannerListener(adListener);
            melveLixBanner.loadAd();
        } catch (Exception ignored) {

        }
    }

    public final void loadAdMobBanner(final String adUnitId) {
        try {
            if (adMobBanner != null) {
                adMobBanner.destroy();
                adMobBanner = null;
            }
            adMobBanner = new AdView(requireContext());
            // Uses an adaptive size from the activity and a dimension resource; the unit id falls
            // back to a string resource when blank.
            adMobBanner.setAdSize(AppUtils2.getAdaptiveAdSize(requireActivity(), 2131166034));
            adMobBanner.setAdUnitId(AppUtils.isAnyBlank(adUnitId) ? getString(2131820958) : adUnitId);
            adMobBanner.loadAd(App.getInstance().getAdRequest());
            binding.cardView.removeAllViews();
            binding.cardView.addView(adMobBanner);
            final AdListenerProxy adListener = new AdListenerProxy(this, 2);
            adMobBanner.setAdListener(adListener);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final boolean onBackPressed() {
        // With no binding or activity, returns true without scrolling anything.
        if (binding == null || getActivity() == null) return true;
        try {
            // If the top list is scrolled, the scroll view can still move up, or the activity's
            // backPressed flag is false, scrolls everything back to the top, expands the app bar
            // and returns false.
            if (binding.listTwo.firstVisibleItemPosition > 0 || binding.scrollView.canScrollVertically(-1) || !((MainActivity) getActivity()).backPressed) {
                binding.scrollView.fullScroll(View.FOCUS_UP);
                if (topListAdapter.items.size() > 0) binding.listTwo.smoothScrollToPosition(0);
                ((BActivity) getActivity()).appBarLayout.setExpanded(true, true);
                return false;
            }
            return true;
        } catch (Exception ignored) {
            // Any exception, such as an activity that is not a MainActivity, returns true.
            return true;
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String newText) {
        // Text is trimmed before comparing, so submitting "abc " while "abc" is pending reloads
        // nothing; pendingTag must be non-null because equals is called on it.
        if (!mcqDataSource.pendingTag.equals(newText.trim())) {
            mcqDataSource.pendingTag = newText.trim();
            resetList();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Same rule as onQueryTextSubmit, so each keystroke that changes the trimmed text resets
        // the list and issues a new load.
        if (!mcqDataSource.pendingTag.equals(newText.trim())) {
            mcqDataSource.pendingTag = newText.trim();
            resetList();
        }
        return true;
    }

    @Override
    public final void onScrolled(int position, int value, int valueThree) {
        // Any scroll re-enables auto-loading on the grid adapter.
        mcqDataSource.autoLoad = true;
    }

    @Override
    public final void onLoadMore() {
        // Example without search text: with pageThreshold 50 and 50 items, only the loading flag
        // is set; with 30 items, another page is requested. While searching, totalCount is the
        // limit instead.
        if (AppUtils.isAnyBlank(mcqDataSource.pendingTag) && mcqDataSource.otherItemCount >= pageThreshold || !AppUtils.isAnyBlank(mcqDataSource.pendingTag) && mcqDataSource.otherItemCount >= totalCount)
            mcqDataSource.loading = true;
        else loadMcqPage();
    }

    @Override
    public final void onReload() {
        // Banners are released before the reset, so the card is empty when a banner is next shown.
        onBannerDestroy();
        resetList();
    }

    @Override
    public final void onRefresh() {
        // Requests a page without zeroing the counters, unlike resetList.
        loadMcqPage();
    }

    public final void resetList() {
        try {
            // Returns early when onViewCreated did not build the adapters.
            if (mcqDataSource == null || topListAdapter == null) return;
            // Hides the content and top list until new data arrives, then zeroes every paging
            // counter before the adapters are cleared.
            binding.contentLayout.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.GONE);
            pageNumber = 0;
            resetCounter = 0;
            totalCount = 0;
            pageThreshold = 0;
            mcqDataSource.reset();
            topListAdapter.reset();
            mcqDataSource.autoLoad = true;
            topListAdapter.autoLoad = true;
            // Session data is reloaded before the first page is requested.
            loadSessionData();
            loadMcqPage();
        } catch (Exception ex) {
            // Any failure during the reset is reported with a long toast instead of being thrown.
            ToastHelper.show(getContext(), 2131231021, Toast.LENGTH_LONG, getString(2131821127));
        }
    }

    public final void loadMcqPage() {
        // The auto-load started by onResume is cancelled so that it cannot deliver after this
        // request.
        if (autoLoadSubscription != null && !autoLoadSubscription.isDisposed()) autoLoadSubscription.dispose();
        mcqDataSource.showLoading();
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) refreshSubscription.dispose();
        // McqCallable mode 1 runs on the io scheduler, and its result reaches McqSubscriber mode 2
        // on the main thread.
        Single refreshSetup = Single.fromCallable(new McqCallable(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        McqSubscriber subscriber = new McqSubscriber(this, 2);
        refreshSetup.subscribe(subscriber);
        refreshSubscription = subscriber;
    }

    public final void loadSessionData() {
        if (prefetchSubscription != null && !prefetchSubscription.isDisposed()) prefetchSubscription.dispose();
        // A PdfListener callable in mode 0 runs on io, and McqSubscriber mode 5 receives the
        // result on the main thread.
        Single prefetchSetup = Single.fromCallable(new PdfListener(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        McqSubscriber subscriber = new McqSubscriber(this, 5);
        prefetchSetup.subscribe(subscriber);
        prefetchSubscription = subscriber;
    }

    @Override
    public final void onResume() {
        // The AdMob banner resumes before the superclass call, mirroring onPause, which pauses it
        // before the superclass call.
        if (adMobBanner != null) adMobBanner.resume();
        super.onResume();
        loadSessionData();
        // Auto-load runs only when no search is active and the grid already holds items, so a
        // first visit relies on onViewCreated's request.
        if (AppUtils.isAnyBlank(mcqDataSource.pendingTag) && getActivity() != null && mcqDataSource.otherItemCount > 0) {
            if (autoLoadSubscription != null && !autoLoadSubscription.isDisposed())
                autoLoadSubscription.dispose();
            Single autoLoadSetup = Single.fromCallable(new McqCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            McqSubscriber subscriber = new McqSubscriber(this, 0);
            autoLoadSetup.subscribe(subscriber);
            autoLoadSubscription = subscriber;
        }
        showLargeBannerIfNeeded();
    }

    public final void showLargeBannerIfNeeded() {
        // No banner is shown when the top list is empty or the card already has a child. Without a
        // user profile the ad-setting checks pass, yet every case in loadLargeBannerFrom then
        // skips, so the walk ends without loading.
        if (topListAdapter == null || topListAdapter.items.size() <= 0 ||
                (BActivity.userProfile != null && (BActivity.userProfile.isPaid() ||
                        !BActivity.isOnline || !BActivity.userProfile.canRequestAds() ||
                        !BActivity.userProfile.getAdConfig().showAd() || !BActivity.userProfile.getAdConfig().showLargeAd())) || binding.cardView.getChildCount() > 0
        ) return;
        adNetworkIndex = 0;
        loadLargeBannerFrom(adNetworkIndex);
    }

    @Override
    public final void onPause() {
        if (adMobBanner != null) adMobBanner.pause();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Banners go first, then every held request is disposed so late results do not touch the
        // released view.
        onBannerDestroy();
        if (loadSubscription != null && !loadSubscription.isDisposed()) loadSubscription.dispose();
        if (mcqRequest != null && !mcqRequest.isDisposed()) mcqRequest.dispose();
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) refreshSubscription.dispose();
        if (autoLoadSubscription != null && !autoLoadSubscription.isDisposed()) autoLoadSubscription.dispose();
        if (prefetchSubscription != null && !prefetchSubscription.isDisposed()) prefetchSubscription.dispose();
        // Clearing pinnedItem forces the next first-page query to rebuild it.
        pinnedItem = null;
        pageNumber = 0;
        resetCounter = 0;
        pageThreshold = 0;
        super.onDestroyView();
    }

    public static void loadMcqs(McqListFragment fragment, String searchText) {
        // The last refresh time is read as a long from the "cookies" preferences under this
        // class's name, with a default of "0", and is checked against the profile's refresh days.
        boolean shouldRefresh = BActivity.userProfile != null && AppUtils2.isWithinDeadline(
                BActivity.userProfile.getAppInfo().getRefreshDays(), AppUtils.parseLongOrZero(
                        AppUtils2.getPrefString(fragment.getContext(), "cookies", McqListFragment.class.getSimpleName(), "0")
                )
        );

        // Without a user profile, or without a due refresh and without search text, no request is
        // made. A pending loading footer is removed so the list does not wait forever.
        if (BActivity.userProfile == null || !shouldRefresh && AppUtils.isAnyBlank(searchText)) {
            // If a loading footer is showing, it is removed so the grid does not wait for a
            // request that never starts.
            if (fragment.mcqDataSource.loading)
                fragment.mcqDataSource.removeFooter();
            return;
        }

        if (fragment.mcqRequest != null && !fragment.mcqRequest.isDisposed())
            fragment.mcqRequest.dispose();

        // Asks for page pageNumber with 10 items, filtered by the pending tag, the search text and
        // the user's category and subcategory ids; McqSubscriber mode 4 handles the reply.
        Single mcqSingle = App.getInstance().getApiService().getUserSubjectMcqParents(
                        fragment.pageNumber,
                        10,
                        fragment.mcqDataSource.pendingTag,
                        "",
                        searchText,
                        "",
                        BActivity.userProfile.getMyCatIds(),
                        BActivity.userProfile.getMySubCatIds()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        McqSubscriber subscriber = new McqSubscriber(fragment, 4);
        mcqSingle.subscribe(subscriber);
        fragment.mcqRequest = subscriber;
    }

    public static boolean shouldShowMainAdapterAd(McqListFragment fragment) {
        try {
            // Places an ad slot whenever the item count is a multiple of the ad position, up to
            // the maximum. Example: position 10 with 20 items gives true, and 25 items gives
            // false. A position of 0 throws ArithmeticException and returns false.
            return BActivity.userProfile != null && !BActivity.userProfile.isPaid() && BActivity.userProfile.canRequestAds() &&
                    BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showMainAdapterAd() &&
                    fragment.mcqDataSource.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd() && (fragment.mcqDataSource.otherItemCount % BActivity.userProfile.getAdConfig().getMainAdapterAdPosition()) == 0 &&
                    BActivity.isOnline;
        } catch (Exception e) {
            return false;
        }
    }

    public static int onAdIndexIncrement(McqListFragment fragment) {
        // Pre-increments the shared index and returns the new value, so 2 becomes 3.
        return ++fragment.adNetworkIndex;
    }

    // The first page starts with the newest active entry, followed by the rest.
    public final ArrayList<Category> queryMcqPage(int pageSize, int offset) {
        // Returns an empty page once the fragment is detached, without touching the database.
        if (isDetached()) return new ArrayList<>();

        Category pinned = null;
        if (offset <= 0) {
            // The pinned item is created with id 0, so the check below passes until its id is set
            // negative.
            if (pinnedItem == null) pinnedItem = new Category(0, getString(2131820613), 0);
            // Picks the most recently used active entry that is new and is not an ad, for the
            // user's language or "0" without a profile.
            if (pinnedItem.getId() >= 0)
                pinned = mcqDatabase.queryFirst(ParentType.MCQ, "select * from tbl_mcq_parent where is_ad=0 and is_new=1 and lang_id=? and is_active=1 and is_removed=0 order by datetime(last_used_at) desc limit 1", BActivity.userProfile != null ? BActivity.userProfile.getLangId() : "0");
        }

        // Excluding the pinned entry's parent id keeps it from appearing twice; with no pinned
        // entry, parent id 0 is excluded instead.
        Object anchorId = pinned != null ? pinned.getParentId() : 0;
        String langId = BActivity.userProfile != null ? BActivity.userProfile.getLangId() : "0";
        // Entries rank first when they are not new, are new with both uri and action, or are new
        // ads; other new entries follow. Each group is ordered by last use, newest first.
        ArrayList<Category> mcqs = mcqDatabase.queryList(ParentType.MCQ, "select * from tbl_mcq_parent where parent_id!=? and lang_id=? and is_active=1 and is_removed=0 order by case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?", anchorId, langId, pageSize, offset);

        // The first page can therefore hold pageSize plus one rows, for example 51 when pageSize
        // is 50.
        if (pinned != null) mcqs.add(0, pinned);
        return mcqs;
    }

    public static boolean shouldShowFirstPageAd(McqListFragment fragment) {
        try {
            return BActivity.userProfile != null && !BActivity.userProfile.isPaid() && BActivity.userProfile.canRequestAds() &&
                    BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showMainAdapterAd() &&
                    fragment.mcqDataSource.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd() &&
                    fragment.mcqDataSource.itemTypeBCount <= 0 && fragment.mcqDataSource.otherItemCount > 0 &&
                    BActivity.isOnline;
        } catch (Exception e) {
            return false;
        }
    }
}
