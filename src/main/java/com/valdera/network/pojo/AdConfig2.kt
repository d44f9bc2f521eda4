/*
 * Holds the ad settings read from a JSON payload, where each short key named in @SerializedName
 * fills one property and any key the payload leaves out keeps that property's initializer value.
 * Every Boolean flag but one starts false, so it stays off until the payload turns it on;
 * showBottomBannerAd starts true. The Int settings are defaults that only the payload can replace
 * when declared val, while those declared var can also be reassigned by callers. The ad network
 * list and the priority object are built on first read when parsing left them null, so their
 * getters never hand back null. toString renders most values on one line for logging.
 */
package com.valdera.network.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has only the implicit no-argument constructor, so a JSON reader that builds it through that
 * constructor runs every initializer first and then overwrites just the keys it finds.
 */
class AdConfig2 {

    @get:JvmName("showInterstitialAd")
    @Expose
    @SerializedName(value = "sia")
    var showInterstitialAd: Boolean = false

    @get:JvmName("showMcqInterstitialAd")
    @Expose
    @SerializedName(value = "smia")
    var showMcqInterstitialAd: Boolean = false

    @get:JvmName("showLargeAd")
    @Expose
    @SerializedName(value = "sla")
    var showLargeAd: Boolean = false

    @get:JvmName("showExamBackInterstitialAd")
    @Expose
    @SerializedName(value = "sebia")
    var showExamBackInterstitialAd: Boolean = false

    @get:JvmName("showExamListInterstitialAd")
    @Expose
    @SerializedName(value = "selbia")
    var showExamListInterstitialAd: Boolean = false

    @get:JvmName("showTopperListBackInterstitialAd")
    @Expose
    @SerializedName(value = "stlbia")
    var showTopperListBackInterstitialAd: Boolean = false

    @get:JvmName("showNoteMrAd")
    @Expose
    @SerializedName(value = "snma")
    var showNoteMrAd: Boolean = false

    @get:JvmName("showPdfInterstitialAd")
    @Expose
    @SerializedName(value = "spia")
    var showPdfInterstitialAd: Boolean = false

    @get:JvmName("showWebInterstitialAd")
    @Expose
    @SerializedName(value = "swia")
    var showWebInterstitialAd: Boolean = false

    @get:JvmName("showScoreInterstitialAd")
    @Expose
    @SerializedName(value = "ssia")
    var showScoreInterstitialAd: Boolean = false

    @get:JvmName("showPdfRewardedAd")
    @Expose
    @SerializedName(value = "spra")
    var showPdfRewardedAd: Boolean = false

    @get:JvmName("showExamRewardedAd")
    @Expose
    @SerializedName(value = "sera")
    var showExamRewardedAd: Boolean = false

    @get:JvmName("showScoreRewardedAd")
    @Expose
    @SerializedName(value = "ssra")
    var showScoreRewardedAd: Boolean = false

    @get:JvmName("showMcqRewardedAd")
    @Expose
    @SerializedName(value = "smrea")
    var showMcqRewardedAd: Boolean = false

    @get:JvmName("showTopperInterstitialAd")
    @Expose
    @SerializedName(value = "stia")
    var showTopperInterstitialAd: Boolean = false

    @get:JvmName("showMcqBannerAd")
    @Expose
    @SerializedName(value = "smba")
    var showMcqBannerAd: Boolean = false

    @get:JvmName("showExamBannerAd")
    @Expose
    @SerializedName(value = "seba")
    var showExamBannerAd: Boolean = false

    @get:JvmName("showPdfBannerAd")
    @Expose
    @SerializedName(value = "spba")
    var showPdfBannerAd: Boolean = false

    @get:JvmName("showAdapterAd")
    @Expose
    @SerializedName(value = "saa")
    var showAdapterAd: Boolean = false

    @get:JvmName("showAdapterBannerAd")
    @Expose
    @SerializedName(value = "saba")
    var showAdapterBannerAd: Boolean = false

    @get:JvmName("showUpperAdapterBannerAd")
    @Expose
    @SerializedName(value = "suaba")
    var showUpperAdapterBannerAd: Boolean = false

    @get:JvmName("showMainAdapterAd")
    @Expose
    @SerializedName(value = "smaa")
    var showMainAdapterAd: Boolean = false

