package app.callbacks2;

import android.widget.TextView;

import A5.Single;
import B5.AndroidSchedulers;
import C3.McqLoadTask;
import L5.CallableSingle;
import Q5.Disposable;
import S5.Schedulers;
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

/**
 * One observer serves several requests of the subject MCQ list screen. mode decides how onError
 * and onSuccess react, and each mode expects its own result type.
 */
public final class SubjectMcqListObserver extends Disposable {
  // Selects which request this observer handles.
  public final int mode;
  public final SubjectMcqListActivity activity;

  public SubjectMcqListObserver(SubjectMcqListActivity activity, int mode) {
    super(2);
    this.mode = mode;
    this.activity = activity;
  }

  private void ignoreError(Throwable throwable) {}

  @Override
  public void onError(Throwable throwable) {
    SubjectMcqListActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        // Which empty message shows depends on BActivity.adsAllowed. Modes 1 and 3 and the default
        // make the same choice.
        activity.categoryAdapter.showEmpty(activity.getString(!BActivity.adsAllowed ? 2131820728 : 2131821276));
        return;
      case 1:
      case 3:
        activity.setToolbarSubtitle(activity.getString(2131821277));
        activity.adapter.showEmpty(activity.getString(!BActivity.adsAllowed ? 2131820728 : 2131821276));
        return;
      case 2:
      case 4:
      case 7: {
        FeedAdapter adapter = activity.adapter;
        // The empty state shows only when the adapter holds no other items, so a failed later
        // request leaves the rows already shown in place.
        if (adapter.otherItemCount <= 0) {
          adapter.showEmpty(activity.getString(2131821276));
        }
        return;
      }
      case 5:
        // An error ends the count subscription just as a success does.
        activity.countSubscription.dispose();
        return;
      case 6:
        // Errors are ignored here, so the list stays as it was.
        return;
      default:
        activity.adapter.showEmpty(activity.getString(!BActivity.adsAllowed ? 2131820728 : 2131821276));
        return;
    }
  }

  @Override
  public void onSuccess(Object result) {
    SubjectMcqListActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        // The result is a Boolean. True opens the stored subject at once; false fetches the parent
        // list, and mode 1 handles that response.
        if ((Boolean) result) {
          activity.openSubject(activity.subject);
        } else {
          // A parent request still running is disposed first, so only the newest response updates
          // the screen.
          Disposable previous = activity.parentDisposable;
          if (previous != null && !previous.isDisposed()) {
            activity.parentDisposable.dispose();
          }
          Single single = App.getInstance().getApiService().getParentList(0, 1, "", activity.parentId, "", "", "", "")
              .subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
          SubjectMcqListObserver observer = new SubjectMcqListObserver(activity, 1);
          single.subscribe(observer);
          // The observer is kept so the next call can dispose it.
          activity.parentDisposable = observer;
        }
        return;
      case 1: {
        ApiResponse response = (ApiResponse) result;
        if (response.getStatus()) {
          // An empty parent list shows a message. Otherwise the first entry becomes the subject.
          if (response.getParentList().isEmpty()) {
            activity.adapter.showEmpty(activity.getString(2131821047));
          } else {
            activity.subject = (Category) response.getParentList().get(0);
            SubjectMcqListActivity.refreshList(activity);
          }
        } else {
          activity.setToolbarSubtitle(activity.getString(2131821277));
          activity.adapter.showEmpty(activity.getString(2131821276));
          BActivity.handleStatusResult(activity, response);
        }
        return;
      }
      case 2: {
        // Any emitted Long triggers loading the page.
        Long value = (Long) result;
        int count = SubjectMcqListActivity.launchCount;
        activity.loadPage();
        return;
      }
      case 3: {
        ApiResponse response = (ApiResponse) result;
        if (response.getStatus()) {
          activity.subject.setGroupList(response.getParentGroupList());
          SubjectMcqListActivity.refreshList(activity);
        } else {
          activity.setToolbarSubtitle(activity.getString(2131821277));
          activity.adapter.showEmpty(activity.getString(2131821276));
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
        activity.countSubscription.dispose();
        return;
      }
      case 6: {
        List list = (List) result;
        // The adapter is rebuilt from scratch with auto loading off. A spacer follows an item
        // whenever shouldShowAdapterAd holds, and one more is added at the end when
        // shouldShowFirstAdapterAd holds.
        activity.adapter.reset();
        activity.adapter.autoLoad = false;
        for (SubjectMcq mcq : (List<SubjectMcq>) list) {
          activity.adapter.addItem(mcq);
          if (SubjectMcqListActivity.shouldShowAdapterAd(activity)) {
            activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
          }
        }
        if (SubjectMcqListActivity.shouldShowFirstAdapterAd(activity)) {
          activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
        }
        androidx.recyclerview.widget.H_2 recyclerAdapter = activity.adapter;
        BRecyclerView listView = ((CoordinatorRecyclerBinding) activity.binding).listView;
        // Only the rows currently on screen are redrawn.
        recyclerAdapter.notifyItemRangeChanged(listView.firstVisibleItemPosition, listView.lastVisibleItemPosition);
        return;
      }
      case 7: {
        List list = (List) result;
        // The list is at root level when the parent id is zero or less. Groups show only when no
        // group is selected (groupPosition below 0) and the subject has groups.
        activity.adapter.rootLevel = activity.subject.getParentIdInt() <= 0;
        activity.adapter.showGroups = activity.groupPosition < 0 && !activity.subject.getGroupList().isEmpty();
        activity.adapter.hideStatus();
        Category subject = activity.subject;
        if (subject != null) {
          if (subject.getParentIdInt() > 0) {
            if (activity.subject.getChildCount() > 0) {
              activity.showListInfo(activity.subject.getChildCount() + " "
                  + Category.getChildTypes(activity, ParentType.MCQ, activity.subject));
            }
            // When both the child count and the group count are positive, showListInfo runs twice
            // and the group line comes last.
            if (activity.subject.getGroupCount() > 0) {
              activity.showListInfo(((TextView) activity.contentView.findViewById(2131362607)).getText().toString().trim()
                  + " \u2022 " + activity.subject.getGroupCount() + " " + Category.getGroupTypes(activity, activity.subject));
            }
          } else if (activity.mcqCount <= 0) {
            activity.showListInfo(activity.getString(2131821065));
          } else {
            // The singular or plural string is chosen by mcqCount. For example, 1 uses the
            // singular and 3 gives "3 " plus the plural.
            activity.showListInfo(new StringBuilder().append(activity.mcqCount).append(" ")
                .append(activity.getString(activity.mcqCount > 1 ? 2131821288 : 2131821285)).toString());
          }
        }
        int loadedCount = activity.loadedCount;
        // loadedCount grows by the full list size, including null entries that the loop skips. For
        // example, 5 + a list of 10 = 15.
        activity.loadedCount = list.size() + loadedCount;
        // New rows start at this index, so only the appended range is notified.
        activity.listStartIndex = activity.adapter.items.size();
        for (SubjectMcq mcq : (List<SubjectMcq>) list) {
          if (mcq == null) {
            continue;
          }
          activity.adapter.addItem(mcq);
          // These ids let the default mode skip remote rows already shown from the local list.
          activity.loadedSubjectIds.add(mcq.getSubjectId());
          if (SubjectMcqListActivity.shouldShowAdapterAd(activity)) {
            activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
          }
        }
        if (SubjectMcqListActivity.shouldShowFirstAdapterAd(activity)) {
          activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
        }
        ItemAdapter itemAdapter = activity.adapter;
        itemAdapter.notifyItemRangeChanged(activity.listStartIndex, itemAdapter.rangeCount);
        // This is called after the loop, so loadedSubjectIds holds every local subject id by the
        // time the remote fetch starts.
        activity.fetchRemoteMcqs();
        return;
      }
      default: {
        ApiResponse response = (ApiResponse) result;
        if (!response.getStatus()) {
          activity.adapter.showEmpty(activity.getString(2131821276));
          BActivity.handleStatusResult(activity, response);
        } else {
          // An empty response with no other items shows a message, resets fetchedCount and stops.
          // If other items are present, it falls through.
          if (response.getContent().getSubjectMcqList().isEmpty()) {
            FeedAdapter adapter = activity.adapter;
            if (adapter != null && adapter.otherItemCount <= 0) {
              adapter.showMessage(activity.getString(2131821065));
              activity.fetchedCount = 0;
              return;
            }
          }
          int fetchedCount = activity.fetchedCount;
          // fetchedCount accumulates page sizes. For example, 20 + 10 = 30.
          activity.fetchedCount = response.getContent().getSubjectMcqList().size() + fetchedCount;
          // With the config disabled, the page is handed to McqLoadTask on the IO scheduler and
          // mode 4 reloads the list. Otherwise rows are appended directly.
          if (!activity.getConfig().enabled) {
            String cacheKey = activity.getCacheKey();
            if (response.getContent().getSubjectMcqList().isEmpty()) {
              // An empty page stores the current time under cacheKey in the "cookies" preference
              // and resets fetchedCount.
              AppUtils2.putPreference(activity, "cookies", cacheKey, "" + System.currentTimeMillis());
              activity.fetchedCount = 0;
            }
            List<SubjectMcq> subjectMcqList = response.getContent().getSubjectMcqList();
            // Only one save runs at a time; an unfinished earlier one is disposed.
            Disposable previous = activity.saveDisposable;
            if (previous != null && !previous.isDisposed()) {
              activity.saveDisposable.dispose();
            }
            McqLoadTask task = new McqLoadTask(11, activity, subjectMcqList);
            Single single = new CallableSingle(task, 1).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
            SubjectMcqListObserver observer = new SubjectMcqListObserver(activity, 4);
            single.subscribe(observer);
            activity.saveDisposable = observer;
          } else {
            activity.adapter.hideStatus();
            activity.totalCount = response.getTotalCount();
            activity.remoteStartIndex = activity.adapter.items.size();
            for (SubjectMcq mcq : response.getContent().getSubjectMcqList()) {
              // Subjects already added from the local list are skipped, so no subject shows twice.
              if (activity.loadedSubjectIds.contains(mcq.getSubjectId())) {
                continue;
              }
              activity.adapter.addItem(mcq);
              if (SubjectMcqListActivity.shouldShowAdapterAd(activity)) {
                activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
              }
            }
            if (SubjectMcqListActivity.shouldShowFirstAdapterAd(activity)) {
              activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
            }
            ItemAdapter itemAdapter = activity.adapter;
            itemAdapter.notifyItemRangeChanged(activity.remoteStartIndex, itemAdapter.rangeCount);
            ((CoordinatorRecyclerBinding) activity.binding).listView.invalidateItemDecorations();
          }
        }
        return;
      }
    }
  }
}
