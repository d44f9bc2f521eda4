package kotlinx.serialization.internal;

import kotlin.reflect.KClass;

/**
 * Stand-in for kotlinx.serialization's AbstractPolymorphicSerializer, not the real library
 * (kotlinx.serialization is not served): the serializer of a polymorphic base class. Only its
 * base class is read, by serialization code R8 copied into com.bumptech.glide.c_2.f.
 */
public abstract class AbstractPolymorphicSerializer<T> {
    public abstract KClass<T> getBaseClass();
}
