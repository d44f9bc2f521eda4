/*
 * Observes LanguageActivity's requests, with mode choosing the branch. Mode 0 appends a page of
 * SubjectItem languages to languageAdapter and records a server-selected id when none is set. Any
 * other mode handles the result of saving the choice: it shows a success or failure banner in
 * titleView and, on success, routes to CountryActivity, MyGoalActivity or MainActivity. On error,
 * mode 0 removes the footer and shows an offline-aware message; other modes show a failure banner
 * and post a delayed task.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.BaseBundle;

import app.binding.CoordinatorRecyclerBinding;
import app.push.DeferredAction;
import app.quiz.adapter.SelectionAdapter;
import io.reactivex.observers.DisposableSingleObserver;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.SubjectItem;
import com.valdera.quizyshow.CountryActivity;
import com.valdera.quizyshow.LanguageActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

public final class LanguageObserver extends DisposableSingleObserver {
    public final int mode;
    public final LanguageActivity activity;

    public LanguageObserver(LanguageActivity languageActivity, int i) {
        super();
        this.mode = i;
        this.activity = languageActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                ApiResponse apiResponse = (ApiResponse) obj;
                LanguageActivity languageActivity = this.activity;
                languageActivity.languageAdapter.removeFooter();
                // A false status is handed to handleStatusResult, and nothing is added.
                if (!apiResponse.getStatus()) {
                    BActivity.handleStatusResult(languageActivity, apiResponse);
                    return;
                }
                // The server total is stored, and pageIndex is the adapter size before this page
                // is added.
                languageActivity.totalItems = Integer.valueOf(apiResponse.getTotalCount()).intValue();
                languageActivity.pageIndex = languageActivity.languageAdapter.items.size();
                for (SubjectItem subjectItem : apiResponse.getContent().getLanguageList()) {
                    // A selected item is taken only while currentSelection is blank. An existing
                    // selection is kept, and later selected items in the same or later pages don't
                    // overwrite the first one.
                    if (subjectItem.isSelected() && AppUtils.isAnyBlank((String) languageActivity.languageAdapter.currentSelection)) {
                        languageActivity.languageAdapter.currentSelection = subjectItem.getId();
                    }
                    languageActivity.languageAdapter.addItem(subjectItem);
                }
                SelectionAdapter selectionAdapter = languageActivity.languageAdapter;
                // The notified count is getItemCount, the full adapter size, not the page size.
                selectionAdapter.notifyItemRangeChanged(languageActivity.pageIndex, selectionAdapter.getItemCount());
                // The no_item_found error appears only when the adapter holds no items at all
                // after this page.
                if (languageActivity.languageAdapter.items.isEmpty()) {
                    languageActivity.languageAdapter.showError(languageActivity.getString(R.string.no_item_found));
                    return;
                }
                return;
            default:
                ApiResponse apiResponse2 = (ApiResponse) obj;
                boolean status = apiResponse2.getStatus();
                LanguageActivity languageActivity2 = this.activity;
                if (status) {
                    ((CoordinatorRecyclerBinding) languageActivity2.binding).titleView.setBackgroundResource(R.drawable.bg_safearea_success);
                    ((CoordinatorRecyclerBinding) languageActivity2.binding).titleView.setText(languageActivity2.getString(R.string.profile_saved));
                    // The local selection is cleared once the save succeeds.
                    languageActivity2.languageAdapter.currentSelection = "";
                    // Without a country, the flow goes to CountryActivity. With a country but no
                    // goals, it goes to MyGoalActivity. Otherwise it goes to MainActivity and this
                    // activity finishes. The chosen intent is kept in the static
                    // BActivity.pendingIntent.
                    if (BActivity.userProfile.getCountry() == null || BActivity.userProfile.getMyGoalCount() <= 0) {
                        BActivity.pendingIntent = new Intent(languageActivity2, BActivity.userProfile.getCountry() == null ? CountryActivity.class : MyGoalActivity.class);
                        BActivity.pendingIntent.putExtra("isFromSplash", true);
                        if (languageActivity2.getIntent() != null) {
                            BaseBundle extras = languageActivity2.getIntent().getExtras();
                            if (extras != null) {
                                // Each non-null extra is copied by its toString value, so every
                                // forwarded extra arrives as a string.
                                for (String str : extras.keySet()) {
                                    if (extras.get(str) != null) {
                                        BActivity.pendingIntent.putExtra(str, extras.get(str).toString());
                                    }
                                }
                            }
                        }
                        BActivity.pendingIntent.setFlags(872448000);
                        // This route starts the next screen without calling finish, unlike the
                        // MainActivity route below.
                        languageActivity2.startActivity(BActivity.pendingIntent);
                        return;
                    }
                    Intent intent = new Intent(languageActivity2, MainActivity.class);
                    BActivity.pendingIntent = intent;
                    intent.setFlags(872448000);
                    languageActivity2.startActivity(BActivity.pendingIntent);
                    languageActivity2.finish();
                    return;
                }
                ((CoordinatorRecyclerBinding) languageActivity2.binding).titleView.setBackgroundResource(R.drawable.bg_safearea_failure);
                ((CoordinatorRecyclerBinding) languageActivity2.binding).titleView.setText(languageActivity2.getString(R.string.something_went_wrong));
                // On failure a DeferredAction runs after 1000 ms with this observer and the
                // response.
                languageActivity2.getMainHandler().postDelayed(new DeferredAction(8, this, apiResponse2), 1000L);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                LanguageActivity languageActivity = this.activity;
                languageActivity.languageAdapter.removeFooter();
                // The message depends on BActivity.isOnline.
                languageActivity.languageAdapter.showEmpty(languageActivity.getString(BActivity.isOnline ? R.string.something_went_wrong : R.string.no_internet_info));
                return;
            default:
                LanguageActivity languageActivity2 = this.activity;
                ((CoordinatorRecyclerBinding) languageActivity2.binding).titleView.setBackgroundResource(R.drawable.bg_safearea_failure);
                ((CoordinatorRecyclerBinding) languageActivity2.binding).titleView.setText(languageActivity2.getString(BActivity.isOnline ? R.string.something_went_wrong : R.string.no_internet_info));
                // As with a failed status, a task is posted to the main handler after 1000 ms;
                // here it is a UiTaskRunnable instead of a DeferredAction.
                languageActivity2.getMainHandler().postDelayed(new UiTaskRunnable(this, 8), 1000L);
                return;
        }
    }
}
