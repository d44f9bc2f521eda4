/*
 * Describes a result contract: build the launch Intent, parse the returned code and data, and by
 * default offer no synchronous result.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as SyncResult

abstract class ResultContract {
    abstract fun createIntent(context: Context, input: Any?): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
    open fun getSynchronousResult(context: Context, input: Any?): SyncResult<Any?>? {
        return null
    }
}
