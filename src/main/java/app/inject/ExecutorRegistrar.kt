/*
 * Acts as a Firebase component factory that builds a coroutine dispatcher from one of four
 * annotation-qualified Executors in the component container. The kind code picks the qualifier,
 * and the companion keeps one shared instance per code. On each create call the container is asked
 * for the Executor registered under that qualifier, and it is wrapped with asCoroutineDispatcher.
 */
package app.inject

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer as U_2
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentFactory as d_2
import com.google.firebase.components.Qualified as n_2
import java.util.concurrent.Executor

/**
 * kind selects the qualifier: 0 Background, 1 Lightweight, 2 Blocking. Any other value, including
 * negatives or 4, falls to UiThread.
 */
class ExecutorRegistrar(@JvmField val kind: Int) : d_2<Any> {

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

    override fun create(container: U_2): Any {
        // The executor is looked up on every create call. A new dispatcher wrapper is made around
        // it each time.
        return when (this.kind) {
            0 -> {
                val type = n_2(Background::class.java, Executor::class.java)
                container.get(type) as Executor
            }
            1 -> {
                val type = n_2(Lightweight::class.java, Executor::class.java)
                container.get(type) as Executor
            }
            2 -> {
                val type = n_2(Blocking::class.java, Executor::class.java)
                container.get(type) as Executor
            }
            else -> {
                val type = n_2(UiThread::class.java, Executor::class.java)
                container.get(type) as Executor
            }
        }.asCoroutineDispatcher()
    }
}
