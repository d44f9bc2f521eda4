/*
 * Lists the sections of one book passed in as JSON, lets the user filter them with a search query,
 * and returns the tapped section to the caller as the result. The list adapter and the total item
 * count are static, so they outlive this screen, and a reopened screen reuses items it already
 * loaded instead of fetching them again. Search, paging, retry, pull-to-refresh and ad refresh all
 * load through reloadPages, which cancels any request still running so only the newest response
 * reaches the adapter. onResume builds the adapter on first use and restores the selection from
 * the section passed in.
 */
package com.valdera.quizyshow;

import app.quiz.adapter.TopicListAdapter;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;
import app.ads.RetryCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import callbacks.ActivityTask;
import app.callbacks2.ResponseHandler;
import app.callbacks2.UiTaskRunnable;

import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.BookSection;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils2;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.pdf.PdfStore;

import io.reactivex.Single;

import app.registry.BackgroundCallable;

import io.reactivex.schedulers.Schedulers;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;

import app.binding.CoordinatorRecyclerBinding;

public class PdfPageActivity extends BActivity<CoordinatorRecyclerBinding>
    implements OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener,
    RetryCallback {

    /**
     * Static, so it survives this activity being destroyed; onResume creates it only while it is
     * still null, and onDestroy only detaches it from the list.
     */
    public static TopicListAdapter pageAdapter;
    /**
     * Total item count shared like the adapter; zero means unknown, and the progress code then
     * reports zero rather than dividing by it.
     */
    public static int totalItemCount;
    public BookItem pdf;
    /**
     * Looked up in onResume to restore how far the saved section has been read.
     */
    public final PdfStore progressStore = new PdfStore(21);
    /**
     * Section parsed from the "pageJson" extra; onResume compares item ids against it to pick the
     * highlighted row.
     */
    public BookSection savedPage = null;
    public BookSection currentPage;
    public int loadedPageCount = 0;
    /**
     * Subscription of the latest load, kept so the next load and onDestroy can dispose it.
     */
    public ResponseHandler pageRequest = null;
    public int selectedIndex = 0;

    @Override
    public final void onScrolled(int itemCount, int id2, int start2) {
        // Progress is the last visible position plus one, minus itemTypeBCount, as a percentage of
        // totalItemCount. For example, last visible position 9, itemTypeBCount 2 and a total of 40
        // give (10 - 2) * 100 / 40 = 20.
        if (pageAdapter != null) {
            int progress = 0;
            if (totalItemCount > 0) {
                progress =
                    (((binding.listView.getLastVisibleItemPosition() + 1) - pageAdapter.itemTypeBCount) * 100) / totalItemCount;
            }
            setLoadingProgress(progress, true, true);
        }
    }

    public final void reloadPages() {
        pageAdapter.showLoading();
        // Disposing the previous subscription drops its response, so a slow earlier query cannot
        // overwrite the list after a newer one has started.
        if (pageRequest != null) {
            if (!pageRequest.isDisposed()) {
                pageRequest.dispose();
            }
        }
        // The callable runs on the io scheduler, and the handler receives its result on the main
        // thread, where the adapter may be touched.
        Single request = Single.fromCallable(new BackgroundCallable(this, 9))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseHandler handler = new ResponseHandler(this, 11);
        request.subscribe(handler);
        pageRequest = handler;
    }

    @Override
    public final boolean onQueryTextSubmit(String q) {
        // Search can fire before the first onResume; calling it here builds the adapter so the
        // next line does not dereference null.
        if (pageAdapter == null) {
            onResume();
        }
        // The query is compared after trimming, so repeating it or adding only spaces triggers no
        // reload. A changed query clears the adapter before loading so old rows are not mixed with
        // new ones.
        if (!pageAdapter.pendingTag.equals(q.trim())) {
            pageAdapter.pendingTag = q.trim();
            pageAdapter.reset();
            reloadPages();
        }
        return true;
    }

    @Override
    public final void onLoadMore() {
        // Once the loaded items reach the reported total (say 40 of 40), no further request is
        // made; otherwise the next batch is fetched.
        int totalLoaded = pageAdapter.otherItemCount + pageAdapter.itemTypeACount;
        if (totalLoaded >= totalItemCount) {
            pageAdapter.loading = true;
        } else {
            reloadPages();
        }
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        // Same rule as submit: each change to the trimmed text reloads, and each reload cancels
        // the one before it.
        if (pageAdapter == null) {
            onResume();
        }
        if (!pageAdapter.pendingTag.equals(s.trim())) {
            pageAdapter.pendingTag = s.trim();
            pageAdapter.reset();
            reloadPages();
        }
        return true;
    }

    @Override
    public final void onFinished() {
        // On tablets the column count is derived from the screen and the grid column width; phones
        // use a single column.
        binding.listView.setSpanCount(
            getResources().getBoolean(R.bool.isTablet) ? AppUtils2.getGridColumnCount(
                (int) getResources().getDimension(R.dimen.grid_column_width), this) : 1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CoordinatorRecyclerBinding coordinatorRecyclerBinding =
            CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        binding = coordinatorRecyclerBinding;
        setContentView(coordinatorRecyclerBinding.root);
        disableToolbarScroll();
        Intent intent = getIntent();
        BookSection section;
        // If either extra fails to parse, the method returns before the list listeners, search and
        // refresh are wired up.
        try {
            pdf = AppConstants.gson.fromJson(intent.getStringExtra("pdfJson"), BookItem.class);
            section =
                AppConstants.gson.fromJson(intent.getStringExtra("pageJson"), BookSection.class);
            savedPage = section;
        } catch (Exception ignored) {
            return;
        }
        // When neither extra parsed there is nothing to show, so setup stops here.
        if (pdf == null && section == null) {
            return;
        }
        setToolbarSubtitle(pdf.getName());
        // Unlike onFinished, landscape phones also get the computed multi-column grid at start.
        binding.listView.setLayoutManager(new BGridLayoutManager(
            getResources().getBoolean(R.bool.isTablet) || AppUtils2.isLandscape(this) ? AppUtils2.getGridColumnCount(
                (int) getResources().getDimension(R.dimen.grid_column_width), this) : 1));
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.Red));
        binding.refreshLayout.setOnRefreshListener(new ActivityTask(this, 0));
        orientationListener = this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        getSearchView().setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public final void onDestroy() {
        if (pageRequest != null) {
            if (!pageRequest.isDisposed()) {
                pageRequest.dispose();
            }
        }
        // The static adapter outlives this activity, so it is detached from this screen's list
        // here.
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On first use only, a fresh adapter starts with no selection, an empty filter and a zero
        // total, and the progress display is reset to match.
        if (pageAdapter == null) {
            pageAdapter = new TopicListAdapter(this);
            pageAdapter.clearOnDetach = false;
            pageAdapter.selectedIndex = -1;
            if(pdf != null)
                pageAdapter.showPlaceText = pdf.showPlace();
            pageAdapter.pendingTag = "";
            totalItemCount = 0;
            setLoadingProgress(0, false, false);
        }
        // A reused adapter retries through this screen, not the one that built it.
        pageAdapter.retryCallback = this;
        binding.listView.setAdapter(pageAdapter);
        // With nothing loaded yet there is nothing to restore, so a load is started and the rest
        // of the method is skipped.
        if (pageAdapter.otherItemCount + pageAdapter.itemTypeACount <= 0) {
            reloadPages();
            return;
        }
        // Iterates over a copy of the items. Every BookSection is visited, so currentPage ends as
        // the last one; only the section whose id equals the saved one gets its seen progress from
        // progressStore and becomes selectedIndex.
        ArrayList<Object> items = new ArrayList<>(pageAdapter.items);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BookSection) {
                currentPage = (BookSection) pageAdapter.getItem(i);
                if (savedPage != null && currentPage.getId().equals(savedPage.getId())) {
                    currentPage.setSeenProgress(progressStore.findPage(currentPage.getId(),
                        pdf.getPdfId(), pdf.getLangId()).getSeenProgress());
                    selectedIndex = i;
                }
            }
        }
        pageAdapter.selectedIndex = selectedIndex;
        // Redraws the adapter's range so the selection shows, then scrolls to it.
        pageAdapter.notifyItemRangeChanged(pageAdapter.rangeStart, pageAdapter.rangeCount);
        binding.listView.scrollToPosition(selectedIndex);
        setToolbarTitle(pdf.getTextTypes());
        int progress = 0;
        if (totalItemCount > 0) {
            progress =
                (((binding.listView.getLastVisibleItemPosition() + 1) - pageAdapter.itemTypeBCount) * 100) / totalItemCount;
        }
        setLoadingProgress(progress, false, false);
        // Toolbar scrolling is enabled only once there are loaded items to scroll.
        if (pageAdapter.otherItemCount > 0) {
            enableToolbarScroll();
        }
    }

    @Override
    public final void retry() {
        reloadPages();
    }

    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) {
            requestBottomBannerAd(getString(R.string.banner_admob));
        }
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(R.string.upper_banner));
        }
    }

    @Override
    public final void onAdsRefresh() {
        // The count, progress and adapter are all cleared and fetched again; the task posted 100
        // ms later runs after the reload has started.
        totalItemCount = 0;
        setLoadingProgress(0, false, false);
        pageAdapter.reset();
        reloadPages();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 17), 100);
    }

    @Override
    public final void onReset() {
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount(
            (int) getResources().getDimension(R.dimen.grid_column_width), this));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Taps on null rows or on rows that are not sections are ignored.
        if (pageAdapter.getItem(position) == null || !(pageAdapter.getItem(
            position) instanceof BookSection)) {
            return;
        }
        pageAdapter.currentNode = (BookSection) pageAdapter.getItem(position);
        Intent intent = getIntent();
        // The chosen section goes back in the same "pageJson" extra that was read at start, with
        // result code -1, which is Activity.RESULT_OK.
        intent.putExtra("pageJson", AppConstants.gson.toJson(pageAdapter.currentNode));
        setResult(-1, intent);
        finish();
    }
}
