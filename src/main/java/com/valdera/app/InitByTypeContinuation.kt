package com.valdera.app

import com.valdera.app.App.AdNetworkInitializationException
import com.valdera.network.pojo.AdNetwork
import com.valdera.network.pojo.AdNetwork2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns true whenever the type's init returns normally, even for types with no branch. Any
 * Exception, including AdNetworkInitializationException, yields false; cancellation is rethrown.
 */
suspend fun App.initByType(n: AdNetwork): Boolean {
    return try {
        when (n.type) {
            AdNetwork2.VUNGLE -> initVungleAds(n)
            AdNetwork2.APPLOVIN -> initAppLovin(n)
            AdNetwork2.FAN -> initFan(n)
            AdNetwork2.INMOBI -> initInMobi(n)
            AdNetwork2.UNITY -> initUnityAds(n)
            AdNetwork2.MELVELIX -> initMelveLix(n)
            AdNetwork2.ADMOB -> App.initAdNetworkSuspend(this, n)
            else -> n.type.toString()
        }
        true
    } catch (initLocallyException: AdNetworkInitializationException) {
        n.type.toString()
        initLocallyException.message
        false
    }
    catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        n.type.toString()
        exception.message
        false
    }
}
