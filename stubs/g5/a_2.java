/*
 * Stand-in for the LevelPlay SDK's R8-renamed default-method bodies of LevelPlayRewardedAdListener (the
 * decompiled app calls them under this name). The real defaults do nothing, and neither do these.
 * Not the real SDK.
 */
package g5;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

public final class a_2 {
    private a_2() {
    }

    // Default onAdClicked.
    public static void a(LevelPlayRewardedAdListener listener, LevelPlayAdInfo adInfo) {
    }

    // Default onAdDisplayFailed.
    public static void c(LevelPlayRewardedAdListener listener, LevelPlayAdError error, LevelPlayAdInfo adInfo) {
    }

    // Default onAdInfoChanged.
    public static void d(LevelPlayRewardedAdListener listener, LevelPlayAdInfo adInfo) {
    }
}
