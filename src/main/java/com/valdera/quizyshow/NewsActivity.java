/*
 * Shows a searchable, paged list of notices read from the local tbl_notice table, with categories
 * chosen from the options menu and ad rows mixed in. Each load runs a NewsLoader callable on the
 * io scheduler and delivers its result to a NewsResponseCallback on the main thread. The activity
 * keeps one Disposable per kind of load and disposes the old one before starting another, so only
 * the newest result arrives. Search text and category changes both go through onAdsRefresh, which
 * clears the paging state and the adapter before fetching again. Tapping a row opens that notice's
 * target and may report the notice to the server as seen.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import db.ActivityResultHolder;

import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.NotificationData;
import com.valdera.utils.AppUtils;

import app.quiz.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;

import app.callbacks2.NewsCallbacks;
import app.callbacks2.NewsLoader;
import app.callbacks2.NewsResponseCallback;
import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorPagerBinding;

import i1.CategoryAdapter;

import dialogs.ConfigHolder;

import B4.SyncCallback;

import app.network.ApiService;

import app.mcq.ui.NewsDetailFragment;

/**
 * The activity is its own search, ad, scroll and load-more listener; each loader and callback is
 * handed this activity.
 */
public class NewsActivity extends BActivity<CoordinatorPagerBinding> implements OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {

    /**
     * Trimmed search text, compared before every change so that the same text never triggers a
     * reload; queryNotices wraps it in % for LIKE matching.
     */
    public String searchQuery = "";
    public String subtitle = "";
    /**
     * Query helper that queryNotices runs its SQL through.
     */
    public final ActivityResultHolder database = new ActivityResultHolder(27);
    /**
     * Number of notices available; onLoadMore and the scroll progress measure the loaded count
     * against it, and onAdsRefresh resets it to 0.
     */
    public int totalCount;
    /**
     * Menu item id of the chosen category; it stays 0 until one is picked, and queryNotices only
     * filters on values above 0.
     */
    public int categoryId;
    public String selectedTitle;
    /**
     * Subscription handles for the category, more and list loads; each is disposed before its slot
     * is reused and again in onDestroy.
     */
    public NewsResponseCallback loadSubscription;
    public Disposable moreSubscription;
    public Menu optionsMenu;
    /**
     * Holds the list-load callback, which is cast back to Disposable wherever it is checked.
     */
    public Object pendingRequest = null;
    /**
     * Latest seen-report request started by onItemClick.
     */
    private Disposable syncRequest = null;
    public NewsAdapter newsAdapter;
    public int pageSize;
    public int pageIndex;
    public static final int INITIAL_VALUE = 0;