    @get:JvmName("showMainAdapterBannerAd")
    @Expose
    @SerializedName(value = "smaba")
    var showMainAdapterBannerAd: Boolean = false

    @get:JvmName("showUpperMainAdapterBannerAd")
    @Expose
    @SerializedName(value = "sumaba")
    var showUpperMainAdapterBannerAd: Boolean = false

    @get:JvmName("showProfileAdapterAd")
    @Expose
    @SerializedName(value = "sppa")
    var showProfileAdapterAd: Boolean = false

    @get:JvmName("showProfileAdapterBannerAd")
    @Expose
    @SerializedName(value = "spaba")
    var showProfileAdapterBannerAd: Boolean = false

    @get:JvmName("showNativeAd")
    @Expose
    @SerializedName(value = "sna")
    var showNativeAd: Boolean = false

    @get:JvmName("showMrAd")
    @Expose
    @SerializedName(value = "smra")
    var showMrAd: Boolean = false

    @get:JvmName("showMcqMrAd")
    @Expose
    @SerializedName(value = "smma")
    var showMcqMrAd: Boolean = false

    @get:JvmName("showExamMrAd")
    @Expose
    @SerializedName(value = "sema")
    var showExamMrAd: Boolean = false

    @get:JvmName("showMiddleMcqInterstitialAd")
    @Expose
    @SerializedName(value = "smmia")
    var showMiddleMcqInterstitialAd: Boolean = false

    @get:JvmName("showMiddlePdfInterstitialAd")
    @Expose
    @SerializedName(value = "smpia")
    var showMiddlePdfInterstitialAd: Boolean = false

    @get:JvmName("showWebsiteAd")
    @Expose
    @SerializedName(value = "swa")
    var showWebsiteAd: Boolean = false

    @get:JvmName("showAppOpenAd")
    @Expose
    @SerializedName(value = "saoa")
    var showAppOpenAd: Boolean = false

    @get:JvmName("showRewardedAd")
    @Expose
    @SerializedName(value = "sra")
    var showRewardedAd: Boolean = false

    /**
     * Declared val with default true, unlike the other flags, so Kotlin callers cannot switch it
     * and it stays true unless the payload carries sbba.
     */
    @get:JvmName("showBottomBannerAd")
    @Expose
    @SerializedName(value = "sbba")
    val showBottomBannerAd: Boolean = true

    @get:JvmName("showTopBannerAd")
    @Expose
    @SerializedName(value = "stba")
    var showTopBannerAd: Boolean = false

    @get:JvmName("showMcqBackInterstitialAd")
    @Expose
    @SerializedName(value = "smbia")
    var showMcqBackInterstitialAd: Boolean = false

    @get:JvmName("showDemandInterstitialAd")
    @Expose
    @SerializedName(value = "sdia")
    var showDemandInterstitialAd: Boolean = false

    @get:JvmName("showPdfBackInterstitialAd")
    @Expose
    @SerializedName(value = "spbia")
    var showPdfBackInterstitialAd: Boolean = false

    @get:JvmName("showAd")
    @Expose
    @SerializedName(value = "sa")
    var showAd: Boolean = false

    /**
     * The Int settings declared val keep their initializer, such as 15 here, whenever the payload
     * omits their key, and no setter exists to change them later.
     */
    @Expose
    @SerializedName(value = "nap")
    val nativeAdPosition: Int = 15

    @Expose
    @SerializedName(value = "aap")
    val adapterAdPosition: Int = 8

    @Expose
    @SerializedName(value = "maap")
    val mainAdapterAdPosition: Int = 8

    /**
     * The visit and count limits are var with default 0, so a payload without the key leaves 0 and
     * any holder of the object may reassign them.
     */
    @Expose
    @SerializedName(value = "tlvca")
    var topperListMaxVisitCountAd: Int = 0

    @Expose
    @SerializedName(value = "elvca")
    var examListMaxVisitCountAd: Int = 0

    @Expose
    @SerializedName(value = "mmvca")
    var mcqMaxVisitCountAd: Int = 0

    @Expose
    @SerializedName(value = "emvca")
    var examMaxVisitCountAd: Int = 0

    @Expose
    @SerializedName(value = "smvca")
    var scoreMaxVisitCountAd: Int = 0

