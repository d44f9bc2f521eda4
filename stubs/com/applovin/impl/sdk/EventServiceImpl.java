/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class
 * com.applovin.impl.sdk.EventServiceImpl), which is not served here. Only R8-merged glue classes
 * (app/callbacks: EventDispatchTask) reach it. Its members have the called signatures so the glue
 * compiles, and forward to nothing real. EventServiceImpl is a real SDK class; only its R8-renamed
 * member is needed.
 */
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    private EventServiceImpl() {
    }

    public static void a(EventServiceImpl target, String name, Map<?, ?> parameters, boolean flag) {
    }
}