    // True when an ad row may be placed at the current list position.
    public static boolean shouldShowAdapterAd(NewsActivity activity) {
        boolean show = false;
        try {
            // Every condition must hold: a profile exists, the user has not paid, ads may be
            // requested, both ad switches are on, there are fewer ad rows than the configured
            // maximum, the item count is a multiple of the ad position, and the device is online.
            // For example, with position 10 and maximum 3, 20 items and 1 ad row give true, while
            // 25 items give false. A zero position throws in the modulo and, like any other
            // exception here, yields false.
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.newsAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.newsAdapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0 && isOnline) {
                show = true;
            }
        } catch (Exception e) {}
        return show;
    }

    // True when the list has items but no ad row yet.
    public static boolean shouldShowFirstAdapterAd(NewsActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.newsAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()) {
                // There is no position check here: the first ad row is allowed as soon as one item
                // is loaded, and once any ad row exists this returns false.
                if (activity.newsAdapter.itemTypeBCount <= 0 && activity.newsAdapter.otherItemCount > 0 && isOnline) {
                    show = true;
                }
            }
        } catch (Exception e) {}
        return show;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = CoordinatorPagerBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setToolbarSubtitle(getString(R.string.news_updates));
            disableToolbarScroll();
            // setupList creates newsAdapter, so it must run before anything here touches the
            // adapter.
            setupList();
            if (getSearchView() != null) getSearchView().setOnQueryTextListener(this);
            // A news notice hands its article on in its extras (newsJson): NewsDetailFragment
            // shows it, with its related MCQs and more news, over the list.
            if (getIntent().hasExtra("newsJson")) {
                NewsDetailFragment detail = new NewsDetailFragment();
                detail.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commit();
            }
        }
        catch (Throwable throwable){}
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept because loadCategories returns at once while optionsMenu is null.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, optionsMenu);
        getSearchView().setMenuItem(optionsMenu.findItem(R.id.action_search));
        // This is the first point at which loadCategories does real work.
        loadCategories();
        return true;
    }

    public final void setupList() {
        newsAdapter = new NewsAdapter(this);
        // Retry and pull-to-refresh each get their own NewsCallbacks bound to this activity.
        newsAdapter.retryCallback = new NewsCallbacks(this);
        CategoryAdapter catAdapter = new CategoryAdapter(this);
        binding.pager.setAdapter(catAdapter);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        binding.refreshLayout.setOnRefreshListener(new NewsCallbacks(this));
        // Registers this activity as the base class's orientationListener.
        orientationListener = this;
    }

    public final void loadCategories() {
        if (optionsMenu == null) return;
        // Disposing the previous load first keeps a slow older result from arriving after a newer
        // one.
        if (loadSubscription != null && !loadSubscription.isDisposed()){
            loadSubscription.dispose();
        }
        // The loader runs on the io scheduler and the callback runs on the main thread.
        Single source = Single.fromCallable(new NewsLoader(this, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NewsResponseCallback callback = new NewsResponseCallback(this, 1);
        source.subscribe(callback);
        loadSubscription = callback;
    }

    public final void loadBannerAds() {
        // Skipped while the list holds no items.
        if (newsAdapter.otherItemCount <= 0) return;
        if (moreSubscription != null && !moreSubscription.isDisposed()){
            moreSubscription.dispose();
        }
        Single source = Single.fromCallable(new NewsLoader(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NewsResponseCallback callback = new NewsResponseCallback(this, 2);
        source.subscribe(callback);
        // The callback doubles as the subscription handle, so storing it is enough to dispose the
        // load later.
        moreSubscription = (Disposable) callback;
    }

    @Override
    public final void loadAds() {
        // Each banner is requested on its own, depending only on its own switch in the ad config.
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) requestBottomBannerAd(getString(R.string.admob_adapter_banner_id));
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) requestTopBannerAd(getString(R.string.admob_upper_adapter_banner_id));
    }

    @Override
    public final void onAdsRefresh() {
        // Clears the subtitle and the paging counters and empties the adapter before fetching, so
        // the new load starts from 0 and the total is relearned. searchQuery and categoryId keep
        // whatever the caller just set, and that is how search and category changes reach the
        // query.
        subtitle = "";
        pageIndex = totalCount = INITIAL_VALUE;
        newsAdapter.reset();
        fetchNews();
        // A UiTaskRunnable runs 100 ms later on the main handler, after the fetch has started.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 12), 100);
    }

    public final void fetchNews(){
        // The adapter's loading state is shown first; then any previous list load is disposed and
        // a new one started.
        newsAdapter.showLoading();
        if (pendingRequest != null && !((Disposable) pendingRequest).isDisposed()) ((Disposable) pendingRequest).dispose();
        Single source = Single.fromCallable(new NewsLoader(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NewsResponseCallback callback = new NewsResponseCallback(this, 0);
        source.subscribe(callback);
        pendingRequest = callback;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Comparing trimmed text means an unchanged query does not reload: going from "exam" to
        // "exam " keeps searchQuery as "exam".
        if (!searchQuery.equals(query.trim())) {
            searchQuery = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Each keystroke that changes the trimmed text resets and reloads the list.
        if (!searchQuery.equals(newText.trim())) {
            searchQuery = newText.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final void onLoadMore() {
        // With totalCount 120, 100 loaded items fetch again, while 120 or more set the adapter's
        // loading flag instead of fetching.
        if (newsAdapter.otherItemCount >= totalCount){
            newsAdapter.loading = true;
        }
        else {
            fetchNews();
        }
    }

    @Override
    public final void onFinished() {}

    @Override
    public final void onScrolled(int offset, int total, int dy) {
        // With no items, the header title is hidden and no progress is reported.
        if (newsAdapter.otherItemCount <= 0) {
            ((TextView) binding.toolbarBinding.headerTitle).setVisibility(View.GONE);
            return;
        }
        // The percent is the dy argument plus one, minus the ad-type row counts, in integer
        // division. With dy 49, two type-B rows, no type-A rows and totalCount 100, it gives
        // (49+1-2)*100/100 = 48. A totalCount of 0 passes 0 and never divides.
        setLoadingProgress(totalCount > 0 ? (dy + 1 - (newsAdapter.itemTypeBCount + newsAdapter.itemTypeACount)) * 100 / totalCount : totalCount, true, true);
    }

    public final ArrayList queryNotices(final int offset) {
        // Matches the search text in title, message or topic name. Notices with topic_id 0 pass
        // whatever their language; all others must match the user's language.
        String query = "select * from tbl_notice where (title like ? or message like ? or topic_name like ?) and (topic_id=0 or lang_id=?)";
        // The category filter applies only when there is no search text, so a search spans every
        // category. categoryId is an int, so appending it keeps the clause numeric.
        if (AppUtils.isAnyBlank(searchQuery) && categoryId > 0){
            query += " and cat_id="+categoryId;
        }
        query += " order by updated_at desc limit ? offset ?";
        // Pages hold 50 rows. For searchQuery "exam" and offset 50, all three patterns are
        // "%exam%" and the second page of the most recently updated notices comes back.
        Object[] selectionArgs = {"%" + searchQuery + "%", "%" + searchQuery + "%", "%" + searchQuery + "%",
                userProfile.getLangId(), 50, offset};
        return database.queryList(this, query, selectionArgs);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu item ids double as category ids; the search item and the category already chosen
        // fall through without a reload.
        if (item.getItemId() == R.id.menu_search || categoryId == item.getItemId()){
            return super.onOptionsItemSelected(item);
        }
        categoryId = item.getItemId();
        selectedTitle = item.getTitle().toString();
        onAdsRefresh();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // All four subscriptions are disposed so that none of their callbacks runs after the
        // activity is gone.
        if (pendingRequest != null && !((Disposable) pendingRequest).isDisposed()) ((Disposable) pendingRequest).dispose();
        if (loadSubscription != null && !loadSubscription.isDisposed()) loadSubscription.dispose();
        if (moreSubscription != null && !moreSubscription.isDisposed()) moreSubscription.dispose();
        if (syncRequest != null && !syncRequest.isDisposed()) syncRequest.dispose();
        super.onDestroy();
    }

    @Override
    public final void onItemClick(int position, View view) {
        try {
            // A row that is not a NotificationData fails the cast and leaves currentItem null,
            // which ends the click below.
            newsAdapter.currentItem = (NotificationData) newsAdapter.getItem(position);
        }
        catch (Exception e) {
            newsAdapter.currentItem = null;
        }
        if (newsAdapter.currentItem == null) return;
        // When neither action nor uri is set, the notice names an activity class to open. Every
        // map entry is copied as a String extra, plus noticeId. A missing name, an unknown class
        // or a non-String entry throws, and the notice is then shown in a dialog, followed by
        // loadBannerAds.
        if (AppUtils.isAnyBlank((String) newsAdapter.currentItem.getHashMap().get("action")) && AppUtils.isAnyBlank((String) newsAdapter.currentItem.getHashMap().get("uri"))){
            try {
                Class<?> className = Class.forName(Objects.requireNonNull((String) newsAdapter.currentItem.getHashMap().get("activityName")));
                pendingIntent = new Intent(this, className);
                for (Object key : newsAdapter.currentItem.getHashMap().keySet()) {
                    pendingIntent.putExtra((String) key, (String) newsAdapter.currentItem.getHashMap().get(key));
                }
                pendingIntent.putExtra("noticeId", newsAdapter.currentItem.getId());
                startActivity(pendingIntent);
            }
            catch (Exception e){
                ConfigHolder.showDialog(this, newsAdapter.currentItem.getTitle(), newsAdapter.currentItem.getMessage(), getString(R.string.okay_lower_case), null, null, true, null);
                loadBannerAds();
            }
        }
        else {
            // Otherwise an implicit Intent is built from the action and the parsed uri (a null uri
            // stays null). If no app handles it, startActivity throws and the same dialog is
            // shown.
            try {
                String action = (String) newsAdapter.currentItem.getHashMap().get("action");
                String uri = (String) newsAdapter.currentItem.getHashMap().get("uri");
                pendingIntent = new Intent(action, uri == null ? null : Uri.parse(uri));
                startActivity(pendingIntent);
            }
            catch (Exception e) {
                ConfigHolder.showDialog(this, newsAdapter.currentItem.getTitle(), newsAdapter.currentItem.getMessage(), getString(R.string.okay_lower_case), null, null, true, null);
            }
        }
        // Notices flagged for syncing and not yet synced are reported as seen, whichever branch
        // ran above; a null syncId is sent as an empty string.
        if (newsAdapter.currentItem.shouldSync() && !newsAdapter.currentItem.isSync()) {
            final String id = newsAdapter.currentItem.getId();
            final String syncId = newsAdapter.currentItem.getSyncId();
            try {
                // Only the latest report is tracked; an earlier one still running is disposed.
                if (syncRequest != null && !syncRequest.isDisposed()) syncRequest.dispose();
                final ApiService service = App.getInstance().getApiService();
                Single request = service.setUserNoticeSeen(id, syncId == null ? "" : syncId).subscribeOn(Schedulers.io());
                // SyncCallback runs on success. The result and any error are otherwise swallowed
                // by the empty consumers, so a failed request does not crash the app.
                syncRequest = request.doOnSuccess(new SyncCallback(id, 8, this)).subscribe(result -> { }, error -> { });
            }
            catch (Exception e) {}
        }
    }

    @Override
    public final void onReset() {

    }

}
