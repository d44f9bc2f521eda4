package com.google.firebase.components;

/**
 * Stand-in for Firebase's ComponentContainer, not the real SDK (Firebase is not served): where a
 * component factory looks up the components it depends on.
 */
public interface ComponentContainer {
    <T> T get(Qualified<T> qualified);
}
