/*
 * Initializes LevelPlay for one AdNetwork entry, then calls setUpNetwork with its type.
 * initializeSdk creates a fresh AtomicBoolean and builds an init request with four legacy ad
 * formats. It then starts LevelPlay.init with an SdkListener that holds the flag, the App and the
 * continuation, and registers a cancellation handler that shares the flag. initMelveLix skips all
 * of this when the App's initializing property is true. Otherwise it suspends on initializeSdk and
 * turns a false result into an AdNetworkInitializationException.
 */
package com.valdera.app

import com.valdera.app.App.AdNetworkInitializationException
import com.valdera.network.pojo.AdNetwork
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest
import ads.FlagSettingCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.SdkListener

/**
 * The continuation is not resumed here on success. Only an exception while building the request or
 * calling init resumes it, with false, and only if the flag is still unset.
 */
private fun App.initializeSdk(networkAppId: String?, continuation: kotlinx.coroutines.CancellableContinuation<Boolean>): AtomicBoolean =
    AtomicBoolean()
        .also {
            try {
                // When networkAppId is null, the app key comes from a string resource looked up by
                // numeric id.
                val initRequestBuilder: LevelPlayInitRequest.Builder = LevelPlayInitRequest.Builder(
                    networkAppId ?: applicationContext.getString(2131820967)
                ).withLegacyAdFormats(
                    listOf(
                        LevelPlay.AdFormat.BANNER,
                        LevelPlay.AdFormat.NATIVE_AD,
                        LevelPlay.AdFormat.INTERSTITIAL,
                        LevelPlay.AdFormat.REWARDED
                    )
                )
                val initRequest = initRequestBuilder.build()
                val context = this@initializeSdk.applicationContext
                LevelPlay.init(
                    context, initRequest, SdkListener(it, this@initializeSdk, continuation, 27)
                )
                // The cancellation handler is registered after init and shares the flag with the
                // listener.
                continuation.invokeOnCancellation(FlagSettingCallback(it, 4))
            } catch (exception: Exception) {
                exception.message
                if (it.compareAndSet(false, true))
                    continuation.resume(false)
            }
        }

suspend fun App.initMelveLix(n: AdNetwork) {
    // When initializing is true, init is skipped and only setUpNetwork runs.
    if (initializing) {
        n.type.toString()
            .also {
                setUpNetwork(n.type)
            }
    }
    else {
        val isInitializeSdkSuccessful =
            try {
                suspendCancellableCoroutine<Boolean> {
                    initializeSdk(n.appId, it)
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown rather than being turned into a false result.
                if (exception is CancellationException) throw exception
                exception.message
                false
            }
        // If this is false, setUpNetwork is never reached.
        if (isInitializeSdkSuccessful) {
            ""
        } else
            throw AdNetworkInitializationException("LevelPlay failed to initialize.", null)
        setUpNetwork(n.type)
    }
}
