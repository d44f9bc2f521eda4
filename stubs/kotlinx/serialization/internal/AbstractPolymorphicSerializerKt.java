package kotlinx.serialization.internal;

import kotlin.reflect.KClass;

/**
 * Stand-in for kotlinx.serialization's top-level AbstractPolymorphicSerializer functions, not the
 * real library: the error for a value whose class is not registered under the base class. The name
 * is the one the code R8 copied into com.bumptech.glide.c_2.f calls.
 */
public final class AbstractPolymorphicSerializerKt {
    private AbstractPolymorphicSerializerKt() {
    }

    public static Void throwUnregisteredSubtype(String subClassName, KClass<?> baseClass) {
        String scope = "in the polymorphic scope of '" + baseClass.getSimpleName() + "'";
        throw new IllegalArgumentException(subClassName == null
                ? "Class discriminator was missing and no default serializers were registered " + scope + "."
                : "Serializer for subclass '" + subClassName + "' is not found " + scope + ".");
    }
}
