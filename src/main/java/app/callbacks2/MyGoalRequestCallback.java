/*
 * Single observer for MyGoalActivity with two roles chosen by mode. Mode 0 handles the result of
 * saving goals. On a true status it shows a completion banner, builds a MainActivity intent
 * carrying the current extras, stores it in BActivity.pendingIntent, starts it and finishes this
 * activity. On a false status or an error, it shows a warning banner and posts a follow-up task
 * one second later. Any other mode loads goal categories into the adapter and caches every
 * subcategory already marked selected.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.BaseBundle;

import app.binding.CoordinatorRecyclerBinding;
import io.reactivex.observers.DisposableSingleObserver;
import app.push.DeferredAction;
import app.callbacks.UiUpdateTask;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.CategoryInfo;
import com.valdera.network.pojo.SubCategory;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.R;

import java.io.IOException;

public final class MyGoalRequestCallback extends DisposableSingleObserver {

    public final int mode;
    public final MyGoalActivity activity;

    public MyGoalRequestCallback(MyGoalActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable error) {
        switch (mode) {
            case 0:
                ((CoordinatorRecyclerBinding) activity.binding).titleView.setBackgroundResource(R.color.colorWarning);
                ((CoordinatorRecyclerBinding) activity.binding).titleView.setText(activity.getString((error instanceof IOException) ? R.string.connection_failed : R.string.no_item_found));
                // IOException shows connection_failed and any other error shows no_item_found. The
                // load-more button returns one second after the warning appears.
                activity.getMainHandler().postDelayed(new UiTaskRunnable(this, 11), 1000);
                break;
            default:
        // In the loading role, an error shows no_item_found in the list when online and empty_rv
        // when offline.
        activity.goalAdapter.showEmpty(activity.getString(BActivity.isOnline ? R.string.no_item_found:R.string.empty_rv));
        break;}
    }

    @Override
    public final void onSuccess(Object value) {
        switch (mode) {
            case 0:
                ApiResponse response = (ApiResponse) value;
                if (response.getStatus()) {
                    ((CoordinatorRecyclerBinding) activity.binding).titleView.setBackgroundResource(R.color.colorAccent);
                    ((CoordinatorRecyclerBinding) activity.binding).titleView.setText(activity.getString(R.string.complete_reg));
                    BActivity.pendingIntent = new Intent(activity, MainActivity.class);
                    if (activity.getIntent() != null) {
                        BaseBundle intentExtras = activity.getIntent().getExtras();
                        if (intentExtras != null) {
                            // Each non-null extra is copied in its toString form, so an integer 5
                            // arrives as the string "5", and null extras are left out.
                            for (String key : intentExtras.keySet()) {
                                if (intentExtras.get(key) != null)
                                    BActivity.pendingIntent.putExtra(key, (intentExtras.get(key)).toString());
                            }
                        }
                    }
                    BActivity.pendingIntent.setFlags(872448000);
                    activity.startActivity(BActivity.pendingIntent);
                    // finish() removes this screen, so pressing back from MainActivity does not
                    // return to it.
                    activity.finish();
                } else {
                    ((CoordinatorRecyclerBinding) activity.binding).titleView.setBackgroundResource(R.color.colorWarning);
                    ((CoordinatorRecyclerBinding) activity.binding).titleView.setText(activity.getString(R.string.no_item_found));
                    // The rejected response is passed to a DeferredAction that the main handler
                    // runs one second later.
                    activity.getMainHandler().postDelayed(new DeferredAction(9, this, response), 1000);
                }
                break;
            default:
                response = (ApiResponse) value;
                // The footer is removed whatever the status, before either the status handler or
                // the new rows touch the list.
                activity.goalAdapter.removeFooter();
                if (!response.getStatus()) {
                    BActivity.handleStatusResult(activity, response);
                } else {
                    activity.goalCount = response.getTotalCount();
                    // pageNumber holds the item count before this batch; with 6 items present, the
                    // notified range starts at 6.
                    activity.pageNumber = (activity.goalAdapter.items).size();
                    for (CategoryInfo categoryInfo : response.getContent().getCategory()) {
                        activity.goalAdapter.addItem(categoryInfo);
                        // Only subcategories with isSelected true enter subCategoryCache, keyed by
                        // id, so a repeated id replaces the earlier entry. This cache is what
                        // MyGoalClickListener submits.
                        for (SubCategory subCategory : categoryInfo.getSubCategory()) {
                            if (subCategory.isSelected()) {
                                activity.goalAdapter.subCategoryCache.put(subCategory.getId(), subCategory);
                            }
                        }
                    }
                    activity.goalAdapter.notifyItemRangeChanged(activity.pageNumber, ((CoordinatorRecyclerBinding) activity.binding).listView.lastVisibleItemPosition);
                    // UiUpdateTask is posted to the main handler, so it runs after this callback
                    // returns.
                    activity.goalAdapter.activity.getMainHandler().post(new UiUpdateTask(activity.goalAdapter, false, 4));
                    // showError(null) is called when no content rows exist after the batch.
                    if (activity.goalAdapter.otherItemCount <= 0) {
                        activity.goalAdapter.showError(null);
                    }
                }
        }
    }
}
