/*
 * Lists the three parent kinds that Category.getChildTypes switches on.
 */
package com.valdera.network.pojo;

public enum ParentType {
    MCQ,
    PDF,
    WEB;
}
