/*
 * Shows the user's favorite MCQs, read from the local quiz database, in a paged grid. The list can
 * be searched by text and filtered by a subject chosen from the options menu, and ad rows and
 * banners are placed around it. Each background load wraps a FavoriteMcqLoader in
 * Single.fromCallable on the io scheduler and hands the result to a FavoriteMcqObserver on the
 * main thread. Each kind of load keeps its own subscription field, so a new request disposes the
 * older one of that kind, and onDestroy disposes them all. Changing the search text or the subject
 * goes through onAdsRefresh, which clears the paging counters, empties the adapter and starts
 * loadFavorites again.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import app.data2.QuizRepository;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.material.appbar.AppBarLayout;

import app.quiz.adapter.QuizListAdapter;

import java.util.ArrayList;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;

import app.model.Category;

import app.callbacks2.FavoriteMcqListener;
import app.callbacks2.FavoriteMcqLoader;
import app.callbacks2.FavoriteMcqObserver;
import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

public class FavoriteMcqActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {
    public static final int FIRST_PAGE = 0;
    public final QuizRepository repository = new QuizRepository();
    /**
     * Each subscription field holds the observer of the latest request of its kind, so it can be
     * disposed before it is replaced and again in onDestroy.
     */
    public FavoriteMcqObserver searchSubscription;
    public DisposableSingleObserver loadMoreSubscription;
    public FavoriteMcqObserver refreshSubscription;
    public FavoriteMcqObserver menuSubscription;
    public FavoriteMcqObserver resumeSubscription;
    public Menu optionsMenu;
    public QuizListAdapter adapter;
    /**
     * onCreate sets this to the "unavailable" string, and onOptionsItemSelected replaces it with
     * the chosen menu item's title.
     */
    public String title = "";
    public int pageOffset = 0;
    /**
     * Zero means no subject filter. onOptionsItemSelected sets it from the tapped menu item's id,
     * so the subject menu items use subject ids as their item ids.
     */
    public int subjectId = 0;
    public int pageCount;
    /**
     * onLoadMore compares the adapter's content-row count against this value, and onAdsRefresh
     * sets it back to zero.
     */
    public int totalItems;
    public int pageIndex;
    public String pendingQuery = "";

    // Whether an adapter ad may be inserted at the current item position
    public static boolean canShowAdapterAd(FavoriteMcqActivity activity) {
        boolean show = false;
        try {
            Profile profile = BActivity.userProfile;
            // Each ad and profile condition must hold, fewer ad rows must be shown than the
            // configured maximum, and the content-row count must be a multiple of the ad position.
            // For example, with position 10, 20 rows gives 20 % 10 == 0, so true, while 25 rows
            // gives false. Any exception, including the ArithmeticException from a zero position,
            // leaves the result false.
            if (profile != null && !profile.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd()
                    && BActivity.userProfile.getAdConfig().showAdapterAd()
                    && activity.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.adapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition() == 0 && BActivity.isOnline) {
                show = true;
            }
        } catch (Exception ignored) {
        }
        return show;
    }

    // Whether the first adapter ad may be inserted (no ad shown yet but items present)
    public static boolean canShowFirstAdapterAd(FavoriteMcqActivity activity) {
        boolean show = false;
        try {
            Profile profile = BActivity.userProfile;
            // Unlike canShowAdapterAd, there is no multiple-of-position check here, so the first
            // ad can go in after any number of content rows.
            if (profile != null && !profile.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd()
                    && BActivity.userProfile.getAdConfig().showAdapterAd()
                    && activity.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                QuizListAdapter quizAdapter = activity.adapter;
                if (quizAdapter.itemTypeBCount <= 0 && quizAdapter.otherItemCount > 0 && BActivity.isOnline) {
                    show = true;
                }
            }
        } catch (Exception ignored) {
        }
        return show;
    }

    @Override
    public void onFinished() {
        // A tablet gets as many columns as fit the item width, and a phone gets one. onReset below
        // always uses the computed count.
        binding.listView.setSpanCount(
                getResources().getBoolean(R.bool.isTablet) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_width), this) : 1);
    }

    @Override
    public void onBackPressed() {
        try {
            // With search open, the first back press scrolls to the top if the list is scrolled,
            // and a later one closes the search. Neither leaves the screen.
            if (getSearchView() != null && getSearchView().isSearchOpen()) {
                if (binding.listView.canScrollVertically(-1)) {
                    scrollToTop();
                } else {
                    getSearchView().closeSearch();
                }
                return;
            }
            if (binding.listView.canScrollVertically(-1)) {
                scrollToTop();
                return;
            }
        } catch (Exception e) {
            // The exception is recorded and control falls through to exitToHome, so a failure here
            // still leaves the screen.
            App.getInstance().getCrashlytics().recordException(e);
        }
        exitToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        setToolbarSubtitle(getString(R.string.click_and_hold_to_select_multiple));

        disableToolbarScroll();

        title = getString(R.string.fv_unavailable);
        // No row is current until the user taps or scrolls over an Mcq.
        adapter = new QuizListAdapter(1);
        adapter.current = null;
        // The same listener type serves as both the adapter's retry callback and the
        // pull-to-refresh handler below.
        adapter.retryCallback = new FavoriteMcqListener(this);
        // Several columns are used on a tablet or in landscape, otherwise one column.
        binding.listView.setLayoutManager(new BGridLayoutManager(getResources().getBoolean(R.bool.isTablet) || AppUtils2.isLandscape(this) ?
                AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_width), this) : 1));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.grid_spacing));
        binding.listView.setAdapter(adapter);
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new FavoriteMcqListener(this));
        // Registers this activity with the base class as the receiver of onFinished and onReset.
        orientationListener = this;

        loadFavorites();
    }

    @Override
    public void onReset() {
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_width), this));
    }

    @Override
    public void refreshAds() {
        // onAdsRefresh resets and reloads the list. The banner containers are then emptied before
        // loadAds requests new banners, so old banner views do not stay in them.
        onAdsRefresh();

        if (bottomBannerContainer != null) {
            bottomBannerContainer.removeAllViews();
        }
        if (topBannerContainer != null) {
            topBannerContainer.removeAllViews();
        }
        loadAds();
    }

    @Override
    public void onItemClick(int position, View view) {
        try {
            // A row that is not an Mcq fails the cast, and the catch ignores that click.
            adapter.current = (Mcq) adapter.getItem(position);
            Intent intent = new Intent(this, McqActivity.class);
            intent.putExtra("subjectId", ((Mcq) adapter.current).getSubjectId());
            intent.putExtra("subjectName", ((Mcq) adapter.current).getSubjectName());
            intent.putExtra("mcqId", ((Mcq) adapter.current).getMcqId());
            startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_subject, menu);
        getSearchView().setMenuItem(menu.findItem(R.id.item_search));

        // Called here because loadSubjectMenu returns early until optionsMenu is set.
        loadSubjectMenu();

        return true;
    }

    @Override
    public void onDestroy() {
        // All pending loads are disposed so no observer reaches the activity after it is
        // destroyed. The list's adapter is then detached.
        if (searchSubscription != null && !searchSubscription.isDisposed()) {
            searchSubscription.dispose();
        }
        if (loadMoreSubscription != null && !loadMoreSubscription.isDisposed()) {
            loadMoreSubscription.dispose();
        }
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        if (menuSubscription != null && !menuSubscription.isDisposed()) {
            menuSubscription.dispose();
        }
        if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
            resumeSubscription.dispose();
        }
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item and the already-selected subject are ignored. Any other item becomes the
        // subject filter, and onAdsRefresh reloads the list with it.
        if (item.getItemId() != R.id.item_search && subjectId != item.getItemId()) {
            subjectId = item.getItemId();
            title = item.getTitle().toString();
            onAdsRefresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when content rows are already shown. Any earlier resume load is disposed
        // first, so only the latest result is delivered.
        if (adapter.otherItemCount > 0) {
            if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
                resumeSubscription.dispose();
            }
            Single observable = Single.fromCallable(new FavoriteMcqLoader(this, 2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            FavoriteMcqObserver observer = new FavoriteMcqObserver(this, 3);
            observable.subscribe(observer);
            resumeSubscription = observer;
        }
    }

    public final void loadFavorites() {
        // A pending resume load is cancelled so its result cannot arrive after this load's result.
        if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
            resumeSubscription.dispose();
        }
        adapter.showLoading();
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        Single observable = Single.fromCallable(new FavoriteMcqLoader(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        FavoriteMcqObserver observer = new FavoriteMcqObserver(this, 0);
        observable.subscribe(observer);
        refreshSubscription = observer;
    }

    @Override
    public void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) {
            requestBottomBannerAd(getString(R.string.adapter_banner_ad_id));
        }
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(R.string.upper_adapter_banner_ad_id));
        }
    }

    @Override
    public void onAdsRefresh() {
        pendingQuery = "";
        // Search text and paging counters return to zero before the adapter is cleared, so
        // queryFavorites starts again from the first rows.
        pageIndex = totalItems = 0;
        // The next page is read from this row offset (FavoriteMcqLoader 1), so it starts again too.
        pageCount = 0;
        adapter.reset();
        loadFavorites();
        // Runs follow-up UI task 6 on the main handler after a 100 ms delay.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 6), 100L);
    }

    public final void scrollToTop() {
        ((TextView) binding.toolbarBinding.subtitleView).setVisibility(View.GONE);
        // When the list is far down, it first jumps to twice the visible threshold so the smooth
        // scroll covers only a short distance. For example, with threshold 5 and first visible row
        // 40, it jumps to row 10 and then scrolls smoothly to 0.
        int threshold = 2 * binding.listView.getVisibleThreshold();
        if (binding.listView.getFirstVisibleItemPosition() > threshold) {
            binding.listView.scrollToPosition(threshold);
        }
        binding.listView.smoothScrollToPosition(0);
        ((AppBarLayout) binding.toolbarBinding.appBarLayout).setExpanded(true, true);
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The subtitle is hidden at the first row. Below it, the subtitle shows the title of the
        // first visible Category or the subject name of the first visible Mcq, and that row is
        // stored in the adapter as selectedItem or current.
        if (visibleItemCount <= 0) {
            return;
        }
        ((TextView) binding.toolbarBinding.subtitleView).setVisibility(binding.listView.firstVisibleItemPosition > 0 ? View.VISIBLE : View.GONE);
        if (adapter.getItem(binding.listView.firstVisibleItemPosition) == null) {
            return;
        }
        if (adapter.getItem(binding.listView.firstVisibleItemPosition) instanceof Category) {
            adapter.selectedItem = (Category) adapter.getItem(binding.listView.firstVisibleItemPosition);
            ((TextView) binding.toolbarBinding.subtitleView).setText(adapter.selectedItem.getTitle());
        } else if (adapter.getItem(binding.listView.firstVisibleItemPosition) instanceof Mcq) {
            adapter.current = (Mcq) adapter.getItem(binding.listView.firstVisibleItemPosition);
            ((TextView) binding.toolbarBinding.subtitleView).setText(((Mcq) adapter.current).getSubjectName());
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The query is trimmed before it is compared, so a change that only adds or removes
        // surrounding whitespace does not reload the list.
        if (!adapter.pendingTag.equals(query.trim())) {
            adapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (!adapter.pendingTag.equals(newText.trim())) {
            adapter.pendingTag = newText.trim();

            onAdsRefresh();
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        // Once the loaded content rows reach totalItems, no request is made and the adapter's
        // loading flag is set instead.
        if (adapter.otherItemCount >= totalItems) {
            adapter.loading = true;
            return;
        }
        loadFavorites();
    }

    public final ArrayList queryFavorites(int page) {
        // The subject filter only applies while no search text is entered
        String clause = AppUtils.isAnyBlank(adapter.pendingTag) && subjectId > 0 ? " and subject_id=" + subjectId : "";
        // For example, with empty search text and subjectId 7, " and subject_id=7" is added. With
        // the search text "cell", no subject clause is added and both LIKE patterns become
        // "%cell%". Rows are ordered newest favorite first, with 50 rows per call.
        String sql = "select * from tbl_mcq where (quiz like ? or subject_name like ?)" + clause + " and is_favorite and lang_id=? order by datetime(fvt_updated_at) desc limit ? offset ?";
        // The values bind in order to the five placeholders: two LIKE patterns, language id, limit
        // and offset. The page argument is therefore used directly as a row offset.
        return QuizRepository.queryMcqs(sql, new Object[]{"%" + adapter.pendingTag + "%", "%" + adapter.pendingTag + "%", userProfile.getLangId(), 50, page});
    }

    public final void loadSubjectMenu() {
        // Returns until the options menu exists, and onCreateOptionsMenu calls this again once it
        // does.
        if (optionsMenu == null) return;
        if (menuSubscription != null && !menuSubscription.isDisposed()) {
            menuSubscription.dispose();
        }
        Single observable = Single.fromCallable(new FavoriteMcqLoader(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        FavoriteMcqObserver observer = new FavoriteMcqObserver(this, 1);
        observable.subscribe(observer);
        menuSubscription = observer;
    }

}
