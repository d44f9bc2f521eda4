/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package com.valdera.network.pojo;

public abstract class ParentTypeSwitchMap {
}
