/*
 * Shows a searchable, paged grid of question items stored in the local encrypted table
 * tbl_sbj_mcq, narrowed by a parent category, an optional group picked from a horizontal strip,
 * and the search text kept in mcqAdapter.pendingTag. Slow work runs as RxJava Singles on the io
 * scheduler. Each Single is built from a SubjectMcqTask and consumed by a SubjectMcqListObserver,
 * and each side gets a numeric selector. Each kind of job has its own subscription field, so
 * starting that job again disposes the earlier one, and onDestroy disposes all of them. Changing
 * the search text or closing search goes through onAdsRefresh, which zeroes the paging counters
 * and reloads from the first page.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import app.quiz.adapter.ItemAdapter;
import app.quiz.adapter.SubjectListAdapter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.FilterChangeDispatcher;
import app.callbacks2.SubjectMcqCallback;
import app.callbacks2.SubjectMcqListObserver;
import app.callbacks2.SubjectMcqTask;
import app.callbacks2.UiTaskRunnable;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BLinearLayoutManager;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.material.appbar.AppBarLayout;

import app.data.ParentDao;

import app.binding.CoordinatorRecyclerBinding;

import app.util.AppHelper;

import decoration.SpacingDecoration;

import app.subject.SubjectHelper;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.OnScrollStateChangeListener;

/**
 * Activity behind the question grid, which also acts as its own search, scroll, load-more and ad
 * listener.
 */
