/*
 * Click handler for MyGoalActivity with two actions chosen by mode. Mode 0 opens a dialog showing
 * the toolbar info view's text and does nothing when that text is blank. Any other mode submits
 * the cached subcategories as the user's goals. It first disposes any request still pending, then
 * marks the activity as loading and shows a wait banner before sending setUserGoals. The result
 * goes to MyGoalRequestCallback mode 0, which is kept as pendingDisposable so the next submission
 * can dispose it.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import app.binding.CoordinatorRecyclerBinding;
import dialogs.ConfigHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.valdera.app.App;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.SubCategory;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;
import java.util.Set;

public final class MyGoalClickListener implements View.OnClickListener {

    public final int mode;
    public final MyGoalActivity activity;

    public MyGoalClickListener(MyGoalActivity myGoalActivity, int mode) {
        this.mode = mode;
        this.activity = myGoalActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                int i = MyGoalActivity.INITIAL_VALUE;
                MyGoalActivity activity = this.activity;
                if (AppUtils.isAnyBlank(new String[]{((TextView) ((CoordinatorRecyclerBinding) activity.binding).toolbarBinding.infoView).getText().toString()})) {
                    return;
                }
                ConfigHolder.showDialog(activity, activity.getString(R.string.whereabouts), ((TextView) ((CoordinatorRecyclerBinding) activity.binding).toolbarBinding.infoView).getText().toString(), activity.getString(R.string.dialog_ok), null, null, true, null);
                break;
            default:
                MyGoalActivity activity_ = this.activity;
                // Clicks are ignored while isLoading is true or when no ids are selected.
                if (activity_.isLoading || activity_.goalAdapter.selectedIds.isEmpty()) {
                    return;
                }
                Disposable pending = activity_.pendingDisposable;
                if (pending != null && !pending.isDisposed()) {
                    activity_.pendingDisposable.dispose();
                }
                ArrayList<SubCategory> subCategoryList = new ArrayList<>();
                // The request body is built from the values in subCategoryCache; selectedIds only
                // gates the click. An empty cache sends nothing and leaves isLoading false.
                for (String subcatId : (Set<String>) activity_.goalAdapter.subCategoryCache.keySet()) {
                    subCategoryList.add((SubCategory) activity_.goalAdapter.subCategoryCache.get(subcatId));
                }
                if (!subCategoryList.isEmpty()) {
                    // isLoading is set before the request is built, so a second tap during the
                    // request returns early at the check above.
                    activity_.isLoading = true;
                    ((CoordinatorRecyclerBinding) activity_.binding).titleView.setBackgroundResource(R.color.colorInfo);
                    ((CoordinatorRecyclerBinding) activity_.binding).titleView.setText(activity_.getString(R.string.please_wait_register));
                    Single<ApiResponse> request = App.getInstance().getApiService().setUserGoals(subCategoryList);
                    MyGoalResultHandler profileUpdater = new MyGoalResultHandler(activity_, 2);
                    // doOnSuccess sits upstream of observeOn, so MyGoalResultHandler mode 2
                    // updates the profile on the io thread before the callback receives the result
                    // on the main thread.
                    Single scheduled = request.doOnSuccess(profileUpdater)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    MyGoalRequestCallback callback = new MyGoalRequestCallback(activity_, 0);
                    scheduled.subscribe(callback);
                    activity_.pendingDisposable = callback;
                }
                break;
        }
    }
}
