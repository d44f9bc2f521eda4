package ads

import com.valdera.app.App
import com.valdera.comp.BActivity
import com.valdera.network.pojo.AdNetwork2
import kotlinx.coroutines.sync.withLock

suspend fun App.registerSessionOnce(config: AdNetwork2?) {
    // The lock makes the check and the add one step, so concurrent callers add a config at most
    // once.
    lock.withLock {
        val stack = BActivity.activityStack
        if (!stack.contains(config)) {
            stack.add(config)
            config.toString()
            stack.toString()
        } else {
            config.toString()
        }
    }
}