public class SubjectMcqListActivity extends BActivity<CoordinatorRecyclerBinding>
        implements MaterialSearchView.OnQueryTextListener, MaterialSearchView.SearchViewListener, AdTrackable, OnScrollStateChangeListener, AdLoadable {
    public static final int INITIAL_OFFSET = 0;
    public String parentId;
    public ItemAdapter mcqAdapter;
    public SubjectListAdapter groupAdapter;
    /**
     * Cleared on every refresh together with the paging counters.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Offset sent to the remote list request. It is zeroed on refresh and in onDestroy.
     */
    public int queryOffset = 0;
    public int pageIndex;
    public int totalCount;
    public int loadedCount;
    /**
     * Item-count limit at which load-more stops while search text is present. onAdsRefresh zeroes
     * it.
     */
    public int groupThreshold = 0;
    /**
     * Item-count limit at which load-more stops while there is no search text. onAdsRefresh zeroes
     * it.
     */
    public int searchThreshold;
    
    public final SubjectHelper database = new SubjectHelper(21);
    public final ParentDao throttle = new ParentDao();
    
    public Category subject;
    public CategoryItem selectedGroup;
    public boolean showGroupFilter;
    /**
     * Group selection rule for the SQL filter: a positive value filters by group_id, 0 adds no
     * group filter, and a negative value (no selection, the starting state) may narrow to used
     * items instead.
     */
    public int selectedGroupId = -1;
    /**
     * Read from a string intent extra, so text that parseIntOrZero cannot read ends up as the
     * value it returns.
     */
    public int requestCode = -1;
    public boolean isFirstLoad = true;
    
    /**
     * Each of these holds at most one running job of its kind so it can be disposed before a
     * restart or when the screen is destroyed.
     */
    public DisposableSingleObserver loadSubscription;
    public DisposableSingleObserver pageSubscription;
    public DisposableSingleObserver remoteSubscription;
    public SubjectMcqListObserver countSubscription;
    public SubjectMcqListObserver resumeSubscription;

    /**
     * Paging stops once the shown count reaches the limit for the current mode. For example, with
     * no search text and searchThreshold 50, an adapter holding 50 items is only marked as loading
     * and no query starts. Right after onAdsRefresh both limits are 0, so any count passes the
     * check and load-more stays blocked until a limit is raised.
     */
    @Override 
    public final void onLoadMore() {
        if (AppUtils.isAnyBlank(mcqAdapter.pendingTag) && mcqAdapter.otherItemCount >= searchThreshold) {
            mcqAdapter.loading = true;
            return;
        }
        if (!AppUtils.isAnyBlank(mcqAdapter.pendingTag) && mcqAdapter.otherItemCount >= groupThreshold) {
            mcqAdapter.loading = true;
            return;
        }
        reloadList();
    }

    /**
     * The text is trimmed before it is compared and stored, so a submit that repeats text already
     * applied by onQueryTextChange does not start a second reload.
     */
    @Override 
    public final boolean onQueryTextSubmit(String query) {
        if (!mcqAdapter.pendingTag.equals(query.trim())) {
            mcqAdapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    /**
     * Each change that differs from the stored trimmed text restarts the list from page one. For
     * example, typing "alg " after "alg" changes nothing.
     */
    @Override 
    public final boolean onQueryTextChange(String newText) {
        if (!mcqAdapter.pendingTag.equals(newText.trim())) {
            mcqAdapter.pendingTag = newText.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override 
    public final void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Brings the group strip back only when it has entries, then reloads the list without the
     * search text's effect on the SQL filter.
     */
    @Override 
    public final void onSearchViewClosed() {
        ((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView).setVisibility(groupAdapter.otherItemCount > 0 ? View.VISIBLE : View.GONE);
        onAdsRefresh();
    }

    /**
     * Each banner is requested on its own, depending on its flag in the user's ad config. Nothing
     * is requested when there is no profile.
     */
    @Override 
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) {
            requestBottomBannerAd(getString(R.string.ad_unit_id_adapter_bottom));
        }
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(R.string.ad_unit_id_adapter_top));
        }
    }

    /**
     * Hides the group strip while search is open, because search queries ignore the parent and
     * group filters (see buildParentFilter).
     */
    @Override 
    public final void onSearchViewShown() {
        if (((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView).getVisibility() == View.VISIBLE) {
            ((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView).setVisibility(View.GONE);
        }
    }

    /**
     * Always posts the delayed UI task first. With no subject yet, it falls back to loadPage, the
     * same start path onCreate uses. Otherwise it resets every counter and the adapter, and turns
     * on autoLoad only when search text is present, before asking for the first page again.
     */
    @Override 
    public final void onAdsRefresh() {
        getMainHandler().postDelayed(new UiTaskRunnable(this, 21), 100L);
        if (subject == null) {
            loadPage();
            return;
        }
        if (mcqAdapter == null) {
            return;
        }
        queryOffset = 0;
        pageIndex = 0;
        groupThreshold = 0;
        searchThreshold = 0;
        items.clear();
        mcqAdapter.autoLoad = !AppUtils.isAnyBlank(mcqAdapter.pendingTag);
        mcqAdapter.reset();
        reloadList();
    }

    /**
     * Cancels the onResume job first so a late result from it cannot land on top of the freshly
     * requested page. It then replaces any running page job, runs the task on io and delivers the
     * result on the main thread.
     */
    public final void reloadList() {
        if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
            resumeSubscription.dispose();
        }
        mcqAdapter.showLoading();
        if (pageSubscription != null && !pageSubscription.isDisposed()) {
            pageSubscription.dispose();
        }
        SubjectMcqTask task = new SubjectMcqTask(this, 2);
        Single single = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SubjectMcqListObserver observer = new SubjectMcqListObserver(this, 7);
        single.subscribe(observer);
        pageSubscription = observer;
    }

    /**
     * Same flow as reloadList but with selector 0, and it leaves the onResume job running.
     */
    public final void loadPage() {
        mcqAdapter.showLoading();
        if (pageSubscription != null && !pageSubscription.isDisposed()) {
            pageSubscription.dispose();
        }
        SubjectMcqTask task = new SubjectMcqTask(this, 0);
        Single single = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SubjectMcqListObserver observer = new SubjectMcqListObserver(this, 0);
        single.subscribe(observer);
        pageSubscription = observer;
    }

    /**
     * Builds one page of at most 50 rows, plus at most one pinned row on the first page. The
     * pinned row's id is bound into id!=? so it is not listed twice. Without a pinned row the
     * bound id is 0. The search text fills every LIKE argument as %text% through bound parameters,
     * while the parent and group filters are appended as SQL text.
     */
    public final ArrayList queryMcqPage(int offset) {
        SubjectMcq existingItem = null;
        // On the first page the new item with the most time spent is pinned to the top.
        if (offset <= 0 && subject.getParentIdInt() >= 0) {
            String existingItemQuery = "select * from tbl_sbj_mcq where is_ad=0 and is_new=1 and lang_id=? "
                    + "and is_removed=0 and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? or parent_search_key like ? or search_key like ? "
                    + "or group_name like ? or group_eng_name like ?)" 
                    + buildParentFilter() + " order by time_spent desc limit 1";
            Object[] existingItemArgs = new Object[]{userProfile == null ? "0" : userProfile.getLangId(), "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%"};
            net.sqlcipher.Cursor cursor = null;
            try {
                cursor = AppHelper.getDatabase().rawQuery(existingItemQuery, existingItemArgs);
                if (cursor.moveToFirst()) {
                    existingItem = SubjectHelper.readMcqSubject(cursor);
                }
            } catch (Exception e) {
                // without the pinned item the page is listed as usual
            } finally {
                if (cursor != null) {
                    // The cursor is closed in finally so it is released even when the query or the
                    // row read throws.
                    cursor.close();
                }
            }
        }
        // The CASE sorts rows into two buckets. Bucket 0 holds rows that are not new, or new with
        // a uri and action, or new ads. Bucket 1 holds every other new row. Within each bucket,
        // rows are ordered by last_used_at, newest first.
        String query = "select * from tbl_sbj_mcq where id!=? and lang_id=? and is_removed=0 and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? or parent_search_key like ? or search_key like ? or group_name like ? or group_eng_name like ?)" 
                + buildParentFilter() + " order by case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?";
        ArrayList result = SubjectHelper.queryMcqSubjects(query, 
                new Object[]{existingItem == null ? Integer.valueOf(0) : existingItem.getId(), userProfile != null ? userProfile.getLangId() : "0", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", "%" + mcqAdapter.pendingTag + "%", 50, Integer.valueOf(offset)});
        if (existingItem != null) {
            // Prepending makes a first page of up to 51 items, with the pinned one at index 0.
            result.add(0, existingItem);
        }
        return result;
    }

    /**
     * While search text is present, no parent or group condition is added, so the search covers
     * every parent. Otherwise a positive parent id gives, for example, " and parent_id=12 and
     * group_id=4" when group 4 is selected. A negative parent id keeps only rows with use_count>0.
     * Parent 0 gets only the group condition.
     */
    public final String buildParentFilter() {
        if (!AppUtils.isAnyBlank(mcqAdapter.pendingTag)) {
            return "";
        }
        if (subject != null && subject.getParentIdInt() > 0) {
            return " and parent_id=" + subject.getParentIdInt() + buildGroupFilter();
        }
        if (subject != null && subject.getParentIdInt() < 0) {
            return " and use_count>0";
        }
        return buildGroupFilter();
    }

    /**
     * A positive selection filters by group id. A negative selection adds use_count>0, but only
     * when the group filter is shown and the subject has groups. Every other case adds nothing.
     */
    public final String buildGroupFilter() {
        if (selectedGroupId <= 0) {
            if (selectedGroupId < 0 && showGroupFilter && (subject != null && (!subject.getGroupList().isEmpty()))) {
                return " and use_count>0";
            }
            return "";
        }
        return " and group_id=" + selectedGroupId;
    }

    /**
     * A missing or removed category ends in an empty-list message. A category that reports groups
     * but has an empty group list first fetches up to 500 groups remotely and returns without
     * listing items. Otherwise it fills the group strip, selects index 0 when nothing was
     * selected, takes that group's id as the filter, and reloads the list.
     */
    public final void bindSubject(Category category) {
        subject = category;
        if (category == null) {
            setToolbarSubtitle(getString(R.string.select_category));
            mcqAdapter.showEmpty(getString(R.string.no_item_to_show));
            return;
        }
        if (category.isRemoved()) {
            setToolbarSubtitle(getString(R.string.select_category));
            mcqAdapter.showEmpty(getString(R.string.label_no_subject));
            return;
        }

        // Requesting the groups replaces any earlier remote job, because both use
        // remoteSubscription.
        if (category.getGroupCount() > 0 && category.getGroupList().isEmpty()) {
            if (remoteSubscription != null && !remoteSubscription.isDisposed()) {
                remoteSubscription.dispose();
            }
            Single single = App.getInstance().getApiService().getParentGroupMcqs(0, 500, "", subject.getParentId(), subject.getOrderByGroupId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            SubjectMcqListObserver observer = new SubjectMcqListObserver(this, 3);
            single.subscribe(observer);
            remoteSubscription = observer;
            return;
        }
        setToolbarSubtitle(category.getName());
        List<CategoryItem> groupList = category.getGroupList();
        groupAdapter.reset();
        for (int i = 0; i < groupList.size(); i++) {
            groupAdapter.addItem(groupList.get(i));
        }
        groupAdapter.selectedIndex = (groupAdapter.otherItemCount > 0 && groupAdapter.getSelectedIndex() < 0) ? 0 : groupAdapter.getSelectedIndex();
        groupAdapter.notifyItemRangeChanged(((CoordinatorRecyclerBinding) binding).listView.firstVisibleItemPosition, ((CoordinatorRecyclerBinding) binding).listView.visibleThreshold);
        // Visibility is only set here when the strip is currently gone, so a strip that is already
        // showing stays as it is.
        if (((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView).getVisibility() == View.GONE) {
            ((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView).setVisibility(groupAdapter.otherItemCount <= 0 ? View.GONE : View.VISIBLE);
        }
        if (groupAdapter.getSelectedIndex() > -1) {
            CategoryItem selectedGroup = (CategoryItem) category.getGroupList().get(groupAdapter.getSelectedIndex());
            // A group id that parseIntOrZero cannot read gives its result to selectedGroupId. A
            // result of 0 drops the group filter.
            selectedGroupId = AppUtils.parseIntOrZero(selectedGroup.getGroupId());
        }
        reloadList();
    }

    /**
     * Runs when search is open, or when the parent id is not negative and either a group is
     * selected or the subject has no groups. It then reads a stored timestamp for the current
     * language, parent and group (0 if none is saved) and checks it against the profile's refresh
     * days. With search closed, a false result stops here. With search open, blank text stops
     * here. The request asks for 10 items from queryOffset.
     */
    public final void fetchRemoteMcqs() {
        if (subject.getParentIdInt() >= 0 && (selectedGroupId >= 0 || subject.getGroupList().isEmpty()) || getSearchView().isSearchOpen()) {
            boolean isStale = false;
            if (userProfile != null) {
                String cacheKey = buildCacheKey();
                isStale = AppUtils2.isWithinDeadline(userProfile.getAppInfo().getRefreshDays(), AppUtils.parseLongOrZero(getSharedPreferences("cookies", Context.MODE_PRIVATE).getString(cacheKey, "0")));
            }
            if (!isStale && !getSearchView().isSearchOpen()) {
                return;
            }
            if (getSearchView().isSearchOpen() && AppUtils.isAnyBlank(mcqAdapter.pendingTag)) {
                return;
            }

            mcqAdapter.showLoading();
            if (remoteSubscription != null && !remoteSubscription.isDisposed()) {
                remoteSubscription.dispose();
            }
            Single single = App.getInstance().getApiService().getUserSubjectMcqs(queryOffset, 10, mcqAdapter.pendingTag, "", subject.getParentId(), selectedGroupId + "", userProfile.getMyCatIds(), userProfile.getMySubCatIds())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            SubjectMcqListObserver observer = new SubjectMcqListObserver(this, 8);
            single.subscribe(observer);
            remoteSubscription = observer;
        }
    }

    /**
     * Static helper that replaces any running load job with selector 4, whose result is delivered
     * by observer 2 on the main thread.
     */
    public static void startLoad(SubjectMcqListActivity activity) {
        if (activity.loadSubscription != null && !activity.loadSubscription.isDisposed()) {
            activity.loadSubscription.dispose();
        }
        SubjectMcqTask task = new SubjectMcqTask(activity, 4);
        Single single = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SubjectMcqListObserver observer = new SubjectMcqListObserver(activity, 2);
        single.subscribe(observer);
        activity.loadSubscription = observer;
    }

    /**
     * Shows an inline ad only for an unpaid profile that may request ads, while fewer ad items
     * exist than the configured maximum and the device is online. It also needs the count of other
     * items to fall on the configured position. For example, with position 10, a count of 20
     * qualifies but 25 does not. Any exception counts as no ad, including the ArithmeticException
     * that a position of 0 would raise.
     */
    public static boolean shouldShowAdapterAd(SubjectMcqListActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null) {
                if (!userProfile.isPaid()) {
                    if (userProfile.canRequestAds() && userProfile.getAdConfig().showAd()) {
                        if (userProfile.getAdConfig().showAdapterAd() && activity.mcqAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()) {
                            if (activity.mcqAdapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0 && isOnline) {
                                show = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no ad on any error
        }
        return show;
    }

    /**
     * Uses the same profile and limit checks as shouldShowAdapterAd, but only for the very first
     * ad: no ad items yet and at least one other item.
     */
    public static boolean shouldShowFirstAdapterAd(SubjectMcqListActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null) {
                if (!userProfile.isPaid()) {
                    if (userProfile.canRequestAds() && userProfile.getAdConfig().showAd()) {
                        if (userProfile.getAdConfig().showAdapterAd() && activity.mcqAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()) {
                            if (activity.mcqAdapter.itemTypeBCount <= 0 && activity.mcqAdapter.otherItemCount > 0 && isOnline) {
                                show = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no ad on any error
        }
        return show;
    }

    /**
     * Key for the stored refresh timestamp. For example, language L, parent 12 and group 4 give
     * "SubjectMcqListActivity_L_12_4". Without a subject the key is empty.
     */
    public final String buildCacheKey() {
        if (subject != null) {
            return "SubjectMcqListActivity_" + userProfile.getLangId() +
                    "_" + subject.getParentId() +
                    "_" + selectedGroupId;
        }
        return "";
    }

    public final void loadMcqCount() {
        if (countSubscription != null && !countSubscription.isDisposed()) {
            countSubscription.dispose();
        }
        SubjectMcqTask task = new SubjectMcqTask(this, 3);
        // The result is observed on the io scheduler, not the main thread, so observer 5 runs off
        // the UI thread.
        Single single = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        SubjectMcqListObserver observer = new SubjectMcqListObserver(this, 5);
        single.subscribe(observer);
        countSubscription = observer;
    }

    /**
     * A first back press while scrolled down returns to the top. With search open and the list
     * already at the top, back closes search. Only at the top with search closed does it leave the
     * screen. An exception is recorded and then also leads to exitToHome.
     */
    @Override 
    public final void onBackPressed() {
        try {
            if (getSearchView() != null && getSearchView().isSearchOpen()) {
                if (((CoordinatorRecyclerBinding) binding).listView.canScrollVertically(-1)) {
                    scrollToTop();
                } else {
                    getSearchView().closeSearch();
                }
                return;
            }
            if (((CoordinatorRecyclerBinding) binding).listView.canScrollVertically(-1)) {
                scrollToTop();
                return;
            }
        } catch (Exception e) {
            App.getInstance().getCrashlytics().recordException(e);
        }
        exitToHome();
    }

    @Override 
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape or large layouts get a column count worked out from the minimum item width.
        // Portrait phones use 2 columns, matching the choice made in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || (getResources().getBoolean(R.bool.large_layout))) {
            ((CoordinatorRecyclerBinding) binding).listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.grid_item_min_width), this));
        } else {
            ((CoordinatorRecyclerBinding) binding).listView.setSpanCount(2);
        }
    }

    /**
     * Builds the views and reads the extras. A negative parent id makes a local popular category
     * with id -1. An id that parses to 0 makes a local all-questions category with id 0, or a
     * search category when showSearch is set. Any other id leaves subject null, so the list starts
     * through loadPage instead of bindSubject.
     */
    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorRecyclerBinding inflated = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        binding = inflated;
        setContentView(inflated.root);

        setToolbarSubtitle(getString(R.string.loading_wait));
        parentId = getIntent().getStringExtra("parentId");
        requestCode = AppUtils.parseIntOrZero(getIntent().getStringExtra("requestCode"));
        boolean showSearch = getIntent().getBooleanExtra("showSearch", false);
        if (showSearch && getSearchView() != null) {
            getSearchView().showSearch(false);
        }
        if (AppUtils.parseIntOrZero(parentId) < 0) {
            subject = new Category();
            subject.setParentId("-1");
            subject.setName(getString(R.string.popular));
        } else if (AppUtils.parseIntOrZero(parentId) == 0) {
            subject = new Category();
            subject.setParentId("0");
            subject.setName(getString(showSearch ? R.string.search : R.string.all_questions));
        }
        ((CoordinatorRecyclerBinding) binding).refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        ((CoordinatorRecyclerBinding) binding).refreshLayout.setOnRefreshListener(new SubjectMcqCallback(this, 0));
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
            getSearchView().setOnSearchViewListener(this);
        }
        groupAdapter = new SubjectListAdapter(1);
        groupAdapter.controller = new SubjectMcqCallback(this, 1);
        ((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView)
                .setLayoutManager(new BLinearLayoutManager(RecyclerView.HORIZONTAL));
        ((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView).addItemDecoration(new SpacingDecoration(this, R.dimen.space_micro));
        ((BRecyclerView) ((CoordinatorRecyclerBinding) binding).toolbarBinding.groupListView)
                .setAdapter(groupAdapter);
        mcqAdapter = new ItemAdapter(1, this, false);
        mcqAdapter.controller = new SubjectMcqCallback(this, 2);
        mcqAdapter.retryCallback = new SubjectMcqCallback(this, 3);
        ((CoordinatorRecyclerBinding) binding).listView
                .setLayoutManager(new BGridLayoutManager(getResources().getBoolean(R.bool.large_layout) || AppUtils2.isLandscape(this) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.grid_item_min_width), this) : 2));
        ((CoordinatorRecyclerBinding) binding).listView.addItemDecoration(new SpacingDecoration(this, R.dimen.space_micro));
        ((CoordinatorRecyclerBinding) binding).listView.setAdapter(mcqAdapter);
        ((CoordinatorRecyclerBinding) binding).listView.setOnLoadMoreListener(this);
        ((CoordinatorRecyclerBinding) binding).listView.setOnScrollListener(this);
        ((CoordinatorRecyclerBinding) binding).listView.setOnScrollStateChangerListener(this);
        appBarLayout.addOnOffsetChangedListener(new FilterChangeDispatcher(this, 1));
        // Both adapters must exist before this point, because loadPage and bindSubject call
        // showLoading, showEmpty and reset on them.
        if (subject == null) {
            loadPage();
        } else {
            bindSubject(subject);
        }
    }

    @Override 
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_parent_sub_cat, menu);
        // The search view can only attach to the search action once the menu is inflated, so it is
        // tied to the item here.
        getSearchView().setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    /**
     * Disposes every running job before the super call so no result is delivered to this destroyed
     * screen. Then it clears the subject and paging counters.
     */
    @Override
    public final void onDestroy() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        if (remoteSubscription != null && !remoteSubscription.isDisposed()) {
            remoteSubscription.dispose();
        }
        if (pageSubscription != null && !pageSubscription.isDisposed()) {
            pageSubscription.dispose();
        }
        if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
            resumeSubscription.dispose();
        }
        if (countSubscription != null && !countSubscription.isDisposed()) {
            countSubscription.dispose();
        }
        subject = null;
        queryOffset = 0;
        pageIndex = 0;
        searchThreshold = 0;
        super.onDestroy();
    }

    /**
     * Re-queries in the background only when a subject is set, no search text is present and items
     * are already shown. The job lives in resumeSubscription, which reloadList cancels.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (subject != null && AppUtils.isAnyBlank(mcqAdapter.pendingTag) && mcqAdapter.otherItemCount > 0) {
            if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
                resumeSubscription.dispose();
            }
            SubjectMcqTask task = new SubjectMcqTask(this, 1);
            Single single = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            SubjectMcqListObserver observer = new SubjectMcqListObserver(this, 6);
            single.subscribe(observer);
            resumeSubscription = observer;
        }
    }

    /**
     * Far down the list it first jumps to twice the visible threshold, so the smooth scroll covers
     * only a short distance. For example, with a threshold of 5 and the first visible item at 300,
     * it jumps to 10 and then animates to 0. The app bar is expanded as well.
     */
    public final void scrollToTop() {
        int scrollThreshold = ((CoordinatorRecyclerBinding) binding).listView.getVisibleThreshold() * 2;
        if (((CoordinatorRecyclerBinding) binding).listView.getFirstVisibleItemPosition() > scrollThreshold) {
            ((CoordinatorRecyclerBinding) binding).listView.scrollToPosition(scrollThreshold);
        }
        ((CoordinatorRecyclerBinding) binding).listView.smoothScrollToPosition(0);
        ((AppBarLayout) ((CoordinatorRecyclerBinding) binding).toolbarBinding.appBarLayout).setExpanded(true, true);
    }
}
