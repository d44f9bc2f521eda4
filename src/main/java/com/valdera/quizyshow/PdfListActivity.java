/*
 * Shows a paged grid of PDF entries for one parent category, narrowed by an optional row of group
 * chips and by a search query held in pdfAdapter.pendingTag. The category is either built locally
 * in onCreate (negative parent id for recent, zero for local) or loaded through loadFirstPage,
 * after which bindCategory fills the group row and calls reloadItems. Each load runs a callable or
 * API Single on the io scheduler and delivers to the main thread through a PdfListObserver. That
 * observer is kept in a Disposable field, so a newer load of the same kind disposes the older one,
 * and onDestroy disposes them. queryItems and the filter builders assemble the local SQL,
 * loadRemoteItems pages from the API, and onAdsRefresh zeroes the paging state whenever the query
 * changes or the search closes.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView.SearchViewListener;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import app.quiz.adapter.ItemAdapter;
import app.quiz.adapter.SubjectListAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BLinearLayoutManager;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.material.appbar.AppBarLayout;

import app.data.ParentDao;

import app.binding.CoordinatorRecyclerBinding;

import app.util.AppHelper;

import decoration.SpacingDecoration;

import ads.InitState;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.OnScrollStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

import app.pdf.PdfStore;

import app.callbacks2.FilterChangeDispatcher;
import app.callbacks2.PdfListCallbacks;
import app.callbacks2.PdfListDataTask;
import app.callbacks2.PdfListObserver;
import app.callbacks2.UiTaskRunnable;

public class PdfListActivity extends BActivity<CoordinatorRecyclerBinding> implements OnQueryTextListener, SearchViewListener, AdTrackable,
        OnScrollStateChangeListener, AdLoadable {
    /**
     * Serves both as the first-page offset in queryItems and as the pivot for parent ids in the
     * filters: above it is a real parent, below it is the recent list, and equal to it is the
     * local list.
     */
    public static final int NO_OFFSET = 0;

    public final ArrayList<String> itemCache = new ArrayList<>();
    public boolean groupFilterEnabled;
    public boolean autoLoad = true;
    public int pendingCount;
    public int adapterCount;
    public int loadedItems;
    /**
     * Offset sent to getUserPdfs; onAdsRefresh and onDestroy set it back to zero.
     */
    public int pageOffset = 0;
    /**
     * onLoadMore compares otherItemCount with this limit when the query is not blank, and with
     * searchThreshold when it is blank; onAdsRefresh zeroes both.
     */
    public int emptyThreshold = 0;
    public int searchThreshold;
    public Category currentCategory;
    public SubjectListAdapter groupAdapter;
    public ItemAdapter pdfAdapter;
    /**
     * Each observer field holds the latest subscription of its kind, so that kind can be disposed
     * before a new request starts and again in onDestroy.
     */
    public DisposableSingleObserver initialLoad;
    public DisposableSingleObserver listLoad;
    public DisposableSingleObserver pageLoad;
    public PdfListObserver resumeLoad;
    public PdfListObserver spareLoad;
    public final PdfStore database = new PdfStore(21);
    public final ParentDao helper2 = new ParentDao();
    public String parentId;

    /**
     * -1 means no group is chosen; bindCategory sets it from the selected chip, and
     * buildGroupFilter treats values above zero, zero, and below zero differently.
     */
    public int groupId = -1;
    public CategoryItem selectedGroup;

    public static void loadInitialItems(PdfListActivity activity) {
        // Disposing first keeps an older result of the same kind from arriving after the new one.
        if (activity.initialLoad != null && !activity.initialLoad.isDisposed()) activity.initialLoad.dispose();
        // Load data in a separate thread
        Single observable = Single.fromCallable(new PdfListDataTask(activity, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PdfListObserver observer = new PdfListObserver(activity, 2);
        observable.subscribe(observer);
        activity.initialLoad = observer;
    }

    /**
     * Every condition must hold, and any exception yields false. Worked example: with an adapter
     * ad position of 10, an otherItemCount of 20 gives 20 % 10 == 0 and may show an ad, while 25
     * does not. The ad also needs fewer type-B items than the configured maximum and an App ad
     * state of SUCCESS.
     */
    public static boolean shouldShowAdapterAd(PdfListActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds()
                    && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.pdfAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.pdfAdapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0
                    && App.getInstance().adState == InitState.SUCCESS) {
                show = true;
            }
        } catch (Exception e) {
            // no ad without a usable ad config
        }
        return show;
    }

    public static boolean shouldShowFirstAdapterAd(PdfListActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds()
                    && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.pdfAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()) {
                // Only the very first ad is decided here: none has been placed yet, and at least
                // one ordinary item is already in the list.
                if (activity.pdfAdapter.itemTypeBCount <= 0 && activity.pdfAdapter.otherItemCount > 0 && App.getInstance().adState == InitState.SUCCESS) {
                    show = true;
                }
            }
        } catch (Exception e) {
            // no ad without a usable ad config
        }
        return show;
    }

    @Override
    public final void onAdsRefresh() {
        // The delayed UI task runs whichever branch follows, including the early returns.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 16), 100L);
        // Until a category exists there is nothing to page, so the category load starts over
        // instead.
        if (currentCategory == null) {
            loadFirstPage();
            return;
        }
        if (pdfAdapter == null) return;
        // Paging counters, thresholds and the cache are cleared before the adapter reset and
        // reloadItems, so the new load starts from offset zero.
        pageOffset = 0;
        loadedItems = 0;
        emptyThreshold = 0;
        searchThreshold = 0;
        itemCache.clear();
        // Auto-loading is on only while a search query is present.
        pdfAdapter.autoLoad = !AppUtils.isAnyBlank(pdfAdapter.pendingTag);
        pdfAdapter.reset();
        reloadItems();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarSubtitle(getString(R.string.chapters));
        parentId = getIntent().getStringExtra("parentId");
        if (getIntent().getBooleanExtra("showSearch", false)) {
            getSearchView().showSearch(false);
        }
        // Negative parent ids get a synthetic recent category and zero gets a local one. Any other
        // value leaves currentCategory null, and it is then loaded at the end of onCreate.
        if (AppUtils.parseIntOrZero(parentId) < 0) {
            currentCategory = new Category();
            currentCategory.setParentId("-1");
            currentCategory.setName(getString(R.string.recent));
        } else if (AppUtils.parseIntOrZero(parentId) == 0) {
            currentCategory = new Category();
            currentCategory.setParentId("0");
            currentCategory.setName(getString(R.string.local));
        }
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this,
                R.color.googleBlue));
        binding.refreshLayout.setOnRefreshListener(new PdfListCallbacks(this, 0));
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
            getSearchView().setOnSearchViewListener(this);
        }
        groupAdapter = new SubjectListAdapter(1);
        groupAdapter.controller = new PdfListCallbacks(this, 1);
        ((BRecyclerView) binding.toolbarBinding.groupList).setLayoutManager(new BLinearLayoutManager(BLinearLayoutManager.HORIZONTAL));
        ((BRecyclerView) binding.toolbarBinding.groupList).addItemDecoration(new SpacingDecoration(this, R.dimen.item_spacing));
        ((BRecyclerView) binding.toolbarBinding.groupList).setAdapter(groupAdapter);
        pdfAdapter = new ItemAdapter(0, this, false);
        pdfAdapter.controller = new PdfListCallbacks(this, 2);
        pdfAdapter.retryCallback = new PdfListCallbacks(this, 3);
        // Tablets and landscape screens derive the column count from the thumbnail size, and
        // portrait phones use two columns; onConfigurationChanged applies the same rule later.
        binding.listView.setLayoutManager((getResources().getBoolean(R.bool.isTablet) || AppUtils2.isLandscape(this)) ?
                new BGridLayoutManager(AppUtils2.getGridColumnCount(
                        (int) getResources().getDimension(R.dimen.list_thumb_size), this)) :
                new BGridLayoutManager(2));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.item_spacing));
        binding.listView.setAdapter(pdfAdapter);
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnScrollListener(this);
        binding.listView.setOnScrollStateChangerListener(this);
        appBarLayout.addOnOffsetChangedListener(new FilterChangeDispatcher(this, 0));
        // Synthetic categories are bound directly, and the others are fetched first.
        if (currentCategory == null) {
            loadFirstPage();
        } else {
            bindCategory(currentCategory);
        }
    }

    /**
     * Shares pageLoad with reloadItems, so starting either one cancels a pending load of the
     * other.
     */
    public final void loadFirstPage() {
        pdfAdapter.showLoading();
        if (pageLoad != null && !pageLoad.isDisposed()) pageLoad.dispose();
        // Load data in a separate thread
        Single observable = Single.fromCallable(new PdfListDataTask(this, 4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PdfListObserver observer = new PdfListObserver(this, 0);
        observable.subscribe(observer);
        pageLoad = observer;
    }

    @Override
    public final void loadAds() {
        // Each banner is requested independently, depending on its own config flag.
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd())
            requestBottomBannerAd(getString(R.string.adapter_id));
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd())
            requestTopBannerAd(getString(R.string.top_ad_id));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_book_list, menu);
        getSearchView().setMenuItem(menu.findItem(R.id.m_action_search));
        return true;
    }

    @Override
    public final void onDestroy() {
        // All pending loads are disposed before super.onDestroy so their results do not reach a
        // destroyed activity.
        if (initialLoad != null && !initialLoad.isDisposed()) initialLoad.dispose();
        if (listLoad != null && !listLoad.isDisposed()) listLoad.dispose();
        if (pageLoad != null && !pageLoad.isDisposed()) pageLoad.dispose();
        if (resumeLoad != null && !resumeLoad.isDisposed()) resumeLoad.dispose();
        currentCategory = null;
        pageOffset = 0;
        loadedItems = 0;
        searchThreshold = 0;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes on resume only for a bound category with no search query and a non-empty list,
        // so an active search result stays as it is.
        if (currentCategory != null && AppUtils.isAnyBlank(pdfAdapter.pendingTag) &&
                pdfAdapter.otherItemCount > 0) {
            if (resumeLoad != null && !resumeLoad.isDisposed()) resumeLoad.dispose();
            // Load data in a separate thread
            Single observable = Single.fromCallable(new PdfListDataTask(this, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PdfListObserver observer = new PdfListObserver(this, 6);
            observable.subscribe(observer);
            resumeLoad = observer;
        }
    }

    /**
     * Stores the category before any check, so a null or removed category still replaces the
     * previous one while the list shows an error.
     */
    public final void bindCategory(Category category) {
        currentCategory = category;
        if (currentCategory == null) {
            setToolbarSubtitle(getString(R.string.unknown_category));
            pdfAdapter.showError(getString(R.string.oops_something_went_wrong));
            return;
        }
        if (currentCategory.isRemoved()) {
            setToolbarSubtitle(getString(R.string.unknown_category));
            pdfAdapter.showError(getString(R.string.category_removed_txt));
            return;
        }
        // When the category reports groups but carries none, they are requested (offset 0, up to
        // 500) and binding stops here for now.
        if (currentCategory.getGroupCount() > 0 && currentCategory.getGroupList().isEmpty()) {
            if (listLoad != null && !listLoad.isDisposed()) listLoad.dispose();
            Single observable = App.getInstance().getApiService().getParentGroupPdfs(0, 500,
                            "", currentCategory.getParentId(), currentCategory.getOrderByGroupId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PdfListObserver observer = new PdfListObserver(this, 3);
            observable.subscribe(observer);
            listLoad = observer;
            return;
        }
        setToolbarSubtitle(currentCategory.getName());
        List<CategoryItem> groupList = currentCategory.getGroupList();
        groupAdapter.reset();
        for (CategoryItem group : groupList) {
            groupAdapter.addItem(group);
        }
        // Defaults the selection to the first chip when there are chips and none is selected;
        // otherwise the current index, possibly -1, is kept.
        groupAdapter.selectedIndex = groupAdapter.otherItemCount > 0 && groupAdapter.getSelectedIndex() < 0 ?
                0 : groupAdapter.getSelectedIndex();
        groupAdapter.notifyItemRangeChanged(binding.listView.firstVisibleItemPosition,
                binding.listView.lastVisibleItemPosition);
        // Only shows a hidden row; a row that is already visible is left as it is.
        if (((BRecyclerView) binding.toolbarBinding.groupList).getVisibility() == View.GONE)
            ((BRecyclerView) binding.toolbarBinding.groupList).setVisibility(groupAdapter.otherItemCount > 0 ?
                    View.VISIBLE : View.GONE);
        if (groupAdapter.getSelectedIndex() > -1) {
            // A non-numeric group id parses to zero, which buildGroupFilter treats as no group
            // filter.
            groupId = AppUtils.parseIntOrZero(currentCategory.getGroupList().get(groupAdapter.getSelectedIndex()).getGroupId());
        }
        reloadItems();
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The comparison is on trimmed text, so adding or removing spaces does not trigger a
        // reload. onQueryTextChange behaves the same way.
        if (!pdfAdapter.pendingTag.equals(query.trim())) {
            pdfAdapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (!pdfAdapter.pendingTag.equals(query.trim())) {
            pdfAdapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    /**
     * resumeLoad is disposed too, so a refresh started in onResume cannot land on top of this new
     * page.
     */
    public final void reloadItems() {
        if (resumeLoad != null && !resumeLoad.isDisposed()) resumeLoad.dispose();
        pdfAdapter.showLoading();
        if (pageLoad != null && !pageLoad.isDisposed()) pageLoad.dispose();
        Single observable = Single.fromCallable(new PdfListDataTask(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Load new items
        PdfListObserver observer = new PdfListObserver(this, 7);
        observable.subscribe(observer);
        pageLoad = observer;
    }

    public final void loadRemoteItems() {
        // Returns early for the recent list (negative parent id), or when groups exist but none is
        // selected, unless the search is open.
        if ((currentCategory.getParentIdInt() < 0 || (groupId < 0 && !currentCategory.getGroupList().isEmpty())) &&
                !getSearchView().isSearchOpen()) return;
        // The cache key ties the stored refresh time to language, parent and group.
        String exportKey = buildCacheKey();
        // The stored value is read from the "cookies" preferences as a long, with "0" when absent,
        // and checked against the profile's refresh days.
        boolean isFresh = userProfile != null && AppUtils2.isWithinDeadline(userProfile.getAppInfo().getRefreshDays(),
                AppUtils.parseLongOrZero(getSharedPreferences("cookies", MODE_PRIVATE)
                        .getString(exportKey, "0")));
        // While the search is closed, the remote fetch happens only if isFresh holds.
        if (!isFresh && !getSearchView().isSearchOpen()) return;
        // While the search is open, a blank query never reaches the network.
        if (getSearchView().isSearchOpen() && AppUtils.isAnyBlank(pdfAdapter.pendingTag)) return;
        pdfAdapter.showLoading();
        if (listLoad != null && !listLoad.isDisposed()) listLoad.dispose();
        // Requests ten items starting at pageOffset, with the group id sent as text.
        Single observable = App.getInstance().getApiService().getUserPdfs(pageOffset,
                        10, pdfAdapter.pendingTag, "", currentCategory.getParentId(), groupId + "",
                        userProfile.getMyCatIds(), userProfile.getMySubCatIds())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PdfListObserver observer = new PdfListObserver(this, 8);
        observable.subscribe(observer);
        listLoad = observer;
    }

    /**
     * Example: language "2", parent "15" and groupId 3 give "PdfListActivity_2_15_3"; without a
     * category the key is empty.
     */
    public final String buildCacheKey() {
        return currentCategory != null ? "PdfListActivity_" + userProfile.getLangId() + "_" +
                currentCategory.getParentId() + "_" + groupId : "";
    }

    /**
     * Parent and group filters apply only to a blank query, so a search spans every parent.
     * Example: parent 15 with groupId 4 gives " and parent_id=15 and group_id=4"; parent -1 gives
     * " and use_count>0"; parent 0 uses the group filter alone.
     */
    public final String buildParentFilter() {
        String parentFilter = "";
        if (AppUtils.isAnyBlank(pdfAdapter.pendingTag)) {
            if (currentCategory != null && currentCategory.getParentIdInt() > NO_OFFSET)
                parentFilter = " and parent_id=" + currentCategory.getParentIdInt() + buildGroupFilter();
            else if (currentCategory != null && currentCategory.getParentIdInt() < NO_OFFSET)
                parentFilter = " and use_count>0";
            else parentFilter = buildGroupFilter();
        }
        return parentFilter;
    }

    public final String buildGroupFilter() {
        String groupFilter = "";
        // groupId 0 adds nothing; a negative id narrows to used items only when groupFilterEnabled
        // is set and the category has groups.
        if (groupId > 0) groupFilter = " and group_id=" + groupId;
        else if (groupId < 0 && groupFilterEnabled && !currentCategory.getGroupList().isEmpty())
            groupFilter = " and use_count>0";
        return groupFilter;
    }

    public final ArrayList<BookItem> queryItems(int offset) {
        BookItem item = null;
        // the most read pdf leads the first page
        if (offset <= NO_OFFSET && currentCategory != null && currentCategory.getParentIdInt() >= NO_OFFSET) {
            String topQuery = "select * from " +
                    "tbl_pdf where is_ad=0 and is_new=1 and lang_id=? and is_removed=0 and " +
                    "(name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? " +
                    "or parent_search_key like ? or search_key like ? or group_name like ? or group_eng_name like ?)" +
                    buildParentFilter() + " order by time_spent desc limit 1";
            // The language comes first, then eight LIKE patterns; a blank tag gives "%%", which
            // matches any non-null text.
            Object[] topArgs = new Object[]{userProfile == null ? "0" : userProfile.getLangId(), "%" + pdfAdapter.pendingTag + "%",
                    "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag +
                    "%", "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%",
                    "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%"};
            Cursor cursor = null;
            try {
                cursor = AppHelper.getDatabase().rawQuery(topQuery, topArgs);
                if (cursor.moveToFirst()) {
                    item = PdfStore.readPdf(cursor);
                }
            } catch (Exception e) {
                // the list goes on without a leading item
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // fetch actual items
        String bookQuery = "select * from tbl_pdf where id!=? and lang_id=? and is_removed=0 " +
                "and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? " +
                "or parent_search_key like ? or search_key like ? or group_name like ? or group_eng_name like ?)" +
                buildParentFilter() + " order by case when ((uri!='' and action!='' and is_new=1) or " +
                "(is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?";
        // The leading item's id is excluded here so it is not listed twice; without one, the id 0
        // is passed. The ORDER BY puts rows that are not new, new ads, and new rows with both uri
        // and action ahead of other new rows, each group by last_used_at descending.
        ArrayList<BookItem> items = PdfStore.queryPdfs(bookQuery, new Object[]{item == null ? 0 : item.getId(),
                userProfile == null ? "0" : userProfile.getLangId(), "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%",
                "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%", "%" + pdfAdapter.pendingTag + "%",
                // load max 50 items
                50,
                offset
        });
        // The leading item goes in front of the page, so the first page can hold 51 entries.
        if (item != null) {
            items.add(0, item);
        }
        return items;
    }

    @Override
    public final void onLoadMore() {
        // stop paging once the current limit is reached
        if (AppUtils.isAnyBlank(pdfAdapter.pendingTag) && pdfAdapter.otherItemCount >= searchThreshold
                || !AppUtils.isAnyBlank(pdfAdapter.pendingTag) && pdfAdapter.otherItemCount >= emptyThreshold) {
            pdfAdapter.loading = true;
            return;
        }
        reloadItems();
    }

    @Override
    public final void onBackPressed() {
        // While the search is open, back first scrolls to the top and only then closes the
        // search. Without search, a list that is not at the top is scrolled up before
        // exitToHome.
        try {
            // Inside the search, back scrolls to the top first and only a second press closes the
            // search.
            if (getSearchView() != null && getSearchView().isSearchOpen()) {
                if (binding.listView.canScrollVertically(-1)) scrollToTop();
                else getSearchView().closeSearch();
                return;
            }
            if (binding.listView.canScrollVertically(-1)) {
                scrollToTop();
                return;
            }
        } catch (Exception e) {
            // A failure is recorded and back still falls through to exitToHome.
            App.getInstance().getCrashlytics().recordException(e);
        }
        exitToHome();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape or tablet uses the thumbnail-based column count, and anything else uses two
        // columns, as in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                getResources().getBoolean(R.bool.isTablet)) {
            binding.listView.setSpanCount(AppUtils2.getGridColumnCount(
                    (int) getResources().getDimension(R.dimen.list_thumb_size), this));
        } else binding.listView.setSpanCount(2);
    }

    @Override
    public final void onScrolled(int dx, int dy, int scrollState) {
        // ignore
    }

    @Override
    public final void onSearchViewClosed() {
        // show the groups again and reload the list
        ((BRecyclerView) binding.toolbarBinding.groupList).setVisibility(groupAdapter.otherItemCount > 0 ? View.VISIBLE : View.GONE);
        onAdsRefresh();
    }

    @Override
    public final void onSearchViewShown() {
        // hide the groups
        if (((BRecyclerView) binding.toolbarBinding.groupList).getVisibility() == View.VISIBLE) {
            ((BRecyclerView) binding.toolbarBinding.groupList).setVisibility(View.GONE);
        }
    }

    public final void scrollToTop() {
        // Example: a visible threshold of 5 gives 10; from first position 40 the list jumps to 10
        // and then smooth-scrolls to 0, which keeps the animation short on long lists.
        int preloadPosition = binding.listView.getVisibleThreshold() * 2;
        if (binding.listView.getFirstVisibleItemPosition() > preloadPosition) {
            binding.listView.scrollToPosition(preloadPosition);
        }
        binding.listView.smoothScrollToPosition(0);
        ((AppBarLayout) binding.toolbarBinding.appBar).setExpanded(true, true);
    }
}
