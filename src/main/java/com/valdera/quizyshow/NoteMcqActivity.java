/*
 * Lists the user's notes on MCQs, read from tbl_mcq, as a searchable, paged grid with subjects
 * chosen from the options menu and ad rows mixed in. Every load runs a NoteMcqLoader callable on
 * the io scheduler and hands its result to a NoteMcqResultCallback on the main thread. Each kind
 * of load has its own subscription field, which is disposed before reuse and again in onDestroy.
 * Search text, held in the adapter's pendingTag, and subject choice both go through onAdsRefresh,
 * which resets paging and fetches again, while onResume reloads a list that already has items.
 * Tapping a note opens McqActivity, and scrolling keeps the toolbar header on the subject of the
 * topmost visible row.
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

import app.callbacks2.UiTaskRunnable;
import app.callbacks2.NoteMcqLoader;
import app.callbacks2.NoteMcqCallbacks;
import app.callbacks2.NoteMcqResultCallback;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

/**
 * The activity is its own search, ad, scroll, item-click and load-more listener for the list view.
 */
public class NoteMcqActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {

    /**
     * Cleared by onAdsRefresh; the search text that queryNotes uses lives in
     * noteAdapter.pendingTag instead.
     */
    public String pendingQuery = "";
    /**
     * One handle per kind of load: searchSubscription for list pages and resumeSubscription for
     * onResume reloads. Each is disposed in onDestroy.
     */
    public NoteMcqResultCallback backSubscription, searchSubscription, resumeSubscription;
    public DisposableSingleObserver loadSubscription;
    /**
     * Title of the chosen subject; onCreate starts it as the all-subjects string.
     */
    public String screenTitle = "";
    public NoteMcqResultCallback topicSubscription;
    /**
     * subjectFilterId holds the chosen subject's menu item id, and 0 means no filter because
     * queryNotes only adds one above 0. offset and totalCount restart at 0 on every refresh.
     */
    public int totalCount, pageIndex, pageNumber = 0, subjectFilterId = 0, offset;
    public Menu optionsMenu;
    public QuizListAdapter noteAdapter;
    public static final int INITIAL_VALUE = 0;
    /**
     * queryNotes calls the static QuizRepository.queryMcqs directly rather than going through this
     * instance.
     */
    public final QuizRepository noteQueryHelper = new QuizRepository();

