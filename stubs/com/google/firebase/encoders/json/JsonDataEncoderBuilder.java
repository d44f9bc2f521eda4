package com.google.firebase.encoders.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for firebase-encoders-json's JsonDataEncoderBuilder, not the real library: the encoders
 * registered per type, the fallback for other types, and whether null values are left out. The
 * datatransport upload code that R8 merged into app.firebase.installation.DispatchingCallback
 * hands these to a JsonValueObjectEncoderContext.
 */
public class JsonDataEncoderBuilder {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
