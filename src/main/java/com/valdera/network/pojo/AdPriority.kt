/*
 * Keeps, for each ad placement, a list of network entries parsed from JSON, and lets callers store
 * a unit ID or count a display on the entry whose type matches. Each set and record pair works on
 * the same placement list. A lookup by type changes only the first matching entry. A null list or
 * no match changes nothing. Record methods for some full-screen and native placements also send an
 * AdEventTracker event and bump static BActivity counters, and these run whether or not an entry
 * matched.
 */
package com.valdera.network.pojo

import tracking.AdEventTracker
import androidx.annotation.Keep
import com.valdera.comp.BActivity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each list is read from a short JSON key (tb, bb, lb, pm, lm, di, bi, r, ao, n) and stays null
 * when that key is absent, so every method has to cope with a missing placement.
 */
@Keep
data class AdPriority(
    @SerializedName("tb")
    @Expose
    val topBannerNetworkList: List<AdNetwork>? = null,

    @SerializedName("bb")
    @Expose
    val bottomBannerNetworkList: List<AdNetwork>? = null,

    @SerializedName("lb")
    @Expose
    val largeBannerNetworkList: List<AdNetwork>? = null,

    @SerializedName("pm")
    @Expose
    val pageMrNetworkList: List<AdNetwork>? = null,

    @SerializedName("lm")
    @Expose
    val listMrNetworkList: List<AdNetwork>? = null,

    @SerializedName("di")
    @Expose
    val demandInterstitialNetworkList: List<AdNetwork>? = null,

    @SerializedName("bi")
    @Expose
    val backInterstitialNetworkList: List<AdNetwork>? = null,

    @SerializedName("r")
    @Expose
    val rewardedNetworkList: List<AdNetwork>? = null,

    @SerializedName("ao")
    @Expose
    val appOpenNetworkList: List<AdNetwork>? = null,

    @SerializedName("n")
    @Expose
    val nativeNetworkList: List<AdNetwork>? = null,
) {

    // Gson may put null entries into the lists, so elements are checked before use.

    fun setTopBannerAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        // Passing null clears the stored ID of the matched entry, and any later entries of the
        // same type keep their old values.
        topBannerNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordTopBannerAdDisplayCount(adType: AdNetwork2) {
        // The count changes on the entry object itself, and copy() on this data class copies only
        // the list reference, so a copied AdPriority sees the new count as well.
        topBannerNetworkList?.firstOrNull { it?.type == adType }
            ?.let { it.adDisplayCount += 1 }
    }

    /**
     * The banner and MR record methods only change the matched entry; they send no tracker event
     * and touch no BActivity counter.
     */
    fun setLargeBannerAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        largeBannerNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordLargeBannerAdDisplayCount(adType: AdNetwork2) {
        largeBannerNetworkList?.firstOrNull { it?.type == adType }
            ?.let { it.adDisplayCount += 1 }
    }

    fun setBottomBannerAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        bottomBannerNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordBottomBannerAdDisplayCount(adType: AdNetwork2) {
        bottomBannerNetworkList?.firstOrNull { it?.type == adType }?.let {
            it.adDisplayCount += 1
        }
    }

    fun setPageMrAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        pageMrNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordPageMrAdDisplayCount(adType: AdNetwork2) {
        pageMrNetworkList?.firstOrNull { it?.type == adType }?.let { it.adDisplayCount += 1 }
    }

    fun setListMrAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        listMrNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordListMrAdDisplayCount(adType: AdNetwork2) {
        listMrNetworkList?.firstOrNull { it?.type == adType }?.let { it.adDisplayCount += 1 }
    }

    fun setDemandInterstitialAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        demandInterstitialNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordDemandInterstitialAdDisplayCount(adType: AdNetwork2) {
        demandInterstitialNetworkList?.firstOrNull { it?.type == adType }?.let {
            it.adDisplayCount += 1
        }
        // This counter goes up even when no entry matched, so it counts calls rather than
        // successful lookups. No tracker event is sent for this placement.
        BActivity.interstitialCount++
    }

    fun setBackInterstitialAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        backInterstitialNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordBackInterstitialAdDisplayCount(adType: AdNetwork2) {
        backInterstitialNetworkList?.firstOrNull { it?.type == adType }?.let {
            it.adDisplayCount += 1
        }
        // The event and the session counter both run after the lookup, whatever it found. For
        // example, with a null backInterstitialNetworkList, one call still adds 1 to
        // backInterstitialSessionCount and sends one event.
        AdEventTracker.trackAdDisplay(AdType.BACK_INTERSTITIAL_AD)
        BActivity.backInterstitialSessionCount++
    }

    fun setRewardedAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        rewardedNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordRewardedAdDisplayCount(adType: AdNetwork2) {
        rewardedNetworkList?.firstOrNull { it?.type == adType }?.let { it.adDisplayCount += 1 }
        AdEventTracker.trackAdDisplay(AdType.REWARDED_AD)
        BActivity.rewardedAdCount++
    }

    fun setAppOpenAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        appOpenNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordAppOpenAdDisplayCount(adType: AdNetwork2) {
        appOpenNetworkList?.firstOrNull { it?.type == adType }?.let { it.adDisplayCount += 1 }
        // A tracker event is sent here, but no BActivity counter changes, which differs from the
        // rewarded and native paths.
        AdEventTracker.trackAdDisplay(AdType.APP_OPEN_AD)
    }

    fun setNativeAdUnitId(adType: AdNetwork2, adUnitId: String?) {
        nativeNetworkList?.firstOrNull { it?.type == adType }?.adUnitId = adUnitId
    }

    fun recordNativeAdDisplayCount(adType: AdNetwork2) {
        nativeNetworkList?.firstOrNull { it?.type == adType }?.let { it.adDisplayCount += 1 }
        AdEventTracker.trackAdDisplay(AdType.NATIVE_AD)
        // A native display updates three places in turn: the matched entry's count, one tracker
        // event, and the global nativeAdCount.
        BActivity.nativeAdCount++
    }

}
