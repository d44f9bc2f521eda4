/*
 * Lists languages fetched page by page from the API in a grid, with a search box, and lets the
 * user pick one. Each load calls ApiService.getLanguages on the io scheduler with the loaded row
 * count as offset, a page size of 10 and the search text, and hands the result to a
 * LanguageObserver on the main thread. Changing the search text goes through onAdsRefresh, which
 * resets the progress, the adapter and the item total, then reloads. Tapping an active language
 * stores its id as the adapter's selection, redraws the old and new rows, and slides in the save
 * button held in titleView. Tapping an inactive language only shows its "coming" message.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.callbacks.ClickListener;

import androidx.core.content.ContextCompat;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;

import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.SubjectItem;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import toast.ToastHelper;

import app.quiz.adapter.SelectionAdapter;

import java.util.ArrayList;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;

import app.network.ApiService;

import app.callbacks2.LanguageCallback;
import app.callbacks2.LanguageObserver;
import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

public class LanguageActivity extends BActivity<CoordinatorRecyclerBinding> implements OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {
    public static final int DEFAULT_LANGUAGE = 0;
    /**
     * While true, back presses only show a toast and the screen stays open. resetHintButton clears
     * it.
     */
    public boolean hintShown;
    public SelectionAdapter languageAdapter;
    public LanguageObserver loadSubscription;
    public LanguageObserver refreshSubscription;

    public int pageIndex = DEFAULT_LANGUAGE;
    /**
     * Zero until a load reports a total. onLoadMore and the scroll progress both depend on it.
     */
    public int totalItems = DEFAULT_LANGUAGE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // The subtitle wording depends on whether the profile already has a language.
        setToolbarSubtitle(userProfile.getLanguage() != null ? getString(R.string.select_another_language) : getString(R.string.select_your_language));
        getIntent().getBooleanExtra("isFromSplash", false);

        disableToolbarScroll();

        languageAdapter = new SelectionAdapter(this);
        // LanguageCallback serves as both the retry action and the pull-to-refresh handler.
        languageAdapter.retryCallback = new LanguageCallback(this);
        binding.listView.setLayoutManager(new BGridLayoutManager(getResources().getBoolean(R.bool.isTablet) || AppUtils2.isLandscape(this) ?
                AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_width), this) : 1));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.card_padding));
        binding.listView.setAdapter(languageAdapter);
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new LanguageCallback(this));
        orientationListener = this;

        // Taps on the save button go to a ClickListener with action code 10.
        binding.titleView.setOnClickListener(new ClickListener(this, 10));
        loadLanguages();
    }

    @Override
    public void onFinished() {
        binding.listView.setSpanCount(
                getResources().getBoolean(R.bool.isTablet) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_width), this) : 1);
    }

    @Override
    public void onReset() {
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_width), this));
    }

    @Override
    public void onItemClick(int position, View view) {
        try {
            // Positions outside the content rows, such as a loading row, are ignored.
            if (position < 0 || position >= languageAdapter.otherItemCount) {
                return;
            }
            languageAdapter.item = (SubjectItem) languageAdapter.getItem(position);
            SubjectItem boundItem = (SubjectItem) languageAdapter.item;
            if (boundItem == null) return;
            // An inactive language cannot be selected, and its message is shown only when it is
            // not blank.
            if (!boundItem.isActive()) {
                if (!AppUtils.isAnyBlank(((SubjectItem) languageAdapter.item).getComingMsg())) {
                    ToastHelper.show(this, R.drawable.ic_like, 1, ((SubjectItem) languageAdapter.item).getComingMsg());
                }
                return;
            }
            // The save button is reset and animated in only when the tap picks a different
            // language and the button is hidden.
            if (!((SubjectItem) languageAdapter.getItem(position)).getId().equals((String) languageAdapter.currentSelection) && binding.titleView.getVisibility() == View.GONE) {
                resetHintButton();
                AppUtils2.animateViewAndNotify(this, binding.titleView, R.anim.slide_down);
            }
            // Refresh the previously selected row
            int index = -1;
            // Finds the row of the previous selection so it can be redrawn without its selected
            // state. The index stays -1 when no row matches.
            ArrayList items = languageAdapter.items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && ((SubjectItem) items.get(i)).getId().equals((String) languageAdapter.currentSelection)) {
                    index = i;
                    break;
                }
            }
            languageAdapter.notifyItemChanged(index);
            // The new id is stored before the tapped row is redrawn, so that row binds as
            // selected.
            languageAdapter.currentSelection = ((SubjectItem) languageAdapter.getItem(position)).getId();
            languageAdapter.notifyItemChanged(position);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_subject, menu);
        getSearchView().setMenuItem(menu.findItem(R.id.item_search));
        return true;
    }

    @Override
    public void onDestroy() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onAdsRefresh() {
        totalItems = LanguageActivity.DEFAULT_LANGUAGE;
        // The progress bar goes back to zero together with the total.
        setLoadingProgress(LanguageActivity.DEFAULT_LANGUAGE, true, false);
        languageAdapter.reset();
        loadLanguages();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 7), 100L);
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (languageAdapter.otherItemCount <= 0) {
            return;
        }
        // Shows loaded rows plus one as a percentage of the total. For example, 9 rows of 40 gives
        // (9 + 1) * 100 / 40 = 25. With no total yet, 0 is passed.
        setLoadingProgress(totalItems > 0 ? (languageAdapter.otherItemCount + 1) * 100 / totalItems : totalItems, true, false);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The search text is trimmed before it is compared, so whitespace-only edits do not
        // reload.
        if (!languageAdapter.pendingTag.equals(query.trim())) {
            languageAdapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (!languageAdapter.pendingTag.equals(newText.trim())) {
            languageAdapter.pendingTag = newText.trim();

            onAdsRefresh();
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        // Once every reported language is loaded, no request is made and the adapter's loading
        // flag is set instead.
        if (languageAdapter.otherItemCount >= totalItems) {
            languageAdapter.loading = true;
            return;
        }
        loadLanguages();
    }

    public final void loadLanguages() {
        languageAdapter.showLoading();
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        // The save button is hidden on each load and comes back only after the user taps a
        // different language.
        binding.titleView.setVisibility(View.GONE);
        ApiService apiService = App.getInstance().getApiService();
        // The offset is the number of content rows already shown. For example, 20 loaded rows
        // gives offset 20 for the next page of 10, filtered by the search text.
        Single observable = apiService.getLanguages(languageAdapter.otherItemCount, 10, languageAdapter.pendingTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LanguageObserver observer = new LanguageObserver(this, 0);
        observable.subscribe(observer);
        loadSubscription = observer;
    }

    public final void resetHintButton() {
        // Skipped while the activity is finishing, so its views are not updated then.
        if (finishing) return;
        hintShown = false;
        binding.titleView.setBackgroundResource(R.color.button_background);
        binding.titleView.setText(getString(R.string.save_language));
    }

    @Override
    public void onBackPressed() {
        if (hintShown) {
            ToastHelper.show(this, R.drawable.ic_like, 1, getString(R.string.tap_to_continue));
            return;
        }
        super.onBackPressed();
    }

}
