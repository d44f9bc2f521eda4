/*
 * Shows a paged, searchable list of stored notices and opens whatever each one points to. Rows
 * come from a local tbl_notice query that queryNotices runs in pages of 50. loadNotices,
 * loadTopicNotices and loadNoticeCount each run a NoticeLoadCallable on the io scheduler and
 * deliver its result to a NoticeCallback on the main thread. Each keeps that callback as a
 * Disposable, so starting a new run cancels the old one. Search text and the chosen menu category
 * both lead to onAdsRefresh, which clears counters and the adapter before loading again. Clicking
 * a notice launches an intent and marks it seen locally and, when flagged, on the server.
 */
package com.valdera.quizyshow;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import androidx.core.content.ContextCompat;

import io.reactivex.schedulers.Schedulers;

import app.quiz.adapter.NewsAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.callbacks2.NoticeActivityListener;
import app.callbacks2.NoticeCallback;
import app.callbacks2.NoticeLoadCallable;
import app.callbacks2.UiTaskRunnable;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.NotificationData;
import com.valdera.source.NoticeSyncCallback;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.CoordinatorRecyclerBinding;

import db.ActivityResultHolder;

import decoration.SpacingDecoration;

import dialogs.ConfigHolder;

import app.model.Category;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements the search, ad, scroll and load-more callbacks itself, so the list view and search
 * view call back into this one instance.
 */
public class NoticeActivity extends BActivity<CoordinatorRecyclerBinding> implements OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {

    public static final int INITIAL_VALUE = 0;
    /**
     * totalCount is the row total the list may reach: onLoadMore stops querying once
     * adapter.otherItemCount reaches it, and onScrolled divides by it.
     */
    public int totalCount, loadedCount, pendingCount, categoryId;
    public String selectedCategoryTitle, statusText = "";
    public final ActivityResultHolder database = new ActivityResultHolder(27);
    /**
     * Each kind of load keeps its own subscriber, so disposing one never cancels the others;
     * onDestroy disposes all of them.
     */
    public NoticeCallback countSubscriber, topicSubscriber;
    public NewsAdapter adapter;
    public Disposable subscription = null;
    private Disposable syncSubscription;
    public Menu optionsMenu;

    /**
     * True only when every ad condition holds and otherItemCount is a multiple of the configured
     * adapter ad position. For example, position 5 with 10 rows gives 10 % 5 == 0. Any exception,
     * including a null config or a zero position in the modulo, yields false.
     */
    public static boolean shouldShowAdapterAd(NoticeActivity activity) {
        boolean showAd = false;
        try {
            showAd = userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd() && activity.adapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.adapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0 && isOnline;
        } catch (Exception ignored) {
        }
        return showAd;
    }

    /**
     * Variant for the first inline ad. It passes only while no itemTypeB row exists yet and at
     * least one other row is loaded, with no modulo check; any exception yields false.
     */
    public static boolean shouldShowFirstAdapterAd(NoticeActivity activity) {
        boolean showAd = false;
        try {
            showAd = userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd() && activity.adapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.adapter.itemTypeBCount <= 0 && activity.adapter.otherItemCount > 0 && isOnline;
        } catch (Exception ignored) {
        }
        return showAd;
    }

    @Override
    public final void onScrolled(int visibleItemCount, int totalItemCount, int firstVisibleItemPos) {
        // With no rows there is nothing to label or measure, so the header is hidden and the
        // division below is never reached.
        if (adapter.otherItemCount <= 0) {
            ((TextView) binding.toolbarBinding.headerText).setVisibility(View.GONE);
            return;
        }
        // Scroll progress in percent, ad rows excluded
        int progress = this.totalCount > 0 ? ((firstVisibleItemPos + 1) - (this.adapter.itemTypeBCount + this.adapter.itemTypeACount)) * 100 / this.totalCount : this.totalCount;
        setLoadingProgress(progress, true, true);
        ((TextView) binding.toolbarBinding.headerText).setVisibility(this.binding.listView.firstVisibleItemPosition > 0 ? View.VISIBLE : View.GONE);
        // A null item leaves the header text unchanged; a Category or a NotificationData row sets
        // the header and the adapter's matching selection field.
        if (this.adapter.getItem(this.binding.listView.firstVisibleItemPosition) == null) return;
        if (this.adapter.getItem(this.binding.listView.firstVisibleItemPosition) instanceof Category) {
            adapter.selectedItem = (Category) adapter.getItem(binding.listView.firstVisibleItemPosition);
            ((TextView) binding.toolbarBinding.headerText).setText(adapter.selectedItem.getTitle());
        } else if (this.adapter.getItem(this.binding.listView.firstVisibleItemPosition) instanceof NotificationData) {
            this.adapter.currentItem = (NotificationData) this.adapter.getItem(this.binding.listView.firstVisibleItemPosition);
            ((TextView) binding.toolbarBinding.headerText).setText(adapter.currentItem.getHeader());
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        // Reloads only when the trimmed text actually changes, so resubmitting the same query does
        // not reset the list.
        if (!adapter.pendingTag.equals(s.trim())) {
            adapter.pendingTag = s.trim();
            onAdsRefresh();
        }
        return true;
    }

    public final void loadNotices() {
        adapter.showLoading();
        // Disposes the previous load first so a stale result cannot land after a newer one.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();

        NoticeCallback callback;
        // Runs the callable off the main thread and hands its result to the callback on the main
        // thread; the callback also serves as the Disposable kept in subscription.
        Single.fromCallable(new NoticeLoadCallable(this, 2))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback = new NoticeCallback(this, 0));
        subscription = callback;
    }

