/*
 * Sets up the application: onCreate stores the singleton and eagerly fills the cached API service
 * and the Firebase crash, analytics and messaging handles. Companion suspend helpers start each ad
 * SDK on Dispatchers.IO. AdMob's callback-based start is bridged into a cancellable coroutine, and
 * its outcome is kept in adInitialized. maybeShowAd checks the user profile and adState before
 * launching initAdNetworks. getAdRequest builds one AdRequest with per-network extras and consent
 * flags, and caches it. onTerminate cancels job and resets adState to NOT_STARTED.
 */
package com.valdera.app

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ads.AdMobInitListener
import ads.AdNetworkSwitchMap
import ads.initAdNetworks
import ads.InitState
import ads.registerSessionOnce
import ads.setupTestDevices
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import callbacks.AppCallbacks
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.valdera.comp.BActivity
import com.valdera.network.api.BooleanIntAdapter
import com.valdera.network.pojo.AdNetwork
import com.valdera.network.pojo.AdNetwork2
import com.valdera.quizyshow.ExamConfigActivity
import com.valdera.quizyshow.ExamGroupMembersActivity
import com.valdera.quizyshow.ScoreCardActivity
import com.valdera.source.AppConstants
import com.valdera.utils.AppUtils
import com.valdera.utils.ConfigUtils
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.ads.mediation.inmobi.InMobiAdapter
import com.google.ads.mediation.ironsource.IronSourceAdapter
import com.google.ads.mediation.ironsource.IronSourceRewardedAdapter
import com.google.ads.mediation.unity.UnityAdapter
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.inmobi.sdk.InMobiSdk
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.metadata.MetaData
import com.vungle.mediation.VungleAdapter
import com.vungle.mediation.VungleInterstitialAdapter
import consent.InMobiConsentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.network.ApiHolder
import app.network.ApiService
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.ActivityTracker
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException

