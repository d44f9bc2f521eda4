/*
 * Click handler for PerformanceActivity dialogs. Mode 0 restarts rewarded ad loading from the
 * first network, with loading shown. Any other mode loads the performance of the selected user for
 * the current subject. When no subject is set, it launches SubjectMcqListActivity to pick one
 * instead, and PerformanceCallback in mode 2 receives that result.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;

public final class PerformanceDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PerformanceActivity activity;

    public PerformanceDialogClickListener(final PerformanceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int witch) {
        switch (mode) {
            case 0:
                activity.showLoading(false);
                // Setting the index to 0 makes the fallback through incrementRewardedIndex start
                // again from the first network.
                activity.rewardedNetworkIndex = 0;
                activity.loadRewardedAd(0);
                break;
            default:
                // A subjectId of 0 or less means no subject is chosen yet, so the picker is opened
                // with requestCode "1".
                if (activity.subjectId > 0) {
                    activity.loadSubjectPerformance(String.valueOf(activity.subjectId), activity.subjectName, activity.performanceAdapter.selectedUser.getId(), activity.performanceAdapter.selectedUser.getFirstName());
                } else {
                    final Intent intent = new Intent(activity, SubjectMcqListActivity.class);

                    intent.putExtra("requestCode", "1");
                    PerformanceCallback resultCallback = new PerformanceCallback(activity, 2);
                    // The callback is stored in disposables.callback before launch, so it is in
                    // place when the picker returns.
                    activity.disposables.callback = resultCallback;
                    ((ActivityResultLauncher) activity.disposables.launcher).launch(intent);
                }
                break;
        }
    }
}