    @Expose
    @SerializedName(value = "mmhca")
    var mcqMaxHintCountAd: Int = 0

    @Expose
    @SerializedName(value = "mmfca")
    var mcqMaxFvtCountAd: Int = 0

    @Expose
    @SerializedName(value = "mmnca")
    var mcqMaxNoteCountAd: Int = 0

    @Expose
    @SerializedName(value = "pmvca")
    var pdfMaxVisitCountAd: Int = 0

    @Expose
    @SerializedName(value = "wmvca")
    var webMaxVisitCountAd: Int = 0

    /**
     * With no an key in the payload the backing field stays at its null initializer until the
     * getter below first runs.
     */
    @Expose
    @SerializedName(value = "an")
    var adNetworkList: MutableList<AdNetwork>? = null
        get() {
            // The new empty ArrayList is written back into the backing field, so each later read
            // returns that same list and entries added to it are kept; assigning null through the
            // setter is undone on the next read.
            if (field == null){
                field = arrayListOf<AdNetwork>()
            }

            return field
        }

    @Expose
    @SerializedName(value = "apr")
    var adPriority: AdPriority? = null
        get() {
            // Same lazy default as adNetworkList: a missing apr key gives an AdPriority built with
            // its no-argument constructor, created once and reused on later reads.
            if (field == null){
                field = AdPriority()
            }

            return field
        }

    /**
     * Unlike the intervals that follow, this one is var and defaults to 0 instead of a positive
     * value.
     */
    @Expose
    @SerializedName(value = "drai")
    var demandRewardedAdInterval: Int = 0


    /**
     * These intervals and minimum times are val, and their defaults of 600, 600, 60, 500 and 500
     * hold only while the matching key is absent.
     */
    @Expose
    @SerializedName(value = "biai")
    val backInterstitialAdInterval: Int = 600

    @Expose
    @SerializedName(value = "aoai")
    val appOpenAdInterval: Int = 600

    @Expose
    @SerializedName(value = "nai")
    val nativeAdInterval: Int = 60

    @Expose
    @SerializedName(value = "mtsaoa")
    val minTimeSpentForAppOpenAd: Int = 500

    @Expose
    @SerializedName(value = "mtsbia")
    val minTimeSpentForBackInterstitialAd: Int = 500

    /**
     * Each cap from here down defaults to 100 when the payload lacks its key.
     */
    @Expose
    @SerializedName(value = "mad")
    val maxAdapterAd: Int = 100

    @Expose
    @SerializedName(value = "mmad")
    val maxMainAdapterAd: Int = 100

    @Expose
    @SerializedName(value = "mmrad")
    val maxMrAd: Int = 100

    @Expose
    @SerializedName(value = "maoapd")
    val maxAppOpenAdPerDay: Int = 100

    @Expose
    @SerializedName(value = "mbad")
    val maxBannerAd: Int = 100

    @Expose
    @SerializedName(value = "mbiad")
    val maxBackInterstitialAdSession: Int = 100

    @Expose
    @SerializedName(value = "mbiapd")
    val maxBackInterstitialAdPerDay: Int = 100

    @Expose
    @SerializedName(value = "mdiad")
    val maxDemandInterstitialAdSession: Int = 100

    @Expose
    @SerializedName(value = "mrad")
    val maxRewardedAdSession: Int = 100

    @Expose
    @SerializedName(value = "mrapd")
    val maxRewardedAdPerDay: Int = 100

    @Expose
    @SerializedName(value = "mnad")
    val maxNativeAdSession: Int = 100

    @Expose
    @SerializedName(value = "mnapd")
    val maxNativeAdPerDay: Int = 100

