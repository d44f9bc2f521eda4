/*
 * Stand-in for an ad-SDK internal class (R8-renamed to forwarding.RewardedAdForwarder; identity
 * not pinned down, see missing-B.md B2b). Only the merged glue class
 * app/ads/callbacks/AdEventHandler uses it, passing a reward on to the mediation callback it
 * holds. Nothing here creates one. Not the real SDK.
 */
package forwarding;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardedAdForwarder {
    public MediationRewardedAdCallback callback;
}
