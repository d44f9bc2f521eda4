/*
 * Handles show callbacks for a Unity rewarded ad on the exam screen, reached through the
 * ExamAdHolder's activity. Start disables further rewarded ads and records the display count.
 * Completion dismisses the progress dialog and shows the result. Failure dismisses the dialog and
 * tries the rewarded network at the next index.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.quizyshow.ExamActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityRewardListener implements IUnityAdsShowListener {

    public final ExamAdHolder host;

    public UnityRewardListener(ExamAdHolder host) {
        this.host = host;
    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState showCompletionState) {
        // The completion state is not checked, so a skipped ad and a completed ad both lead to the
        // result.
        host.activity.progressDialog.dismiss();
        host.activity.showResultOrAd();
    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError showError, String s1) {
        host.activity.progressDialog.dismiss();
        host.activity.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(host.activity));
    }

    @Override
    public void onUnityAdsShowStart(String s) {
        host.activity.rewardedAdDisabled = true;
        if (BActivity.adPriority != null) {
            BActivity.adPriority.recordRewardedAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    @Override
    public void onUnityAdsShowClick(String s) {
    }
}
