/*
 * Shows a paged, searchable list of one group's recent members in a RecyclerView that uses a grid
 * or a single column. onCreate reads the group from the "examGroupJson" intent extra and starts
 * the first page with loadMembers. onLoadMore asks for later pages, and any change in search text
 * clears the adapter and reloads through onAdsRefresh. The adapter's otherItemCount is the paging
 * offset and its pendingTag is the search text, so both must be up to date before loadMembers
 * runs.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.LoadingDialog;
import app.ads.OnLoadMoreListener;
import app.binding.CoordinatorRecyclerBinding;
import app.callbacks2.CancelDialogListener;
import app.callbacks2.ExamGroupRecentMembersListener;
import app.callbacks2.ExamGroupRecentMembersObserver;
import app.callbacks2.UiTaskRunnable;
import decoration.SpacingDecoration;
import com.google.android.material.appbar.AppBarLayout;
import app.network.ApiService;
import app.quiz.adapter.RecentMembersAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.ChallengeRoom;
import com.valdera.network.pojo.Profile;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils2;

public class ExamGroupRecentMembersActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {

	public static final int initialCount = 0;

	public int offset = 0;
	/**
	 * Gates paging in onLoadMore and is the divisor in onScrolled; onAdsRefresh sets it back to 0.
	 */
	public int totalCount = 0;
	public ChallengeRoom examGroup;
	public RecentMembersAdapter memberAdapter;
	public LoadingDialog loadingDialog;
	public ExamGroupRecentMembersObserver loadRequest;
	/**
	 * Disposed in onDestroy together with loadRequest.
	 */
	public ExamGroupRecentMembersObserver refreshRequest;

	/**
	 * Requests the next page of 10 members, starting at the adapter's otherItemCount. For example,
	 * with 20 rows loaded it asks for rows 20 to 29. The search text comes from the adapter's
	 * query, and the last argument is 1 only when the group's isAdmin() is true.
	 */
	public final void loadMembers() {
		memberAdapter.showLoading();

		// Disposing the earlier request keeps an older page from reaching the adapter after a
		// newer one, for example after a search change has reset the list.
		if (loadRequest != null && !loadRequest.isDisposed()) {
			loadRequest.dispose();
		}

		ApiService apiService = App.getInstance().getApiService();

		// The request runs on the io scheduler and its result comes back on the main thread, so
		// the observer can touch the adapter and views.
		Single single = apiService.getExamGroupRecentMembers(memberAdapter.otherItemCount, 10, memberAdapter.pendingTag, examGroup.getId(), examGroup.isAdmin() ? 1 : 0)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());

		ExamGroupRecentMembersObserver observer = new ExamGroupRecentMembersObserver(this, 1);
		single.subscribe(observer);
		// Kept so that the next loadMembers call or onDestroy can cancel it.
		loadRequest = observer;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
		setContentView(binding.root);

		setToolbarTitle("Recent Members");

		// The content no longer scrolls together with the toolbar.
		((AppBarLayout.LayoutParams) ((FrameLayout) findViewById(R.id.content)).getLayoutParams()).setScrollFlags(0);

		// Tablets and landscape screens get as many columns as fit cells of cell_min_width; phones
		// in portrait get one column.
		binding.listView.setLayoutManager(new BGridLayoutManager((getResources().getBoolean(R.bool.TABLET) || AppUtils2.isLandscape(this)) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.cell_min_width), this) : 1));
		binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.grid_spacing));
		binding.listView.setAdapter(memberAdapter = new RecentMembersAdapter(this));
		binding.listView.setOnLoadMoreListener(this);
		binding.listView.setOnItemClickListener(this);
		binding.listView.setOnScrollListener(this);
		memberAdapter.retryCallback = new ExamGroupRecentMembersListener(this);

		if (getSearchView() != null) {
			getSearchView().setOnQueryTextListener(this);
		}

		binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
		binding.refreshLayout.setOnRefreshListener(new ExamGroupRecentMembersListener(this));

		orientationListener = this;

		loadingDialog = new LoadingDialog(this, getString(R.string.title_scoring));
		loadingDialog.setOnCancelListener(new CancelDialogListener(this, 4));

		try {
			// If the extra is missing, Gson returns null and examGroup.getId() in loadMembers
			// throws. The catch then shows the empty message instead of a list, as it does for any
			// parse failure.
			examGroup = AppConstants.gson.fromJson(getIntent().getStringExtra("examGroupJson"), ChallengeRoom.class);

			loadMembers();
		} catch (Exception e) {
			memberAdapter.showEmpty(getString(R.string.msg_no_recent_contacts_exception));
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);

		getSearchView().setMenuItem(menu.findItem(R.id.action_search));

		return true;
	}

	@Override
	public final void onDestroy() {
		if (loadRequest != null && !loadRequest.isDisposed()) {
			loadRequest.dispose();
		}

		if (refreshRequest != null && !refreshRequest.isDisposed()) {
			refreshRequest.dispose();
		}

		// The adapter is detached before super.onDestroy so the list no longer holds it.
		binding.listView.setAdapter(null);

		super.onDestroy();
	}

	@Override
	public final void onReset() {
		// Always switches to the computed grid, whatever the device type.
		binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.cell_min_width), ExamGroupRecentMembersActivity.this));
	}

	@Override
	public final void onFinished() {
		// Tablets go back to the grid and all other devices to one column, which differs from the
		// landscape rule used in onCreate.
		binding.listView.setSpanCount(getResources().getBoolean(R.bool.TABLET) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.cell_min_width), this) : 1);
	}

	@Override
	public final void onItemClick(int position, View view) {
		// Positions at or beyond otherItemCount are not member rows here and are ignored.
		if (position >= 0 && position < memberAdapter.otherItemCount) {
			memberAdapter.member = (Profile) memberAdapter.getItem(position);
			Profile boundItem = memberAdapter.member;
		}
	}

	@Override
	public final void onAdsRefresh() {
		// Clearing totalCount and the adapter before loadMembers means the request starts at
		// offset 0. The UiTaskRunnable is posted to run 100 ms later.
		totalCount = 0;

		setLoadingProgress(0, true, false);

		memberAdapter.reset();

		loadMembers();

		getMainHandler().postDelayed(new UiTaskRunnable(this, 4), 100);
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// The text is compared after trimming, so typing a trailing space after "abc" starts no
		// reload.
		if (!memberAdapter.pendingTag.equals(query.trim())) {
			memberAdapter.pendingTag = query.trim();

			onAdsRefresh();
		}

		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// This reloads on every real text change, so each typed character disposes the previous
		// request and starts a new one.
		if (!memberAdapter.pendingTag.equals(newText.trim())) {
			memberAdapter.pendingTag = newText.trim();

			onAdsRefresh();
		}

		return true;
	}

	@Override
	public final void onScrolled(int dx, int dy, int totalCount) {
		// The check keeps the progress division from dividing by zero.
		if (this.totalCount > 0) {
			int endPosition = memberAdapter.otherItemCount;

			// The value uses otherItemCount, not the scroll argument, with integer division. For
			// example, 19 loaded of 40 gives (20 * 100) / 40 = 50.
			setLoadingProgress(((endPosition + 1) * 100) / this.totalCount, true, false);
		}
	}

	@Override
	public final void onLoadMore() {
		// Paging stops once otherItemCount reaches totalCount.
		if (memberAdapter.otherItemCount >= totalCount) {
			memberAdapter.loading = true;
			return;
		}

		loadMembers();
	}
}
