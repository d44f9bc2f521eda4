/*
 * Provides empty static handlers for LevelPlay interstitial events. A listener can send its click,
 * close, display-failure and info-change events here, and they are ignored.
 */
package app.melvelix.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

object InterstitialListenerEvents {
    // Default no-op bodies for the listener's optional callbacks.
    @JvmStatic fun notifyAdClicked(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
    @JvmStatic fun notifyAdClosed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
    /**
     * None of these handlers reads its arguments, so a null listener is accepted.
     */
    @JvmStatic fun notifyAdDisplayFailed(
        listener: LevelPlayInterstitialAdListener?,
        adError: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {}
    @JvmStatic fun notifyAdInfoChanged(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
}
