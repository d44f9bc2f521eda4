/*
 * Lists exam results for one subject in a paged, searchable RecyclerView, and opens
 * ScoreCardActivity for the exam that is tapped. onCreate reads the subjectId, subjectName and
 * totalCount extras, sets the toolbar and the list, and calls loadExams. onLoadMore keeps paging
 * until otherItemCount reaches totalCount, and any change in search text runs onAdsRefresh, which
 * clears the adapter and loads again from offset 0. The static visitCount counts every creation,
 * and loadAds uses it to decide whether to request a back interstitial. onBackPressed first
 * scrolls to the top or closes the search before it leaves the screen.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;
import app.binding.CoordinatorRecyclerBinding;
import app.callbacks2.ExamListCallback;
import app.callbacks2.ResponseHandler;
import app.callbacks2.UiTaskRunnable;
import decoration.SpacingDecoration;
import app.model.Category;
import app.network.ApiService;
import app.quiz.adapter.SelectionAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.ExamResult;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.material.appbar.AppBarLayout;

import java.util.TreeMap;

public class ExamListActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {

	/**
	 * Static, so the count carries across instances. Each onCreate adds one, loadAds compares it
	 * with getExamListMaxVisitCountAd, and onBackPressed sets it to 0 once the back interstitial
	 * is ready.
	 */
	public static int visitCount;

	public int pageIndex = 0;
	public int totalCount = 0;
	public String subjectId;
	public String subjectName;
	public String searchText = "";
	public SelectionAdapter examAdapter;
	public ResponseHandler loadRequest;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		visitCount++;

		binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
		setContentView(binding.root);

		Intent intent = getIntent();

		subjectId = intent.getStringExtra("subjectId");
		subjectName = intent.getStringExtra("subjectName");
		// This value limits paging in onLoadMore and is the divisor for progress in onScrolled.
		totalCount = AppUtils.parseIntOrZero(intent.getStringExtra("totalCount"));

		// When isAnyBlank reports the name as blank, the generic exams title is used instead.
		String subjectTitle = !AppUtils.isAnyBlank(subjectName) ? subjectName : getString(R.string.title_exams);

		setToolbarTitle(subjectTitle);
		showResultCount(totalCount);
		setLoadingProgress(0, false, false);
		disableToolbarScroll();

		examAdapter = new SelectionAdapter(this);
		examAdapter.retryCallback = new ExamListCallback(this);

		// Tablets and landscape screens get as many columns as fit cells of cell_min_width; phones
		// in portrait get one column.
		binding.listView.setLayoutManager(new BGridLayoutManager((getResources().getBoolean(R.bool.TABLET) || AppUtils2.isLandscape(this)) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.cell_min_width), this) : 1));
		binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.grid_spacing));
		binding.listView.setAdapter(examAdapter);
		binding.listView.setOnLoadMoreListener(this);
		binding.listView.setOnItemClickListener(this);
		binding.listView.setOnScrollListener(this);

		if (getSearchView() != null) {
			getSearchView().setOnQueryTextListener(this);
		}

		binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
		binding.refreshLayout.setOnRefreshListener(new ExamListCallback(this));

		orientationListener = this;

		loadExams();
	}

	/**
	 * Pages go 5 exams at a time from the adapter's otherItemCount. A null subjectId is sent as an
	 * empty string.
	 */
	public final void loadExams() {
		examAdapter.showLoading();

		// Disposing the earlier request keeps a stale page from arriving after a search change has
		// reset the adapter.
		if (loadRequest != null && !loadRequest.isDisposed()) {
			loadRequest.dispose();
		}

		ApiService apiService = App.getInstance().getApiService();

		int offset = examAdapter.otherItemCount;
		String query = examAdapter.pendingTag;
		TreeMap suffixes = AppUtils.SUFFIXES;

		Single<ApiResponse> scores = apiService.getScores(offset, 5, query, "", "", "", subjectId == null ? "" : subjectId);

		// ExamListCallback returns the response itself, so this is a map.
		Single single = scores.map(new ExamListCallback(this))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());

		ResponseHandler observer = new ResponseHandler(this, 1);
		single.subscribe(observer);
		// Kept so that the next loadExams call or onDestroy can cancel it.
		loadRequest = observer;
	}

	@Override
	public final void onLoadMore() {
		// Once otherItemCount reaches totalCount, the list is marked fully loaded and no request is
		// made. After onAdsRefresh sets totalCount to 0, this happens on the first call.
		if (examAdapter.otherItemCount >= totalCount) {
			examAdapter.loading = true;
			return;
		}

		loadExams();
	}

	@Override
	public final void onReset() {
		// Always switches to the computed grid; onFinished puts non-tablets back to one column.
		binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.cell_min_width), ExamListActivity.this));
	}

	@Override
	public final void onFinished() {
		binding.listView.setSpanCount(getResources().getBoolean(R.bool.TABLET) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.cell_min_width), this) : 1);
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

		// The adapter is detached before super.onDestroy so the list no longer holds it.
		binding.listView.setAdapter(null);

		super.onDestroy();
	}

	@Override
	public final void onBackPressed() {
		try {
			// With search open, the first back press scrolls to the top if the list is not already
			// there, and a later one closes the search. With search closed, back scrolls to the
			// top first. Only when the list is already at the top does it exit. An exception is
			// recorded to Crashlytics and then falls through to exit.
			if ((getSearchView() != null) && getSearchView().isSearchOpen()) {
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
			App.getInstance().getCrashlytics().recordException(e);
		}

		// Resetting here starts the visit count over, so the interstitial needs the full number of
		// visits again.
		if (isBackInterstitialReady()) {
			visitCount = 0;
		}

		exitToHome();
	}

	public final void scrollToTop() {
		binding.toolbarBinding.titleText.setVisibility(View.GONE);

		// Far down the list, the view jumps to twice the visible threshold before the smooth
		// scroll. For example, with a threshold of 5 and row 40 first on screen, it jumps to row
		// 10 and then animates to 0.
		int maxPosition = binding.listView.getVisibleThreshold() * 2;

		if (binding.listView.getFirstVisibleItemPosition() > maxPosition) {
			binding.listView.scrollToPosition(maxPosition);
		}

		binding.listView.smoothScrollToPosition(0);

		((AppBarLayout) binding.toolbarBinding.appBar).setExpanded(true, true);
	}

	@Override
	public final void loadAds() {
		// All five conditions must hold. For example, with a maximum of 3, the interstitial is
		// first requested on the third creation of this screen since the count was last reset.
		if ((userProfile != null) && (userProfile.getAdConfig().showInterstitialAd()) && userProfile.getAdConfig().showExamListInterstitialAd() && (userProfile.getAdConfig().getExamListMaxVisitCountAd() > 0) && (visitCount >= userProfile.getAdConfig().getExamListMaxVisitCountAd())) {
			requestBackInterstitialAd(getString(R.string.full_page_unit_id));
		}

		// The bottom and top banners are checked on their own, independent of the interstitial.
		if ((userProfile != null) && userProfile.getAdConfig().showAdapterBannerAd()) {
			requestBottomBannerAd(getString(R.string.banner_ad_unit_id));
		}

		if ((userProfile != null) && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
			requestTopBannerAd(getString(R.string.upper_adapter_banner_ad_unit_id));
		}
	}

	@Override
	public final void onAdsRefresh() {
		totalCount = 0;

		setLoadingProgress(0, true, false);

		// The adapter is reset before loadExams so that the new request starts at offset 0 with
		// the current pendingTag. The UiTaskRunnable is posted to run 100 ms later.
		examAdapter.reset();

		disableToolbarScroll();
		loadExams();

		getMainHandler().postDelayed(new UiTaskRunnable(this, 5), 100);
	}

	public final void showResultCount(int count) {
		// Zero or a negative count clears the subtitle. A count of 1 uses the singular string, and
		// 2 or more use the plural.
		if (count <= 0) {
			setToolbarSubtitle("");

			return;
		}

		setToolbarSubtitle(count + " " + getString((count > 1) ? R.string.subjects : R.string.subject));
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Text is compared after trimming, so surrounding spaces alone start no reload.
		if (!examAdapter.pendingTag.equals(query.trim())) {
			examAdapter.pendingTag = query.trim();

			onAdsRefresh();
		}

		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// Reloads on every real text change, so each typed character replaces the request in
		// flight.
		if (!examAdapter.pendingTag.equals(newText.trim())) {
			examAdapter.pendingTag = newText.trim();

			onAdsRefresh();
		}

		return true;
	}

	@Override
	public final void onScrolled(int dx, int dy, int totalCount) {
		// When no exams are loaded, the floating section title is hidden and progress is left as
		// it is.
		if (examAdapter.otherItemCount <= 0) {
			binding.toolbarBinding.titleText.setVisibility(View.GONE);

			return;
		}

		// Here totalCount is the scroll argument, which hides the field. The sum of itemTypeACount
		// and itemTypeBCount is taken away so that non-exam rows are not counted. For example,
		// with argument 14, start 2 and field 24, the progress is (15 - 2) * 100 / 24 = 54. When
		// the field is 0, 0 is passed.
		int endPosition = totalCount;
		int startPosition = examAdapter.itemTypeACount + examAdapter.itemTypeBCount;

		setLoadingProgress((this.totalCount > 0) ? ((endPosition + 1 - startPosition) * 100) / this.totalCount : this.totalCount, true, true);

		// The section title appears only once the first row has scrolled out of view.
		binding.toolbarBinding.titleText.setVisibility((binding.listView.firstVisibleItemPosition > 0) ? View.VISIBLE : View.GONE);

		// The title follows the section of the first visible row.
		if (examAdapter.getItem(binding.listView.firstVisibleItemPosition) != null) {
			if (examAdapter.getItem(binding.listView.firstVisibleItemPosition) instanceof Category) {
				examAdapter.currentSelection = (Category) examAdapter.getItem(binding.listView.firstVisibleItemPosition);

				((TextView) binding.toolbarBinding.titleText).setText(((Category) examAdapter.currentSelection).getTitle());
			} else if (examAdapter.getItem(binding.listView.firstVisibleItemPosition) instanceof ExamResult) {
				examAdapter.item = (ExamResult) examAdapter.getItem(binding.listView.firstVisibleItemPosition);

				((TextView) binding.toolbarBinding.titleText).setText(((ExamResult) examAdapter.item).getHeader());
			}
		}
	}

	@Override
	public final void onItemClick(int position, View view) {
		try {
			// A non-exam row or an out-of-range position throws here, and the tap is ignored.
			examAdapter.item = (ExamResult) examAdapter.items.get(position);
		} catch (Exception e) {
			return;
		}

		// A null entry in items also opens nothing.
		if (((ExamResult) examAdapter.item) == null) return;

		pendingIntent = new Intent(this, ScoreCardActivity.class);
		// ScoreCardActivity gets both examId and keyId from the tapped result.
		pendingIntent.putExtra("examId", ((ExamResult) examAdapter.item).getExamId());
		pendingIntent.putExtra("keyId", ((ExamResult) examAdapter.item).getKeyId());

		startActivity(pendingIntent);
	}
}