    // True when an ad row may be placed at the current list position.
    public static boolean shouldShowAdapterAd(NoteMcqActivity activity) {
        boolean show = false;
        try {
            // Every condition must hold. With ad position 8 and maximum 2, 16 notes and one ad row
            // give true, while 12 notes give false. Any exception, including a zero position in
            // the modulo, yields false.
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.noteAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.noteAdapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0 && isOnline) {
                show = true;
            }
        } catch (Exception e) {}
        return show;
    }

    // True when the list has items but no ad row yet.
    public static boolean shouldShowFirstAdapterAd(NoteMcqActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.noteAdapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd()) {
                // There is no position check here: the first ad row is allowed once a note is
                // loaded, and never after an ad row exists.
                if (activity.noteAdapter.itemTypeBCount <= 0 && activity.noteAdapter.otherItemCount > 0 && isOnline) {
                    show = true;
                }
            }
        } catch (Exception e) {}
        return show;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarSubtitle(getString(R.string.your_note));
        disableToolbarScroll();
        screenTitle = getString(R.string.all_subjects);
        noteAdapter = new QuizListAdapter(2);
        // current starts null, so no note is selected until a click or a scroll sets it.
        noteAdapter.current = null;
        // Retry and pull-to-refresh each use their own NoteMcqCallbacks.
        noteAdapter.retryCallback = new NoteMcqCallbacks(this);
        // A phone in portrait gets one column; tablets and landscape screens get as many columns
        // of max_item_width as fit.
        binding.listView.setLayoutManager(new BGridLayoutManager(!getResources().getBoolean(R.bool.is_tab) && !AppUtils2.isLandscape(this) ? 1 : AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.max_item_width), this)));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.list_item_margin));
        binding.listView.setAdapter(noteAdapter);
        // The list reports paging, clicks and scrolling back to this activity.
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) getSearchView().setOnQueryTextListener(this);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        binding.refreshLayout.setOnRefreshListener(new NoteMcqCallbacks(this));
        orientationListener = this;
        // The first page is fetched right away, without waiting for the menu-driven subject load.
        fetchNotes();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, optionsMenu);
        getSearchView().setMenuItem(optionsMenu.findItem(R.id.menu_search));
        getSearchView().setMenuItem(optionsMenu.findItem(R.id.action_search));
        // Subjects load only from here on, because loadSubjects returns while optionsMenu is null.
        loadSubjects();
        return true;
    }

    public final void loadSubjects() {
        if (optionsMenu == null) return;
        // Disposing the older subject load keeps a stale result from arriving after a newer one.
        if (topicSubscription != null && !topicSubscription.isDisposed()){
            topicSubscription.dispose();
        }
        Single source = Single.fromCallable(new NoteMcqLoader(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NoteMcqResultCallback callback = new NoteMcqResultCallback(this, 4);
        source.subscribe(callback);
        topicSubscription = callback;
    }

    @Override
    public final void loadAds() {
        // Each banner is requested on its own, depending only on its own ad-config switch.
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) requestBottomBannerAd(getString(R.string.admob_adapter_banner_id));
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) requestTopBannerAd(getString(R.string.admob_upper_adapter_banner_id));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a list that already has items is reloaded on return, through a separate loader and
        // callback; an empty list is left to the normal fetch.
        if (noteAdapter.otherItemCount > 0) {
            if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
                resumeSubscription.dispose();
            }
            Single source = Single.fromCallable(new NoteMcqLoader(this, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            NoteMcqResultCallback callback = new NoteMcqResultCallback(this, 2);
            source.subscribe(callback);
            resumeSubscription = callback;
        }
    }

    @Override
    public final void onAdsRefresh() {
        // Resets the paging counters and the adapter but keeps noteAdapter.pendingTag and
        // subjectFilterId, so the next fetch applies the new filter from offset 0.
        pendingQuery = "";
        offset = totalCount = INITIAL_VALUE;
        noteAdapter.reset();
        fetchNotes();
        // A UiTaskRunnable is posted to run 100 ms later on the main handler.
        getMainHandler().postDelayed(new UiTaskRunnable(this, 13), 100);
    }

    public final void fetchNotes() {
        // A pending resume reload is dropped first so that it can't deliver after this page load.
        if (resumeSubscription != null && !resumeSubscription.isDisposed()){
            resumeSubscription.dispose();
        }
        // The loading row is shown, then any previous page load is disposed so only the newest one
        // arrives.
        noteAdapter.showLoading();
        if (searchSubscription != null && !searchSubscription.isDisposed()){
            searchSubscription.dispose();
        }
        Single source = Single.fromCallable(new NoteMcqLoader(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NoteMcqResultCallback callback = new NoteMcqResultCallback(this, 0);
        source.subscribe(callback);
        searchSubscription = callback;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Only a change in the trimmed text resets and reloads; the text is stored in the adapter,
        // where queryNotes reads it.
        if (!noteAdapter.pendingTag.equals(query.trim())) {
            noteAdapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Each keystroke that changes the trimmed text restarts the list from the first page.
        if (!noteAdapter.pendingTag.equals(newText.trim())) {
            noteAdapter.pendingTag = newText.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final void onLoadMore() {
        // Once all totalCount notes are loaded, the adapter's loading flag is set instead of
        // fetching; with 50 of 120 loaded, the next page is fetched.
        if (noteAdapter.otherItemCount >= totalCount){
            noteAdapter.loading = true;
        }
        else {
            fetchNotes();
        }
    }

    @Override
    public final void onFinished() {
        // Tablets get the computed column count; every other device gets one column.
        binding.listView.setSpanCount(getResources().getBoolean(R.bool.is_tab) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.max_item_width), this) : 1);
    }

    public final void scrollToTop() {
        ((TextView) binding.toolbarBinding.headerTitle).setVisibility(View.GONE);
        // With a visible threshold of 5 and the first visible row at 200, the list jumps to row 10
        // and smooth-scrolls from there.
        int threshold = binding.listView.getVisibleThreshold() * 2;
        // Jump near the top first so the smooth scroll stays short.
        if (binding.listView.getFirstVisibleItemPosition() > threshold) {
            binding.listView.scrollToPosition(threshold);
        }
        binding.listView.smoothScrollToPosition(0);
        ((AppBarLayout) binding.toolbarBinding.appBar).setExpanded(true, true);
    }

    @Override
    public final void onBackPressed() {
        try {
            // With search open, Back first scrolls to the top, and only a Back press made at the
            // top closes the search. Without search, Back scrolls to the top before it leaves the
            // screen.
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
        }
        catch (Exception e){
            // A failure here is reported to Crashlytics, and Back then leaves through exitToHome.
            App.getInstance().getCrashlytics().recordException(e);
        }
        exitToHome();
    }

    public final ArrayList queryNotes(int offset) {
        // Matches the tag in the question, the note text or the subject name.
        String query = "select * from tbl_mcq where (quiz like ? or note_txt like ? or subject_name like ?)";
        // The subject filter is skipped while searching, so a search spans every subject.
        if (AppUtils.isAnyBlank(noteAdapter.pendingTag) && subjectFilterId > 0){
            query += " and subject_id="+subjectFilterId;
        }
        // Only questions in the user's language with a non-empty note and a positive note_id count
        // as notes.
        query += " and lang_id=? and note_txt is not null and note_txt !='' and note_id>0";
        // Newest note edits come first, 50 per page. The offset parameter, not the field, picks
        // the page, so offset 100 returns rows 101 to 150.
        query += " order by datetime(note_updated_at) desc limit ? offset ?";
        Object[] selectionArgs = {"%" + noteAdapter.pendingTag + "%", "%" + noteAdapter.pendingTag + "%", "%" + noteAdapter.pendingTag + "%",
                userProfile.getLangId(), 50, offset};
        return QuizRepository.queryMcqs(query, selectionArgs);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu item ids double as subject ids; the search item and the current subject do not
        // reload.
        if (item.getItemId() == R.id.menu_search || subjectFilterId == item.getItemId()){
            return super.onOptionsItemSelected(item);
        }
        subjectFilterId = item.getItemId();
        screenTitle = item.getTitle().toString();
        onAdsRefresh();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // All five subscriptions are disposed and the adapter is detached before the base class
        // tears down.
        if (backSubscription != null && !backSubscription.isDisposed()){
            backSubscription.dispose();
        }
        if (loadSubscription != null && !loadSubscription.isDisposed()){
            loadSubscription.dispose();
        }
        if (searchSubscription != null && !searchSubscription.isDisposed()){
            searchSubscription.dispose();
        }
        if (topicSubscription != null && !topicSubscription.isDisposed()){
            topicSubscription.dispose();
        }
        if (resumeSubscription != null && !resumeSubscription.isDisposed()){
            resumeSubscription.dispose();
        }
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onItemClick(int position, View view) {
        try {
            // Rows that are not an Mcq, such as a Category header, fail the cast and the click is
            // ignored.
            noteAdapter.current = (Mcq) noteAdapter.getItem(position);
            // McqActivity receives the subject id and name and the question id of the tapped note.
            Intent intent = new Intent(this, McqActivity.class);
            intent.putExtra("subjectId", ((Mcq) noteAdapter.current).getSubjectId());
            intent.putExtra("subjectName", ((Mcq) noteAdapter.current).getSubjectName());
            intent.putExtra("mcqId", ((Mcq) noteAdapter.current).getMcqId());
            startActivity(intent);
        }
        catch (Exception e){}
    }

    @Override
    public final void onReset() {
        // Always uses the computed column count, even on phones.
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.max_item_width), this));
    }

    @Override
    public final void onScrolled(int offset, int total, int dy) {
        // Nothing is updated while the list is empty.
        if (total <= 0) return;
        ((TextView) binding.toolbarBinding.headerTitle).setVisibility(binding.listView.firstCompletelyVisibleItemPosition > 0 ? View.VISIBLE : View.GONE);
        // The header is shown only once the first fully visible row is past position 0; a null row
        // stops before its text is set.
        if (noteAdapter.getItem(binding.listView.firstCompletelyVisibleItemPosition) == null) return;
        // A Category row puts its title in the header, while an Mcq row becomes current and puts
        // its subject name there.
        if (noteAdapter.getItem(binding.listView.firstCompletelyVisibleItemPosition) instanceof Category)
        {
            noteAdapter.selectedItem = (Category) noteAdapter.getItem(binding.listView.firstCompletelyVisibleItemPosition);
            ((TextView) binding.toolbarBinding.headerTitle).setText(noteAdapter.selectedItem.getTitle());
        }
        else if (noteAdapter.getItem(binding.listView.firstCompletelyVisibleItemPosition) instanceof Mcq)
        {
            noteAdapter.current = (Mcq) noteAdapter.getItem(binding.listView.firstCompletelyVisibleItemPosition);
            ((TextView) binding.toolbarBinding.headerTitle).setText(((Mcq) noteAdapter.current).getSubjectName());
        }
    }

}
