/*
 * Listens for an InMobi native ad on McqActivity. Success marks nativeAdState as SUCCESS. Failure
 * clears the ad container, marks FAILED, destroys and drops the InMobiNative and its holder, then
 * advances nativeNetworkIndex and loads that network. In this way ad networks are tried in index
 * order until one succeeds.
 */
package app.callbacks2;

import databinding.ActivityMcqBinding;
import binding.ActivityBinding;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.McqActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

public final class McqNativeAdListener extends NativeAdEventListener {
    public final McqActivity activity;

    public McqNativeAdListener(McqActivity mcqActivity) {
        this.activity = mcqActivity;
    }

    @Override
    public final void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
        McqActivity mcqActivity = this.activity;
        try {
            // Nothing happens once the activity is finishing, and any throwable in the failure
            // path is ignored.
            if (!mcqActivity.finishing) {
                ActivityBinding activityBinding = mcqActivity.binding;
                if (activityBinding != null) {
                    ((ActivityMcqBinding) activityBinding).cardSix.removeAllViews();
                }
                mcqActivity.nativeAdState = LoadState.FAILED;
                InMobiNative inMobiNative2 = mcqActivity.inMobiNative;
                if (inMobiNative2 != null) {
                    inMobiNative2.destroy();
                    mcqActivity.inMobiNative = null;
                }
                mcqActivity.nativeAdHolder = null;
                // The index is stored before loadNativeAd, so a failure at index 0 tries 1, and
                // the activity keeps the advanced index.
                int i = mcqActivity.nativeNetworkIndex + 1;
                mcqActivity.nativeNetworkIndex = i;
                mcqActivity.loadNativeAd(i);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo adMetaInfo) {
        McqActivity mcqActivity = this.activity;
        if (!mcqActivity.finishing) {
            mcqActivity.nativeAdState = LoadState.SUCCESS;
        }
    }
}
