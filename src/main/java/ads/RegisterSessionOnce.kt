/*
 * Holding the app's lock makes the contains check and the add happen as one step, so concurrent
 * callers add each config at most once.
 */
package ads

import com.valdera.app.App
import com.valdera.comp.BActivity
import com.valdera.network.pojo.AdNetwork2
import kotlinx.coroutines.sync.withLock

suspend fun App.registerSessionOnce(config: AdNetwork2?) {
    lock.withLock {
        val networks = BActivity.initializedNetworks
        if (!networks.contains(config)) {
            networks.add(config)
            config.toString()
            networks.toString()
        } else {
            config.toString()
        }
    }
}
