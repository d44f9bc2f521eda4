package com.valdera.app

import ads.VungleInitListener
import com.valdera.network.pojo.AdNetwork
import com.vungle.ads.VungleAds
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.valdera.quizyshow.R

/**
 * Initializes Vungle Ads using Coroutines.
 *
 * @param adNetwork The [AdNetwork] instance containing Vungle configuration.
 * @throws App.AdNetworkInitializationException if Vungle Ads failed to initialize.
 */
internal suspend fun App.initVungleAds(
    adNetwork: AdNetwork,
) {
    // Check if Vungle Ads is already initialized
    val alreadyInitialized: Boolean = VungleAds.isInitialized()
    // If Vungle is already up, init is not called again; the network type is still registered
    // through updateNetworks.
    if (alreadyInitialized) {
        setUpNetwork(adNetwork.type)
        return
    }

    // Initialize Vungle Ads and await the result using suspendCancellableCoroutine
    val isInitialized: Boolean = try {
        suspendCancellableCoroutine { continuation ->
            val isResumed = AtomicBoolean(false) // Ensure resume is called only once

            try {
                val appStr = adNetwork.appId ?: applicationContext.getString(R.string.vungle_default)
                VungleAds.init(applicationContext, appStr, VungleInitListener(isResumed, continuation))

                // After cancellation the flag is set, so any later compareAndSet(false, true) on
                // it fails and the continuation is not resumed.
                continuation.invokeOnCancellation {
                    isResumed.set(true)
                }
            } catch (e: Exception) {
                // Resumes only if nothing has set the flag yet, keeping a single resume per
                // continuation.
                if (isResumed.compareAndSet(false, true)) { // Ensure resume is only called once even in catch block
                    continuation.resume(false)
                }
            }
        }
    } catch (e: Exception) {
        // A cancellation is rethrown; any other exception lands here as false, so it ends in
        // AdNetworkInitializationException.
        if (e is CancellationException) throw e
        false
    }

    // Handle the result of Vungle Ads initialization
    if (isInitialized) {
        setUpNetwork(adNetwork.type)
    } else {
        throw App.AdNetworkInitializationException("Vungle failed to initialize.", null)
    }
}
