/*
 * Serves several RxJava single loads for PdfListActivity, with caseId fixing both the result type
 * expected (Boolean, ApiResponse, Long, Integer or a list of BookItem) and the reaction. Requests
 * are subscribed on the io scheduler and observed on the main thread, and the activity keeps the
 * newest observer in listLoad or initialLoad, disposing an earlier active one first. Case 0 either
 * rebinds the current category or requests parents, which case 1 turns into currentCategory. The
 * default case takes a page of pdfs: outside search it runs McqLoadTask, whose result reaches case
 * 4; inside search it appends rows directly. Cases 6 and 7 fill the adapter from book lists, and
 * errors mostly show an empty state.
 */
package app.callbacks2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.FeedAdapter;
import app.binding.CoordinatorRecyclerBinding;
import app.registry.McqLoadTask;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class PdfListObserver extends DisposableSingleObserver
{
	/**
	 * The same value steers onError and onSuccess, so one instance always reads its result one
	 * way.
	 */
	public final int caseId;
	public final PdfListActivity activity;

	public PdfListObserver(PdfListActivity activity, int caseId)
	{
		super();
		this.caseId = caseId;
		this.activity = activity;
	}

	@Override
	public final void onError(Throwable e)
	{
		switch (caseId)
		{
			case 0:
				PdfListActivity activity = this.activity;
				// The message depends on the static isOnline flag, one string offline and another
				// online; only case 0 reports into groupAdapter, the others use pdfAdapter.
				activity.groupAdapter.showEmpty(activity.getString((!BActivity.isOnline) ? 2131820728 : 2131821276));
				break;

			case 1:
				activity = this.activity;
				activity.setToolbarSubtitle(activity.getString(2131821277));
				activity.pdfAdapter.showEmpty(activity.getString((!BActivity.isOnline) ? 2131820728 : 2131821276));
				break;

			case 2:
				activity = this.activity;
				FeedAdapter adapter = activity.pdfAdapter;
				// Cases 2, 4 and 7 show the empty state only when otherItemCount is zero or less,
				// so a failed follow-up load leaves listed rows in place.
				if (adapter.otherItemCount <= 0)
				{
					adapter.showEmpty(activity.getString(2131821276));
				}
				break;

			case 3:
				activity = this.activity;
				activity.setToolbarSubtitle(activity.getString(2131821277));
				activity.pdfAdapter.showEmpty(activity.getString((!BActivity.isOnline) ? 2131820728 : 2131821276));
				break;

			case 4:
				activity = this.activity;
				adapter = activity.pdfAdapter;
				if (adapter.otherItemCount <= 0)
				{
					adapter.showEmpty(activity.getString(2131821276));
				}
				break;

			case 5:
				// An error in case 5 disposes the tracking load, the same as a success does.
				dispose();
				break;

			case 6:
				// Errors in case 6 are ignored and the adapter is left as it is.
				break;

			case 7:
				activity = this.activity;
				adapter = activity.pdfAdapter;
				if (adapter.otherItemCount <= 0)
				{
					adapter.showEmpty(activity.getString(2131821276));
				}
				break;

			default:
				activity = this.activity;
				activity.pdfAdapter.showEmpty(activity.getString((!BActivity.isOnline) ? 2131820728 : 2131821276));
				break;
		}
	}

	@Override
	public final void onSuccess(Object object)
	{
		boolean isBuyingItem = false;
		PdfListActivity activity = this.activity;
		switch (caseId)
		{
			case 0:
				// A true result rebinds the current category directly; false starts a fresh parent
				// request.
				if (((Boolean) object))
				{
					activity.bindCategory(activity.currentCategory);
				}
				else
				{
					// Any list load still running is disposed first, so only one parent request
					// reports back to the activity.
					DisposableSingleObserver disposable = activity.listLoad;
					if (disposable != null && !disposable.isDisposed())
					{
						activity.listLoad.dispose();
					}
					Single callable = App.getInstance().getApiService().getUserPdfParents(0, 1, "", activity.parentId, "", "", "", "");
					Single scheduler = callable.subscribeOn(Schedulers.io());
					// Results arrive on the main thread, where the case 1 observer updates views.
					Single scheduler2 = scheduler.observeOn(AndroidSchedulers.mainThread());
					PdfListObserver observer = new PdfListObserver(activity, 1);
					scheduler2.subscribe(observer);
					// Stored so that a later case 0 can dispose it.
					activity.listLoad = observer;
				}
				break;

			case 1:
				ApiResponse response = ((ApiResponse) object);
				if (response.getStatus())
				{
					// An empty parent list shows an empty message; otherwise only the first parent
					// becomes currentCategory, so with three parents the other two are ignored.
					if (response.getParentList().isEmpty())
					{
						activity.pdfAdapter.showEmpty(activity.getString(2131821047));
					}
					else
					{
						activity.currentCategory = response.getParentList().get(0);
						PdfListActivity.loadInitialItems(activity);
					}
				}
				else
				{
					activity.setToolbarSubtitle(activity.getString(2131821277));
					activity.pdfAdapter.showEmpty(activity.getString(2131821276));
					// A false status sets the subtitle and empty state, then passes the response
					// to the shared BActivity status handler.
					BActivity.handleStatusResult(activity, response);
				}
				break;

			case 2:
				Long itemCount = (Long) object;
				int itemCount2 = PdfListActivity.NO_OFFSET;
				// The Long value is only cast; its arrival alone triggers loading the first page.
				activity.loadFirstPage();
				break;

			case 3:
				response = ((ApiResponse) object);
				if (response.getStatus())
				{
					// Only the current category's group list is replaced, then items reload as in
					// case 1.
					activity.currentCategory.setGroupList(response.getParentGroupList());
					PdfListActivity.loadInitialItems(activity);
				}
				else
				{
					activity.setToolbarSubtitle(activity.getString(2131821277));
					activity.pdfAdapter.showEmpty(activity.getString(2131821276));
					BActivity.handleStatusResult(activity, response);
				}
				break;

			case 4:
				Integer itemCount3 = (Integer) object;
				activity.reloadItems();
				break;

			case 5:
				itemCount = (Long) object;
				// The Long result is cast and dropped, and the observer then disposes itself.
				dispose();
				break;

			case 6:
				List<BookItem> itemList = (List<BookItem>) object;
				// Case 6 rebuilds the list from scratch: reset, auto-loading off, then each book,
				// followed by a spacer whenever shouldShowAdapterAd allows.
				activity.pdfAdapter.reset();
				activity.pdfAdapter.autoLoad = false;
				for (BookItem pdf : itemList)
				{
					activity.pdfAdapter.addItem(pdf);
					if (PdfListActivity.shouldShowAdapterAd(activity))
					{
						activity.pdfAdapter.addItem(FeedAdapter.SPACER_ITEM);
					}
				}
				// One more spacer may follow the loop when shouldShowFirstAdapterAd allows it.
				if (PdfListActivity.shouldShowFirstAdapterAd(activity))
				{
					activity.pdfAdapter.addItem(FeedAdapter.SPACER_ITEM);
				}
				RecyclerView.Adapter adapter = activity.pdfAdapter;
				BRecyclerView listView = ((CoordinatorRecyclerBinding) activity.binding).listView;
				// Only the visible window is refreshed: with first 3 and last 8, the range starts
				// at 3 and spans 8 - 3 + 1 = 6 rows.
				adapter.notifyItemRangeChanged(listView.firstVisibleItemPosition, listView.lastVisibleItemPosition - listView.firstVisibleItemPosition + 1);
				break;

			case 7:
				itemList = (List<BookItem>) object;
				// Parent names show only at the top level, where the parent id is zero or less;
				// group names show only when no group is chosen (groupId below zero) and the
				// category has groups.
				activity.pdfAdapter.showParentName = (activity.currentCategory.getParentIdInt() <= 0);
				isBuyingItem = (activity.groupId < 0 && !activity.currentCategory.getGroupList().isEmpty());
				activity.pdfAdapter.showGroupName = isBuyingItem;
				activity.pdfAdapter.removeFooter();
				Category category = activity.currentCategory;
				if (category != null)
				{
					// For a child category the title is the child count and type, then the group
					// count after a bullet appended to the title view's current text; at the top
					// level it is a fixed string when searchThreshold is zero or less, else the
					// count with a word chosen by whether it exceeds 1.
					if (category.getParentIdInt() > 0)
					{
						if (activity.currentCategory.getChildCount() > 0)
						{
							activity.setToolbarTitle((activity.currentCategory.getChildCount() + " " + Category.getChildTypes(activity, ParentType.PDF, activity.currentCategory)));
						}
						if (activity.currentCategory.getGroupCount() > 0)
						{
							activity.setToolbarTitle(((TextView) activity.toolbar.findViewById(R.id.dialogTitleView)).getText().toString().trim() + " \u2022 " + activity.currentCategory.getGroupCount() + " " + Category.getGroupTypes(activity, activity.currentCategory));
						}
					}
					else if (activity.searchThreshold <= 0)
					{
						activity.setToolbarTitle(activity.getString(2131821045));
					}
					else
					{
						activity.setToolbarTitle((activity.searchThreshold + " " + activity.getString(((activity.searchThreshold > 1) ? 2131820673 : 2131820670))));
					}
				}
				// loadedItems counts every received entry, nulls included, while adapterCount
				// marks where new rows start for the range update below.
				activity.loadedItems = (activity.loadedItems + itemList.size());
				activity.adapterCount = activity.pdfAdapter.items.size();
				for (BookItem pdf : itemList)
				{
					// Null entries are skipped, and each added pdf id goes into itemCache, which
					// the search branch uses to drop duplicates.
					if (pdf == null)
					{
						continue;
					}
					activity.pdfAdapter.addItem(pdf);
					activity.itemCache.add(pdf.getPdfId());
					if (PdfListActivity.shouldShowAdapterAd(activity))
					{
						activity.pdfAdapter.addItem(FeedAdapter.SPACER_ITEM);
					}
				}
				if (PdfListActivity.shouldShowFirstAdapterAd(activity))
				{
					activity.pdfAdapter.addItem(FeedAdapter.SPACER_ITEM);
				}
				FeedAdapter listAdapter = activity.pdfAdapter;
				listAdapter.notifyItemRangeChanged(activity.adapterCount, listAdapter.rangeCount);
				// The range refresh starts at the old adapter size; after it, loadRemoteItems
				// runs.
				activity.loadRemoteItems();
				break;

			default:
				// The default case expects an ApiResponse holding one page of pdfs.
				response = ((ApiResponse) object);
				if (!response.getStatus())
				{
					activity.pdfAdapter.showEmpty(activity.getString(2131821276));
					BActivity.handleStatusResult(activity, response);
				}
				else
				{
					if (response.getContent().getPdfList().isEmpty())
					{
						// An empty page on an empty adapter shows an error, resets pageOffset to 0
						// and stops; when rows already exist it falls through.
						if (activity.pdfAdapter != null && activity.pdfAdapter.otherItemCount <= 0)
						{
							activity.pdfAdapter.showError(activity.getString(2131821045));
							activity.pageOffset = 0;
							break;
						}
					}
					int currentOffset = activity.pageOffset;
					// The offset grows by the page size: an offset of 20 with 10 items becomes 30.
					int newOffset = currentOffset + response.getContent().getPdfList().size();
					activity.pageOffset = newOffset;
					if (!activity.getSearchView().isSearchOpen())
					{
						String cacheKey = activity.buildCacheKey();
						// Outside search, an empty page stores the current time in milliseconds
						// under the cache key and rewinds the offset to 0.
						if (response.getContent().getPdfList().isEmpty())
						{
							AppUtils2.putPrefString(activity, "cookies", cacheKey, (System.currentTimeMillis() + ""));
							activity.pageOffset = 0;
						}
						List<BookItem> pdfList = response.getContent().getPdfList();
						DisposableSingleObserver disposable = activity.initialLoad;
						if (disposable != null && !disposable.isDisposed())
						{
							activity.initialLoad.dispose();
						}
						// The page goes to McqLoadTask on the io scheduler, and its Integer result
						// reaches case 4, which reloads items.
						McqLoadTask loadTask = new McqLoadTask(10, activity, pdfList);
						Single observableCallable = Single.fromCallable(loadTask);
						Single scheduler = observableCallable.subscribeOn(Schedulers.io());
						Single scheduler2 = scheduler.observeOn(AndroidSchedulers.mainThread());
						PdfListObserver observer = new PdfListObserver(activity, 4);
						scheduler2.subscribe(observer);
						activity.initialLoad = observer;
					}
					else
					{
						activity.pdfAdapter.removeFooter();
						// In search mode the total count and the size before appending are kept,
						// and books whose ids are already in itemCache are skipped so no row is
						// added twice.
						activity.emptyThreshold = response.getTotalCount();
						activity.pendingCount = activity.pdfAdapter.items.size();
						for (BookItem pdf : response.getContent().getPdfList())
						{
							if (activity.itemCache.contains(pdf.getPdfId()))
							{
								continue;
							}
							activity.pdfAdapter.addItem(pdf);
							if (PdfListActivity.shouldShowAdapterAd(activity))
							{
								activity.pdfAdapter.addItem(FeedAdapter.SPACER_ITEM);
							}
						}
						if (PdfListActivity.shouldShowFirstAdapterAd(activity))
						{
							activity.pdfAdapter.addItem(FeedAdapter.SPACER_ITEM);
						}
						listAdapter = activity.pdfAdapter;
						// The refresh starts at the size recorded before appending, then item
						// decorations are recomputed.
						listAdapter.notifyItemRangeChanged(activity.pendingCount, listAdapter.rangeCount);
						((CoordinatorRecyclerBinding) activity.binding).listView.invalidateItemDecorations();
					}
				}
				break;
		}
	}

}