    @Override
    public final void onLoadMore() {
        // Once loaded rows reach totalCount no query is started; only the adapter's loading flag
        // is set.
        if (adapter.otherItemCount >= totalCount) {
            adapter.loading = true;
        } else loadNotices();
    }

    /**
     * Returns one page of up to 50 rows, newest updated_at first, starting at offset. The search
     * tag is matched with LIKE against title, message and topic_name; an empty tag becomes '%%',
     * which matches every non-null value. The category filter is appended only when the tag is
     * blank and a category above 0 is chosen, so a search spans all categories.
     */
    public final ArrayList queryNotices(int offset) {
        String sql = "select * from tbl_notice where " +
                "(title like ? or message like ? or topic_name like ?) and " +
                "(topic_id=0 or lang_id=?)" + (AppUtils.isAnyBlank(adapter.pendingTag) && categoryId > 0
                ? " and cat_id=" + categoryId : "") + " order by updated_at desc limit ? offset ?";

        return database.queryList(this, sql, new Object[]{
                "%" + adapter.pendingTag + "%", "%" + adapter.pendingTag + "%", "%" + adapter.pendingTag + "%",
                userProfile.getLangId(), 50, offset});
    }

    public final void loadTopicNotices() {
        // Needs the menu to exist; onCreateOptionsMenu sets optionsMenu before calling this.
        if (optionsMenu == null) return;
        if (topicSubscriber != null && !topicSubscriber.isDisposed()) topicSubscriber.dispose();
        NoticeCallback callback;
        Single.fromCallable(new NoticeLoadCallable(this, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback = new NoticeCallback(this, 1));
        topicSubscriber = callback;
    }

    public final void loadNoticeCount() {
        // Skips while the list is empty. It runs from onResume and after a notice could not be
        // opened.
        if (adapter.otherItemCount <= 0) return;
        if (countSubscriber != null && !countSubscriber.isDisposed()) countSubscriber.dispose();
        NoticeCallback callback;
        Single.fromCallable(new NoticeLoadCallable(this, 0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback = new NoticeCallback(this, 2));
        countSubscriber = callback;
    }

    public final void scrollToTop() {
        ((TextView) binding.toolbarBinding.headerText).setVisibility(View.GONE);
        // When far from the top, jumps to twice the visible threshold first so the smooth scroll
        // covers a short distance. For example, threshold 5 at position 80 jumps to 10, then
        // animates to 0.
        int maxPos = this.binding.listView.getVisibleThreshold() * 2;
        if (this.binding.listView.getFirstVisibleItemPosition() > maxPos) this.binding.listView.scrollToPosition(maxPos);
        this.binding.listView.smoothScrollToPosition(0);
        ((AppBarLayout) binding.toolbarBinding.appBar).setExpanded(true, true);
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        // Same rule as onQueryTextSubmit: live typing reloads only on a real change of the trimmed
        // text.
        if (!adapter.pendingTag.equals(s.trim())) {
            adapter.pendingTag = s.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final void onFinished() {
        // Uses the computed grid column count only when the flexible_layout resource is true, else
        // one column; onReset applies the computed count unconditionally.
        binding.listView.setSpanCount(getResources().getBoolean(R.bool.flexible_layout) ?
                AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.min_grid_width), this) : 1);
    }

    @Override
    public final void onBackPressed() {
        try {
            // While search is open, back first scrolls to the top, then closes search on a later
            // press once the list is at the top.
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
            // Failures are reported, and back still falls through to exitToHome.
            App.getInstance().getCrashlytics().recordException(e);
        }
        exitToHome();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarSubtitle(getString(R.string.menu_notice));
        disableToolbarScroll();
        adapter = new NewsAdapter(this);
        adapter.retryCallback = new NoticeActivityListener(this);
        // Uses a multi-column grid when flexible_layout is set or the screen is in landscape,
        // otherwise one column.
        binding.listView.setLayoutManager(new BGridLayoutManager(getResources().getBoolean(R.bool.flexible_layout) ||
                AppUtils2.isLandscape(this) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.min_grid_width), this) : 1));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.grid_spacing));
        binding.listView.setAdapter(adapter);
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) getSearchView().setOnQueryTextListener(this);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new NoticeActivityListener(this));
        orientationListener = this;
        // Called last because it uses the adapter and list wired up above.
        loadNotices();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_question, optionsMenu);
        getSearchView().setMenuItem(optionsMenu.findItem(R.id.action_search));
        // The topic load waits until here because loadTopicNotices returns early while optionsMenu
        // is null.
        loadTopicNotices();
        return true;
    }

    @Override
    public final void onDestroy() {
        // Disposes every pending load so no callback reaches a destroyed activity, then detaches
        // the adapter from the list.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();
        if (topicSubscriber != null && !topicSubscriber.isDisposed()) topicSubscriber.dispose();
        if (countSubscriber != null && !countSubscriber.isDisposed()) countSubscriber.dispose();
        if (syncSubscription != null && !syncSubscription.isDisposed()) syncSubscription.dispose();
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu item ids double as category ids. The search item and reselecting the current
        // category are ignored.
        if (item.getItemId() != R.id.action_search && categoryId != item.getItemId()) {
            categoryId = item.getItemId();
            selectedCategoryTitle = item.getTitle().toString();
            onAdsRefresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes counts each time the screen returns to the foreground.
        loadNoticeCount();
    }

    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) requestBottomBannerAd(getString(R.string.queryUpperBannerAd));
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) requestTopBannerAd(getString(R.string.queryBannerAd));
    }

    @Override
    public final void onAdsRefresh() {
        // Clears the status text and counters and empties the adapter before reloading, so the
        // next load starts from a fresh state. A UiTaskRunnable then runs 100 ms later on the main
        // handler.
        statusText = "";
        pendingCount = totalCount = 0;
        adapter.reset();
        loadNotices();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 14), 100);
    }

    @Override
    public final void onReset() {
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount(
                (int) getResources().getDimension(R.dimen.min_grid_width), this));
    }

    @Override
    public final void onItemClick(int position, View view) {
        try {
            // A row that is not a NotificationData fails the cast and leaves currentItem null,
            // which ends the click.
            adapter.currentItem = (NotificationData) adapter.getItem(position);
        } catch (Exception ignored) {
            adapter.currentItem = null;
        }
        if (adapter.currentItem == null) return;
        // An action or uri in the payload opens an implicit intent; if no activity handles it, the
        // error is swallowed.
        if (!AppUtils.isAnyBlank(adapter.currentItem.getHashMap().get("action")) || !AppUtils.isAnyBlank(adapter.currentItem.getHashMap().get("uri"))) {
            String uri = adapter.currentItem.getHashMap().get("uri");
            String action = adapter.currentItem.getHashMap().get("action");
            pendingIntent = new Intent(action, uri == null ? null : Uri.parse(uri));
            try {
                startActivity(pendingIntent);
            } catch (ActivityNotFoundException ignored) {
            }
        } else {
            try {
                // Otherwise the activityName entry names the class to start, with every payload
                // entry plus noticeId as extras. A missing name, unknown class or failed start
                // shows the notice text in a dialog instead and refreshes counts.
                Class<?> cls = Class.forName(Objects.requireNonNull(adapter.currentItem.getHashMap().get("activityName")));
                pendingIntent = new Intent(NoticeActivity.this, cls);
                for (String key : adapter.currentItem.getHashMap().keySet())
                    pendingIntent.putExtra(key, adapter.currentItem.getHashMap().get(key));
                pendingIntent.putExtra("noticeId", adapter.currentItem.getId());
                startActivity(pendingIntent);
            } catch (Exception ignored) {
                ConfigHolder.showMessageDialog(NoticeActivity.this, adapter.currentItem.getTitle(), adapter.currentItem.getMessage(),
                        getString(R.string.ok), null, null, true, null);
                loadNoticeCount();
            }
        }

        String noticeId = adapter.currentItem.getId();
        Disposable seenObserver;
        // Whichever branch ran, the notice is marked through NoticeSyncCallback on the io
        // scheduler and its system notification is cancelled.
        seenObserver = Completable.fromAction(new NoticeSyncCallback(noticeId, 3)).subscribeOn(Schedulers.io())
                .subscribe();
        AppUtils2.cancelNotification(NoticeActivity.this, adapter.currentItem.getTag(), adapter.currentItem.getId());
        // Server sync runs only for notices flagged to sync and not yet synced. A null syncId is
        // sent as an empty string, and any earlier sync call is disposed first.
        if (adapter.currentItem.shouldSync() && !adapter.currentItem.isSync()) {
            String id = adapter.currentItem.getId();
            String syncId = adapter.currentItem.getSyncId();

            try {
                if (syncSubscription != null && !syncSubscription.isDisposed()) syncSubscription.dispose();
                NoticeCallback callback;
                App.getInstance().getApiService().setUserNoticeSeen(id, syncId == null ? "" : syncId)
                        .doOnSuccess(new NoticeSyncCallback(id, 4))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback = new NoticeCallback(this, 3));
                syncSubscription = callback;
            } catch (Exception ignored) {
            }
        }
    }

}
