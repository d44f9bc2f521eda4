/*
 * Coroutine body that runs App.maybeShowAd on the App it was built with, using the scope handed to
 * create, and records failure in app.adState instead of throwing. invoke builds a fresh instance
 * through create and runs invokeSuspend directly, so the work happens synchronously and Unit is
 * returned.
 */
package ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.valdera.app.App;

public final class AppSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final App this$0;

    public AppSetupCoroutine(App app, Continuation continuation) {
        super(2, continuation);
        this.this$0 = app;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppSetupCoroutine appSetupCoroutine = new AppSetupCoroutine(this.this$0, continuation);
        appSetupCoroutine.scope = value;
        return appSetupCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AppSetupCoroutine appSetupCoroutine = (AppSetupCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        appSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        App app = this.this$0;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, so the body only runs on a normal
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            App.maybeShowAd(app, coroutineScope);
        } catch (Exception e) {
            e.getMessage();
            // Catching here keeps an Exception from reaching the coroutine scope; other Throwables
            // still propagate.
            app.adState = InitState.FAILED;
        }
        return Unit.INSTANCE;
    }
}
