package com.google.firebase.components;

import java.lang.annotation.Annotation;

/**
 * Stand-in for Firebase's Qualified, not the real SDK: the key of a component, its type together
 * with a qualifier annotation (for example the Executor marked @Background). Two keys are equal
 * when both parts are.
 */
public final class Qualified<T> {
    private final Class<? extends Annotation> qualifier;
    private final Class<T> qualifiedClass;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> qualifiedClass) {
        this.qualifier = qualifier;
        this.qualifiedClass = qualifiedClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified<?> other = (Qualified<?>) o;
        return qualifiedClass.equals(other.qualifiedClass) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return 31 * qualifiedClass.hashCode() + qualifier.hashCode();
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + qualifiedClass.getName();
    }
}
