/*
 * Four Firebase component factories each fetch the Executor registered under one concurrency
 * qualifier (Background, Blocking, Lightweight or UiThread) from the container they are given and
 * wrap it as a coroutine dispatcher. The object holds one shared instance of each factory, exposed
 * through @JvmField as a static field. The factories keep no state, so the container alone decides
 * which executor each qualifier maps to.
 */
package app.util

import com.google.firebase.components.ComponentContainer as ActionItem
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentFactory as InstanceFactory
import com.google.firebase.components.Qualified as QualifiedKey
import com.google.firebase.annotations.concurrent.Background as BackgroundQualifier
import com.google.firebase.annotations.concurrent.Blocking as BlockingQualifier
import com.google.firebase.annotations.concurrent.Lightweight as LightweightQualifier
import com.google.firebase.annotations.concurrent.UiThread as UiQualifier
import java.util.concurrent.Executor

object ExecutorProvider {
	class BackgroundExecutorProvider : InstanceFactory<Any> {
		override fun create(componentContainer: ActionItem): Any {
			// The qualifier and the Executor type together form the lookup key, and
			// asCoroutineDispatcher wraps the result, so coroutines sent to this dispatcher run on
			// that executor's threads.
			return (componentContainer.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
		}
	}
	class BlockingExecutorProvider : InstanceFactory<Any> {
		override fun create(componentContainer: ActionItem): Any {
			return (componentContainer.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
		}
	}
	class LightweightExecutorProvider : InstanceFactory<Any> {
		override fun create(componentContainer: ActionItem): Any {
			return (componentContainer.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
		}
	}
	class UiExecutorProvider : InstanceFactory<Any> {
		override fun create(componentContainer: ActionItem): Any {
			return (componentContainer.get(QualifiedKey(UiQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
		}
	}


	@JvmField val blockingExecutorProvider = BlockingExecutorProvider()
	@JvmField val lightweightExecutorProvider = LightweightExecutorProvider()
	@JvmField val backgroundExecutorProvider = BackgroundExecutorProvider()
	@JvmField val uiExecutorProvider = UiExecutorProvider()
}
