/*
 * Starts the Audience Network SDK for one AdNetwork entry and then calls setUpNetwork with its
 * type. If the SDK already reports itself initialized, only setup runs. Otherwise initialize runs
 * inside suspendCancellableCoroutine, which resumes true right after it returns or false if it
 * throws; an AtomicBoolean compareAndSet allows only one of those resumes. A false result becomes
 * an AdNetworkInitializationException. On success, TestDeviceSetup2 runs on Dispatchers.IO before
 * setUpNetwork.
 */
package com.valdera.app

import com.valdera.app.App.AdNetworkInitializationException
import com.valdera.network.pojo.AdNetwork
import com.facebook.ads.AudienceNetworkAds
import ads.FlagSettingCallback
import ads.TestDeviceSetup2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun App.initFan(n: AdNetwork) {
    val isAudienceNetworkSdkInitialized =
        AudienceNetworkAds.isInitialized(applicationContext)
    if (isAudienceNetworkSdkInitialized)
        n.type.toString()
            .also {
                setUpNetwork(n.type)
            }
    else {
        val successfullyInitialized =
            try {
                suspendCancellableCoroutine<Boolean> {
                    val flag = AtomicBoolean(false)
                    try {
                        AudienceNetworkAds.initialize(applicationContext)
                        // The cancellation handler gets the same flag that guards both resume
                        // calls.
                        it.invokeOnCancellation(FlagSettingCallback(flag, 2))
                        // This overload reports to no listener: the SDK is started once it returns.
                        if (flag.compareAndSet(false, true)) it.resume(true)
                    } catch (exception: Exception) {
                        exception.message
                        if (flag.compareAndSet(false, true))
                            it.resume(false)
                    }
                }
            } catch (exception: Exception) {
                // Rethrowing keeps a cancelled caller from being treated as a failed init.
                if (exception is CancellationException) throw exception
                exception.message
                false
            }
        if (successfullyInitialized)
            Unit
        else
            throw AdNetworkInitializationException("FAN failed to initialize.", null)
        Thread.currentThread().name.also { "" }
        // Remaining FAN setup runs on the IO dispatcher
        withContext(Dispatchers.IO) {
            TestDeviceSetup2(n, null).invoke(this, null)
        }
            .also {
                // Runs only after the IO block has finished, back on the caller's context.
                setUpNetwork(n.type)
            }
    }
}
