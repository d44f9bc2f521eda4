/*
 * Handles the results of the background and network requests behind the subject question list,
 * with the mode given at construction picking the branch in both onSuccess and onError. Some
 * branches start more work. Mode 0 falls back to a remote parent lookup handled by a mode 1
 * observer. The default branch hands a remote page to a background task, and a mode 4 observer
 * reloads the list when it finishes. New observers are stored on the activity so the previous one
 * can be disposed first. Mode 7 records each subject id, and the default branch skips those ids
 * when appending during a search.
 */
package app.callbacks2;

import android.widget.TextView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.registry.McqLoadTask;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import app.quiz.adapter.ItemAdapter;
import app.ads.FeedAdapter;
import app.binding.CoordinatorRecyclerBinding;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.utils.AppUtils2;

import java.util.List;

public final class SubjectMcqListObserver extends DisposableSingleObserver {
  // Selects which request this observer handles.
  public final int mode;
  public final SubjectMcqListActivity activity;

  public SubjectMcqListObserver(SubjectMcqListActivity activity, int mode) {
    super();
    this.mode = mode;
    this.activity = activity;
  }

  private void ignoreError(Throwable throwable) {}

  @Override
  public void onError(Throwable throwable) {
    SubjectMcqListActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        // Which empty message shows depends on BActivity.isOnline. Modes 1 and 3 and the default
        // make the same choice.
        activity.mcqAdapter.showEmpty(activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
        return;
      case 1:
      case 3:
        activity.setToolbarSubtitle(activity.getString(2131821277));
        activity.mcqAdapter.showEmpty(activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
        return;
      case 2:
      case 4:
      case 7: {
        FeedAdapter adapter = activity.mcqAdapter;
        // The error message appears only when the adapter has no other items, so rows already
        // shown stay after a failed later load.
        if (adapter.otherItemCount <= 0) {
          adapter.showEmpty(activity.getString(2131821276));
        }
        return;
      }
      case 5:
        // Mode 5 disposes itself on both outcomes.
        dispose();
        return;
      case 6:
        return;
      default:
        activity.mcqAdapter.showEmpty(activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
        return;
    }
  }

  @Override
  public void onSuccess(Object result) {
    SubjectMcqListActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        // A false result falls back to fetching the subject from the server.
        if ((Boolean) result) {
          activity.bindSubject(activity.subject);
        } else {
          DisposableSingleObserver previous = activity.remoteSubscription;
          // The earlier remote request is disposed so only one remains in flight.
          if (previous != null && !previous.isDisposed()) {
            activity.remoteSubscription.dispose();
          }
          Single single = App.getInstance().getApiService().getUserSubjectMcqParents(0, 1, "", activity.parentId, "", "", "", "")
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
          SubjectMcqListObserver observer = new SubjectMcqListObserver(activity, 1);
          single.subscribe(observer);
          activity.remoteSubscription = observer;
        }
        return;
      case 1: {
        ApiResponse response = (ApiResponse) result;
        if (response.getStatus()) {
          if (response.getParentList().isEmpty()) {
            activity.mcqAdapter.showEmpty(activity.getString(2131821047));
          } else {
            // Only the first returned parent becomes the subject.
            activity.subject = (Category) response.getParentList().get(0);
            SubjectMcqListActivity.startLoad(activity);
          }
        } else {
          activity.setToolbarSubtitle(activity.getString(2131821277));
          activity.mcqAdapter.showEmpty(activity.getString(2131821276));
          BActivity.handleStatusResult(activity, response);
        }
        return;
      }
      case 2: {
        Long value = (Long) result;
        int count = SubjectMcqListActivity.INITIAL_OFFSET;
        activity.loadPage();
        return;
      }
      case 3: {
        ApiResponse response = (ApiResponse) result;
        if (response.getStatus()) {
          activity.subject.setGroupList(response.getParentGroupList());
          SubjectMcqListActivity.startLoad(activity);
        } else {
          activity.setToolbarSubtitle(activity.getString(2131821277));
          activity.mcqAdapter.showEmpty(activity.getString(2131821276));
          BActivity.handleStatusResult(activity, response);
        }
        return;
      }
      case 4: {
        Integer value = (Integer) result;
        activity.reloadList();
        return;
      }
      case 5: {
        Long value = (Long) result;
        dispose();
        return;
      }
      case 6: {
        List list = (List) result;
        activity.mcqAdapter.reset();
        // autoLoad is turned off after the reset, before the items are refilled.
        activity.mcqAdapter.autoLoad = false;
        for (SubjectMcq mcq : (List<SubjectMcq>) list) {
          activity.mcqAdapter.addItem(mcq);
          // A spacer follows an item whenever shouldShowAdapterAd says so. After the loop, one
          // more may be added at the end.
          if (SubjectMcqListActivity.shouldShowAdapterAd(activity)) {
            activity.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
          }
        }
        if (SubjectMcqListActivity.shouldShowFirstAdapterAd(activity)) {
          activity.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
        }
        androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter = activity.mcqAdapter;
        BRecyclerView listView = ((CoordinatorRecyclerBinding) activity.binding).listView;
        // The count is last - first + 1, so first 2 and last 6 redraw 5 rows starting at 2.
        recyclerAdapter.notifyItemRangeChanged(listView.firstVisibleItemPosition,
            listView.lastVisibleItemPosition - listView.firstVisibleItemPosition + 1);
        return;
      }
      case 7: {
        List list = (List) result;
        // Parent names show only for subjects without a positive parent id. Group names show only
        // when no group is selected (negative id) and the subject has groups.
        activity.mcqAdapter.showParentName = activity.subject.getParentIdInt() <= 0;
        activity.mcqAdapter.showGroupName = activity.selectedGroupId < 0 && !activity.subject.getGroupList().isEmpty();
        activity.mcqAdapter.removeFooter();
        Category subject = activity.subject;
        if (subject != null) {
          if (subject.getParentIdInt() > 0) {
            if (activity.subject.getChildCount() > 0) {
              activity.setToolbarTitle(activity.subject.getChildCount() + " "
                  + Category.getChildTypes(activity, ParentType.MCQ, activity.subject));
            }
            if (activity.subject.getGroupCount() > 0) {
              // The group part is appended to the title text already on the toolbar, so it follows
              // the child count set just above.
              activity.setToolbarTitle(((TextView) activity.toolbar.findViewById(2131362607)).getText().toString().trim()
                  + " \u2022 " + activity.subject.getGroupCount() + " " + Category.getGroupTypes(activity, activity.subject));
            }
          } else if (activity.searchThreshold <= 0) {
            activity.setToolbarTitle(activity.getString(2131821065));
          } else {
            // The plural string is used when searchThreshold is above 1.
            activity.setToolbarTitle(new StringBuilder().append(activity.searchThreshold).append(" ")
                .append(activity.getString(activity.searchThreshold > 1 ? 2131821288 : 2131821285)).toString());
          }
        }
        int loadedCount = activity.pageIndex;
        // pageIndex advances by the full list size, null entries included: 20 already loaded plus
        // 15 gives 35.
        activity.pageIndex = list.size() + loadedCount;
        // The size is taken before appending, so the redraw starts at the first new row.
        activity.loadedCount = activity.mcqAdapter.items.size();
        for (SubjectMcq mcq : (List<SubjectMcq>) list) {
          if (mcq == null) {
            continue;
          }
          activity.mcqAdapter.addItem(mcq);
          // Each subject id is recorded so the default branch can skip it later.
          activity.items.add(mcq.getSubjectId());
          if (SubjectMcqListActivity.shouldShowAdapterAd(activity)) {
            activity.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
          }
        }
        if (SubjectMcqListActivity.shouldShowFirstAdapterAd(activity)) {
          activity.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
        }
        ItemAdapter itemAdapter = activity.mcqAdapter;
        itemAdapter.notifyItemRangeChanged(activity.loadedCount, itemAdapter.rangeCount);
        // A remote fetch follows once this page is shown.
        activity.fetchRemoteMcqs();
        return;
      }
      default: {
        ApiResponse response = (ApiResponse) result;
        if (!response.getStatus()) {
          activity.mcqAdapter.showEmpty(activity.getString(2131821276));
          BActivity.handleStatusResult(activity, response);
        } else {
          if (response.getContent().getSubjectMcqList().isEmpty()) {
            FeedAdapter adapter = activity.mcqAdapter;
            // An empty page with nothing else shown gives the empty message and resets the offset,
            // returning before the offset advances.
            if (adapter != null && adapter.otherItemCount <= 0) {
              adapter.showEmpty(activity.getString(2131821065));
              activity.queryOffset = 0;
              return;
            }
          }
          int fetchedCount = activity.queryOffset;
          // The offset advances by the page size: 40 plus 20 gives 60.
          activity.queryOffset = response.getContent().getSubjectMcqList().size() + fetchedCount;
          if (!activity.getSearchView().isSearchOpen()) {
            String cacheKey = activity.buildCacheKey();
            if (response.getContent().getSubjectMcqList().isEmpty()) {
              // An empty page stores the current time under the cache key and resets the offset to
              // 0.
              AppUtils2.putPrefString(activity, "cookies", cacheKey, "" + System.currentTimeMillis());
              activity.queryOffset = 0;
            }
            List<SubjectMcq> subjectMcqList = response.getContent().getSubjectMcqList();
            DisposableSingleObserver previous = activity.loadSubscription;
            if (previous != null && !previous.isDisposed()) {
              activity.loadSubscription.dispose();
            }
            // The rows go to McqLoadTask on the IO scheduler. The mode 4 observer reloads the list
            // when it finishes.
            McqLoadTask task = new McqLoadTask(11, activity, subjectMcqList);
            Single single = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            SubjectMcqListObserver observer = new SubjectMcqListObserver(activity, 4);
            single.subscribe(observer);
            activity.loadSubscription = observer;
          } else {
            activity.mcqAdapter.removeFooter();
            activity.groupThreshold = response.getTotalCount();
            // The size before appending marks where the redraw starts.
            activity.totalCount = activity.mcqAdapter.items.size();
            for (SubjectMcq mcq : response.getContent().getSubjectMcqList()) {
              // Subjects already recorded are skipped, so a repeated id is not shown twice.
              if (activity.items.contains(mcq.getSubjectId())) {
                continue;
              }
              activity.mcqAdapter.addItem(mcq);
              if (SubjectMcqListActivity.shouldShowAdapterAd(activity)) {
                activity.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
              }
            }
            if (SubjectMcqListActivity.shouldShowFirstAdapterAd(activity)) {
              activity.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
            }
            ItemAdapter itemAdapter = activity.mcqAdapter;
            itemAdapter.notifyItemRangeChanged(activity.totalCount, itemAdapter.rangeCount);
            ((CoordinatorRecyclerBinding) activity.binding).listView.invalidateItemDecorations();
          }
        }
        return;
      }
    }
  }
}
