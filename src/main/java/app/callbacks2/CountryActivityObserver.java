/*
 * Handles the outcome of country requests for CountryActivity. Mode 0 is a page of the country
 * list, and any other mode is the country update started from ActivityActionHandler. List loads
 * fill the adapter, remember the chosen country in the adapter's extra field, and show an empty or
 * error message when needed. Updates colour the title bar green or red. A successful update moves
 * on to the main screen when the profile has goals, and to goal selection otherwise. Failures post
 * a follow-up task to the main handler after one second.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.BaseBundle;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Country;
import com.valdera.quizyshow.CountryActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import app.binding.CoordinatorRecyclerBinding;
import app.push.DeferredAction;
import app.quiz.adapter.MembersAdapter;
import io.reactivex.observers.DisposableSingleObserver;
import tasks.DelayedRunnable;

public final class CountryActivityObserver
    extends DisposableSingleObserver {
    public final int mode;
    public final CountryActivity activity;

    public CountryActivityObserver(CountryActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0: {
                CountryActivity activity1 = this.activity;
                activity1.adapter.removeFooter();
                // The error text depends only on the shared isOnline flag: offline shows the
                // network message, and online shows the internal error.
                activity1.adapter.showError(activity1.getString(!BActivity.isOnline ? R.string.network_unavailable : R.string.internal_error));
                break;
            }
            default: {
                CountryActivity activity2 = this.activity;
                ((CoordinatorRecyclerBinding) activity2.binding).titleView.setBackgroundResource(R.color.red);
                ((CoordinatorRecyclerBinding) activity2.binding).titleView.setText(activity2.getString(!BActivity.isOnline ? R.string.network_unavailable : R.string.internal_error));
                // The title stays red for 1000 ms before the posted task runs with this observer.
                activity2.getMainHandler().postDelayed(new DelayedRunnable(this, 29), 1000);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (mode) {
            case 0: {
                ApiResponse response2 = (ApiResponse) response;
                CountryActivity activity = this.activity;
                activity.adapter.removeFooter();
                if (!response2.getStatus()) {
                    // A false status is handed to the shared status handler, and the list is left
                    // unchanged.
                    BActivity.handleStatusResult(activity, response2);
                } else {
                    activity.totalCount = response2.getTotalCount();
                    // pageIndex is the item count before this page is added; for example, with 20
                    // items already shown the new rows start at 20.
                    activity.pageIndex = activity.adapter.items.size();
                    for (Country country : response2.getContent().getCountryList()) {
                        // The first selected country becomes the choice only while no choice is
                        // stored; a later row matching the stored id makes the title visible (0 is
                        // View.VISIBLE).
                        if (country.isSelected() && AppUtils.isAnyBlank((String) (activity.adapter.extra))) {
                            activity.adapter.extra = country.getCountryId();
                        } else if (((String) (activity.adapter.extra)).equals(country.getCountryId())) {
                            ((CoordinatorRecyclerBinding) activity.binding).titleView.setVisibility(0);
                        }
                        activity.adapter.addItem(country);
                    }
                    MembersAdapter adapter = activity.adapter;
                    // Rebinding starts at the old size, so the earlier rows are not touched.
                    adapter.notifyItemRangeChanged(activity.pageIndex, adapter.getItemCount());
                    // The empty message appears only when the adapter still holds no items after
                    // this page is added.
                    if (activity.adapter.items.isEmpty()) {
                        activity.adapter.showEmpty(activity.getString((int) R.string.no_data_found));
                    }
                }
                break;
            }
            default: {
                ApiResponse response1 = (ApiResponse) response;
                if (response1.getStatus()) {
                    CountryActivity activity1 = this.activity;
                    ((CoordinatorRecyclerBinding) activity1.binding).titleView.setBackgroundResource(R.color.green);
                    ((CoordinatorRecyclerBinding) activity1.binding).titleView.setText(activity1.getString(R.string.account_delete));
                    // The stored choice is cleared once the server accepts it.
                    activity1.adapter.extra = "";
                    // A goal count above zero opens the main screen and finishes this one;
                    // otherwise goal selection opens without finishing this screen.
                    if (BActivity.userProfile.getMyGoalCount() > 0) {
                        BActivity.pendingIntent = new Intent(activity1, MainActivity.class);
                        // Both paths use the same flag value, and it replaces any flags already on
                        // the intent.
                        BActivity.pendingIntent.setFlags(872448000);
                        activity1.startActivity(BActivity.pendingIntent);
                        activity1.finish();
                    } else {
                        // No goals yet: open goal selection and pass on this screen's extras
                        BActivity.pendingIntent = new Intent(activity1, MyGoalActivity.class);
                        BActivity.pendingIntent.putExtra("isFromSplash", true);
                        // Extras of this screen's intent are copied as strings and entries with
                        // null values are skipped, so a number or a boolean arrives in its text
                        // form.
                        if (activity1.getIntent() != null) {
                            BaseBundle bundle = activity1.getIntent().getExtras();
                            if (bundle != null) {
                                for (String key : bundle.keySet()) {
                                    if (bundle.get(key) != null) {
                                        BActivity.pendingIntent.putExtra(key, bundle.get(key).toString());
                                    }
                                }
                            }
                        }
                        BActivity.pendingIntent.setFlags(872448000);
                        activity1.startActivity(BActivity.pendingIntent);
                    }
                } else {
                    CountryActivity activity2 = this.activity;
                    ((CoordinatorRecyclerBinding) activity2.binding).titleView.setBackgroundResource(R.color.red);
                    ((CoordinatorRecyclerBinding) activity2.binding).titleView.setText(activity2.getString(R.string.internal_error));
                    // A failed status keeps the red title for 1000 ms before the deferred action
                    // runs with the response.
                    activity2.getMainHandler().postDelayed(new DeferredAction(7, this, response1), 1000);
                }
                break;
            }
        }
    }
}
