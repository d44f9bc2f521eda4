/*
 * Registers any test device IDs from the config with MobileAds, then builds the app's ad request
 * if none exists yet.
 */
package ads

import com.valdera.app.App
import com.valdera.network.pojo.AdNetwork
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

fun App.setupTestDevices(
    config: AdNetwork
) {
    val deviceList = mutableListOf<String>()
    config.testDeviceIdList?.let { deviceList.addAll(it) }
    // With an empty or null ID list, no request configuration is set here.
    if (deviceList.isNotEmpty()) {
        val requestConfig = RequestConfiguration.Builder()
            .setTestDeviceIds(deviceList)
            .build()
        MobileAds.setRequestConfiguration(requestConfig)
        deviceList.toString()
    }

    if (adRequest == null) {
        getAdRequest()
    }
}
