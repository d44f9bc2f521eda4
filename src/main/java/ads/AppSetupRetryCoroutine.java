/*
 * Same body as AppSetupCoroutine: calls App.maybeShowAd with the App given to the constructor and
 * the scope stored by create, and sets app.adState to InitState.FAILED if any Exception escapes.
 * invoke creates a new instance and runs invokeSuspend in place, returning Unit without ever
 * suspending.
 */
package ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.valdera.app.App;

public final class AppSetupRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final App this$0;

    public AppSetupRetryCoroutine(App app, Continuation continuation) {
        super(2, continuation);
        this.this$0 = app;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppSetupRetryCoroutine appSetupRetryCoroutine = new AppSetupRetryCoroutine(this.this$0, continuation);
        // The scope is kept on the new instance because invokeSuspend reads it back from this
        // field.
        appSetupRetryCoroutine.scope = value;
        return appSetupRetryCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AppSetupRetryCoroutine appSetupRetryCoroutine = (AppSetupRetryCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        appSetupRetryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        App app = this.this$0;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            App.maybeShowAd(app, coroutineScope);
        } catch (Exception e) {
            e.getMessage();
            // Failure is stored rather than rethrown, so callers see it only through adState;
            // Errors are not caught and still propagate.
            app.adState = InitState.FAILED;
        }
        return Unit.INSTANCE;
    }
}
