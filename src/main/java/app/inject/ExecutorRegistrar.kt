package app.inject

import D3.U_2
import kotlinx.coroutines.asCoroutineDispatcher
import v3.d_2
import v3.n_2
import java.util.concurrent.Executor

/**
 * Each kind picks one qualified Executor from the container; kind 3 and any unknown value fall to
 * the last branch.
 */
class ExecutorRegistrar(@JvmField val kind: Int) : d_2 {

    companion object {
        @JvmField
        val backgroundExecutor = ExecutorRegistrar(0)

        @JvmField
        val lightExecutor = ExecutorRegistrar(1)

        @JvmField
        val blockingExecutor = ExecutorRegistrar(2)

        @JvmField
        val uiExecutor = ExecutorRegistrar(3)
    }

    /**
     * Returns a dispatcher wrapping the Executor; a missing or mistyped binding fails at the cast.
     */
    override fun g(container: U_2): Any {
        return when (this.kind) {
            0 -> {
                val type = n_2(r3.a_2::class.java, Executor::class.java)
                container.e(type) as Executor
            }
            1 -> {
                val type = n_2(r3.c_2::class.java, Executor::class.java)
                container.e(type) as Executor
            }
            2 -> {
                val type = n_2(r3.b_2::class.java, Executor::class.java)
                container.e(type) as Executor
            }
            else -> {
                val type = n_2(r3.d_2::class.java, Executor::class.java)
                container.e(type) as Executor
            }
        }.asCoroutineDispatcher()
    }
}