    /**
     * Reads fields directly and never touches adNetworkList or adPriority, so logging a config
     * does not create their defaults; those two, the intervals, the minimum times,
     * demandRewardedAdInterval, maxBackInterstitialAdPerDay, maxRewardedAdPerDay and flags such as
     * showMcqBackInterstitialAd and showPdfBackInterstitialAd do not appear in the text.
     */
    override fun toString(): String {
        // Some labels are not the property names: showTopperListInterstitialAd prints
        // showTopperListBackInterstitialAd, showExamInterstitialAd prints
        // showExamBackInterstitialAd, maxAppOpenAdToday prints maxAppOpenAdPerDay and
        // maxRewardedAd prints maxRewardedAdSession, so search logs by label, and the text ends in
        // a comma before the closing brace.
        val str: String =
            "AdConfig {\n" +
                    "showAd=$showAd,showMrAd=$showMrAd,showLargeAd=$showLargeAd,showMcqMrAd=$showMcqMrAd,showExamMrAd=$showExamMrAd" +
                    ",showNoteMrAd=$showNoteMrAd" +
                    ",showBottomBannerAd=$showBottomBannerAd,showTopBannerAd=$showTopBannerAd,showMcqBannerAd=$showMcqBannerAd" +
                    ",showPdfBannerAd=$showPdfBannerAd,showExamListInterstitialAd=$showExamListInterstitialAd" +
                    ",showTopperListInterstitialAd=$showTopperListBackInterstitialAd,showMcqInterstitialAd=$showMcqInterstitialAd" +
                    ",showExamInterstitialAd=$showExamBackInterstitialAd,showTopperInterstitialAd=$showTopperInterstitialAd" +
                    ",showScoreInterstitialAd=$showScoreInterstitialAd,showPdfInterstitialAd=$showPdfInterstitialAd" +
                    ",showWebInterstitialAd=$showWebInterstitialAd" +
                    ",showMcqRewardedAd=$showMcqRewardedAd,showExamRewardedAd=$showExamRewardedAd,showScoreRewardedAd=$showScoreRewardedAd" +
                    ",showPdfRewardedAd=$showPdfRewardedAd" +
                    ",showExamBannerAd=$showExamBannerAd,showInterstitialAd=$showDemandInterstitialAd" +
                    ",showMiddleMcqInterstitialAd=$showMiddleMcqInterstitialAd,showMiddlePdfInterstitialAd=$showMiddlePdfInterstitialAd" +
                    ",showRewardedAd=$showRewardedAd,showNativeAd=$showNativeAd,showAppOpenAd=$showAppOpenAd,showWebsiteAd=$showWebsiteAd" +
                    ",showAdapterAd=$showAdapterAd,showAdapterBannerAd=$showAdapterBannerAd,showUpperAdapterBannerAd=$showUpperAdapterBannerAd" +
                    ",showMainAdapterAd=$showMainAdapterAd,showMainAdapterBannerAd=$showMainAdapterBannerAd" +
                    ",showUpperMainAdapterBannerAd=$showUpperMainAdapterBannerAd" +
                    ",showProfileAdapterAd=$showProfileAdapterAd,showProfileAdapterBannerAd=$showProfileAdapterBannerAd" +
                    ",nativeAdPosition=$nativeAdPosition,adapterAdPosition=$adapterAdPosition,mainAdapterAdPosition=$mainAdapterAdPosition" +
                    ",maxAdapterAd=$maxAdapterAd,maxMainAdapterAd=$maxMainAdapterAd,maxAppOpenAdToday=$maxAppOpenAdPerDay" +
                    ",maxMrAd=$maxMrAd,maxBannerAd=$maxBannerAd" +
                    ",maxBackInterstitialAdSession=$maxBackInterstitialAdSession,maxDemandInterstitialAd=$maxDemandInterstitialAdSession" +
                    ",maxRewardedAd=$maxRewardedAdSession" +
                    ",maxNativeAdSession=$maxNativeAdSession,maxNativeAdPerDay=$maxNativeAdPerDay" +
                    ",examListMaxVisitCountAd=$examListMaxVisitCountAd,topperListMaxVisitCountAd=$topperListMaxVisitCountAd" +
                    ",mcqMaxVisitCountAd=$mcqMaxVisitCountAd,examMaxVisitCountAd=$examMaxVisitCountAd,scoreMaxVisitCountAd=$scoreMaxVisitCountAd" +
                    ",mcqMaxHintCountAd=$mcqMaxHintCountAd,mcqMaxFvtCountAd=$mcqMaxFvtCountAd,mcqMaxNoteCountAd=$mcqMaxNoteCountAd,pdfMaxVisitCountAd=$pdfMaxVisitCountAd" +
                    ",webMaxVisitCountAd=$webMaxVisitCountAd,}"
        return str
    }
}
