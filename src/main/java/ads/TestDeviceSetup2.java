/*
 * Registers the AdNetwork's test device IDs with the Facebook ads SDK through
 * AdSettings.addTestDevice, one call per ID. The IDs are copied into a local ArrayList and then
 * copied again with toList before the loop, so the loop never iterates the network's own list.
 * invoke creates a new instance and runs the body at once, returning Unit.
 */
package ads;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.valdera.network.pojo.AdNetwork;
import com.facebook.ads.AdSettings;

import java.util.ArrayList;
import java.util.List;

public final class TestDeviceSetup2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdNetwork network;

    public TestDeviceSetup2(AdNetwork network, Continuation continuation) {
        super(2, continuation);
        this.network = network;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TestDeviceSetup2(this.network, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        TestDeviceSetup2 testDeviceSetup2 = (TestDeviceSetup2) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        testDeviceSetup2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        List<String> testDeviceIdList = this.network.getTestDeviceIdList();
        // A null ID list is allowed and leaves nothing to register, the same as an empty list.
        if (testDeviceIdList != null) {
            arrayList.addAll(CollectionsKt.toList((Iterable) testDeviceIdList));
        }
        // Duplicate IDs are passed on as they are, with one addTestDevice call each.
        for (String str : (List<String>) CollectionsKt.toList(arrayList)) {
            AdSettings.addTestDevice(str);
        }
        arrayList.isEmpty();
        return Unit.INSTANCE;
    }
}
