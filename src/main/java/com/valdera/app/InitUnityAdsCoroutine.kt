package com.valdera.app

import ads.UnityInitListener
import com.valdera.network.pojo.AdNetwork
import com.unity3d.ads.UnityAds
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.valdera.quizyshow.R

/**
 * Initializes Unity Ads using Coroutines.
 *
 * @param adNetwork The [AdNetwork] instance containing Unity Ads configuration.
 * @throws App.AdNetworkInitializationException if Unity Ads failed to initialize.
 */
internal suspend fun App.initUnityAds(adNetwork: AdNetwork) {
    // A second initialize is skipped, but updateNetworks still runs, so callers see the same
    // result whether or not Unity Ads was started before.
    val alreadyInitialized: Boolean = UnityAds.isInitialized()
    if (alreadyInitialized) {
        setUpNetwork(adNetwork.type)
        return
    }

    val isInitialized: Boolean = try {
        suspendCancellableCoroutine { continuation ->
            val isResumed = AtomicBoolean(false) // To ensure resume is called only once

            try {
                val appStr = adNetwork.appId ?: applicationContext.getString(R.string.cupiche_default)
                UnityAds.initialize(applicationContext, appStr, false, UnityInitListener(isResumed, continuation))

                // Setting the flag on cancellation makes any later compareAndSet on it fail, so no
                // resume follows a cancel.
                continuation.invokeOnCancellation {
                    isResumed.set(true)
                }
            } catch (e: Exception) {
                if (isResumed.compareAndSet(false, true)) { // Ensure resume is only called once even in catch block
                    continuation.resume(false)
                }
            }
        }
    } catch (e: Exception) {
        // A cancellation is rethrown; any other exception here becomes false and so ends in
        // AdNetworkInitializationException.
        if (e is CancellationException) throw e
        false
    }

    if (isInitialized) {
        setUpNetwork(adNetwork.type)
    } else {
        throw App.AdNetworkInitializationException("Unity Ads failed to initialize.", null)
    }
}
