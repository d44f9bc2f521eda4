package app.melvelix.banner;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

/**
 * The default bodies of a banner listener's optional callbacks, for listeners that serve banners
 * among other ads. Like app.melvelix.rewarded.RewardedListenerEvents, none of them reads its
 * arguments: a banner's click, expand, collapse or leave event changes nothing in the app, and a
 * banner that fails to show waits for its next load.
 */
public final class MelveLixEventBridge {

    private MelveLixEventBridge() {
    }

    public static void notifyAdClicked(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void notifyAdCollapsed(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void notifyAdDisplayed(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void notifyAdExpanded(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void notifyAdLeftApplication(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void notifyAdDisplayFailed(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo, LevelPlayAdError adError) {
    }

    public static void onClicked(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
        notifyAdClicked(listener, adInfo);
    }

    public static void onCollapsed(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
        notifyAdCollapsed(listener, adInfo);
    }

    public static void onShown(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
        notifyAdDisplayed(listener, adInfo);
    }

    public static void onExpanded(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
        notifyAdExpanded(listener, adInfo);
    }

    public static void onLeftApplication(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo) {
        notifyAdLeftApplication(listener, adInfo);
    }

    public static void onDisplayFailed(LevelPlayBannerAdViewListener listener, LevelPlayAdInfo adInfo, LevelPlayAdError adError) {
        notifyAdDisplayFailed(listener, adInfo, adError);
    }
}