class App : Application(), AppConstants {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        suspend fun initAdNetworkSuspend(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            // setUpNetwork switches to the main thread and suspends until registerSessionOnce
            // returns, so it finishes before any IO work below.
            app.setUpNetwork(network.type)

            withContext(Dispatchers.IO) {
                // Once AdMob has started, later calls only make sure a cached AdRequest exists and
                // return early without initializing again.
                if (app.adInitialized) {
                    if (app.adRequest == null) {
                        app.getAdRequest()
                    }
                    return@withContext
                }

                var success = false
                try {
                    // finished is shared by the listener, the cancellation handler and the catch
                    // below. Its compareAndSet(false, true) succeeds only once, so the catch
                    // resumes with false only if nothing has claimed completion first.
                    success = suspendCancellableCoroutine { continuation ->
                        val finished = AtomicBoolean(false)
                        try {
                            MobileAds.initialize(
                                app.applicationContext,
                                AdMobInitListener(finished, continuation)
                            )
                            // Cancelling the waiting coroutine claims the flag, so a resume
                            // attempt that checks it afterwards sees completion as already taken.
                            continuation.invokeOnCancellation {
                                finished.compareAndSet(false, true)
                            }
                        } catch (e: Exception) {
                            val msg = e.message
                            if (finished.compareAndSet(false, true)) {
                                continuation.resume(false)
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val msg = e.message
                }

                // The outcome is recorded before the check, so a failure still leaves
                // adInitialized false and a later call will try again.
                app.adInitialized = success
                if (!success) {
                    throw AdNetworkInitializationException("AdMob failed to initialize.", null)
                }

                val threadName = Thread.currentThread().name
                // Runs only after a successful start. This dispatcher switch stays on IO, since
                // the block already runs there.
                withContext(Dispatchers.IO) { app.setupTestDevices(network) }
            }
        }

        /**
         * Each wrapper in this group runs the matching app call on Dispatchers.IO and suspends
         * until it returns.
         */
        @JvmStatic
        suspend fun initAppLovin(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            withContext(Dispatchers.IO) { app.initAppLovin(network) }
        }

        @JvmStatic
        suspend fun initFan(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            withContext(Dispatchers.IO) { app.initFan(network) }
        }

        @JvmStatic
        suspend fun initInMobi(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            withContext(Dispatchers.IO) { app.initInMobi(network) }
        }

        @JvmStatic
        suspend fun initMelveLix(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            withContext(Dispatchers.IO) { app.initMelveLix(network) }
        }

        @JvmStatic
        suspend fun initUnityAds(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            withContext(Dispatchers.IO) { app.initUnityAds(network) }
        }

        @JvmStatic
        suspend fun initVungleAds(app: App, network: AdNetwork) {
            val tag = network.type.toString()
            withContext(Dispatchers.IO) { app.initVungleAds(network) }
        }

        /**
         * Starts ad networks only for an unpaid profile with showAd set and a non-empty network
         * list. Only SUCCESS and FAILED block a start, so NOT_STARTED and IN_PROGRESS both pass.
         * For example, an unpaid user with two networks and state NOT_STARTED moves to IN_PROGRESS
         * and launches initAdNetworks on IO.
         */
        @JvmStatic
        fun maybeShowAd(app: App, scope: CoroutineScope) {
            val profile = BActivity.userProfile
            if (profile != null && !profile.isPaid && profile.adConfig.showAd) {
                val networks = profile.adConfig.adNetworkList
                if (networks != null && networks.isNotEmpty()) {
                    val currentState = app.adState
                    if (currentState != InitState.SUCCESS && currentState != InitState.FAILED) {
                        app.adState = InitState.IN_PROGRESS
                        
                        // Emptied before the launch so the new run begins with no networks marked
                        // as initialized.
                        BActivity.initializedNetworks.clear()

                        scope.launch(Dispatchers.IO) { initAdNetworks(app) {} }
                    }
                }
            }
        }
    }

    /**
     * Filled by getApiService and reused by every later call on this App.
     */
    @JvmField var apiService: ApiService? = null
    @JvmField var crashlytics: FirebaseCrashlytics? = null
    @JvmField var analytics: FirebaseAnalytics? = null
    @JvmField var messaging: FirebaseMessaging? = null
    @JvmField var lifecycleCallbacks: AppCallbacks? = null
    // Set by MainActivity while it watches the connection; it stops the monitor in onDestroy.
    @JvmField var networkMonitor: connectivity.NetworkMonitor? = null
    
    @JvmField var examGroupMembersActivity: ExamGroupMembersActivity? = null
    @JvmField var examConfigActivity: ExamConfigActivity? = null
    @JvmField var scoreCardActivity: ScoreCardActivity? = null

    /**
     * Null until getAdRequest first builds a request. After that, every caller gets this same
     * object.
     */
    @JvmField var adRequest: AdRequest? = null
    
    /**
     * Moves to IN_PROGRESS in maybeShowAd and back to NOT_STARTED in onTerminate.
     */
    @JvmField var adState: InitState = InitState.NOT_STARTED
    /**
     * Written only by the AdMob path in initAdNetworkSuspend, true only after a successful start.
     */
    @JvmField var adInitialized: Boolean = false
    @JvmField var initializing: Boolean = false
    
    /**
     * The SupervisorJob keeps a failing child from cancelling its siblings or the scope itself.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Cancelled and cleared in onTerminate.
     */
    @JvmField var job: Job? = null

    @JvmField val lock = Mutex()

    suspend fun setUpNetwork(type: AdNetwork2?) {
        val tag = type.toString()
        withContext(Dispatchers.Main) { registerSessionOnce(type) }
    }

    /**
     * The request is built once and cached. Each active network's type ordinal is mapped through
     * AdNetworkSwitchMap, and a null type gives -1. The matching branch adds extras or sets global
     * consent flags. Any throwable stops the loop, but the request is still built and cached. For
     * example, if the second active network maps to 9, the first network's extras are kept, the
     * NoWhenBranchMatchedException is recorded, and later calls never retry.
     */
    fun getAdRequest(): AdRequest {
        var currentRequest = adRequest
        if (currentRequest == null) {
            val builder = AdRequest.Builder()
            try {
                val networks = BActivity.userProfile.adConfig.adNetworkList
                if (networks != null) {
                    for (network in networks) {
                        // Inactive entries add no extras and set no consent flags.
                        if (!network.isActive) continue

                        when (network.type?.ordinal?.let { AdNetworkSwitchMap.`$SwitchMap$com$brett$network$pojo$AdNetworkType`[it] } ?: -1) {
                            -1, 1, 7 -> {
                                // These networks need no extras.
                            }
                            2 -> {
                                // One bundle, with the user id and orientation 1, is given to both
                                // Vungle adapter classes.
                                val bundle = Bundle().apply {
                                    putString("userId", BActivity.userProfile.id)
                                    putInt("adOrientation", 1)
                                }
                                builder.addNetworkExtrasBundle(VungleAdapter::class.java, bundle)
                                builder.addNetworkExtrasBundle(VungleInterstitialAdapter::class.java, bundle)
                            }
                            3 -> {
                                builder.addNetworkExtrasBundle(FacebookMediationAdapter::class.java, Bundle())
                            }
                            4 -> {
                                // Unity consent is written as two separately committed MetaData
                                // entries. The adapters then get an empty extras bundle.
                                val gdprData = MetaData(this)
                                gdprData.set("gdpr.consent", true)
                                gdprData.commit()
                                val privacyData = MetaData(this)
                                privacyData.set("privacy.consent", true)
                                privacyData.commit()
                                val bundle = Bundle()
                                builder.addNetworkExtrasBundle(UnityAdapter::class.java, bundle)
                                builder.addNetworkExtrasBundle(UnityMediationAdapter::class.java, bundle)
                            }
                            5 -> {
                                // These AppLovin privacy flags are set SDK-wide, not per request.
                                // The getInstance result is not kept.
                                AppLovinPrivacySettings.setHasUserConsent(true)
                                AppLovinPrivacySettings.setDoNotSell(true)
                                
                                val extrasBundle = AppLovinExtras.Builder()
                                    .setMuteAudio(true)
                                    .build()
                                builder.addNetworkExtrasBundle(ApplovinAdapter::class.java, extrasBundle)
                                
                                AppLovinSdk.getInstance(applicationContext)
                            }
                            6 -> {
                                val bundle = Bundle()
                                val gdprConsentJson = JSONObject()
                                try {
                                    gdprConsentJson.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                                    gdprConsentJson.put("gdpr", "1")
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                val existingConsent = InMobiConsentHolder.consentJson
                                // Consent is pushed to InMobi at once only if its SDK is already
                                // running. In either case, the JSON is stored in
                                // InMobiConsentHolder.consentJson.
                                if (InMobiSdk.isSDKInitialized()) {
                                    InMobiSdk.updateGDPRConsent(gdprConsentJson)
                                }
                                InMobiConsentHolder.consentJson = gdprConsentJson
                                
                                // Each location and language field is added only when
                                // AppUtils.isAnyBlank reports it non-blank. Any exception here is
                                // swallowed, so the bundle keeps whatever was put before the
                                // failure.
                                try {
                                    bundle.putString("AGE_GROUP", "BETWEEN_18_AND_24")
                                    
                                    val profileAddress = BActivity.userProfile.profileAddress
                                    if (profileAddress != null) {
                                        if (!AppUtils.isAnyBlank(profileAddress.postalCode)) {
                                            bundle.putString("POSTAL_CODE", profileAddress.postalCode)
                                        }
                                        if (!AppUtils.isAnyBlank(profileAddress.city)) {
                                            bundle.putString("CITY", profileAddress.city)
                                        }
                                        if (!AppUtils.isAnyBlank(profileAddress.state)) {
                                            bundle.putString("STATE", profileAddress.state)
                                        }
                                        if (!AppUtils.isAnyBlank(profileAddress.countryCode)) {
                                            bundle.putString("COUNTRY", profileAddress.countryCode)
                                        }
                                    }
                                    val language = BActivity.userProfile.language
                                    if (language != null && !AppUtils.isAnyBlank(language.code)) {
                                        bundle.putString("LANGUAGE", language.code)
                                    }
                                } catch (e: Exception) {
                                }
                                
                                builder.addNetworkExtrasBundle(InMobiAdapter::class.java, bundle)
                            }
                            8 -> {
                                // IronSource consent and the do_not_sell metadata are set
                                // globally. Both IronSource adapter classes share one empty
                                // bundle.
                                IronSource.setConsent(true)
                                IronSource.setMetaData("do_not_sell", "true")
                                val bundle = Bundle()
                                builder.addNetworkExtrasBundle(IronSourceAdapter::class.java, bundle)
                                builder.addNetworkExtrasBundle(IronSourceRewardedAdapter::class.java, bundle)
                            }
                            else -> {
                                // A mapped value not listed above ends up here. The throw is
                                // caught below, so the extras gathered so far are kept.
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // If the Crashlytics component is missing, getCrashlytics throws here, and that
                // exception escapes getAdRequest before anything is cached.
                getCrashlytics()?.recordException(e)
            }
            
            // This runs after a caught failure too, so a partly filled request is cached for good.
            currentRequest = builder.build()
            adRequest = currentRequest
        }
        return currentRequest
    }

    /**
     * The OkHttp client and Retrofit instance live in ApiHolder and are built only while null, so
     * every App shares them. The service proxy is cached in apiService.
     */
    fun getApiService(): ApiService? {
        if (apiService == null) {
            if (ApiHolder.httpClient == null) {
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Connect, read and write timeouts are each 40 seconds.
                builder.connectTimeout(40L, unit)
                builder.readTimeout(40L, unit)
                builder.writeTimeout(40L, unit)
                builder.addInterceptor(com.vungle.ads.internal.network.a_2(this, 1))
                ApiHolder.httpClient = builder.build()
            }

            if (ApiHolder.retrofit == null) {
                // BooleanIntAdapter is registered for both the boxed and the primitive Boolean, so
                // fields of either type are parsed by it.
                val gson = GsonBuilder()
                    .registerTypeAdapter(Boolean::class.javaObjectType, BooleanIntAdapter())
                    .registerTypeAdapter(Boolean::class.java, BooleanIntAdapter())
                    .create()
                // The base URL is read from the quizyshow.api.url system property when set.
                // Otherwise the default string is used.
                ApiHolder.retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("quizyshow.api.url", "https://live.api.trivia-app.example/v3/YOUR_API_KEY/"))
                    .client(ApiHolder.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            }

            apiService = ApiHolder.retrofit!!.create(ApiService::class.java)
        }
        return apiService
    }

    fun getAnalytics(): FirebaseAnalytics? {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this)
        }
        return analytics
    }

    /**
     * Throws NullPointerException instead of returning null when the default FirebaseApp has no
     * Crashlytics component.
     */
    fun getCrashlytics(): FirebaseCrashlytics? {
        if (crashlytics == null) {
            val discoveredInstance = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            if (discoveredInstance == null) {
                throw NullPointerException("FirebaseCrashlytics component is not present.")
            }
            crashlytics = discoveredInstance
        }
        return crashlytics
    }

    fun getMessaging(): FirebaseMessaging? {
        if (messaging == null) {
            // The lookup is done while holding the FirebaseMessaging class lock.
            val instance = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance(FirebaseApp.getInstance())
            }
            messaging = instance
        }
        return messaging
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The user profile's configuration is applied again each time the device configuration
        // changes.
        ConfigUtils.applyConfiguration(this, BActivity.userProfile)
    }

    /**
     * instance is set first, so any code reached from the getters below can read App.instance. The
     * four service handles are then created eagerly. Any getter that throws, such as
     * getCrashlytics, aborts the rest of onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        apiService = getApiService()
        crashlytics = getCrashlytics()
        analytics = getAnalytics()
        messaging = getMessaging()
        lifecycleCallbacks = AppCallbacks(this)
        registerActivityLifecycleCallbacks(ActivityTracker(this))
    }

    /**
     * Cancels the stored job and resets adState so a later maybeShowAd call may start the networks
     * again.
     */
    override fun onTerminate() {
        super.onTerminate()
        val activeJob = job
        if (activeJob != null) {
            activeJob.cancel(null)
        }
        job = null
        adState = InitState.NOT_STARTED
    }

    /**
     * Thrown by initAdNetworkSuspend when AdMob does not report success.
     */
    class AdNetworkInitializationException(message: String, cause: Throwable?) : Exception(message, cause)
}
