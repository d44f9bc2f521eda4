/*
 * Lists goals fetched from the API ten at a time, with a header naming the user's selected, active
 * goals in the current language and a subtitle chosen by whether new goals were passed in.
 * loadGoals asks for the next page at the offset of the items already loaded, filtered by
 * searchText. Search changes go through onAdsRefresh, which resets the adapter before loading
 * again. Load-more stops requesting once the loaded count reaches goalCount. Back navigation is
 * refused while isLoading is set, and it may relaunch the main or splash screen with a cleared
 * task instead of simply closing.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener;

import io.reactivex.schedulers.Schedulers;

import com.google.android.material.appbar.AppBarLayout;

import toast.ToastHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BLinearLayoutManager;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.SubCategory;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;

import app.quiz.adapter.GoalAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdLoadable;
import app.ads.AdTrackable;

import app.callbacks2.MyGoalClickListener;
import app.callbacks2.MyGoalRequestCallback;
import app.callbacks2.MyGoalResultHandler;
import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

public class MyGoalActivity extends BActivity<CoordinatorRecyclerBinding> implements AdLoadable, AdTrackable, OnQueryTextListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Not null after onCreate, since a blank extra becomes the empty string; the query handlers
     * compare new text against it.
     */
    public String searchText = "";
    /**
     * While true, back is refused with a wait toast; showLoadMoreButton clears it.
     */
    public boolean isLoading = false;
    public String noticeId;
    public GoalAdapter goalAdapter;
    public boolean fromSplash;
    /**
     * Goals named in the newGoalList extra; the list stays empty when the extra is blank or its
     * JSON fails to parse, and its size picks the subtitle.
     */
    public List newGoals = new ArrayList<>();
    /**
     * Total that onLoadMore uses to stop paging.
     */
    public int goalCount = 0;
    /**
     * Page size passed to getGoals.
     */
    public final int loadLimit = 10;
    public int pageNumber = 0;
    public final int batchSize = 10;
    /**
     * Handle of the goals request in flight, disposed before each new request and in onDestroy.
     */
    public MyGoalRequestCallback goalsDisposable = null;
    public MyGoalRequestCallback pendingDisposable = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        searchText = getIntent().getStringExtra("searchText");
        searchText = AppUtils.isAnyBlank(searchText) ? "" : searchText;
        fromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        noticeId = getIntent().getStringExtra("noticeId");
        if (!AppUtils.isAnyBlank(getIntent().getStringExtra("newGoalList"))) {
            try {
                newGoals = AppConstants.gson.fromJson(getIntent().getStringExtra("newGoalList"), List.class);
            } catch (Exception e) {
            }
        }
        // Scroll flags of 0 keep the ad container fixed instead of letting it scroll off with the
        // app bar.
        AppBarLayout.LayoutParams adBehavior = (AppBarLayout.LayoutParams) findViewById(R.id.ad_container).getLayoutParams();
        adBehavior.setScrollFlags(0);
        binding.refreshLayout.setOnRefreshListener(new MyGoalResultHandler(this, 0));
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_teal_500));
        // 1 = vertical orientation
        BLinearLayoutManager layoutManager = new BLinearLayoutManager(1);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.item_space_8dp));
        binding.listView.setAdapter(goalAdapter = new GoalAdapter(this));
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnScrollListener(this);
        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }
        ((TextView) binding.toolbarBinding.headerView).setOnClickListener(new MyGoalClickListener(this, 0));
        binding.titleView.setOnClickListener(new MyGoalClickListener(this, 1));
        // selectedIds is rebuilt from the profile, keeping only goals that are selected, active
        // and in the user's current language. The header then lists them one per line, so [Math,
        // Physics] shows as "Math," with "Physics" on the next line.
        goalAdapter.selectedIds.clear();
        for (SubCategory userSubCategory : userProfile.getSubCategoryList()) {
            if (userSubCategory.isSelected() && userProfile.getLangId().equals(userSubCategory.getLangId()) &&
                    userSubCategory.isActive()) {
                goalAdapter.selectedIds.add(userSubCategory.getName());
            }
        }
        // New goals passed in take priority, with a singular or plural label; otherwise the label
        // depends on whether any goal is selected.
        setToolbarSubtitle(newGoals.isEmpty() ? getString(goalAdapter.selectedIds.isEmpty() ? R.string.label_select_goals_to_follow : R.string.label_my_goals) :
                getString(newGoals.size() > 1 ? R.string.label_new_goals : R.string.label_new_goal));
        ((TextView) binding.toolbarBinding.headerView).setText(goalAdapter.selectedIds.toString().replaceAll("\\[", "").
                replaceAll("\\]", "").replaceAll(", ", ",\n"));
        ((TextView) binding.toolbarBinding.headerView).setVisibility(userProfile.getSubCategoryList().isEmpty() ? View.GONE : View.VISIBLE);
        loadGoals();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        getSearchView().setMenuItem(menu.findItem(R.id.toolbar_search));
        return (true);
    }

    @Override
    public final void onDestroy() {
        if (goalsDisposable != null && !goalsDisposable.isDisposed()) {
            goalsDisposable.dispose();
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back is refused while a load runs. It acts normally when the main screen is already
        // showing, the screen came from splash, or there is no profile or no followed goal.
        // Otherwise it starts MainActivity for a user id above 0, or SplashActivity when the id is
        // 0 or unparsable, and clears the task so this screen does not stay behind.
        if (isLoading) {
            ToastHelper.show(this, R.drawable.ic_info, 1, getString(R.string.info_pls_wait));
        } else if (MainActivity.mainVisible || fromSplash || userProfile == null || userProfile.getMyGoalCount() <= 0) {
            super.onBackPressed();
        } else {
            pendingIntent = new Intent(this, AppUtils.parseIntOrZero(userProfile == null ? "0" : userProfile.getId()) > 0 ? MainActivity.class : SplashActivity.class);
            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(pendingIntent);
            finish();
        }
    }

    @Override
    public final void onAdsRefresh() {
        // Resets the adapter before loadGoals so the offset that loadGoals reads comes from the
        // emptied list; UiTaskRunnable is posted 100 ms later.
        goalAdapter.reset();
        loadGoals();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 10), 100);
    }

    /**
     * Requests the next loadLimit goals starting at the count already loaded: with 20 shown it
     * asks for 10 from offset 20. The previous request is disposed before the new handler
     * replaces it.
     */
    public final void loadGoals() {
        goalAdapter.showLoading();
        if (goalsDisposable != null && !goalsDisposable.isDisposed()) {
            goalsDisposable.dispose();
        }
        Single<ApiResponse> observable = App.getInstance().getApiService().getGoals(goalAdapter.otherItemCount, loadLimit, searchText);
        MyGoalRequestCallback requestCallback = new MyGoalRequestCallback(this, 1);
        // doOnSuccess sits before observeOn, so MyGoalResultHandler sees the response on the
        // thread that emits it, ahead of the main-thread callback.
        observable.doOnSuccess(new MyGoalResultHandler(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestCallback);
        goalsDisposable = requestCallback;
    }

    public final void showLoadMoreButton() {
        // Skipped once the activity is finishing, since the method only touches views.
        if (finishing) return;
        isLoading = false;
        binding.titleView.setBackgroundResource(R.color.button_background);
        binding.titleView.setText(getString(R.string.msg_tap_to_load_more));
    }

    @Override
    public final boolean onQueryTextSubmit(String searchText) {
        // A changed trimmed query restarts the list from scratch; the same text again causes no
        // request.
        if (!this.searchText.equals(searchText.trim())) {
            this.searchText = searchText.trim();
            onAdsRefresh();
        }
        return (true);
    }

    @Override
    public final boolean onQueryTextChange(String searchText) {
        // Shares the submit logic, so typing refreshes the results.
        if (!this.searchText.equals(searchText.trim())) {
            this.searchText = searchText.trim();
            onAdsRefresh();
        }
        return (true);
    }

    @Override
    public final void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onLoadMore() {
        // When every goal counted in goalCount is loaded, the adapter's loading flag is set
        // instead of requesting more.
        if (goalAdapter.otherItemCount >= goalCount) {
            goalAdapter.loading = true;
        } else {
            loadGoals();
        }
    }

}
