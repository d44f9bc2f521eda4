package com.google.firebase.components;

/**
 * Stand-in for Firebase's ComponentFactory, not the real SDK: builds one component from the
 * container's other components.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
