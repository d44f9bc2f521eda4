/*
 * Routes callbacks from ad SDKs, profile installation, reCAPTCHA tasks, session transport,
 * analytics and view-model creation to one object held in target. The constructor fixes kind, and
 * where one callback serves several roles, kind picks the type that target is cast to. A
 * mismatched kind and target fails at that cast. For LevelPlay interstitials, kinds 10 and 11 and
 * any other value drive ExamActivity, ScoreCardActivity and TopperListActivity through load, show,
 * close and fallback to the next network. For Vungle, kind 8 places a banner in a PdfListFragment.
 * Besides target, some callbacks update static state: BActivity.bottomBannerAdCount and the
 * display counts on the nullable BActivity.adPriority.
 */
package app.ads.callbacks

import com.valdera.quizyshow.R
import adcache.AdCache
import adload.AdLoadListener
import adload.AdRequest
import analytics.AnalyticsLogger
import analytics.AnalyticsLoggerImpl
import com.valdera.comp.BActivity
import com.valdera.network.pojo.AdNetwork2
import com.valdera.network.pojo.AdPriority
import com.valdera.quizyshow.ExamActivity
import com.valdera.quizyshow.ScoreCardActivity
import com.valdera.quizyshow.TopperListActivity
import com.valdera.utils.AppUtils2
import com.bumptech.glide.d_2
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbu
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.profileinstaller.ProfileInstallReceiver
import app.binding.SwipeRecyclerBinding
import diagnostics.DiagnosticListener
import forwarding.CachedAd
import forwarding.RewardedAdForwarder
import app.mcq.ui.PdfListFragment
import app.melvelix.interstitial.InterstitialListenerEvents
import java.io.IOException
import java.io.Serializable
import java.nio.channels.FileChannel
import javax.inject.Provider
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import logging.ErrorLogger
import mediation.AdFormat
import mediation.BannerAdForwarder
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule
import nativeads.NativeAdMapper
import org.chromium.net.c_2
import profileinstall.InstallResultListener
import runners.CustomViewRunnable
import scheduling.TransportFactoryImpl
import sessions.SessionEvent
import transform.PayloadTransformer
import transport.JsonEncoder
import transport.SessionCallback
import com.google.android.datatransport.Priority
import transport.TransportFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * Each instance serves one role at a time. A callback that uses target casts it to the type that
 * role needs, so the caller must build the handler with a target matching the callbacks it will
 * receive.
 */
