/*
 * Receives the result of a single network request and updates one of three screens, picked by
 * type: 0 for the performance screen, 1 for the score card and any other value for the topper
 * list. The activity passed in must match that type, or the casts fail with ClassCastException. An
 * error closes the loading indicator and shows the error. A successful response shows a support
 * dialog, refreshes the visible rows and returns to the top; a failed status shows a generic error
 * toast.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.CoordinatorRecyclerBinding;
import viewbinding.PerformanceBinding;
import databinding.ActivityScoreCardBinding;
import dialogs.ConfigHolder;
import io.reactivex.observers.DisposableSingleObserver;
import toast.ToastHelper;

public final class ScoreSubmitCallback extends DisposableSingleObserver {

    public final int type;
    public final BActivity activity;
    /**
     * name and title fill the support dialog, with name appearing twice in its formatted text.
     */
    public final String name, title, extra;

    public ScoreSubmitCallback(BActivity a, String n, String t, String e, int i) {
        super();
        type = i;
        activity = a;
        name = n;
        title = t;
        extra = e;
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            case 0: {
                final PerformanceActivity a = (PerformanceActivity) activity;
                a.dismissLoading();
                a.showLoadError(e);
                break;
            }
            case 1: {
                final ScoreCardActivity a = (ScoreCardActivity) activity;
                a.progressDialog.dismiss();
                a.showLoadError(e);
                break;
            }
            default: {
                final TopperListActivity a = (TopperListActivity) activity;
                a.progressDialog.dismiss();
                a.showLoadError(e);
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        switch (type) {
            case 0: {
                final ApiResponse r = (ApiResponse) t;
                final PerformanceActivity a = (PerformanceActivity) activity;
                a.dismissLoading();
                // Only a true status clears the pending reward flag and opens the dialog, whose
                // button handler is tagged 1; the score card and topper list use tags 2 and 3.
                if (r.getStatus()) {
                    a.pendingRewardedAd = false;
                    String msg = a.getString(R.string.support_us);
                    String text = a.getString(R.string.as_we_are_working, name, title, name);
                    ConfigHolder.showAlertDialog(a, msg, text, title, null, a.getString(R.string.ok), true, 4,
                            new ActivityActionHandler(this, 1), null);
                    final PerformanceBinding binding = (PerformanceBinding) a.binding;
                    // The count is last minus first plus one, so visible positions 3 to 7 refresh
                    // 5 rows. The scroll that follows moves by the negative of the current
                    // offsets, back to the origin: at a vertical offset of 420 it scrolls by -420.
                    a.performanceAdapter.notifyItemRangeChanged(binding.recyclerView.firstVisibleItemPosition, binding.recyclerView.lastVisibleItemPosition - binding.recyclerView.firstVisibleItemPosition + 1);
                    // scroll back to the top and expand the app bar
                    binding.scrollView.smoothScrollBy(0 - binding.scrollView.getScrollX(),
                            0 - binding.scrollView.getScrollY());
                    ((AppBarLayout) binding.appBarInclude.appBar).setExpanded(true, true);
                } else {
                    // A failed status still has the loading indicator closed, since dismissLoading
                    // ran before the check.
                    ToastHelper.show(a, 2131231103, 1, a.getString(R.string.error_generic));
                }
                break;
            }
            case 1: {
                final ApiResponse r = (ApiResponse) t;
                final ScoreCardActivity a = (ScoreCardActivity) activity;
                // The dialog and reward-flag reset run only when this check on the progress dialog
                // and response returns true; otherwise the generic error toast is shown.
                if (com.google.android.gms.measurement.internal.a_2.w(a.progressDialog, r)) {
                    a.rewardShown = false;
                    String msg = a.getString(R.string.support_us);
                    String text = a.getString(R.string.as_we_are_working, name, title, name);
                    ConfigHolder.showAlertDialog(a, msg, text, title, null, a.getString(R.string.ok), true, 4,
                            new ActivityActionHandler(this, 2), null);
                    final ActivityScoreCardBinding binding = (ActivityScoreCardBinding) a.binding;
                    a.adapter.notifyItemRangeChanged(binding.recyclerView.firstVisibleItemPosition, binding.recyclerView.lastVisibleItemPosition - binding.recyclerView.firstVisibleItemPosition + 1);
                    a.scrollToTop();
                } else {
                    ToastHelper.show(a, 2131231103, 1, a.getString(R.string.error_generic));
                }
                break;
            }
            default: {
                final ApiResponse r = (ApiResponse) t;
                final TopperListActivity a = (TopperListActivity) activity;
                if (com.google.android.gms.measurement.internal.a_2.w(a.progressDialog, r)) {
                    // The topper list clears its showRewardPrompt flag here, where the score card
                    // clears rewardShown.
                    a.showRewardPrompt = false;
                    String msg = a.getString(R.string.support_us);
                    String text = a.getString(R.string.as_we_are_working, name, title, name);
                    ConfigHolder.showAlertDialog(a, msg, text, title, null, a.getString(R.string.ok), true, 4,
                            new ActivityActionHandler(this, 3), null);
                    final CoordinatorRecyclerBinding binding = (CoordinatorRecyclerBinding) a.binding;
                    a.adapter.notifyItemRangeChanged(binding.listView.firstVisibleItemPosition, binding.listView.lastVisibleItemPosition - binding.listView.firstVisibleItemPosition + 1);
                    a.scrollToTop();
                } else {
                    ToastHelper.show(a, 2131231103, 1, a.getString(R.string.error_generic));
                }
                break;
            }
        }
    }
}
