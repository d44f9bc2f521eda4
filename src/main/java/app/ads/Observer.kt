// Relies on kotlinx.coroutines flow internals (SafeCollector, AbortFlowException, flowScope).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import kotlinx.coroutines.CoroutineScope
import app.flow.CollectSubscriber
import kotlinx.coroutines.flow.CancellableFlow
import model.PageItem
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.valdera.comp.BActivity
import com.valdera.network.pojo.AdNetwork2
import com.valdera.network.pojo.LoadState
import com.valdera.quizyshow.ExamActivity
import com.valdera.quizyshow.MainActivity
import com.valdera.quizyshow.McqActivity
import com.valdera.quizyshow.PerformanceActivity
import com.valdera.quizyshow.ScoreCardActivity
import com.valdera.quizyshow.SplashActivity
import com.valdera.quizyshow.TopperListActivity
import com.valdera.source.AppConstants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.flowScope
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import android.view.View

/**
 * The object's role depends on kind. It serves as an AppLovin MAX listener, a list item-click
 * listener and a flow, and each branch casts target to the type that kind expects. A kind paired
 * with a target of another type throws ClassCastException only when that callback fires, not at
 * construction.
 */
class Observer(val target: Any, val kind: Int): MaxAdListener, OnLoadMoreListener,
    Flow<Any?>,
    CancellableFlow<Any?> {

    /**
     * Wraps a suspend block as a flow: kind 10 makes collect run the block against a SafeCollector
     * wrapping the downstream collector.
     */
    constructor(block: suspend (FlowCollector<Any?>) -> Unit) : this(block, 10)

    /**
     * Records the display against AppLovin in BActivity.adPriority, which the safe call skips when
     * adPriority is null. Kind 0 counts a back interstitial, kind 6 an app-open ad, and every
     * other kind a demand interstitial after first setting a flag on its activity.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        when (kind) {
            0 -> BActivity.adPriority?.recordBackInterstitialAdDisplayCount(AdNetwork2.APPLOVIN)
            1 -> {
                (target as ExamActivity).rewardedAdDisabled = true
                BActivity.adPriority?.recordDemandInterstitialAdDisplayCount(AdNetwork2.APPLOVIN)
            }
            3 -> {
                // McqActivity's flag is set through a static helper that takes the activity,
                // rather than by assigning a property.
                McqActivity.recordAdShown(target as McqActivity)
                BActivity.adPriority?.recordDemandInterstitialAdDisplayCount(AdNetwork2.APPLOVIN)
            }
            4 -> {
                (target as PerformanceActivity).pendingRewardedAd = true
                BActivity.adPriority?.recordDemandInterstitialAdDisplayCount(AdNetwork2.APPLOVIN)
            }
            5 -> {
                (target as ScoreCardActivity).rewardShown = true
                BActivity.adPriority?.recordDemandInterstitialAdDisplayCount(AdNetwork2.APPLOVIN)
            }
            6 -> BActivity.adPriority?.recordAppOpenAdDisplayCount(AdNetwork2.APPLOVIN)
            else -> {
                (target as TopperListActivity).showRewardPrompt = true
                // Every kind without its own branch ends here, including 2, 7 and the flow kinds,
                // so the target must then be a TopperListActivity.
                BActivity.adPriority?.recordDemandInterstitialAdDisplayCount(AdNetwork2.APPLOVIN)
            }
        }
    }

    /**
     * Clicks need no handling for any kind.
     */
    override fun onAdClicked(ad: MaxAd) {
    }

    /**
     * A failed display discards the ad and, for kinds 1 to 5 and the fallback, asks the activity
     * to load from the next network. The static increment helper advances the activity's network
     * index and returns the value used to pick that network. Kind 0 only destroys the back
     * interstitial and leaves backInterstitialState as it was.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind) {
            0 -> {
                error.message
                val items = BActivity.adPriority
                (target as BActivity<*>).destroyAppLovinBackInterstitial()
            }
            1 -> {
                error.message
                val examActivity = ExamActivity.examVisitCount
                val activity = target as ExamActivity
                activity.destroyMaxInterstitial()
                // The old ad is destroyed before the next network is requested, so only one MAX
                // interstitial is held per activity at a time.
                activity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(activity))
            }
            3 -> {
                error.message
                val remaining = McqActivity.mcqVisitCount
                val mcqActivity = target as McqActivity
                mcqActivity.destroyMaxInterstitial()
                mcqActivity.loadInterstitialAd(McqActivity.nextAdNetwork(mcqActivity))
            }
            4 -> {
                error.message
                val remaining = PerformanceActivity.INITIAL_STATE
                val performanceActivity = target as PerformanceActivity
                performanceActivity.destroyAppLovinInterstitial()
                performanceActivity.loadDemandInterstitial(PerformanceActivity.incrementInterstitialIndex(performanceActivity))
            }
            5 -> {
                error.message
                val remaining = ScoreCardActivity.createCount
                val scoreCardActivity = target as ScoreCardActivity
                scoreCardActivity.destroyApplovinInterstitial()
                scoreCardActivity.loadInterstitialNetwork(ScoreCardActivity.incrementInterstitialNetworkIndex(scoreCardActivity))
            }
            6 -> {
                val remaining = SplashActivity.NO_FLAGS
                val splashActivity = target as SplashActivity
                splashActivity.destroyAppOpenAd()
                // The pre-increment bumps the field first and passes the new value, so an index of
                // 0 becomes 1 and loadAppOpenAd(1) is called.
                splashActivity.loadAppOpenAd(++splashActivity.networkIndex)
            }
            else -> {
                error.message
                val remaining = TopperListActivity.visitCount
                val topperListActivity = target as TopperListActivity
                topperListActivity.destroyAppLovinInterstitial()
                topperListActivity.loadDemandInterstitial(TopperListActivity.incrementInterstitialNetworkIndex(topperListActivity))
            }
        }
    }

    /**
     * After the user closes an ad, the ad is destroyed and the activity continues its own flow.
     * That means showing results, a tip, a dialog, or for kind 6 leaving the splash screen.
     */
    override fun onAdHidden(ad: MaxAd) {
        when (kind) {
            0 -> {
                val activity = target as BActivity<*>
                // Clearing the state to null marks the back interstitial as neither loaded nor
                // failed before the ad object is released.
                activity.backInterstitialState = null
                activity.destroyAppLovinBackInterstitial()
            }
            1 -> {
                val examActivity = ExamActivity.examVisitCount
                val activity = target as ExamActivity
                activity.destroyMaxInterstitial()
                activity.showResultOrAd()
            }
            3 -> {
                val remaining = McqActivity.mcqVisitCount
                val mcqActivity = target as McqActivity
                mcqActivity.destroyMaxInterstitial()
                mcqActivity.showResultOrAd()
            }
            4 -> {
                val remaining = PerformanceActivity.INITIAL_STATE
                val performanceActivity = target as PerformanceActivity
                performanceActivity.destroyAppLovinInterstitial()
                performanceActivity.showRandomTip()
            }
            5 -> {
                val remaining = ScoreCardActivity.createCount
                val scoreCardActivity = target as ScoreCardActivity
                scoreCardActivity.destroyApplovinInterstitial()
                scoreCardActivity.showFallbackDialog()
            }
            6 -> {
                val remaining = SplashActivity.NO_FLAGS
                val splashActivity = target as SplashActivity
                splashActivity.destroyAppOpenAd()
                // Hiding the app-open ad is the point where the splash moves on, through a static
                // helper that takes the activity.
                SplashActivity.navigateNext(splashActivity)
            }
            else -> {
                val remaining = TopperListActivity.visitCount
                val topperListActivity = target as TopperListActivity
                topperListActivity.destroyAppLovinInterstitial()
                topperListActivity.showExitDialog()
            }
        }
    }

    /**
     * Mirrors onAdDisplayFailed, except that kind 0 here marks the back interstitial FAILED and
     * also loads the next network instead of only destroying the ad.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (kind) {
            0 -> {
                error.message
                val failed = LoadState.FAILED
                val activity = target as BActivity<*>
                activity.backInterstitialState = failed
                activity.destroyAppLovinBackInterstitial()
                // incrementAdIndex advances the activity's index and its result selects the next
                // back-interstitial network to try.
                activity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(activity))
            }
            1 -> {
                error.message
                val examActivity = ExamActivity.examVisitCount
                val activity = target as ExamActivity
                activity.destroyMaxInterstitial()
                activity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(activity))
            }
            3 -> {
                error.message
                val remaining = McqActivity.mcqVisitCount
                val mcqActivity = target as McqActivity
                mcqActivity.destroyMaxInterstitial()
                mcqActivity.loadInterstitialAd(McqActivity.nextAdNetwork(mcqActivity))
            }
            4 -> {
                error.message
                val remaining = PerformanceActivity.INITIAL_STATE
                val performanceActivity = target as PerformanceActivity
                performanceActivity.destroyAppLovinInterstitial()
                performanceActivity.loadDemandInterstitial(PerformanceActivity.incrementInterstitialIndex(performanceActivity))
            }
            5 -> {
                error.message
                val remaining = ScoreCardActivity.createCount
                val scoreCardActivity = target as ScoreCardActivity
                scoreCardActivity.destroyApplovinInterstitial()
                scoreCardActivity.loadInterstitialNetwork(ScoreCardActivity.incrementInterstitialNetworkIndex(scoreCardActivity))
            }
            6 -> {
                val remaining = SplashActivity.NO_FLAGS
                val splashActivity = target as SplashActivity
                splashActivity.destroyAppOpenAd()
                splashActivity.loadAppOpenAd(++splashActivity.networkIndex)
            }
            else -> {
                error.message
                val remaining = TopperListActivity.visitCount
                val topperListActivity = target as TopperListActivity
                topperListActivity.destroyAppLovinInterstitial()
                topperListActivity.loadDemandInterstitial(TopperListActivity.incrementInterstitialNetworkIndex(topperListActivity))
            }
        }
    }

    /**
     * Kind 0 only records the outcome, so the back interstitial is shown later. The other kinds
     * show the ad at once if it is ready, and otherwise carry on as if no ad existed.
     */
    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            0 -> {
                val it = target as BActivity<*>
                val ad = it.appLovinBackInterstitial
                // Only a non-null ad that reports not ready counts as a failure here; a null field
                // falls through to SUCCESS.
                if (ad != null && !ad.isReady) {
                    it.backInterstitialState = LoadState.FAILED
                    it.destroyAppLovinBackInterstitial()
                    it.loadBackInterstitialNetwork(BActivity.incrementAdIndex(it))
                } else {
                    it.backInterstitialState = LoadState.SUCCESS
                }
            }
            1 -> {
                val it = target as ExamActivity
                val ad2 = it.maxInterstitialAd
                if (ad2 != null && ad2.isReady) {
                    // The !! throws NullPointerException if no progress dialog was created before
                    // the ad load started.
                    it.progressDialog!!.dismiss()
                    ad2.showAd(it)
                } else {
                    it.destroyMaxInterstitial()
                    // An ad that loaded but isn't ready is treated like no ad: it is released and
                    // the result path runs directly.
                    it.showResultOrAd()
                }
            }
            3 -> {
                val it = target as McqActivity
                val ad4 = it.maxInterstitialAd
                if (ad4 != null && ad4.isReady) {
                    it.progressDialog.dismiss()
                    it.maxInterstitialAd.showAd(it)
                } else {
                    it.destroyMaxInterstitial()
                    it.showResultOrAd()
                }
            }
            4 -> {
                val it = target as PerformanceActivity
                val ad5 = it.appLovinInterstitialAd
                if (ad5 != null && ad5.isReady) {
                    it.dismissLoading()
                    it.appLovinInterstitialAd.showAd(it)
                } else {
                    it.destroyAppLovinInterstitial()
                    it.showRandomTip()
                }
            }
            5 -> {
                val it = target as ScoreCardActivity
                val ad6 = it.applovinInterstitial
                if (ad6 != null && ad6.isReady) {
                    it.dismissProgress()
                    it.applovinInterstitial.showAd(it)
                } else {
                    it.destroyApplovinInterstitial()
                    it.showFallbackDialog()
                }
            }
            6 -> {
                val it = target as SplashActivity
                // adLoaded is set even when the activity is not resumed; in that case nothing is
                // shown or navigated from this callback.
                it.adLoaded = true
                // Showing or navigating happens only while the splash is at least RESUMED, which
                // keeps the ad from being shown while the activity is in the background.
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val ad7 = it.appOpenAd
                    if (ad7 != null && ad7.isReady) {
                        // The app-open ad is shown without an activity argument, unlike the
                        // interstitial kinds above.
                        it.appOpenAd.showAd()
                    } else {
                        SplashActivity.navigateNext(it)
                    }
                }
            }
            else -> {
                val it = target as TopperListActivity
                val ad8 = it.appLovinInterstitial
                if (ad8 != null && ad8.isReady) {
                    it.dismissProgress()
                    it.appLovinInterstitial.showAd(it)
                } else {
                    it.destroyAppLovinInterstitial()
                    it.showExitDialog()
                }
            }
        }
    }

    /**
     * Each kind selects a different flow shape. Kind 8 collects an upstream flow through a
     * subscriber, kind 9 passes collection straight through, and kind 10 runs a block under a
     * SafeCollector. Any other kind runs target as a block inside flowScope, so coroutines it
     * launches belong to this collection.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            8 -> {
                // The holder starts with a null element and is shared with the subscriber across
                // every emission of the upstream flow.
                val state = Ref.ObjectRef<Any?>()
                try {
                    ((target as Observer).target as Flow<Any?>)
                        .collect(CollectSubscriber(state, collector))
                } catch (e: AbortFlowException) {
                    // Only an abort raised for this collector ends the flow quietly
                    if (e.owner !== collector) throw e
                }
            }
            // Kind 9 adds nothing: the target flow emits straight into the caller's collector.
            9 -> (target as Flow<Any?>).collect(collector)
            10 -> {
                // SafeCollector checks that each emission happens in the context captured here,
                // which is the collecting coroutine's context.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (target as suspend (SafeCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    // Released in finally so the intercepted continuation is freed whether the
                    // block returns, throws or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> flowScope {
                (target as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit)
                    .invoke(this, collector)
            }
        }
    }

    /**
     * Treats the id of the chosen page item as the night-mode value. It stores that value in the
     * user profile, saves the profile, applies it app-wide, then rebuilds MainActivity.
     */
    override fun onItemClick(position: Int, view: View) {
        val selected = AppConstants.helper.getItem(position) as PageItem
        val activity = target as MainActivity
        activity.pageItem = selected
        // The popup is dismissed before the activity is recreated, while its window is still
        // attached.
        activity.popupWindow.dismiss()
        // The id is passed unchanged to setDefaultNightMode, so it must be one of
        // AppCompatDelegate's MODE_NIGHT constants.
        val modeId = activity.pageItem.getId()
        BActivity.userProfile.setUiMode(modeId)
        // The profile is saved before recreate, so the stored profile already holds the new mode
        // when the activity is rebuilt.
        activity.saveProfileGson()
        AppCompatDelegate.setDefaultNightMode(modeId)
        // setDefaultNightMode affects activities created later; recreate makes the current one
        // pick up the mode now.
        activity.recreate()
    }
}
