package com.google.firebase.components;

import java.util.List;

/**
 * Stand-in for Firebase's ComponentRegistrar, not the real SDK: a library's list of components
 * (v3.b_2, Firebase's Component under the glue's R8 name).
 */
public interface ComponentRegistrar {
    List<?> getComponents();
}
