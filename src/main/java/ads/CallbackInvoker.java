/*
 * Coroutine body that invokes an optional no-argument callback once and returns Unit. invoke
 * builds a new instance through create and runs invokeSuspend right away, so the callback runs on
 * whatever thread calls invoke.
 */
package ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class CallbackInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $callback;

    public CallbackInvoker(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$callback = function0;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is dropped because the body never uses it; only the callback carries
        // over to the new instance.
        return new CallbackInvoker(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CallbackInvoker callbackInvoker = (CallbackInvoker) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        callbackInvoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Function0 function0 = this.$callback;
        // A null callback is allowed and simply skipped, leaving nothing to run.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
