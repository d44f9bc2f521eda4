/*
 * Applies notice lists to the news screen's adapter and menu, by mode. Mode 0 appends a page below
 * the current rows, mode 1 rebuilds the category group of the options menu, and the default
 * replaces all rows. Both list paths insert a Category header whenever a notice's header differs
 * from the last one kept in activity.subtitle, and add ad spacers when NewsActivity's checks
 * allow. Only mode 0 reacts to errors.
 */
package app.callbacks2;

import app.ads.FeedAdapter;
import io.reactivex.observers.DisposableSingleObserver;
import app.model.Category;
import app.quiz.adapter.NewsAdapter;
import com.valdera.network.pojo.NotificationData;
import com.valdera.quizyshow.NewsActivity;
import com.valdera.utils.AppUtils;

import java.util.List;

public final class NewsResponseCallback extends DisposableSingleObserver {
    public final NewsActivity activity;
    public final int mode;

    public NewsResponseCallback(NewsActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    private final void logWarning(Throwable th) {
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                NewsActivity newsActivity = this.activity;
                // An error keeps the rows already shown; the error view appears only when the
                // adapter has no other rows, such as after a failed first load.
                if (newsActivity.newsAdapter.otherItemCount <= 0) {
                    newsActivity.newsAdapter.showError(newsActivity.getString(2131821276));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0: {
                List<NotificationData> notices = (List<NotificationData>) obj;
                NewsActivity newsActivity = this.activity;
                // The footer is dropped before any rows are added, so new items follow the last
                // notice rather than the footer.
                newsActivity.newsAdapter.removeFooter();
                // pageIndex counts notices received, not adapter rows. For example, 20 notices
                // under 2 new headers add 20 to pageIndex but at least 22 rows to the adapter.
                newsActivity.pageIndex += notices.size();
                // pageSize keeps the row count from before this page, which is the first position
                // refreshed further down.
                newsActivity.pageSize = newsActivity.newsAdapter.items.size();
                for (NotificationData notice : notices) {
                    if (notice != null) {
                        // A new header starts a new section
                        if (!newsActivity.subtitle.equals(notice.getHeader())) {
                            newsActivity.subtitle = notice.getHeader();
                            String category = newsActivity.subtitle;
                            newsActivity.newsAdapter.selectedItem = new Category(category);
                            FeedAdapter feedAdapter = newsActivity.newsAdapter;
                            feedAdapter.addItem(feedAdapter.selectedItem);
                        }
                        newsActivity.newsAdapter.addItem(notice);
                        if (NewsActivity.shouldShowAdapterAd(newsActivity)) {
                            FeedAdapter feedAdapter2 = newsActivity.newsAdapter;
                            feedAdapter2.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                }
                if (NewsActivity.shouldShowFirstAdapterAd(newsActivity)) {
                    FeedAdapter feedAdapter3 = newsActivity.newsAdapter;
                    feedAdapter3.addItem(FeedAdapter.SPACER_ITEM);
                }
                NewsAdapter notificationAdapter = newsActivity.newsAdapter;
                int i = newsActivity.pageSize;
                notificationAdapter.notifyItemRangeChanged(i, notificationAdapter.rangeCount);
                if (newsActivity.totalCount > 0) {
                    String str2;
                    StringBuilder sb = new StringBuilder();
                    sb.append(newsActivity.totalCount);
                    sb.append(" ");
                    // A count of 1 picks one label, and 2 or more picks the other.
                    sb.append(newsActivity.getString(newsActivity.totalCount > 1 ? 2131821012 : 2131821011));
                    sb.append(" (");
                    // The bracketed part falls back to a fixed string when selectedTitle is blank.
                    if (AppUtils.isAnyBlank(new String[]{newsActivity.selectedTitle})) {
                        str2 = newsActivity.getString(2131820613);
                    } else {
                        str2 = newsActivity.selectedTitle;
                    }
                    sb.append(str2);
                    sb.append(")");
                    newsActivity.setToolbarTitle(sb.toString());
                } else {
                    // A total of 0 shows the empty message and clears the title, even if rows from
                    // earlier pages remain.
                    newsActivity.newsAdapter.showEmpty(newsActivity.getString(2131821059));
                    newsActivity.setToolbarTitle((String) null);
                }
                if (newsActivity.newsAdapter.otherItemCount > 0) {
                    newsActivity.enableToolbarScroll();
                }
                // loadCategories runs after every appended page, including an empty one.
                newsActivity.loadCategories();
                return;
            }
            case 1: {
                List<NotificationData> cats = (List<NotificationData>) obj;
                NewsActivity newsActivity2 = this.activity;
                // Group 1 is cleared first, so repeated loads replace the category items instead
                // of stacking them.
                newsActivity2.optionsMenu.removeGroup(1);
                if (!cats.isEmpty()) {
                    // The first entry uses item id 0. Category ids are parsed with parseIntOrZero,
                    // so a non-numeric id also maps to item id 0.
                    newsActivity2.optionsMenu.add(1, 0, 0, newsActivity2.getString(2131820613));
                    for (NotificationData cat : cats) {
                        if (!AppUtils.isAnyBlank(new String[]{cat.getCategoryId()}) && !AppUtils.isAnyBlank(new String[]{cat.getCategoryName()})) {
                            newsActivity2.optionsMenu.add(1, AppUtils.parseIntOrZero(cat.getCategoryId()), 0, cat.getCategoryName());
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                List<NotificationData> notices2 = (List<NotificationData>) obj;
                NewsActivity newsActivity3 = this.activity;
                // All rows are cleared and subtitle is emptied, so the first notice with a
                // non-empty header opens a section.
                newsActivity3.newsAdapter.reset();
                newsActivity3.subtitle = "";
                for (NotificationData notice2 : notices2) {
                    if (notice2 != null) {
                        if (!newsActivity3.subtitle.equals(notice2.getHeader())) {
                            newsActivity3.subtitle = notice2.getHeader();
                            String category = newsActivity3.subtitle;
                            newsActivity3.newsAdapter.selectedItem = new Category(category);
                            FeedAdapter feedAdapter4 = newsActivity3.newsAdapter;
                            feedAdapter4.addItem(feedAdapter4.selectedItem);
                        }
                        newsActivity3.newsAdapter.addItem(notice2);
                        if (NewsActivity.shouldShowAdapterAd(newsActivity3)) {
                            FeedAdapter feedAdapter5 = newsActivity3.newsAdapter;
                            feedAdapter5.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                }
                // Unlike mode 0, this branch makes no notifyItemRangeChanged call, title update or
                // category reload of its own.
                if (NewsActivity.shouldShowFirstAdapterAd(newsActivity3)) {
                    FeedAdapter feedAdapter6 = newsActivity3.newsAdapter;
                    feedAdapter6.addItem(FeedAdapter.SPACER_ITEM);

                }
                return;
            }
        }
    }

    private final void logError(Throwable th) {
    }

}
