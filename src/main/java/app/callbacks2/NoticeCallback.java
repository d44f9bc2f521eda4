/*
 * Handles the single-value results that feed the notices screen, picking the branch from the kind
 * given at construction. Kind 0 appends a loaded page of notices, kind 1 rebuilds the topic filter
 * menu, kind 2 rebuilds the whole list, and any other kind reloads the notice count. The branches
 * share state on the activity: the adapter's items, the last header seen in statusText, and the
 * loaded and pending counters. Kind 0 ends by asking the activity to load topic notices.
 */
package app.callbacks2;

import app.ads.FeedAdapter;
import app.binding.CoordinatorRecyclerBinding;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.NotificationData;
import com.valdera.quizyshow.NoticeActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;
import app.model.Category;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public final class NoticeCallback extends DisposableSingleObserver {
    public final com.valdera.quizyshow.NoticeActivity activity;
    public final int kind;

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 0:
                // Kind 0 shows the error as the empty-state message only when the adapter holds no
                // other items; if earlier pages are on screen, the failure is ignored.
                if (activity.adapter.otherItemCount <= 0) {
                    activity.adapter.showEmpty(activity.getString(R.string.error_unexpected_error));
                    break;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object itemsObj) {
        switch (kind) {
            case 0: {
                List<com.valdera.network.pojo.NotificationData> newItems = (List<com.valdera.network.pojo.NotificationData>) itemsObj;
                // The footer is removed before the new rows go in, so it never ends up between
                // pages.
                activity.adapter.removeFooter();
                int added = newItems.size();
                // pendingCount grows by the raw page size, null entries included, while
                // loadedCount is read before any row is added so it marks where this page begins.
                activity.pendingCount += added;
                activity.loadedCount = activity.adapter.items.size();
                for (com.valdera.network.pojo.NotificationData item : newItems) {
                    if (item == null) continue;
                    // statusText holds the last header across pages. A Category header row is
                    // added only when an item's header differs from the previous one, so a page
                    // that continues the same header adds no duplicate heading.
                    if (!activity.statusText.equals(item.getHeader())) {
                        activity.statusText = item.getHeader();
                        activity.adapter.selectedItem = new Category(activity.statusText);
                        activity.adapter.addItem(activity.adapter.selectedItem);
                    }
                    activity.adapter.addItem(item);
                    // After each notice a spacer item is added whenever shouldShowAdapterAd says
                    // so; one more may follow after the loop when shouldShowFirstAdapterAd agrees.
                    if (NoticeActivity.shouldShowAdapterAd(activity))
                        activity.adapter.addItem(app.ads.FeedAdapter.SPACER_ITEM);
                }
                if (NoticeActivity.shouldShowFirstAdapterAd(activity))
                    activity.adapter.addItem(app.ads.FeedAdapter.SPACER_ITEM);
                // Only the rows from loadedCount onward are refreshed, with the count taken from
                // the adapter's rangeCount.
                activity.adapter.notifyItemRangeChanged(activity.loadedCount, activity.adapter.rangeCount);
                // With totalCount above 0 the title reads the count, a singular or plural label
                // and the category. For example, a count of 3 with a blank category title uses the
                // plural label and the "all" string. A count of 0 shows the general error instead
                // and clears the title.
                if (activity.totalCount > 0) {
                    String typeLabel = activity.getString(activity.totalCount > 1 ? R.string.notices : R.string.notice);
                    String catLabel = AppUtils.isAnyBlank(activity.selectedCategoryTitle) ? activity.getString(R.string.all) : activity.selectedCategoryTitle;
                    activity.setToolbarTitle(activity.totalCount + " " + typeLabel + " (" + catLabel + ")");
                } else {
                    activity.adapter.showError(activity.getString(R.string.error_general));
                    activity.setToolbarTitle(null);
                }
                // Toolbar scrolling is enabled only once the adapter holds other items.
                if (activity.adapter.otherItemCount > 0)
                    activity.enableToolbarScroll();
                activity.loadTopicNotices();
                break;
            }
            case 1: {
                List<com.valdera.network.pojo.NotificationData> topicList = (List<com.valdera.network.pojo.NotificationData>) itemsObj;
                // Group 1 is cleared first so repeated results never duplicate entries. The "all"
                // entry uses item id 0; each topic uses its parsed category id, so a topic with id
                // "12" becomes menu item 12.
                activity.optionsMenu.removeGroup(1);
                if (!topicList.isEmpty()) {
                    activity.optionsMenu.add(1, 0, 0, activity.getString(R.string.all));
                    for (com.valdera.network.pojo.NotificationData topic : topicList) {
                        // Topics with a blank category id or name are skipped. An empty list
                        // leaves the group with no entries at all, not even "all".
                        if (AppUtils.isAnyBlank(topic.getCategoryId()) || AppUtils.isAnyBlank(topic.getCategoryName()))
                            continue;
                        activity.optionsMenu.add(1, AppUtils.parseIntOrZero(topic.getCategoryId()), 0, topic.getCategoryName());
                    }
                }
                break;
            }
            case 2: {
                List<com.valdera.network.pojo.NotificationData> notices = (List<com.valdera.network.pojo.NotificationData>) itemsObj;
                // Kind 2 rebuilds from scratch. Resetting statusText to "" makes the first item
                // with a non-empty header start a new heading.
                activity.adapter.reset();
                activity.statusText = "";
                for (com.valdera.network.pojo.NotificationData item : notices) {
                    if (item == null) continue;
                    if (!activity.statusText.equals(item.getHeader())) {
                        activity.statusText = item.getHeader();
                        activity.adapter.selectedItem = new Category(activity.statusText);
                        activity.adapter.addItem(activity.adapter.selectedItem);
                    }
                    activity.adapter.addItem(item);
                    if (NoticeActivity.shouldShowAdapterAd(activity))
                        activity.adapter.addItem(app.ads.FeedAdapter.SPACER_ITEM);
                }
                if (NoticeActivity.shouldShowFirstAdapterAd(activity))
                    activity.adapter.addItem(app.ads.FeedAdapter.SPACER_ITEM);
                // Only the visible rows are refreshed. For example, with first visible position 4
                // and last 9, the range is 4 to 9, which is 6 items.
                activity.adapter.notifyItemRangeChanged(((app.binding.CoordinatorRecyclerBinding) activity.binding).listView.firstVisibleItemPosition, ((app.binding.CoordinatorRecyclerBinding) activity.binding).listView.lastVisibleItemPosition - ((app.binding.CoordinatorRecyclerBinding) activity.binding).listView.firstVisibleItemPosition + 1);
                break;
            }
            default: {
                // The response itself is not read; the branch only triggers loadNoticeCount, and
                // only while the activity is not finishing.
                com.valdera.network.pojo.ApiResponse response = (com.valdera.network.pojo.ApiResponse) itemsObj;
                if (!activity.finishing) {
                    int value = com.valdera.quizyshow.NoticeActivity.INITIAL_VALUE;
                    activity.loadNoticeCount();
                }
                break;
            }
        }
    }

    private void reportFailure(Throwable e) {
    }

    private void logFailure(Throwable e) {
    }

    private void showFailure(Throwable e) {
    }

    public NoticeCallback(NoticeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
