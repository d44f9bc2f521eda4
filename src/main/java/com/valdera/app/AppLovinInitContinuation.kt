/*
 * Brings up the AppLovin SDK for one AdNetwork entry and then passes its type to setUpNetwork. If
 * the SDK is already initialized, only setup runs. Otherwise the coroutine suspends until the init
 * listener, the cancellation path or a thrown exception resumes it with a Boolean. All three get
 * the same AtomicBoolean, and the catch branch resumes only if it wins compareAndSet. A false
 * result becomes an AdNetworkInitializationException, so setUpNetwork is reached only after a
 * successful init.
 */
package com.valdera.app

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.valdera.app.App.AdNetworkInitializationException
import com.valdera.comp.BActivity
import com.valdera.network.pojo.AdNetwork
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.AppLovinInitListener
import ads.FlagSettingCallback
import com.valdera.quizyshow.R

suspend fun App.initAppLovin(network: AdNetwork) {
    val sdk = AppLovinSdk.getInstance(applicationContext)
    if (sdk.isInitialized) {
        network.type.toString()
        setUpNetwork(network.type)
    } else {
        val isInitialized =
            try {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val flag = AtomicBoolean(false)
                    try {
                        val initializationConfiguration =
                            AppLovinSdkInitializationConfiguration
                                .builder(network.appId ?: applicationContext.getString(R.string.fb_ad_id))
                        // A mediation provider is set only for entries that are non-null, have
                        // isActive exactly true and have a non-empty typeString; a null list sets
                        // none.
                        network.mediationAdNetworkList?.forEach { mediation ->
                            if (mediation != null)
                                if (mediation.isActive == true)
                                    if (!mediation.typeString.isNullOrEmpty())
                                        initializationConfiguration.setMediationProvider(mediation.typeString).also {
                                            mediation.typeString
                                        }
                        }
                        val build = initializationConfiguration.build()
                        sdk.settings.setUserIdentifier(BActivity.userProfile.id)
                        sdk.initialize(build, AppLovinInitListener(flag, sdk, continuation))
                        // The cancellation handler is registered after initialize and gets the
                        // same flag as the listener.
                        continuation.invokeOnCancellation(FlagSettingCallback(flag, 1))
                    } catch (exception: Exception) {
                        exception.message
                        if (flag.compareAndSet(false, true)) {
                            continuation.resume(false)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown so that the calling coroutine is cancelled instead of
                // this being reported as a failed init.
                if (exception is CancellationException) throw exception
                exception.message
                false
            }
        // A false result from the init listener, the catch branch or the outer catch all end here
        // as an exception.
        if (isInitialized)
            Unit
        else
            throw AdNetworkInitializationException("AppLovin failed to initialize.", null)
        setUpNetwork(network.type)
    }
}