class AdEventHandler : Provider<Any?>, AdLoadListener, OnUserEarnedRewardListener, ViewModelProvider.Factory, DiagnosticListener, c_2,
    BannerAdListener, LevelPlayInterstitialAdListener, Continuation<Any, Any?>, MediaViewListener,
    InstallResultListener, AnalyticsEventLogger {
    /**
     * The object that callbacks forward to. Its required type depends on the callback and on kind,
     * for example an ExamActivity for kind 10 interstitial events or a PdfListFragment for kind 8
     * banner events.
     */
    @JvmField
    var target: Any?

    // Selects which callback target this handler serves.
    @JvmField
    val kind: Int

    /**
     * Leaves target null, so any callback that casts target to a non-null type fails with this
     * instance.
     */
    constructor() : super() {
        kind = 0
        target = null
    }

    /**
     * Kind 4 is the view-model factory role; create(modelClass, extras) casts target back to this
     * array.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : super() {
        kind = 4
        target = initializers
    }

    /**
     * The caller must pair kind with the matching target, for example kind 3 with a
     * BannerAdForwarder so that onUserEarnedReward reaches the banner callback.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    private fun ignoreAd(ad: BaseAd?) {
    }

    private fun ignoreAdEvent(ad: BaseAd?) {
    }

    private fun skipAd(ad: BaseAd?) {
    }

    private fun skipAdEvent(ad: BaseAd?) {
    }

    private fun dropAd(ad: BaseAd?) {
    }

    private fun dropAdEvent(ad: BaseAd?) {
    }

    private fun discardAd(ad: BaseAd?) {
    }

    private fun discardAdEvent(ad: BaseAd?) {
    }

    // lifecycle 2.5's Factory.create(Class, CreationExtras) (InitializerViewModelFactory); the served
    // lifecycle 2.3.1 has only create(Class).
    fun create(modelClass: Class<*>, extras: CreationExtras): ViewModel {
        // This unchecked cast needs target to be the initializer array, which the array
        // constructor sets; any other target fails here.
        val initializers: Array<ViewModelInitializer<*>> = target as Array<ViewModelInitializer<*>>
        var viewModel: ViewModel? = null
        // The loop never breaks, so every initializer whose clazz matches is invoked and the last
        // match wins. For example, two initializers for the same class both run, and the second
        // one's view model is returned.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as ViewModel
            }
        }
        // Thrown when no initializer's clazz equals the requested class.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ".plus(modelClass.getName()))
        }
        return viewModel
    }

    override fun onInstallResult(resultCode: Int, data: Serializable?) {
        // Maps a result code to its constant name. Codes 9, 0 and anything else unlisted map to an
        // empty message; 10 and 11 match by value whatever their order.
        val resultMsg: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must be null
        // or a Throwable for them. Other codes log at debug level and ignore data. Every code is
        // then passed to the ProfileInstallReceiver in target.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultMsg, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultMsg)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onResultCode(code: Int) {
    }

    /**
     * Opens a FileChannel over the ParcelFileDescriptor in target. A stat size of -1 means the
     * descriptor is not a regular file, so it is closed before throwing to avoid leaking it.
     * Otherwise the AutoCloseInputStream takes ownership and closes the descriptor when the stream
     * is closed.
     */
    @Throws(IOException::class)
    override fun c(): FileChannel {
        val fd = target as ParcelFileDescriptor
        if (fd.getStatSize() == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }
        val dataIn = ParcelFileDescriptor.AutoCloseInputStream(fd)
        return dataIn.getChannel()
    }

    /**
     * On success, the task result must be a RecaptchaTasksClient and target a RecaptchaAction, and
     * the returned value is the task that executeTask starts.
     */
    override fun then(task: Task<Any>): Any? {
        if (task.isSuccessful) {
            return (task.getResult() as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
        }
        // A failed task is expected to carry an exception; if it has none, checkNotNull throws.
        val e: Exception = Preconditions.checkNotNull(task.getException())
        // Only this exception type is turned into an already successful task, so the chain
        // continues as if nothing failed.
        if (e is zzbu) {
            // Level 4 is Log.INFO, so the message is written only when info logging is enabled for
            // this tag.
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + e.message)
            }
            return Tasks.forResult("")
        }
        // Any other exception is returned as a failed task, so later continuations see the
        // failure.
        return Tasks.forException<String>(e)
    }

    /**
     * Target must be a Provider whose get() yields a TransportFactoryImpl. The session is sent on
     * the named transport with a JSON encoder and a PayloadTransformer built around this handler
     * with code 7. The session is scheduled at default priority, and the result goes to an
     * ErrorLogger built with code 7.
     */
    fun sendAppQualitySession(session: SessionEvent) {
        val originalSubscriber = (target as Provider<*>).get() as TransportFactory
        val protoBufSubscriber = JsonEncoder("json")
        val errorPublisher = PayloadTransformer(this, 7)
        (originalSubscriber as TransportFactoryImpl).getTransport("FIREBASE_APPQUALITY_SESSION", protoBufSubscriber, errorPublisher).schedule(SessionCallback(session, Priority.DEFAULT, null), ErrorLogger(7))
    }

    override fun onDiagnosticCode(code: Int) {
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onVolumeChange(view: MediaView?, v: Float) {
    }

    override fun onPlay(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {
    }

    /**
     * Target must be a NativeAdMapper. The end of video playback is forwarded only when its
     * adCallback is set; otherwise the event is dropped.
     */
    override fun onComplete(view: MediaView?) {
        val unifiedNativeAdMapper: MediationNativeAdCallback? = (target as NativeAdMapper).adCallback
        unifiedNativeAdMapper?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onFullscreenForeground(view: MediaView?) {
    }

    /**
     * Target must be an AnalyticsLoggerImpl. The bundle is logged under fixed origin and
     * event-name strings, and a null bundle is passed on unchanged.
     */
    override fun logEvent(param: Bundle?) {
        val analytics = (target as AnalyticsLogger) as AnalyticsLoggerImpl
        analytics.logEvent("clx", "_ae", param)
    }

    /**
     * Returns the provider object from providesTransportFactoryProvider itself, not a value taken
     * from it, after passing it to d_2.c.
     */
    override fun get(): Any? {
        val provider = (target as FirebasePerformanceModule).providesTransportFactoryProvider() as Provider<*>
        d_2.c(provider)
        return provider
    }

    /**
     * Always throws, because this factory creates view models only through
     * create(modelClass, extras), which receives the extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    /**
     * Kind 3 sends the reward to a BannerAdForwarder's callback, and every other kind to a
     * RewardedAdForwarder's. The RewardItem's amount and type are not forwarded.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem?) {
        when (kind) {
            3 -> (target as BannerAdForwarder).callback.onUserEarnedReward()
            else -> (target as RewardedAdForwarder).callback.onUserEarnedReward()
        }
    }

    // MelveLix interstitial listener callbacks.
    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        // InterstitialListenerEvents.notifyAdClicked has an empty body, so a click has no effect
        // here.
        InterstitialListenerEvents.notifyAdClicked(this, adInfo)
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        // Kind 10 is ExamActivity, 11 is ScoreCardActivity and any other kind is
        // TopperListActivity, the same mapping every MelveLix callback uses. Each branch destroys
        // the interstitial before continuing its own flow.
        when (kind) {
            10 -> {
                ExamActivity.examVisitCount
                val act = target as ExamActivity
                act.destroyMelveLixInterstitial()
                // Continues the exam flow after the interstitial, the same step a not-ready ad
                // takes in onAdLoaded.
                act.showResultOrAd()
            }
            11 -> {
                ScoreCardActivity.createCount
                val act = target as ScoreCardActivity
                act.destroyMelveLixInterstitial()
                act.showFallbackDialog()
            }
            else -> {
                TopperListActivity.visitCount
                val act = target as TopperListActivity
                act.destroyMelveLixInterstitial()
                act.showExitDialog()
            }
        }
    }

    /**
     * A failed display takes the close path, so the activity continues as if the user dismissed
     * the ad. The error itself is ignored.
     */
    override fun onAdDisplayFailed(adError: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        onAdClosed(adInfo)
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        // Sets the activity's flag, then counts a MelveLix interstitial display. Nothing is
        // counted while BActivity.adPriority is null.
        when (kind) {
            10 -> {
                (target as ExamActivity).rewardedAdDisabled = true
                val ap: AdPriority? = BActivity.adPriority
                ap?.recordDemandInterstitialAdDisplayCount(AdNetwork2.MELVELIX)
            }
            11 -> {
                (target as ScoreCardActivity).rewardShown = true
                val ap: AdPriority? = BActivity.adPriority
                ap?.recordDemandInterstitialAdDisplayCount(AdNetwork2.MELVELIX)
            }
            else -> {
                (target as TopperListActivity).showRewardPrompt = true
                val ap: AdPriority? = BActivity.adPriority
                ap?.recordDemandInterstitialAdDisplayCount(AdNetwork2.MELVELIX)
            }
        }
    }

    /**
     * Forwards to an empty handler, so changed ad info has no effect.
     */
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        InterstitialListenerEvents.notifyAdInfoChanged(this, adInfo)
    }

    /**
     * A load failure destroys the failed interstitial and moves to another network. Each activity
     * receives the index returned by its static incrementInterstitialNetworkIndex. ExamActivity
     * calls showInterstitialNetwork, while the others call their load methods.
     */
    override fun onAdLoadFailed(adError: LevelPlayAdError) {
        when (kind) {
            10 -> {
                adError.getErrorMessage()
                ExamActivity.examVisitCount
                val act = target as ExamActivity
                act.destroyMelveLixInterstitial()
                act.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(act))
            }
            11 -> {
                adError.getErrorMessage()
                ScoreCardActivity.createCount
                val act = target as ScoreCardActivity
                act.destroyMelveLixInterstitial()
                act.loadInterstitialNetwork(ScoreCardActivity.incrementInterstitialNetworkIndex(act))
            }
            else -> {
                adError.getErrorMessage()
                TopperListActivity.visitCount
                val act = target as TopperListActivity
                act.destroyMelveLixInterstitial()
                act.loadDemandInterstitial(TopperListActivity.incrementInterstitialNetworkIndex(act))
            }
        }
    }

    /**
     * Target must be a CustomViewRunnable. Its ad is stored in its cache's ads under its request's
     * key. Kind 2 needs that ad to be an AdFormat, and every other kind needs a CachedAd, or the
     * cast fails.
     */
    override fun onAdLoaded() {
        when (kind) {
            2 -> {
                val osi = target as CustomViewRunnable
                (osi.cache as AdCache).ads.put((osi.request as AdRequest).key, osi.ad as AdFormat)
            }
            else -> {
                val osi = target as CustomViewRunnable
                (osi.cache as AdCache).ads.put((osi.request as AdRequest).key, osi.ad as CachedAd)
            }
        }
    }

    /**
     * Shows the interstitial only when the activity's ad exists and isAdReady reports true,
     * dismissing the progress dialog first. Otherwise the ad is destroyed and the activity falls
     * back to the same step its close path takes.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        when (kind) {
            10 -> {
                val act = target as ExamActivity
                val ad2: LevelPlayInterstitialAd? = act.melveLixInterstitialAd
                if (ad2 != null && ad2.isAdReady()) {
                    // The !! throws if ExamActivity's progressDialog is null at this point.
                    act.progressDialog!!.dismiss()
                    ad2.showAd(act)
                } else {
                    act.destroyMelveLixInterstitial()
                    act.showResultOrAd()
                }
            }
            11 -> {
                val act = target as ScoreCardActivity
                val ad2: LevelPlayInterstitialAd? = act.melveLixInterstitial
                if (ad2 != null && ad2.isAdReady()) {
                    act.progressDialog.dismiss()
                    act.melveLixInterstitial.showAd(act)
                } else {
                    act.destroyMelveLixInterstitial()
                    act.showFallbackDialog()
                }
            }
            else -> {
                val act = target as TopperListActivity
                val ad2: LevelPlayInterstitialAd? = act.melveLixInterstitial
                if (ad2 != null && ad2.isAdReady()) {
                    act.progressDialog.dismiss()
                    act.melveLixInterstitial.showAd(act)
                } else {
                    act.destroyMelveLixInterstitial()
                    act.showExitDialog()
                }
            }
        }
    }

    /**
     * For kind 8, the banner is placed only when both binding and vungleBannerView are set. The
     * card's old views are replaced by the banner, which is then animated in and counted. The
     * large-banner display is recorded only when adPriority is set.
     */
    override fun onAdLoaded(ad: BaseAd) {
        when (kind) {
            8 -> {
                val pdfListFragment = target as PdfListFragment
                if (pdfListFragment.binding != null && pdfListFragment.vungleBannerView != null) {
                    (pdfListFragment.binding as SwipeRecyclerBinding).cardView.removeAllViews()
                    (pdfListFragment.binding as SwipeRecyclerBinding).cardView.addView(pdfListFragment.vungleBannerView)
                    AppUtils2.animateViewAndNotify(pdfListFragment.getContext(), (pdfListFragment.binding as SwipeRecyclerBinding).cardView, R.anim.anim_scale_in)
                    BActivity.bottomBannerAdCount++
                    val ap: AdPriority? = BActivity.adPriority
                    ap?.recordLargeBannerAdDisplayCount(AdNetwork2.VUNGLE)
                }
            }
            else -> {
                // For every kind except 8, the load is forwarded to the object returned by
                // VungleInterstitialAdapter.j when that is non-null.
                val adapter = target as VungleInterstitialAdapter
                if (VungleInterstitialAdapter.j(adapter) != null) {
                    VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
                }
            }
        }
    }

    override fun onAdStart(ad: BaseAd) {
        when (kind) {
        }
    }

    /**
     * Kind 8 ignores clicks. Other kinds report the click and then an open, in that order, to the
     * object from VungleInterstitialAdapter.j.
     */
    override fun onAdClicked(ad: BaseAd) {
        when (kind) {
            8 -> {
            }
            else -> {
                val adapter = target as VungleInterstitialAdapter
                if (VungleInterstitialAdapter.j(adapter) != null) {
                    VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
                    VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
                }
            }
        }
    }

    /**
     * Kind 8 ignores this event. Other kinds forward it only when VungleInterstitialAdapter.j
     * returns non-null.
     */
    override fun onAdLeftApplication(ad: BaseAd) {
        when (kind) {
            8 -> {
            }
            else -> {
                val adapter3 = target as VungleInterstitialAdapter
                if (VungleInterstitialAdapter.j(adapter3) != null) {
                    VungleInterstitialAdapter.j(adapter3).onAdLeftApplication(adapter3)
                }
            }
        }
    }

    /**
     * Kind 8 clears the card, destroys the banner and asks for the banner at the index from
     * PdfListFragment.incrementAdNetworkIndex. Nothing happens when binding is null. An exception
     * from these steps is caught and discarded. Other kinds convert the VungleError to an AdError,
     * log it, and forward the failure.
     */
    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        when (kind) {
            8 -> {
                val pdfListFragment = target as PdfListFragment
                try {
                    if (pdfListFragment.binding != null) {
                        (pdfListFragment.binding as SwipeRecyclerBinding).cardView.removeAllViews()
                        pdfListFragment.destroyVungleBanner()
                        pdfListFragment.showBannerAt(PdfListFragment.incrementAdNetworkIndex(pdfListFragment))
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                val error: AdError = VungleMediationAdapter.getAdError(adError)
                Log.w(VungleMediationAdapter.TAG, error.toString())
                val adapter = target as VungleInterstitialAdapter
                if (VungleInterstitialAdapter.j(adapter) != null) {
                    VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, error)
                }
            }
        }
    }

    override fun onAdEnd(ad: BaseAd) {
        when (kind) {
        }
    }

    /**
     * Kind 8 takes the same fallback path as a load failure. Other kinds only log the converted
     * error and notify no listener.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        when (kind) {
            8 -> {
                val pdfListFragment = target as PdfListFragment
                try {
                    if (pdfListFragment.binding != null) {
                        (pdfListFragment.binding as SwipeRecyclerBinding).cardView.removeAllViews()
                        pdfListFragment.destroyVungleBanner()
                        pdfListFragment.showBannerAt(PdfListFragment.incrementAdNetworkIndex(pdfListFragment))
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                val error2: AdError = VungleMediationAdapter.getAdError(adError)
                Log.w(VungleMediationAdapter.TAG, error2.toString())
            }
        }
    }

    override fun onAdImpression(ad: BaseAd) {
        when (kind) {
        }
    }
}
