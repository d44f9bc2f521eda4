package confirm;

import android.content.DialogInterface;

import com.valdera.quizyshow.ExamActivity;

/**
 * Positive button of ExamActivity's "watch an ad for the result" dialog (kind 3, the only kind
 * made). It starts the rewarded cascade from its first network behind the progress dialog, which
 * cannot be cancelled meanwhile, as tryShowInterstitial does for the interstitial one.
 */
public final class ExamConfirmListener implements DialogInterface.OnClickListener {
    public final ExamActivity activity;
    public final int kind;

    public ExamConfirmListener(ExamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressDialog.showWithCancelable(false);
        activity.rewardedNetworkIndex = 0;
        activity.showRewardedNetwork(0);
    }
}
