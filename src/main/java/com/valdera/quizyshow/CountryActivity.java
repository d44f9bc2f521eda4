/*
 * Shows a searchable, paged grid of countries and lets the user mark one of them as selected.
 * reloadCountries asks the API service for the next 10 countries after adapter.otherItemCount,
 * filtered by adapter.pendingTag, and hands the Single to a CountryActivityObserver with code 0.
 * At most one such request is kept, in pendingRequest. A changed search text or onAdsRefresh
 * resets the adapter and starts again from the top, while onLoadMore fetches further pages until
 * otherItemCount reaches totalCount. The chosen country's id lives in adapter.extra, and
 * onItemClick moves it and redraws both affected rows.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import androidx.core.content.ContextCompat;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.quiz.adapter.MembersAdapter;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import app.callbacks2.CountryActivityCallback;
import app.callbacks2.CountryActivityObserver;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.Country;
import com.valdera.utils.AppUtils2;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

import app.callbacks.ClickListener;

import tasks.DelayedRunnable;

import toast.ToastHelper;

import app.ads.AdLoadable;
import app.ads.OnLoadMoreListener;
import app.ads.AdTrackable;
import app.ads.DualCallback;

import java.util.ArrayList;

public class CountryActivity extends BActivity<CoordinatorRecyclerBinding> implements OnQueryTextListener, DualCallback,
        AdTrackable, AdLoadable, OnLoadMoreListener {

    public static final int INITIAL_VALUE = 0;

    public MembersAdapter adapter;

    public int pageIndex = 0;
    public int totalCount = 0;
    public boolean exitConfirmPending;

    public CountryActivityObserver pendingRequest;

    /**
     * Turns loaded rows into a percent of totalCount for the base loading bar. The parameter
     * totalCount shadows the field, so the field is read through this. Nothing happens until at
     * least one row is loaded. Example: 9 rows of 50 gives (9 + 1) * 100 / 50 = 20, and a
     * totalCount of 0 passes 0.
     */
    @Override
    public final void onScrolled(int count, int totalCount, int loadTime) {
        if (adapter.otherItemCount <= 0)
            return;

        int progress = this.totalCount > 0 ? (adapter.otherItemCount + 1) * 100 / this.totalCount : this.totalCount;
        super.setLoadingProgress(progress, true, false);
    }

    public CountryActivityObserver pendingActionRequest;

    /**
     * The offset is the number of rows already loaded, so a caller wanting the first page must
     * reset the adapter first, as onAdsRefresh does.
     */
    public final void reloadCountries() {
        adapter.showLoading();

        // Disposing the older request first keeps its response from being delivered after this
        // newer one and mixing pages.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        // onItemClick shows the hint only while the banner is GONE, so hiding it here lets the
        // next selection change show the hint again.
        binding.titleView.setVisibility(View.GONE);

        Single request = App.getInstance().getApiService()
                .getCountries(adapter.otherItemCount, 10, adapter.pendingTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CountryActivityObserver observer = new CountryActivityObserver(this, 0);
        request.subscribe(observer);
        // Kept so a later reload or onDestroy can dispose it.
        pendingRequest = observer;
    }

    /**
     * Skipped once the activity is finishing. Clearing exitConfirmPending here lets onBackPressed
     * leave normally again.
     */
    public final void showCountryHint() {
        if (finishing) {
            return;
        }

        exitConfirmPending = false;

        binding.titleView.setBackgroundResource(R.color.colorAccent);
        binding.titleView.setText(getString(R.string.msg_prof_country));
    }

    /**
     * Only a query that differs after trimming triggers a full refresh, so "abc" followed by " abc
     * " reloads once. Returning true marks the event as handled.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (!adapter.pendingTag.equals(query.trim())) {
            adapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    /**
     * Stops paging once loaded rows reach totalCount by setting adapter.loading instead of
     * requesting. While totalCount is 0, as onAdsRefresh leaves it, this path sends no request.
     */
    @Override
    public final void onLoadMore() {
        if (adapter.otherItemCount >= totalCount) {
            adapter.loading = true;
            return;
        }
        reloadCountries();
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (!adapter.pendingTag.equals(newText.trim())) {
            adapter.pendingTag = newText.trim();
            onAdsRefresh();
        }
        return true;
    }

    /**
     * Picks columns from the grid resource alone: the computed column count on grid layouts,
     * otherwise one. Unlike onCreate, landscape is not considered here.
     */
    @Override
    public final void onFinished() {
        int mColumnCount = getResources().getBoolean(R.bool.is_grid_view) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_row_normal_size), this) : 1;
        binding.listView.setSpanCount(mColumnCount);
    }

    /**
     * While exitConfirmPending is set, back only shows a please-wait toast and the activity stays
     * open.
     */
    @Override
    public final void onBackPressed() {
        if (exitConfirmPending) {
            ToastHelper.show(this, R.drawable.ic_check, 1, getString(R.string.msg_please_wait));
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The subtitle asks the user to select a country when the profile has none, and offers to
        // change location otherwise.
        setToolbarSubtitle(getString(userProfile.getCountry() == null ? R.string.access_select_country : R.string.change_location));

        getIntent().getBooleanExtra("isFromSplash", false);
        disableToolbarScroll();

        adapter = new MembersAdapter(this);
        adapter.retryCallback = new CountryActivityCallback(this);

        // Grid layouts and landscape both get the computed column count, while a portrait list
        // gets a single column.
        int mColumnCount = getResources().getBoolean(
                R.bool.is_grid_view) || AppUtils2.isLandscape(this) ? AppUtils2.getGridColumnCount((int) getResources().getDimension
                (R.dimen.item_row_normal_size), this) : 1;

        // set the layout manager
        binding.listView.setLayoutManager(new BGridLayoutManager(mColumnCount));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.dim_small_spacing_extra));
        binding.listView.setAdapter(adapter);
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnItemClickListener(this);
        binding.listView.setOnScrollListener(this);

        // The search view may be absent, so the listener is attached only when it exists.
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new CountryActivityCallback(this));

        orientationListener = this;
        // The first page is requested only after the adapter, listeners and layout are in place,
        // so its result has a list to fill.
        reloadCountries();
        binding.titleView.setOnClickListener(new ClickListener(this, 9));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Attach the search view to the search menu item
        getSearchView().setMenuItem(menu.findItem(R.id.action_search));

        return true;
    }

    @Override
    public final void onDestroy() {
        // Both requests are disposed before the adapter is detached and the base teardown runs.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
            pendingActionRequest.dispose();
        }
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Order matters: totalCount and the adapter are reset before reloadCountries, whose offset
     * comes from adapter.otherItemCount. A DelayedRunnable with code 28 is posted on the main
     * handler 100 ms later.
     */
    @Override
    public final void onAdsRefresh() {
        totalCount = 0;
        super.setLoadingProgress(0, true, false);
        adapter.reset();
        reloadCountries();
        getMainHandler().postDelayed(new DelayedRunnable(this, 28), 100L);
    }

    /**
     * Always switches to the computed column count, with no single-column case.
     */
    @Override
    public final void onReset() {
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension
                (R.dimen.item_row_normal_size), this));
    }

    /**
     * Only loaded rows below otherItemCount can be chosen, and null or inactive countries are
     * ignored.
     */
    @Override
    public final void onItemClick(int position, View v) {
        try {
            if (position < 0 || position >= adapter.otherItemCount)
                return;

            adapter.item = (Country)adapter.getItem(position);

            Country country = (Country)adapter.item;
            if (country == null)
                return;

            if (!country.isActive()) {
                return;
            }

            // When the tapped country is not the current choice and the banner is hidden, the hint
            // is shown and shaken. If adapter.extra is null, equals returns false, so the hint
            // appears on that tap.
            if (!((Country)adapter.getItem(position)).getCountryId().equals((String) adapter.extra) && binding.titleView.getVisibility() == View.GONE) {
                showCountryHint();
                AppUtils2.animateViewAndNotify(this, binding.titleView, R.anim.shake);
            }

            // Find the previously selected country so its row is redrawn as well
            int previousIndex = -1;
            ArrayList items = adapter.items;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) != null && ((Country)items.get(index)).getCountryId().equals((String) adapter.extra)) {
                    previousIndex = index;
                    break;
                }
            }

            // Both the previous and the new row are notified, so each is rebound against the
            // updated adapter.extra.
            adapter.notifyItemChanged(previousIndex);
            adapter.extra = ((Country)adapter.getItem(position)).getCountryId();
            adapter.notifyItemChanged(position);
        }
        catch (Throwable th) {
        }
    }

}
