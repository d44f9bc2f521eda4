package app.util

import app.component.ActionItem
import app.dispatch.ExecutorDispatchers
import app.inject.InstanceFactory
import app.inject.QualifiedKey
import app.qualifier.BackgroundQualifier
import app.qualifier.BlockingQualifier
import app.qualifier.LightweightQualifier
import app.qualifier.UiQualifier
import java.util.concurrent.Executor

/**
 * Each factory fetches the Executor bound under its qualifier and adapts it through
 * ExecutorDispatchers.fromExecutor. If the bound instance is not an Executor, the cast throws
 * ClassCastException.
 */
object ExecutorProvider {
	class BackgroundExecutorProvider : InstanceFactory {
		override fun create(componentContainer: ActionItem): Any {
			return ExecutorDispatchers.fromExecutor(componentContainer.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
		}
	}
	class BlockingExecutorProvider : InstanceFactory {
		override fun create(componentContainer: ActionItem): Any {
			return ExecutorDispatchers.fromExecutor(componentContainer.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java)) as Executor)
		}
	}
	class LightweightExecutorProvider : InstanceFactory {
		override fun create(componentContainer: ActionItem): Any {
			return ExecutorDispatchers.fromExecutor(componentContainer.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor)
		}
	}
	class UiExecutorProvider : InstanceFactory {
		override fun create(componentContainer: ActionItem): Any {
			return ExecutorDispatchers.fromExecutor(componentContainer.get(QualifiedKey(UiQualifier::class.java, Executor::class.java)) as Executor)
		}
	}


	/**
	 * The factories hold no state, so one shared instance per qualifier is reused.
	 */
	@JvmField val blockingExecutorProvider = BlockingExecutorProvider()
	@JvmField val lightweightExecutorProvider = LightweightExecutorProvider()
	@JvmField val backgroundExecutorProvider = BackgroundExecutorProvider()
	@JvmField val uiExecutorProvider = UiExecutorProvider()
}
