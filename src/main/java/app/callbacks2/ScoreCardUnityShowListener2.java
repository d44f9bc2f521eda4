/*
 * Reacts to the Unity interstitial shown on the score card, reaching the activity through the load
 * listener that created it. Start sets rewardShown and records a Unity display in
 * BActivity.adPriority when that exists. Completion and failure both clear the Unity load listener
 * and show the fallback dialog, so the screen moves on whether or not the ad played.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ScoreCardActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ScoreCardUnityShowListener2 implements IUnityAdsShowListener {
    public final ScoreCardUnityLoadListener2 owner;

    public ScoreCardUnityShowListener2(ScoreCardUnityLoadListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onUnityAdsShowClick(String placement) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placement, UnityAds.UnityAdsShowCompletionState state) {
        ScoreCardActivity activity = this.owner.activity;
        int i = ScoreCardActivity.createCount;
        activity.clearUnityLoadListener();
        this.owner.activity.showFallbackDialog();
    }

    @Override
    public final void onUnityAdsShowFailure(String placement, UnityAds.UnityAdsShowError error, String message) {
        ScoreCardActivity activity = this.owner.activity;
        int i = ScoreCardActivity.createCount;
        activity.clearUnityLoadListener();
        this.owner.activity.showFallbackDialog();
    }

    @Override
    public final void onUnityAdsShowStart(String placement) {
        // rewardShown is set at start, so a show failure reported later still leaves it true.
        this.owner.activity.rewardShown = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.UNITY);
        }
    }
}
