/*
 * Shows stored webs in a grid, filtered by the search text kept in adapter.pendingTag, and pages
 * through them with RxJava loads. Each load is a Single from NewsLoadTask that runs on the io
 * scheduler and delivers to a WebListObserver on the main thread. Each kind of request keeps its
 * own observer, so a new request disposes the previous one of that kind, and onDestroyView
 * disposes all of them. Tapping a web's icon fills a popup with its pages, and tapping a web or
 * popup page opens it in WebActivity or through its own intent. When an intent is launched,
 * openWeb then runs a StoreTask.
 */
package app.mcq.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.quiz.adapter.SearchAdapter;
import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.BaseAdFragment;
import app.ads.OnLoadMoreListener;
import app.ads.OnScrollStateChangeListener;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.Web;
import com.valdera.network.pojo.WebPageItem;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.WebActivity;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import io.reactivex.Single;
import app.data2.QuizRepository;
import app.binding.ListBinding;
import decoration.SpacingDecoration;
import model.PageItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.push.StoreTask;
import toast.ToastHelper;

import java.util.ArrayList;

/**
 * The fragment is its own click, item-click, load-more and scroll listener for both the grid and
 * the popup list, so onClick and onItemClick serve both.
 */
public class SearchFragment extends BaseAdFragment<ListBinding> implements AppConstants,
                                                                           OnLoadMoreListener,
                                                                           AdTrackable,
                                                                           OnScrollStateChangeListener,
                                                                           AdLoadable,
                                                                           View.OnClickListener
{
    /**
     * Built lazily by defaultWebCategory() and cleared in onDestroyView, so the next view builds
     * it again with getString.
     */
    public Category defaultWebCategory;
    public int loadedCount   = 0;
    /**
     * Upper bound on adapter.otherItemCount while the search text is blank; onLoadMore stops once
     * the count reaches it, so at 0 any non-negative count stops paging.
     */
    public       int      filteredLimit = 0;
    public final QuizRepository database;
    public final int      pageLimit     = 50;
    /**
     * Page counter, set back to 0 by resetSearch and onDestroyView.
     */
    public       int      pageIndex;
    /**
     * Like filteredLimit, but for when there is search text.
     */
    public       int      resultLimit   = 0;
    public       PageItem selectedItem;
    
    /**
     * Used by onResume for its reload; loadFirstPage disposes it, so a stale reload cannot land
     * after a fresh load.
     */
    public       WebListObserver firstPageDisposable;
    public       WebListObserver loadDisposable;
    public       WebListObserver searchDisposable;
    public       WebListObserver openDisposable;
    public       WebListObserver resetDisposable;
    public SearchAdapter adapter;
    public int lastSpanCount;
    public int pendingCount;
    // Web ids of the local pages shown, so an online page skips entries already listed.
    public final ArrayList<String> items = new ArrayList<>();

    
    /**
     * The repository is created once per fragment and kept final, so every query in queryPages
     * goes through the same instance.
     */
    public SearchFragment() {
        database = new QuizRepository();
        lastClickTime = 0L;
    }

    /**
     * Elapsed-realtime stamp of the last accepted click, used to drop taps within 500 ms of it.
     */
    public long lastClickTime;
    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within half a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) { return; }
        else {
            // Only accepted clicks move the stamp, so a steady burst of taps is measured from the
            // first accepted one.
            lastClickTime = SystemClock.elapsedRealtime();
        }

        // The view tag holds the adapter position as text; a missing tag, out-of-range index or
        // non-Web item throws, leaves current null and ends the click below.
        try {
            adapter.current = (Web) adapter.items.get(AppUtils.parseIntOrZero(v.getTag().toString()));
        } catch (Exception e) {
            adapter.current = null;
        }
        if (adapter.current == null) { return; }
        // The icon opens the popup of the web's pages instead of opening the web itself.
        if (v.getId() == R.id.page_icon) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).initPopupWindow();
                ((MainActivity) getActivity()).popupRecycler.setOnItemClickListener(this);
                ((MainActivity) getActivity()).popupWindow.showAsDropDown(v);
                // The helper is cleared and given the current search text before it is refilled
                // with this web's pages.
                AppConstants.helper.reset();
                AppConstants.helper.pendingTag = adapter.pendingTag;


                if (adapter.current != null) {
                    for (WebPageItem item : adapter.current.getWebPage()) {
                        // One PageItem per WebPageItem; after the loop selectedItem holds the last
                        // one built, and onItemClick overwrites it when a popup row is tapped.
                        selectedItem = new PageItem(AppUtils.parseIntOrZero(item.getId()),
                                                    adapter.current.getWebId(),
                                                    adapter.current.getLangId(),
                                                    adapter.current.getCountryId(),
                                                    item.getName(),
                                                    item.getWebUrl(),
                                                    item.getUri(),
                                                    item.getAction());

                        AppConstants.helper.addItem(selectedItem);
                    }

                    // The helper is told of the changed range only once, after all pages are
                    // added, instead of once per item.
                    AppConstants.helper.notifyItemRangeChanged(AppConstants.helper.rangeStart, AppConstants.helper.rangeCount);
                }
            }

            return;
        }

        // When isAnyBlank reports the action or uri blank, the web opens in WebActivity by its id.
        // Otherwise its own action and uri are launched and openWeb runs.
        if (AppUtils.isAnyBlank(adapter.current.getAction(), adapter.current.getUri())) {
            Intent intent = new Intent(v.getContext(), WebActivity.class);
            intent.putExtra("webId", adapter.current.getWebId());
            v.getContext().startActivity(intent);
        } else {
            // The launched intent is also kept in BActivity.pendingIntent.
            BActivity.pendingIntent = new Intent(adapter.current.getAction(), Uri.parse(adapter.current.getUri()));
            v.getContext().startActivity(BActivity.pendingIntent);
            openWeb(adapter.current.getWebId(), null, adapter.current.getLangId(), adapter.current.getCountryId());
        }
    }

    /**
     * True only for a signed-in, unpaid, online user whose ad config allows main-list ads, under
     * the max ad count, and at a slot position. Example: position 10 and 20 other items gives 20 %
     * 10 = 0, so true; 25 items gives 5, so false. A zero position throws ArithmeticException and,
     * like a null config or adapter, is caught and returns false.
     */
    public static boolean canShowMainAd(SearchFragment fragment) {
        try {
            return BActivity.userProfile != null
                   && !BActivity.userProfile.isPaid()
                   && BActivity.isOnline
                   && BActivity.userProfile.canRequestAds()
                   && BActivity.userProfile.getAdConfig().showAd()
                   && BActivity.userProfile.getAdConfig().showMainAdapterAd()
                   && fragment.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd()
                   && fragment.adapter.otherItemCount % BActivity.userProfile.getAdConfig().getMainAdapterAdPosition() == 0
                   && BActivity.isOnline;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Same gates as canShowMainAd but without the position check; true only when no ad item is
     * shown yet and at least one other item is.
     */
    public static boolean canShowEmptyAd(SearchFragment fragment) {
        try {
            return BActivity.userProfile != null
                   && !BActivity.userProfile.isPaid()
                   && BActivity.isOnline
                   && BActivity.userProfile.canRequestAds()
                   && BActivity.userProfile.getAdConfig().showAd()
                   && BActivity.userProfile.getAdConfig().showMainAdapterAd()
                   && fragment.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd()
                   && fragment.adapter.itemTypeBCount <= 0
                   && fragment.adapter.otherItemCount > 0
                   && BActivity.isOnline;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Landscape or the config flag gives a column count from the char_width dimension; otherwise
     * the grid falls back to 2 columns, matching the choice made in onViewCreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getContext() == null) { return; }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || AppUtils2.getConfigBoolean(getContext())) {
            binding.recyclerView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.char_width), getContext()));
        } else {
            binding.recyclerView.setSpanCount(2);
        }
    }

    /**
     * Builds the view binding by hand: the inflated root is the SwipeRefreshLayout and is passed
     * as both root and refresh layout.
     */
    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        int id = R.id.recyclerView;
        BRecyclerView recyclerView = (BRecyclerView) ViewBindings.findChildViewById(v, id);
        if (recyclerView == null) {
            // A layout without the recycler view fails here with its resource name rather than
            // later with a bare null.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }

        binding = new ListBinding((SwipeRefreshLayout) v, recyclerView, (SwipeRefreshLayout) v);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        // Each pending load is disposed before the view goes, so no result reaches a destroyed
        // binding.
        if (searchDisposable != null && !searchDisposable.isDisposed()) { searchDisposable.dispose(); }
        if (resetDisposable != null && !resetDisposable.isDisposed()) { resetDisposable.dispose(); }

        if (loadDisposable != null && !loadDisposable.isDisposed()) { loadDisposable.dispose(); }

        if (openDisposable != null && !openDisposable.isDisposed()) { openDisposable.dispose(); }

        if (firstPageDisposable != null && !firstPageDisposable.isDisposed()) { firstPageDisposable.dispose(); }

        // Counters and the cached category go back to their start values; items and resultLimit
        // are left to resetSearch.
        defaultWebCategory = null;
        loadedCount = 0;
        pageIndex = 0;
        filteredLimit = 0;
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh and reload both run a full reset, although onViewCreated disables the
     * refresh layout.
     */
    @Override
    public void onRefresh() { resetSearch(); }

    @Override
    public void onReload() { resetSearch(); }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only with blank search text and a list that already has items, so a filtered
        // result is not replaced on return.
        if (AppUtils.isAnyBlank(adapter.pendingTag) && getActivity() != null && adapter.otherItemCount > 0) {
            if (firstPageDisposable != null && !firstPageDisposable.isDisposed()) { firstPageDisposable.dispose(); }

            // A reload still in flight is disposed above first, so two reloads never both deliver.
            firstPageDisposable = new WebListObserver(this, 0) ;

            Single.fromCallable(new NewsLoadTask(this, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(firstPageDisposable) ;
        }
    }

    /**
     * With the category built here, whose id is 0, queryPages adds neither the parent_id filter
     * nor the use_count filter.
     */
    public Category defaultWebCategory() {
        if (defaultWebCategory == null) {
            defaultWebCategory = new Category(0,
                                              getString(R.string.subscribed),
                                              0);
        }

        return defaultWebCategory;
    }

    @Override
    public void onScrolled(int direction, int newState, int currentPageScrollProgress) {
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything below needs a context; without one the view stays empty and no load starts.
        if (getContext() == null) { return; }
        binding.refreshLayout.setEnabled(false);
        // Column count follows the same rule as onConfigurationChanged, using the current
        // orientation.
        binding.recyclerView.setLayoutManager(new BGridLayoutManager(AppUtils2.getConfigBoolean(getContext()) || AppUtils2.isLandscape(getContext()) ? AppUtils2.getGridColumnCount((int)getResources().getDimension(R.dimen.char_width),getContext()) : 2));
        binding.recyclerView.addItemDecoration(new SpacingDecoration(getContext(),R.dimen.fab_margin));
        // The adapter exists only from here on; the click, resume and search callbacks read it and
        // assume this has run.
        binding.recyclerView.setAdapter(adapter = new SearchAdapter(getContext(), this));
        binding.recyclerView.setOnLoadMoreListener(this);
        binding.recyclerView.setOnItemClickListener(this);
        binding.recyclerView.setOnScrollListener(this);
        binding.recyclerView.setOnScrollStateChangerListener(this);
        loadFirstPage();
    }

    /**
     * Serves both the first load and each load-more. It shows the loading row, replaces any
     * pending list load, and subscribes a new NewsLoadTask.
     */
    public void loadFirstPage() {
        if (firstPageDisposable != null && !firstPageDisposable.isDisposed()) { firstPageDisposable.dispose(); }

        adapter.showLoading();
        if (loadDisposable != null && !loadDisposable.isDisposed()) { loadDisposable.dispose(); }

        loadDisposable = new WebListObserver(this, 2);

        Single.fromCallable(new NewsLoadTask(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadDisposable);
    }


    /**
     * Returns one page of webs, with a detached fragment getting an empty list. On the first page
     * (offset 0 or less) it also picks one top web and puts it at index 0. Example: limit 50 at
     * offset 0 can return 51 rows, the top web plus 50 others. The language id falls back to "0"
     * when there is no profile.
     */
    public ArrayList<Web> queryPages(int limit, int next_offset) {
        if (isDetached()) { return new ArrayList<>(); }

        Web web = null;
        // The top web is only picked for the first page
        if (next_offset <= 0 && defaultWebCategory().getId() >= 0) {
            // Blank search text picks the non-ad, new web with the most time_spent. Text instead
            // matches it against the name, parent and search-key columns or any page name.
            if (AppUtils.isAnyBlank(adapter.pendingTag)) {
                web = database.findWebByQuery(adapter.pendingTag,
                        "select * from tbl_web where is_ad=0 and is_new=1 and lang_id=? and is_removed=0"
                                + (defaultWebCategory().getId() > 0
                                        ? " and parent_id=" + defaultWebCategory().getId()
                                        : (defaultWebCategory().getId() < 0 ? " and use_count>0" : "")) + " order by time_spent desc limit 1",
                        BActivity.userProfile == null ? "0" : BActivity.userProfile.getLangId());
            } else {
                web = database.findWebByQuery(adapter.pendingTag,
                        "select * from tbl_web tw where is_ad=0 and is_new=1 and lang_id=? and is_removed=0 and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? or parent_search_key like ? or search_key like ? or exists (select id from tbl_web_page where name like ? and web_id=tw.web_id and lang_id=tw.lang_id)) order by time_spent desc limit 1",
                        BActivity.userProfile == null ? "0" : BActivity.userProfile.getLangId(),
                        ("%" + adapter.pendingTag + "%"),
                        ("%" + adapter.pendingTag + "%"),
                        ("%" + adapter.pendingTag + "%"),
                        ("%" + adapter.pendingTag + "%"),
                        ("%" + adapter.pendingTag + "%"),
                        ("%" + adapter.pendingTag + "%"),
                        ("%" + adapter.pendingTag + "%"));
            }
        }

        ArrayList<Web> pages;
        // The page query excludes the top web by id, binding "0" when there is none. It orders
        // rows with is_new=0, new rows with both uri and action, and new ads ahead of the rest,
        // each group by most recent last_used_at.
        if (AppUtils.isAnyBlank(adapter.pendingTag)) {
            pages = database.queryWebs(
                    adapter.pendingTag,
                    "select * from tbl_web where id!=? and lang_id=? and is_removed=0"
                            + (defaultWebCategory().getId() > 0
                                    ? " and parent_id=" + defaultWebCategory().getId()
                                    : (defaultWebCategory().getId() < 0 ? " and use_count>0" : "")) + " order by case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?",
                    web == null ? "0" : web.getId(),
                    BActivity.userProfile != null ? BActivity.userProfile.getLangId() : "0",
                    limit,
                    next_offset);
        } else {
            // Each of the seven LIKE placeholders gets the search text wrapped in %, so "quiz"
            // binds "%quiz%" and matches it anywhere in the column.
            pages = database.queryWebs(
                    adapter.pendingTag,
                    "select * from tbl_web tw where id!=? and lang_id=? and is_removed=0 and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? or parent_search_key like ? or search_key like ? or exists (select id from tbl_web_page where name like ? and web_id=tw.web_id and lang_id=tw.lang_id)) order by case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?",
                    web == null ? "0" : web.getId(),
                    BActivity.userProfile != null ? BActivity.userProfile.getLangId() : "0",
                    ("%" + adapter.pendingTag + "%"),
                    ("%" + adapter.pendingTag + "%"),
                    ("%" + adapter.pendingTag + "%"),
                    ("%" + adapter.pendingTag + "%"),
                    ("%" + adapter.pendingTag + "%"),
                    ("%" + adapter.pendingTag + "%"),
                    ("%" + adapter.pendingTag + "%"),
                    limit,
                    next_offset);
        }

        if (web != null) { pages.add(0, web); }

        return pages;
    }

    /**
     * Starts a new search from the first page: it zeroes the counters, forgets the listed web ids,
     * empties the adapter and loads again. Any failure is caught and shown as an error toast.
     */
    public void resetSearch() {
        try {
            // Refresh or reload can arrive before onViewCreated has made the adapter; this check
            // makes that a no-op.
            if (adapter == null) { return; }
            loadedCount = 0;
            pageIndex = 0;
            resultLimit = 0;
            filteredLimit = 0;
            items.clear();
            adapter.reset();
            loadFirstPage();
        } catch (Exception e) {
            ToastHelper.show(getContext(), 2131231021, Toast.LENGTH_LONG, getString(R.string.err_failed));
        }
    }
    @Override
    public void onLoadMore() {
        // Paging stops once the item count reaches the limit for the current mode. Example: blank
        // text, filteredLimit 100 and 100 items ends paging and leaves loading set; 80 items loads
        // more.
        if ((AppUtils.isAnyBlank(adapter.pendingTag) && adapter.otherItemCount >= filteredLimit)
            || (!AppUtils.isAnyBlank(adapter.pendingTag) && adapter.otherItemCount >= resultLimit)) {
            adapter.loading = true;
            return;
        }

        loadFirstPage();
    }

    @Override
    public boolean onBackPressed() {
        // Without a binding or activity, back is passed through at once.
        if (binding == null || getActivity() == null) { return true; }
        // Back passes through only when already at the top and MainActivity's backPressed flag is
        // set. Otherwise the list scrolls to the top and expands the app bar, and false keeps the
        // fragment.
        if (binding.recyclerView.firstVisibleItemPosition == 0) {
            if (((MainActivity) getActivity()).backPressed) {
                return true;
            }
        }
        binding.recyclerView.smoothScrollToPosition(0);
        ((BActivity) getActivity()).appBarLayout.setExpanded(true, true);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Comparing trimmed text means added or removed outer spaces, such as "abc " after "abc",
        // do not restart the search.
        if(!adapter.pendingTag.equals(newText.trim())) {
            adapter.pendingTag = newText.trim();
            resetSearch();
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Same rule as onQueryTextChange, so submitting text that is already applied does not
        // reload.
        if(!adapter.pendingTag.equals(query.trim())) {
            adapter.pendingTag = query.trim();
            resetSearch();
        }

        return true;
    }

    /**
     * Runs a StoreTask for the opened web or page, with a null pageId when a whole web was opened.
     * A newer call disposes the pending one.
     */
    public void openWeb(String webId, String pageId, String langId, String countryId) {
        if (openDisposable != null && !openDisposable.isDisposed()) {
            openDisposable.dispose();
        }
        openDisposable = new WebListObserver(this, 4);

        // Unlike the list loads, which observe on the main thread, this both subscribes and
        // observes on the io scheduler.
        Single.fromCallable(new StoreTask(this, webId, pageId, langId, countryId, 1)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(openDisposable);
    }

    /**
     * Handles a tap on a popup page: reads the PageItem from the helper at that position, and an
     * index or cast failure ends the tap.
     */
    @Override
    public void onItemClick(int position, View view) {
        try {
            selectedItem = (PageItem) AppConstants.helper.getItem(position);
        }catch (Exception e) {
            selectedItem = null;
        }

        if (selectedItem == null) { return; }


        // Same choice as onClick: a page missing its action or uri opens in WebActivity by page id
        // as text. Otherwise its intent is launched and openWeb runs with the page id.
        if (AppUtils.isAnyBlank(selectedItem.getAction(), selectedItem.getUri())) {
            Intent intent = new Intent(view.getContext(), WebActivity.class);
            intent.putExtra("pageId", "" + selectedItem.getId());
            view.getContext().startActivity(intent);
        } else {
            BActivity.pendingIntent = new Intent(selectedItem.getAction(), Uri.parse(selectedItem.getUri()));
            view.getContext().startActivity(BActivity.pendingIntent);
            openWeb(selectedItem.getWebId(), selectedItem.getId() + "", selectedItem.getLangId(), selectedItem.getCountryId());
        }

    }
}
