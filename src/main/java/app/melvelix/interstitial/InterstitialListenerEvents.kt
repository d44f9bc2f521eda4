package app.melvelix.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/**
 * None of these reads its arguments, so routing an event here drops it; a null listener is
 * accepted.
 */
object InterstitialListenerEvents {
    // Default no-op bodies for the listener's optional callbacks.
    fun notifyAdClicked(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
    fun notifyAdClosed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
    fun notifyAdDisplayFailed(
        listener: LevelPlayInterstitialAdListener?,
        adError: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {}
    fun notifyAdInfoChanged(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
}
