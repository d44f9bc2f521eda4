/*
 * Handles a dialog button on the topper list screen. Request type 0 hides the progress and
 * restarts rewarded-ad loading from the first network. Any other type challenges the selected
 * user, first sending the user to pick a subject when none is set.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.valdera.utils.AppUtils;

import results.ActivityResultHolder;

public final class TopperListClickListener implements DialogInterface.OnClickListener {

    public final int requestType;
    public final TopperListActivity activity;

    public TopperListClickListener(TopperListActivity activity, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (requestType) {
            case 0:
                activity.showProgress(false);
                // The index is reset and 0 is passed, so loading begins again at the head of the
                // network list.
                activity.rewardedNetworkIndex = 0;
                activity.loadDemandRewardedAd(0);
                break;
            default:
                // A subjectId that is empty or non-numeric parses as 0 and is treated as having no
                // subject.
                if (AppUtils.parseIntOrZero(activity.subjectId) > 0) {
                    activity.sendChallenge(
                            activity.subjectId, activity.subjectName,
                            activity.adapter.selectedUser.getId(), activity.adapter.selectedUser.getFirstName()
                    );
                } else {
                    Intent intent = new Intent(activity, SubjectMcqListActivity.class);
                    intent.putExtra("requestCode", "1");
                    TopperListCallback callback = new TopperListCallback(activity, 3);
                    ActivityResultHolder holder = activity.disposables;
                    // The callback is stored in the holder before launch, so the picked subject
                    // comes back to TopperListCallback type 3.
                    holder.callback = callback;
                    ((ActivityResultLauncher) holder.launcher).launch(intent);
                }
                break;
        }
    }

}
