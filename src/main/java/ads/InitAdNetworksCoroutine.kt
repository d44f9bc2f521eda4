/*
 * Starts every active network's initialization concurrently and waits for all of them. It records
 * SUCCESS on the app only if each one returned true, then calls onResult on the main dispatcher.
 */
package ads

import com.valdera.app.App
import com.valdera.app.initByType
import com.valdera.comp.BActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.initAdNetworks(
    app: App,
    onResult: () -> Unit
) {

    val networkList = BActivity.userProfile.adConfig.adNetworkList ?: emptyList()
    val results = mutableListOf<Deferred<Boolean>>()

    networkList.forEach { net ->
        net.type.toString()
        if (net.isActive) results.add(async { app.initByType(net) })
        else net.type.toString()
    }

    val successes = results.awaitAll()
    // A list that is empty or has no active networks gives no results, and all on an empty list is
    // true, so the state becomes SUCCESS.
    val finalState = if (successes.all { it }) InitState.SUCCESS else InitState.FAILED

    app.adState = finalState
    finalState.toString()

    launch(Dispatchers.Main) {
        onResult()
    }
}
