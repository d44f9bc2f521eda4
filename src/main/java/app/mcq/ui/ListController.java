package app.mcq.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.utils.AppUtils;

import app.ads.ResultCallback;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Item clicks of McqListFragment's two lists: kind 0 the top row of recently used subjects (a
 * SubjectMcq), kind 1 the grid of MCQ parents (a Category).
 */
public final class ListController implements ResultCallback {
    public final McqListFragment fragment;
    public final int kind;

    public ListController(McqListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(int position, Object item) {
        switch (kind) {
            case 0: {
                // The top row shows ten subjects; the tile at position 10 opens the whole list.
                if (position >= 10) {
                    BActivity.pendingIntent = new Intent(fragment.getContext(), SubjectMcqListActivity.class);
                    BActivity.pendingIntent.putExtra("parentId", "-1");
                    fragment.startActivity(BActivity.pendingIntent);
                    return;
                }
                BActivity.pendingIntent = new Intent(fragment.getContext(), McqActivity.class);
                BActivity.pendingIntent.putExtra("subjectId", ((SubjectMcq) item).getSubjectId());
                fragment.startActivity(BActivity.pendingIntent);
                return;
            }
            default: {
                Category category = (Category) item;
                // A parent with an action and a uri is a link; opening it is recorded as a use, so
                // it moves up the grid, and only the newest such record is kept in flight.
                if (!AppUtils.isAnyBlank(category.getAction(), category.getUri())) {
                    BActivity.pendingIntent = new Intent(category.getAction(), Uri.parse(category.getUri()));
                    try {
                        fragment.startActivity(BActivity.pendingIntent);
                    } catch (ActivityNotFoundException e) {
                        return;
                    }
                    if (fragment.loadSubscription != null && !fragment.loadSubscription.isDisposed()) {
                        fragment.loadSubscription.dispose();
                    }
                    Single single = Single.fromCallable(new McqCallable(fragment, 2))
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                    McqSubscriber subscriber = new McqSubscriber(fragment, 6);
                    single.subscribe(subscriber);
                    fragment.loadSubscription = subscriber;
                    return;
                }
                BActivity.pendingIntent = new Intent(fragment.getContext(), SubjectMcqListActivity.class);
                BActivity.pendingIntent.putExtra("parentId", category.getParentId());
                fragment.startActivity(BActivity.pendingIntent);
            }
        }
    }
}
