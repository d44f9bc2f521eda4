/*
 * After a Unity Ads load, the progress dialog is dismissed and the ad is shown with a new
 * McqUnityShowListener. A load failure dismisses loading and requests a rewarded ad from the
 * network chosen by nextAdNetwork.
 */
package app.callbacks2;

import com.valdera.quizyshow.McqActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class McqUnityLoadListener implements IUnityAdsLoadListener {
    public final McqActivity activity;

    public McqUnityLoadListener(McqActivity mcqActivity) {
        this.activity = mcqActivity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String str) {
        McqActivity mcqActivity = this.activity;
        mcqActivity.progressDialog.dismiss();
        // The listener is kept on the activity and reaches the activity back through this load
        // listener.
        mcqActivity.unityShowListener = new McqUnityShowListener(this);
        UnityAds.show(mcqActivity, str, mcqActivity.unityShowListener);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
        int i = McqActivity.createCount;
        McqActivity mcqActivity = this.activity;
        mcqActivity.dismissLoading();
        mcqActivity.loadRewardedAd(McqActivity.nextAdNetwork(mcqActivity));
    }
}
