/*
 * Holds the suspended state of App.initAdNetworkSuspend (the saved App and AdNetwork locals, the
 * resume label and the last result) and re-enters that function with itself when resumed.
 */
package ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.valdera.app.App;
import com.valdera.network.pojo.AdNetwork;

public final class AppInitContinuation extends ContinuationImpl {
    public App L$0;
    public AdNetwork L$1;
    public int label;
    public Object result;
    public final App this$0;

    public AppInitContinuation(App app, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = app;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return App.initAdNetworkSuspend(this.this$0, (AdNetwork) null, this);
    }
}
