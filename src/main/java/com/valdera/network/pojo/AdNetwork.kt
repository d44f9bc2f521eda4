package com.valdera.network.pojo

import androidx.annotation.Keep
import com.valdera.comp.BActivity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AdNetwork(
    @Expose
    @SerializedName("ai")
    var appId: String? = null,

    @Expose
    @SerializedName("aui")
    var adUnitId: String? = null,

    @Expose
    @SerializedName("mac")
    val maxAdCount: Int = 100,

    @Expose
    @SerializedName("tp")
    val type: AdNetwork2? = null,

    @Expose
    @SerializedName("tps")
    val typeString: String? = null,

    @Expose
    @SerializedName("tdi")
    val testDeviceIdList: List<String>? = null,

    @Expose
    @SerializedName("man")
    val mediationAdNetworkList: List<AdNetwork>? = null,

    @Expose
    @SerializedName("ac")
    val isActive: Boolean = false,

    var adDisplayCount: Int = 0,
){
    /**
     * True once this network's type is in BActivity.initializedNetworks, where App records each
     * network it has initialized. A null type is never recorded there, so it gives false.
     */
    fun canShowAd(): Boolean {
        val adNetworkTypes = BActivity.initializedNetworks ?: return false
        return adNetworkTypes.contains(type)
    }
}
