/*
 * Provides empty static handlers for LevelPlay rewarded-ad events. A listener can send its click,
 * close, display-failure and info-change events here, and they are ignored.
 */
package app.melvelix.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

object RewardedListenerEvents {
    // Default no-op bodies for the listener's optional callbacks.
    @JvmStatic fun notifyAdClicked(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {}
    @JvmStatic fun notifyAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {}
    /**
     * None of these handlers reads its arguments, so a null listener is accepted.
     */
    @JvmStatic fun notifyAdDisplayFailed(
        listener: LevelPlayRewardedAdListener?,
        adError: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {}
    @JvmStatic fun notifyAdInfoChanged(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {}
}
