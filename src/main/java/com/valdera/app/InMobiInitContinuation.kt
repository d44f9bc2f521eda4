/*
 * Initializes the InMobi SDK for one AdNetwork entry with GDPR consent values, then calls
 * setUpNetwork with its type. If the SDK already reports itself initialized, only setup runs.
 * Otherwise init receives an SdkCallback that holds a shared AtomicBoolean and the continuation.
 * If init throws, the coroutine resumes false, but only when it wins that flag. Any false result
 * becomes an AdNetworkInitializationException.
 */
package com.valdera.app

import com.valdera.app.App.AdNetworkInitializationException
import com.valdera.network.pojo.AdNetwork
import com.inmobi.sdk.InMobiSdk
import ads.FlagSettingCallback
import callbacks.SdkCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import androidx.preference.PreferenceManager
import com.valdera.quizyshow.R

suspend fun App.initInMobi(n: AdNetwork) {
    val isInMobiInitialized = InMobiSdk.isSDKInitialized()
    if (isInMobiInitialized)
        n.type.toString()
            .also {
                setUpNetwork(n.type)
            }
    else {
        val successfullyInitialized =
            try {
                suspendCancellableCoroutine<Boolean> {
                    val flag = AtomicBoolean(false)
                    // The object is created outside the try, so a JSONException still leaves an
                    // object, possibly only partly filled, for init.
                    val values: JSONObject = JSONObject()
                    try {
                        val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        // This is the IAB TCF consent string from the default shared preferences.
                        // When it is null or empty, the consent key is left out, but the other two
                        // values are still sent.
                        val s = sp.getString("IABTCF_TCString", null)
                        //consent.
                        values.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
                        //gdpr scope - 0|1
                        values.put("gdpr", "1")
                        //consent string
                        if (!s.isNullOrEmpty())
                            values.put(InMobiSdk.IM_GDPR_CONSENT_IAB, s)
                    } catch (ignored: JSONException) {
                    }
                    try {
                        // When the entry has no appId, the iM_appKey string resource is used
                        // instead.
                        InMobiSdk.init(
                            applicationContext, n.appId ?: applicationContext.getString(R.string.iM_appKey), values,
                            SdkCallback(
                                25, flag,
                                it
                            )
                        )
                    }
                    catch (t: Exception) {
                        if (flag.compareAndSet(false, true)) {
                            it.resume(false)
                        }
                    }
                    // The cancellation handler is registered only after init returns or fails. It
                    // gets the same flag as the callback.
                    it.invokeOnCancellation(FlagSettingCallback(flag, 3))
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown so that it is not reported as an init failure.
                if (exception is CancellationException) throw exception
                exception.message
                false
            }
        if (successfullyInitialized)
            Unit
        else throw AdNetworkInitializationException("InMobi failed to initialize.", null)
        setUpNetwork(n.type)
    }
}
