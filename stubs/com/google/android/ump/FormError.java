/*
 * Stand-in for the User Messaging Platform's FormError. The stand-ins never fail, so none is created.
 * Not the real SDK.
 */
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
