package executor;

import java.util.concurrent.Executor;

/**
 * An executor that R8 merged with other small classes (kind picks the behaviour; only kind 0,
 * forwarding, is built). SubjectHelper hands one out around a fresh single-thread executor, so the
 * tasks given to one instance run one after another.
 */
public final class SerialExecutorTask implements Executor {
    private final Executor delegate;
    public final int kind;

    public SerialExecutorTask(Executor delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
