package com.valdera.app

import com.valdera.app.App.AdNetworkInitializationException
import com.valdera.network.pojo.AdNetwork
import com.valdera.network.pojo.AdNetworkType

/**
 * Returns true whenever the type's init returns normally, even for types with no branch. Any
 * Exception, including AdNetworkInitializationException, yields false.
 */
suspend fun App.initByType(n: AdNetwork): Boolean {
    return try {
        when (n.type) {
            AdNetworkType.nextGen -> initNextGen(n)
            AdNetworkType.lovin -> initAppLovin(n)
            AdNetworkType.fan -> initFan(n)
            AdNetworkType.inmobi -> initInMobi(n)
            AdNetworkType.planTube -> initPlanTube(n)
            AdNetworkType.melveLix -> initMelveLix(n)
            AdNetworkType.xmob -> initXmob(n)
            else -> n.type.toString()
        }
        true
    } catch (initLocallyException: AdNetworkInitializationException) {
        n.type.toString()
        initLocallyException.message
        false
    }
    catch (exception: Exception) {
        n.type.toString()
        exception.message
        false
    }
}
