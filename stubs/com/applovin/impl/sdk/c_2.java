/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.sdk.c_2),
 * which is not served here. Only the R8-merged glue class app/firebase/installation/DispatchingCallback
 * reaches it: it implements the nested listener b_2, whose one callback receives an a_2 event. Not
 * the real SDK.
 */
package com.applovin.impl.sdk;

public class c_2 {
    private c_2() {
    }

    public static class a_2 {
        private a_2() {
        }
    }

    public interface b_2 {
        void a(a_2 event);
    }
}
