/*
 * Serves McqActivity in two roles: it completes the short-link Task used to share a question, and
 * it receives LevelPlay rewarded-ad events. When the link succeeds, it is stored on currentMcq and
 * shareMcq runs; when it fails, a toast is shown. A failed ad load or display dismisses loading
 * and loads again from the network nextAdNetwork picks. A loaded ready ad is shown, and a closed
 * or not-ready ad continues through proceedAfterAd.
 */
package app.callbacks2;

import android.widget.Toast;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import toast.ToastHelper;

public final class McqRewardedAdListener implements LevelPlayRewardedAdListener, OnCompleteListener {

    public final McqActivity activity;

    public McqRewardedAdListener(McqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        var activity = this.activity;
        // The dialog is closed before the finishing check, so it goes away even when the result is
        // then ignored.
        if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing())activity.loadingDialog.dismiss();
        if(activity.finishing)return;
        if (task.isSuccessful()) {
            ShortDynamicLink result = (ShortDynamicLink) task.getResult();
            activity.currentMcq.setShortLink(result.getShortLink().toString());
            // generate share message
            activity.shareMcq();
        } else {
            ToastHelper.show(activity, 2131231021, Toast.LENGTH_LONG, activity.getString(R.string.error_share_question_link));
            if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing())activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdError p0, LevelPlayAdInfo p1) {
        // A display failure takes the same path as a load failure, so another network is tried.
        onAdLoadFailed(p0);
    }

    @Override
    public final void onAdInfoChanged(LevelPlayAdInfo p0) {
        g5.a_2.d(this, p0);
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError p0) {
        p0.getErrorMessage();
        McqActivity activity = this.activity;
        activity.dismissLoading();
        // resume loading
        activity.loadRewardedAd(McqActivity.nextAdNetwork(activity));
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo p0) {
        McqActivity.recordAdShown(this.activity);
        // Display counts are recorded under AdNetwork2.MELVELIX, and only when adPriority exists.
        if (BActivity.adPriority != null) BActivity.adPriority.recordRewardedAdDisplayCount(AdNetwork2.MELVELIX);
    }

    @Override
    public final void onAdClicked(LevelPlayAdInfo p0) {
        g5.a_2.a(this, p0);
    }

    @Override
    public final void onAdRewarded(LevelPlayReward p0, LevelPlayAdInfo p1) {
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo p0) {
        McqActivity activity = this.activity;
        // If the ad is not ready, the user is not left waiting: the flow continues as if the ad
        // had closed.
        if (activity.rewardedAd != null && activity.rewardedAd.isAdReady()) {
            activity.loadingDialog.dismiss();
            activity.rewardedAd.showAd(activity);
        } else {
            activity.dismissLoading();
            activity.proceedAfterAd();
        }
    }

    @Override
    public final void onAdClosed(LevelPlayAdInfo p0) {
        McqActivity activity = this.activity;
        activity.dismissLoading();
        activity.proceedAfterAd();
    }
}
