/*
 * Shows a grid of McqProgress entries for one subject and returns the tapped entry to the caller
 * as the "mcqType" extra with RESULT_OK. The list lives in a static adapter. onResume either
 * builds it and starts a load, or, when it already holds items, refreshes the answered percentage
 * of the entry matching the incoming type and scrolls to it. Every load goes through reloadMcqs,
 * which cancels the running request first; search resets the adapter before calling it, and
 * load-more calls it while fewer than totalCount items are loaded. The toolbar progress is the
 * share of totalCount the user has scrolled past.
 */
package com.valdera.quizyshow;

import app.firebase.installation.DispatchingCallback;

import androidx.core.content.ContextCompat;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.McqProgress;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import app.quiz.adapter.McqTypeAdapter;

import java.util.ArrayList;

import app.util.AppHelper;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;
import app.ads.RetryCallback;

import app.mcq.ui.PdfListener;

import app.callbacks2.ResponseHandler;
import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class McqTypeActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener,
        AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener, RetryCallback {
    // Static: a later instance of this screen reuses the already loaded list
    public static McqTypeAdapter adapter;
    /**
     * Filters the answered-question count in getAnsweredPercent, together with the user's language
     * and the type.
     */
    public String subjectId;
    public final CompositeDisposable disposables2 = new CompositeDisposable();
    public String mcqTextTypes;
    /**
     * Entry passed in by the caller; onResume matches it by getType() to choose the entry to
     * refresh and scroll to, and null skips the matching.
     */
    public McqProgress mcqType = null;
    public McqProgress selectedType = null;
    public int pageNumber = 0;
    /**
     * Handle of the load in flight; reloadMcqs and onDestroy dispose it so an older load's result
     * is not delivered after a new load starts or the screen is destroyed.
     */
    public DisposableSingleObserver loadDisposable = null;
    /**
     * Index of the last matching McqProgress found in onResume; it keeps its previous value when
     * nothing matches.
     */
    public int scrollPosition = 0;
    public int orderById = 1;
    /**
     * Static like the adapter so it stays paired with the reused list; onLoadMore compares the
     * loaded count against it, and zero turns off the progress percentage.
     */
    public static int totalCount = 0;

    /**
     * Counts rows of tbl_mcq the user has answered for this subject, language and type, and
     * returns them as a whole percentage of count: 15 answered of 60 gives 25, and 7 of 30
     * truncates to 23. Any exception, including division by a zero count, yields 0.
     */
    public final int getAnsweredPercent(int count, String type) {
        try {
            int totalAnswered = AppHelper.queryInt("select count(*) from tbl_mcq where subject_id=? and lang_id=? and is_user_ans and type=?",
                    subjectId, userProfile.getLangId(), type);
            return (totalAnswered * 100) / count;
        } catch (Exception e) {
        }
        return (0);
    }

    /**
     * Shows the loading row and cancels any earlier load. It then runs the PdfListener callable on
     * the io scheduler and hands the result to a ResponseHandler on the main thread; that handler
     * is kept as loadDisposable so the next call or onDestroy can cancel it.
     */
    public final void reloadMcqs() {
        adapter.showLoading();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        ResponseHandler responseHandler = new ResponseHandler(this, 8);
        Single.fromCallable(new PdfListener(2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseHandler);
        loadDisposable = responseHandler;
    }

    @Override
    public final void onFinished() {
        // Tablets get as many columns as item_min_width fits; phones go back to a single column
        // whatever the orientation.
        binding.listView.setSpanCount(getResources().getBoolean(R.bool.isTablet) ?
                AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_min_width), this) : 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        disableToolbarScroll();

        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subjectId");
        orderById = intent.getIntExtra("orderById", 1);
        mcqType = intent.getParcelableExtra("mcqType");
        mcqTextTypes = intent.getStringExtra("mcqTextTypes");
        setToolbarSubtitle(intent.getStringExtra("subjectName"));

        // A grid with fitted columns on tablets or in landscape, otherwise a single column.
        binding.listView.setLayoutManager(new BGridLayoutManager(getResources().getBoolean(R.bool.isTablet) ||
                AppUtils2.isLandscape(this) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_min_width), this) : 1));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.item_space_8dp));
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_teal_500));
        binding.refreshLayout.setOnRefreshListener(new DispatchingCallback(this, 26));

        orientationListener = this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        getSearchView().setMenuItem(menu.findItem(R.id.toolbar_search));
        return (true);
    }

    @Override
    public final void onDestroy() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // The static adapter outlives this activity, so it is detached from the list before the
        // view goes away.
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the first instance builds the adapter and resets totalCount and the progress; later
        // instances keep both.
        if (adapter == null) {
            adapter = new McqTypeAdapter(this);
            adapter.clearOnDetach = false;
            adapter.showRank = getIntent().getBooleanExtra("showPlace", false);
            adapter.pendingTag = "";
            totalCount = 0;
            setLoadingProgress(0, false, false);
        }
        // A reused adapter retries through this screen, not the one that built it.
        adapter.retryCallback = this;
        binding.listView.setAdapter(adapter);
        // An empty adapter starts a load; otherwise the existing items are reused without a
        // request.
        if (adapter.otherItemCount <= 0) {
            reloadMcqs();
        } else {
            // Iterates a copy of the items; the last McqProgress whose type equals the incoming
            // mcqType gets its answered percentage recomputed and becomes scrollPosition.
            ArrayList items = new ArrayList<>(adapter.items);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof McqProgress) {
                    selectedType = (McqProgress) adapter.getItem(i);
                    if (mcqType != null) {
                        if (selectedType.getType().equals(mcqType.getType())) {
                            McqProgress mcqType = (McqProgress) adapter.getItem(i);
                            mcqType.setSeenProgress(getAnsweredPercent(selectedType.getMcqCount(), selectedType.getType()));
                            scrollPosition = i;
                        }
                    }
                }
            }
            adapter.selectedIndex = scrollPosition;
            // Redraws the item range so the new selection and progress show.
            adapter.notifyItemRangeChanged(adapter.rangeStart, adapter.rangeCount);
            binding.listView.scrollToPosition(scrollPosition);
            // A blank mcqTextTypes gives the count with a singular or plural label, e.g. 1 becomes
            // "1 " plus label_mcq and 12 becomes "12 " plus label_mcqs; otherwise the count is
            // followed by mcqTextTypes.
            setToolbarTitle(AppUtils.isAnyBlank(mcqTextTypes) ?
                    (adapter.otherItemCount <= 1 ? adapter.otherItemCount + " " + getString(R.string.label_mcq) : adapter.otherItemCount + " " + getString(R.string.label_mcqs)) :
                    adapter.otherItemCount + " " + mcqTextTypes
            );
            // Items up to the last visible one, minus itemTypeBCount, as a percentage of
            // totalCount: last visible index 9, itemTypeBCount 2 and totalCount 40 give (10 − 2) ×
            // 100 / 40 = 20.
            int progressToDisplay = totalCount > 0 ? ((binding.listView.getLastVisibleItemPosition() + 1 -
                    adapter.itemTypeBCount) * 100) / totalCount : 0;
            setLoadingProgress(progressToDisplay, false, false);
            // Toolbar scrolling stays disabled, as set in onCreate, until the list has items.
            if (adapter.otherItemCount > 0) {
                enableToolbarScroll();
            }
        }
    }

    @Override
    public final void retry() {
        reloadMcqs();
    }

    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) {
            requestBottomBannerAd(getString(R.string.topic_page_admob_unit_id));
        }
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(R.string.topic_upper_page_banner_bottom));
        }
    }

    /**
     * Builds the adapter through onResume if needed, clears totalCount and the progress, empties
     * the adapter and starts a fresh load, then posts UiTaskRunnable to the main handler 100 ms
     * later.
     */
    @Override
    public final void onAdsRefresh() {
        if (adapter == null) {
            onResume();
        }
        totalCount = 0;
        setLoadingProgress(0, true, false);
        adapter.reset();
        reloadMcqs();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 9), 100);
    }

    @Override
    public final void onReset() {
        // Unlike onFinished, always uses the fitted column count, on phones too.
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_min_width), this));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Rows that are empty or are not McqProgress entries are ignored.
        if (adapter.getItem(position) == null) {
            return;
        }
        if (!(adapter.getItem(position) instanceof McqProgress)) {
            return;
        }

        adapter.selectedItem2 = (McqProgress) adapter.getItem(position);
        // The chosen entry goes back in the launching intent, so the caller receives its own
        // extras plus mcqType.
        Intent intent = getIntent();
        intent.putExtra("mcqType", adapter.selectedItem2);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public final boolean onQueryTextSubmit(String searchText) {
        if (adapter == null) {
            onResume();
        }
        // Only a changed trimmed query clears the adapter and reloads; repeating the same text
        // does nothing.
        if (!adapter.pendingTag.equals(searchText.trim())) {
            adapter.pendingTag = searchText.trim();
            adapter.reset();
            reloadMcqs();
        }
        return (true);
    }

    @Override
    public final void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (adapter != null && totalCount > 0) {
            // Same formula as in onResume, but based on the listener's totalItemCount; the
            // totalCount check avoids dividing by zero.
            int progressToDisplay = ((totalItemCount + 1 - adapter.itemTypeBCount) * 100) / totalCount;
            setLoadingProgress(progressToDisplay, true, true);
        }
    }

    @Override
    public final void onLoadMore() {
        if (adapter == null) {
            onResume();
        }
        // Once the loaded count reaches totalCount, no request is made; the adapter's loading flag
        // is set instead.
        if (adapter.otherItemCount >= totalCount) {
            adapter.loading = true;
        } else {
            reloadMcqs();
        }
    }

    @Override
    public final boolean onQueryTextChange(String searchText) {
        if (adapter == null) {
            onResume();
        }
        // Mirrors onQueryTextSubmit so the results follow each keystroke.
        if (!adapter.pendingTag.equals(searchText.trim())) {
            adapter.pendingTag = searchText.trim();
            adapter.reset();
            reloadMcqs();
        }
        return (true);
    }
}
